package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.model.Banner;

/**
 * Posted by the banner rotation with the sponsor banner to show next.
 */
public class SponsorBannerEvent {
    private final Banner banner;

    public SponsorBannerEvent(Banner banner) {
        this.banner = banner;
    }

    public Banner getBanner() {
        return banner;
    }
}
