/*
 * Applies a new set of tabs and their fragments to MainActivity. The pager adapter gets both lists
 * and is told its data changed, and the tab layout gets the tab items. For a non-empty list, the
 * layout is then attached to the view pager, and a MenuUpdateEvent with MenuManager's tab and
 * overflow items is posted on eventBus3.
 */
package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.events.MenuUpdateEvent;

import java.util.List;

class TabsUpdateRunnable implements Runnable {
    final MainActivity activity;
    final List tabs;
    final List fragments;
    final boolean selectFirst;

    TabsUpdateRunnable(MainActivity activity, List tabs, List fragments, boolean selectFirst) {
        this.activity = activity;
        this.tabs = tabs;
        this.fragments = fragments;
        this.selectFirst = selectFirst;
    }

    @Override
    public void run() {
        activity.pagerAdapter.setTabs(tabs, fragments);
        activity.pagerAdapter.notifyDataSetChanged();
        // This runs before the empty check, so null or empty tabs still reach the adapter and the
        // layout; only the pager hookup and the menu event are skipped.
        activity.tabLayout.setTabItems(tabs);

        if (tabs != null && !tabs.isEmpty()) {
            activity.tabLayout.setTabItems(tabs);
            // selectFirst chooses page 0; otherwise the pager's current item is kept, for example
            // staying on page 2.
            activity.tabLayout.setupWithViewPager(activity.viewPager, selectFirst ? 0 : activity.viewPager.getCurrentItem());
            {

                activity.eventBus3.post(new MenuUpdateEvent(MenuManager.getInstance().getTabMenuItems(), MenuManager.getInstance().getOverflowMenuItems()));
            }
        }
    }
}
