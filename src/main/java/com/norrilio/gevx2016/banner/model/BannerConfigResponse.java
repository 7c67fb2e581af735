package com.norrilio.gevx2016.banner.model;

import java.util.List;

/**
 * Sponsor banner settings, cached in prefs "banner-config".
 */
public class BannerConfigResponse {

    public static class Settings {
        private int delay;
        private List<String> excludedCategories;

        /**
         * Seconds each banner stays before the next one.
         */
        public int getDelay() {
            return delay;
        }

        /**
         * Screens (resource names) on which the banner is hidden.
         */
        public List<String> getExcludedCategories() {
            return excludedCategories;
        }
    }

    private Settings settings;

    public Settings getSettings() {
        return settings;
    }
}
