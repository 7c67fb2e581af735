package com.norrilio.gevx2016.activity.addnotes;

import android.view.View;

/**
 * One row of the notes dialog: reports its item and position to the adapter's listener, read at
 * click time.
 */
class RatingItemOnClickListener implements View.OnClickListener {
    final AddNotesBaseActivity.RatingAdapter adapter;
    final AddNotesBaseActivity.RatingItem item;
    final int position;

    RatingItemOnClickListener(AddNotesBaseActivity.RatingAdapter adapter, AddNotesBaseActivity.RatingItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onRatingItemClick(item, position);
    }
}
