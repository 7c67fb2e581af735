package com.norrilio.gevx2016.fragment;

import android.support.v4.app.Fragment;

import com.norrilio.gevx2016.model.MenuItem;

/**
 * The screen a link opens, with the menu item built from the link.
 */
public class FragmentWithItem {
    public final Fragment fragment;
    public final MenuItem menuItem;

    public FragmentWithItem(Fragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }
}
