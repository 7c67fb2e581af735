package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.model.config.agenda.AgendaConfig;
import com.norrilio.gevx2016.model.config.company.CompanyConfig;
import com.norrilio.gevx2016.model.config.people.PeopleConfig;

/**
 * The configs of the current event as stored in PrefsWrapper, plus the flags MenuManager derives
 * from the menus on each start. getEventConfig is null until an event config is stored.
 */
public class AppConfig {

    private static AppConfig instance;
    private boolean sessionSetsEnabled;
    private boolean messagingEnabled;
    private String preloadLinkId;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public EventConfigResponse getEventConfig() {
        return PrefsWrapper.getInstance().getColorConfig();
    }

    public EventConfigResponse getConfig() {
        return getEventConfig();
    }

    public EventConfigResponse getModules() {
        return getEventConfig();
    }

    public EventConfigResponse getTheme() {
        return getEventConfig();
    }

    public EventConfigResponse getBranding() {
        return getEventConfig();
    }

    public EventConfigResponse getColourScheme() {
        return getEventConfig();
    }

    /**
     * The agenda, company and people configs fall back to an empty config (every setting off)
     * while the event has none stored.
     */
    public AgendaConfig getSettings() {
        AgendaConfig config = PrefsWrapper.getInstance().getAgendaConfig();
        return config != null ? config : new AgendaConfig();
    }

    public CompanyConfig getCompanyConfig() {
        CompanyConfig config = PrefsWrapper.getInstance().getCompanyConfig();
        return config != null ? config : new CompanyConfig();
    }

    public PeopleConfig getPeopleConfig() {
        PeopleConfig config = PrefsWrapper.getInstance().getPeopleConfig();
        return config != null ? config : new PeopleConfig();
    }

    public void setSessionSetsEnabled(boolean sessionSetsEnabled) {
        this.sessionSetsEnabled = sessionSetsEnabled;
    }

    public void setMessagingEnabled(boolean messagingEnabled) {
        this.messagingEnabled = messagingEnabled;
    }

    /**
     * Networking (hello and meetings) is offered only when the menus hold a messaging link.
     */
    public boolean isNetworkingEnabled() {
        return messagingEnabled;
    }

    public void setPreloadLinkId(String preloadLinkId) {
        this.preloadLinkId = preloadLinkId;
    }

    public void clear() {
        sessionSetsEnabled = false;
        messagingEnabled = false;
        preloadLinkId = null;
    }
}
