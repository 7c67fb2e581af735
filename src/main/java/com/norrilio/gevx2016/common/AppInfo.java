package com.norrilio.gevx2016.common;

import android.content.Context;

import com.actigage.leads.R;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.model.EventDetail;
import com.norrilio.gevx2016.model.User;

/**
 * The app context and the current event. Values that outlive the process are kept in
 * PrefsWrapper; only the event detail of this run is held here. init must run from
 * the Application before PrefsWrapper writes anything, since its setters need getContext().
 */
public class AppInfo {

    private static AppInfo instance;
    private Context context;
    private EventDetail eventDetail;

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        if (instance == null) {
            instance = new AppInfo();
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance().context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public String getAppName() {
        return context.getString(R.string.app_name);
    }

    /**
     * Each event is its own app on the platform, so the event id identifies it.
     */
    public String getAppId() {
        return getEventId();
    }

    public String getEventId() {
        return PrefsWrapper.getInstance().getEventId();
    }

    public void setEventId(String eventId) {
        PrefsWrapper.getInstance().setEventId(eventId);
    }

    public String getEventName() {
        return PrefsWrapper.getInstance().getEventName();
    }

    public EventDetail getDetails() {
        return eventDetail;
    }

    public void setEventDetail(EventDetail eventDetail) {
        this.eventDetail = eventDetail;
        setEventId(eventDetail.getId());
    }

    /**
     * The colours of the config are stored by the caller through PrefsWrapper.setColorConfig; the
     * name and analytics code are kept under their own keys.
     */
    public void setEventConfig(EventConfigResponse eventConfig) {
        PrefsWrapper.getInstance().setEventName(eventConfig.getName());
        PrefsWrapper.getInstance().setAnalyticsId(eventConfig.getGoogleAnalyticsCode());
    }

    public String getSplashImageUrl() {
        EventConfigResponse config = PrefsWrapper.getInstance().getColorConfig();
        return config == null ? null : config.getSplashImage();
    }

    public String getLogoUrl() {
        EventConfigResponse config = PrefsWrapper.getInstance().getColorConfig();
        return config == null ? null : config.getLogo();
    }

    public String getUserId() {
        User user = PrefsWrapper.getInstance().getUser();
        return user == null ? null : user.getId();
    }

    /**
     * The signed-in user's id, under which chat hellos and message logs are filed.
     */
    public String getClientId() {
        return getUserId();
    }

    public boolean isConnected() {
        return NetworkUtils.isNetworkAvailable();
    }

    /**
     * Drops what this run holds; the stored values are cleared through PrefsWrapper.
     */
    public void clear() {
        eventDetail = null;
    }

    /**
     * Forgets the chosen event as well, so the start screen asks for one again.
     */
    public void reset() {
        clear();
        PrefsWrapper.getInstance().setEventId(null);
    }
}
