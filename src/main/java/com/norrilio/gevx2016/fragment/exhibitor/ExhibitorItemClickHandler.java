/*
 * Click listener for one logo-only exhibitor row. ExhibitorViewHolderBinder2 creates it on every
 * bind, with that row's holder, list and position. The tap is routed by the listener's type: an
 * exhibitor listener gets the company the row currently holds, and any other listener gets the
 * list entry at the captured position, cast to SearchItem.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.view.View;

import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.search.SearchItem;

import java.util.List;

class ExhibitorItemClickHandler implements View.OnClickListener {

    final ExhibitorViewHolderBinder2 binder;
    final BaseItemClickListener listener;
    final ExhibitorLogoOnlyViewHolder holder;
    final List companies;
    final int position;

    ExhibitorItemClickHandler(ExhibitorViewHolderBinder2 binder, BaseItemClickListener listener,
                              ExhibitorLogoOnlyViewHolder holder, List companies, int position) {
        this.binder = binder;
        this.listener = listener;
        this.holder = holder;
        this.companies = companies;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (listener instanceof ExhibitorListingFragment.ExhibitorItemSelectListener) {
            ExhibitorListingFragment.ExhibitorItemSelectListener exhibitorListener =
                    (ExhibitorListingFragment.ExhibitorItemSelectListener) listener;
            if (exhibitorListener != null) {
                // Uses holder.company, which the binder sets to the bound item just after
                // attaching this handler.
                exhibitorListener.onExhibitorSelected(holder.company);
            }
        } else {
            // The position is fixed when the row is bound; each later bind of the holder replaces
            // this handler with one built for the new position.
            listener.onItemClicked((SearchItem) companies.get(position));
        }
    }
}
