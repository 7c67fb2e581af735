package com.norrilio.gevx2016.fragment.sponsor.banner;

import android.os.Bundle;

import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.sponsor.data.SponsorCache;

import javax.inject.Inject;

/**
 * Headless; added when the banner service starts. It has the sponsors loaded (stored ones when
 * present), and SponsorCache's SponsorsListFetchedEvent lets the host show them in the banner.
 */
public class SponsorBannerFragment extends BaseFragment {

    @Inject
    SponsorCache sponsorCache;

    public static SponsorBannerFragment newInstance() {
        return new SponsorBannerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        sponsorCache.load(false, null);
    }
}
