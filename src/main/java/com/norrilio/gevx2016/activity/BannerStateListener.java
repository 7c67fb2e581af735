package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.model.MenuItem;

import java.util.List;

/**
 * An enabled banner starts the banner service; once it runs, the cached sponsors are shown. On a
 * screen change the banner shows or hides for the current tab's resource.
 */
class BannerStateListener implements BannerManager.BannerListener {
    final MainActivity activity;

    BannerStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerStateChanged() {
        if (!activity.bannerManager.isServiceRunning()) {
            activity.startBannerService();
        } else {
            activity.updateSponsors(PrefsWrapper.getInstance().getSponsorsContent());
        }
    }

    @Override
    public void onScreenChanged() {
        if (activity.sponsorBannerAdapter == null || activity.sponsorBannerAdapter.getBannerCount() == 0) {
            return;
        }
        List menuItems = MenuManager.getInstance().getTabMenuItems();
        String resource = null;
        if (activity.currentTabIndex < menuItems.size()) {
            MenuItem item = (MenuItem) menuItems.get(activity.currentTabIndex);
            resource = item.getLink() != null ? item.getLink().resourceName : null;
        }
        activity.appBannerViewPager.updateForCategory(resource);
    }
}
