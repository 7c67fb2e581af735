/*
 * Contract for filling one listing row: bind gets the whole item list, the row's position, the
 * listing's ListingConfig and the click listener for that row.
 */
package com.norrilio.gevx2016.helper.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.norrilio.gevx2016.search.SearchItem;

import java.util.List;

/**
 * Fills one listing row from items at position.
 */
public interface ViewHolderBinder {
    void bind(Context context, RecyclerView.ViewHolder holder, List<? extends SearchItem> items, int position,
              ListingConfig config, BaseItemClickListener listener);
}
