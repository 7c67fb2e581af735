/*
 * Carries the event login result: event details, the Cognito user pool settings and the private
 * app type, each read from the JSON key named in its SerializedName. It has no setters, so its
 * values come only from deserialization. The caching callback stores the whole response and may
 * also store its private app type.
 */
package com.norrilio.gevx2016.engine.api.model;

import com.norrilio.gevx2016.model.CognitoUserPoolDetails;
import com.norrilio.gevx2016.model.EventDetail;
import com.norrilio.gevx2016.privacy.model.PrivateAppType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventLoginResponse {

    @SerializedName("eventDetail")
    @Expose
    private EventDetail eventDetail;
    @SerializedName("cognitoUserPool")
    @Expose
    private CognitoUserPoolDetails cognitoUserPool;
    @SerializedName("privateAppType")
    @Expose
    private PrivateAppType privateAppType;

    public CognitoUserPoolDetails getCognitoUserPool() {
        return cognitoUserPool;
    }

    public EventDetail getEventDetail() {
        return eventDetail;
    }

    public PrivateAppType getPrivateAppType() {
        return privateAppType;
    }

}
