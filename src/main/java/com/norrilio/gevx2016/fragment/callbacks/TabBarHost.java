/*
 * Lets a fragment ask its host to show or hide the tab bar.
 */
package com.norrilio.gevx2016.fragment.callbacks;

public interface TabBarHost {
    void showTabs();

    void hideTabs();
}
