package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.model.Banner;

/**
 * Page listener for MainActivity's sponsor banner pager. Only page selection is handled: it looks
 * up the banner at the selected position in sponsorBannerAdapter and passes it, with the analytics
 * helper, to the pager's trackSponsor. Scroll callbacks are ignored.
 */
class MainBannerPageListener implements com.android.caij.autoslideviewpager.AutoSlideViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainBannerPageListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageScrolled(final int position, final float offset, final int offsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        Banner banner = this.activity.sponsorBannerAdapter.getBanner(position);
        this.activity.appBannerViewPager.trackSponsor(banner, this.activity.analyticsHelper);
    }
}
