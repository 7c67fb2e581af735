/*
 * Handles a click on an exhibitor row by sending it to one of two callbacks, chosen by the runtime
 * type of the listener the binder passed in: a select listener gets the holder's company, any
 * other listener gets the list item at the stored position.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.view.View;

import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.search.SearchItem;

import java.util.List;

class ExhibitorItemClickListener implements View.OnClickListener {
    final BaseItemClickListener listener;
    final ExhibitorViewHolder holder;
    final ExhibitorViewHolderBinder binder;
    // Position of the clicked item in items
    final int position;
    /**
     * Untyped list; the else branch casts the element at position to SearchItem.
     */
    final List items;

    ExhibitorItemClickListener(ExhibitorViewHolderBinder binder, BaseItemClickListener listener,
                               ExhibitorViewHolder holder, List holder1, int pos){
        this.binder = binder;
        this.listener = listener;
        this.holder = holder;
        this.items = holder1;
        this.position = pos;

    }

    @Override
    public void onClick(View v) {

        // position is only read in the else branch, so it must still be within range of items when
        // the click happens.
        if (listener instanceof ExhibitorListingFragment.ExhibitorItemSelectListener) {
            ExhibitorListingFragment.ExhibitorItemSelectListener l = (ExhibitorListingFragment.ExhibitorItemSelectListener)listener;
            if(l != null){
                l.onExhibitorSelected(holder.company);
            }
        } else {
            // A null listener also lands here, because instanceof is false for null, and this call
            // then throws a NullPointerException.
            listener.onItemClicked((SearchItem) items.get(position));
        }
    }

}
