/*
 * A lazily created singleton whose getters forward each call to the PrefsWrapper singleton, so it
 * holds no state and every read shows what PrefsWrapper stores at that moment.
 */
package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.model.MenuItem;

import java.util.List;
import java.util.Map;

/**
 * Reads the drawer and banner settings of the main screen from PrefsWrapper.
 */
public class AppPreferences {

    private static AppPreferences instance;

    private AppPreferences() {
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    /**
     * Reads the same stored config as AppConfig and EventConfigStore; ThemeManager's fallback to
     * default colours is not applied here.
     */
    public EventConfigResponse getEventConfig() {
        return PrefsWrapper.getInstance().getColorConfig();
    }

    public List<MenuItem> getDrawerMenuItems() {
        return PrefsWrapper.getInstance().getProfilDrawerItems();
    }

    public Map<String, List<MenuItem>> getDrawerMenuChildren() {
        return PrefsWrapper.getInstance().getProfilDrawerResourceSubItems();
    }

    public int getBannerHeight() {
        return PrefsWrapper.getInstance().getBannerHeight();
    }
}
