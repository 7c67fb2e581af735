package com.norrilio.gevx2016.activity;

import android.content.Context;

import com.norrilio.gevx2016.banner.SponsorBannerAdapter;

/**
 * The main screen's banner pages; a tap opens the banner detail.
 */
class MainSponsorBannerAdapter extends SponsorBannerAdapter {

    MainSponsorBannerAdapter(Context context, MainActivity activity) {
        super(context, new MainBannerClickListener(activity, context));
    }
}
