/*
 * Runnable that the menu update listener posts to the UI thread to call refreshMenuItems() on its
 * fragment.
 */
package com.norrilio.gevx2016.fragment;

class MenuRefreshRunnable implements Runnable {
    final MenuApiUpdateListener owner;

    MenuRefreshRunnable(MenuApiUpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.refreshMenuItems();
    }
}
