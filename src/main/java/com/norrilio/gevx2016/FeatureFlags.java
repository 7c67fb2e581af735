/*
 * Decides which content sections an event shows, from a table of per-event switches filled when
 * the class loads. findFeature checks the cached last match, then scans in order ignoring case and
 * caches the first hit. Unknown names receive a new entry with every section on.
 */
package com.norrilio.gevx2016;

import com.norrilio.gevx2016.common.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class FeatureFlags {
    static List<FeatureEntry> features = new ArrayList<FeatureEntry>();

    static {
        // Only this entry turns sections off; the others, like the fallback, switch all five on.
        // Arguments follow the constructor order: sessions, agenda, speakers, exhibitors,
        // sponsors.
        features.add(new FeatureEntry(AppConstants.NO_FEATURES_EVENT, false, false, false, false, false));
        features.add(new FeatureEntry(AppConstants.ALL_FEATURES_EVENT, true, true, true, true, true));
        features.add(new FeatureEntry(AppConstants.WEB_IMAGE_EVENT, true, true, true, true, true));
        features.add(new FeatureEntry(AppConstants.PROGRAMME_EVENT, true, true, true, true, true));
        features.add(new FeatureEntry(AppConstants.FULL_FEATURES_EVENT, true, true, true, true, true));
    }

    /**
     * Last entry found by findFeature; a fallback result never replaces it.
     */
    public static FeatureEntry cachedFeature = null;

    public static class FeatureEntry {
        public String name;
        public boolean showSessions;
        public boolean showAgenda;
        public boolean showSpeakers;
        public boolean showExhibitors;
        public boolean showSponsors;

        public FeatureEntry(String name, boolean showSessions, boolean showAgenda, boolean showSpeakers,
                            boolean showExhibitors, boolean showSponsors) {
            this.name = name;
            this.showSessions = showSessions;
            this.showAgenda = showAgenda;
            this.showSpeakers = showSpeakers;
            this.showExhibitors = showExhibitors;
            this.showSponsors = showSponsors;
        }
    }

    public static FeatureEntry findFeature(String name) {
        if (cachedFeature != null && cachedFeature.name.equalsIgnoreCase(name)) {
            return cachedFeature;
        }
        for (FeatureEntry feature : features) {
            if (feature.name.equalsIgnoreCase(name)) {
                cachedFeature = feature;
                return feature;
            }
        }
        return new FeatureEntry("actigage_leads", true, true, true, true, true);

    }
}
