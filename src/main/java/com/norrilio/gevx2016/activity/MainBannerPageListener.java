package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.model.Banner;

class MainBannerPageListener implements com.android.caij.autoslideviewpager.b_2.b_3 {
    final MainActivity activity;

    MainBannerPageListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * This callback and the next are left empty.
     */
    @Override
    public void b(final int state) {
    }

    @Override
    public void a(final int position, final float offset, final int offsetPixels) {
    }

    /**
     * Looks up the banner at this position and records an impression for it through
     * analyticsHelper.
     */
    @Override
    public void a(final int position) {
        Banner banner = this.activity.sponsorBannerAdapter.getBanner(position);
        this.activity.appBannerViewPager.trackBannerImpression(banner, this.activity.analyticsHelper);
    }
}
