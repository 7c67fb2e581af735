package com.norrilio.gevx2016.leads.activity;

/**
 * Posted on the drawer from onCreate: once the layout is attached, the profile drawer starts
 * closed.
 */
class DrawerInitRunnable implements Runnable {
    final LeadsMainActivity activity;

    DrawerInitRunnable(LeadsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mDrawer.closeDrawer(activity.navigationView, false);
    }
}
