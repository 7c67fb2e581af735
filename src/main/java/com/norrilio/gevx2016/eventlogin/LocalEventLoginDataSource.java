/*
 * Stores the login response and the private app type through the PrefsWrapper singleton, and reads
 * the private app type back from it. Its request methods do nothing and never call the callback.
 * Network requests go through the remote repository instead.
 */
package com.norrilio.gevx2016.eventlogin;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.engine.api.model.EventLoginResponse;
import com.norrilio.gevx2016.privacy.model.PrivateAppType;

public class LocalEventLoginDataSource implements EventLoginDataSource {

    @Override
    public void saveEventLoginResponse(EventLoginResponse eventLoginResponse) {
        PrefsWrapper.getInstance().setEventLoginResponse(eventLoginResponse);
    }

    @Override
    public void setPrivateAppType(PrivateAppType privateAppType) {
        PrefsWrapper.getInstance().setPrivateAppType(privateAppType);
    }

    @Override
    public PrivateAppType getPrivateAppType() {
        return PrefsWrapper.getInstance().getPrivateAppType();
    }

    @Override
    public void requestEventLogin(String eventId, EventLoginCallback<EventLoginResponse> eventLoginCallback) {
    }

    @Override
    public void requestLeadsAppInitialization(String rateSettingId, LeadsAppInitCallback leadsAppInitCallback) {
    }


}
