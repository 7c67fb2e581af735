/*
 * Forwards a click on a search-listing row to the adapter's listener, passing the company the
 * row's view holder holds at the moment of the click.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.view.View;

class AdapterClickListener implements View.OnClickListener {
    final ExhibitorSearchListingFragment.SearchListingExhibitorAdapter.ViewHolder holder;
    final ExhibitorSearchListingFragment.SearchListingExhibitorAdapter adapter;

    AdapterClickListener(ExhibitorSearchListingFragment.SearchListingExhibitorAdapter adapter,
                         ExhibitorSearchListingFragment.SearchListingExhibitorAdapter.ViewHolder h) {
        this.adapter = adapter;
        this.holder = h;
    }

    @Override
    public void onClick(View v) {
        // The listener is read on each click, so a listener set after the row was bound still
        // receives it; with none set the click is dropped.
        if(adapter.listener != null){
            adapter.listener.onExhibitorClicked(holder.company);
        }

    }

}
