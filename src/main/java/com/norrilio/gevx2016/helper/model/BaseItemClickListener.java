package com.norrilio.gevx2016.helper.model;

import com.norrilio.gevx2016.search.SearchItem;

/**
 * Receives a click on a listing row.
 */
public interface BaseItemClickListener {
    void onItemClicked(SearchItem item);
}
