package com.norrilio.gevx2016.eventlogin;

import com.norrilio.gevx2016.engine.api.model.EventLoginResponse;
import com.norrilio.gevx2016.privacy.model.PrivateAppType;

/**
 * Forwards requests to the remote data source and keeps their results in the local one.
 */
public class CachingEventLoginDataSource implements EventLoginDataSource {

    private EventLoginDataSource remoteSource;
    private EventLoginDataSource localSource;

    /**
     * Public constructor used to configure the two data sources from which this repository can
     * load data.
     */
    public CachingEventLoginDataSource(LocalEventLoginDataSource localDataSource, EventLoginDataSource remoteDataSource) {
        remoteSource = remoteDataSource;
        localSource = localDataSource;
    }

    @Override
    public void requestEventLogin(String userName, EventLoginCallback<EventLoginResponse> eventLoginCallback) {
        // The wrapper stores the response through this object, and so in the local source, before
        // the caller's callback runs.
        remoteSource.requestEventLogin(userName, new CachingEventLoginCallback(this, eventLoginCallback));
    }

    @Override
    public void requestLeadsAppInitialization(String leadsSeesoionId, LeadsAppInitCallback leadsAppInitCallback) {
        remoteSource.requestLeadsAppInitialization(leadsSeesoionId, new CachingLeadsAppInitCallback(this, leadsAppInitCallback));
    }

    /**
     * State reads and writes always go to the local source; requests always go to the remote one.
     */
    @Override
    public void saveEventLoginResponse(EventLoginResponse eventLoginResponse) {
        localSource.saveEventLoginResponse(eventLoginResponse);
    }

    @Override
    public void setPrivateAppType(PrivateAppType privateAppType) {
        localSource.setPrivateAppType(privateAppType);
    }

    @Override
    public PrivateAppType getPrivateAppType() {
        return localSource.getPrivateAppType();
    }

}
