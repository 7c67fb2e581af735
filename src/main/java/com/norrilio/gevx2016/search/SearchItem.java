package com.norrilio.gevx2016.search;

/**
 * A row of a listing or of the global search (people, companies).
 */
public interface SearchItem {
    String getSearchableTitle();
}
