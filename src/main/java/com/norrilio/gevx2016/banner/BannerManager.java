package com.norrilio.gevx2016.banner;

import android.support.v4.app.Fragment;
import android.view.View;

import com.norrilio.gevx2016.banner.model.BannerConfigResponse;
import com.norrilio.gevx2016.common.PrefsWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the main screen's sponsor banner: its settings (prefs "banner-config"), whether the
 * banner service runs, and the screen it sits under, whose view it pads. One shared instance.
 */
public class BannerManager {

    public interface BannerListener {
        /** The settings were loaded and the banner is enabled, or the banner service started. */
        void onBannerStateChanged();

        /** Another screen is shown above the banner while the tabs are visible. */
        void onScreenChanged();
    }

    private static BannerManager instance;

    private final List<BannerListener> listeners = new ArrayList<>();
    private BannerConfigResponse config;
    private boolean serviceRunning;
    private boolean tabsVisible = true;
    private View contentView;

    public static synchronized BannerManager getInstance() {
        if (instance == null) {
            instance = new BannerManager();
        }
        return instance;
    }

    public boolean hasListener(BannerListener listener) {
        return listeners.contains(listener);
    }

    public void addListener(BannerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(BannerListener listener) {
        listeners.remove(listener);
    }

    /** Reads the settings again; listeners hear of it only when the banner is enabled. */
    public void start() {
        config = PrefsWrapper.getInstance().getBannerConfig();
        if (isEnabled()) {
            notifyStateChanged();
        }
    }

    public boolean isEnabled() {
        return config != null && config.getSettings() != null;
    }

    public boolean isReady() {
        return isEnabled() && serviceRunning;
    }

    public BannerConfigResponse getConfig() {
        return config;
    }

    public boolean isServiceRunning() {
        return serviceRunning;
    }

    void setServiceRunning(boolean running) {
        serviceRunning = running;
        if (running) {
            notifyStateChanged();
        }
    }

    /** The space the banner takes at the bottom of lists, 0 while no banner runs. */
    public int getBannerHeight() {
        return serviceRunning ? PrefsWrapper.getInstance().getBannerHeight() : 0;
    }

    public View getContentView() {
        return contentView;
    }

    /** The banner comes back with the tabs (after a chat), and is left alone while they hide. */
    public void setTabsVisible(boolean visible) {
        tabsVisible = visible;
        notifyScreenChanged();
    }

    public void setCurrentFragment(Fragment fragment) {
        contentView = fragment != null ? fragment.getView() : null;
        notifyScreenChanged();
    }

    public void onFragmentSelected(Fragment fragment) {
        setCurrentFragment(fragment);
    }

    public void onFragmentChanged(Fragment fragment) {
        notifyScreenChanged();
    }

    private void notifyStateChanged() {
        for (BannerListener listener : new ArrayList<>(listeners)) {
            listener.onBannerStateChanged();
        }
    }

    private void notifyScreenChanged() {
        if (!tabsVisible) {
            return;
        }
        for (BannerListener listener : new ArrayList<>(listeners)) {
            listener.onScreenChanged();
        }
    }
}
