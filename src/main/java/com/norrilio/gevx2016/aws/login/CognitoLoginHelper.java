/*
 * Keeps one shared CognitoLoginHelper and builds its CognitoUserPool from one of two sources,
 * chosen by FeatureFlags.isCognitoEnabled(). One source is the pool details in the
 * EventLoginResponse saved in PrefsWrapper; the other is the fixed "actigage_leads" entry of
 * CognitoConfigs. init or initAndGet must run before getInstance, and each call to them builds a
 * fresh instance that replaces the stored one. initFromDetails can be called again later to
 * rebuild the pool from newly received details, using the context kept at construction.
 */
package com.norrilio.gevx2016.aws.login;

import android.content.Context;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.regions.Regions;
import com.norrilio.gevx2016.CognitoConfigs;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.engine.api.model.EventLoginResponse;
import com.norrilio.gevx2016.model.CognitoUserPoolClients;
import com.norrilio.gevx2016.model.CognitoUserPoolDetails;
import com.norrilio.gevx2016.util.FeatureFlags;

//Singleton holding the Cognito user pool object
public class CognitoLoginHelper {
    /**
     * Null until init or initAndGet runs; getInstance throws IllegalStateException while it stays
     * null.
     */
    private static CognitoLoginHelper instance = null;
    /**
     * Stays null when Cognito is enabled and no login response is saved, so getUserPool can return
     * null.
     */
    private CognitoUserPool userPool;
    private Context context;

    private CognitoLoginHelper(Context context, PrefsWrapper prefsWrapper) {
        if (FeatureFlags.isCognitoEnabled()) {
            initFromSession(context, prefsWrapper);
        } else {
            initPool(context);
        }
    }

    private void initPool(Context context) {
        this.context = context;
        String poolId = CognitoConfigs.getConfig("actigage_leads").poolId;
        String clientid = CognitoConfigs.getConfig("actigage_leads").clientId;
        String clientsecret = CognitoConfigs.getConfig("actigage_leads").clientSecret;

        if (userPool == null) {
            userPool = new CognitoUserPool(context, poolId, clientid, clientsecret, Regions.AP_SOUTHEAST_1);
        }
    }

    //Init and provides the CognitoLoginHelper instance
    public static CognitoLoginHelper initAndGet(Context context, PrefsWrapper prefsWrapper) {
        init(context, prefsWrapper);
        return instance;
    }

    //Provides the CognitoLoginHelper instance after it has been initialized
    public static CognitoLoginHelper getInstance() {
        if (instance == null) {
            throw new IllegalStateException("You must call AWSLoginHelper.init()");
        }
        return instance;
    }

    //Initializes and sets the singleton instance
    public static void init(Context context, PrefsWrapper prefsWrapper) {
        // References obtained earlier keep pointing at the old instance and its pool.
        instance = new CognitoLoginHelper(context, prefsWrapper);
    }

    private void initFromSession(Context context, PrefsWrapper prefsWrapper) {
        this.context = context;
        EventLoginResponse session = prefsWrapper.getEventLoginResponse();
        if (!ValidationUtils.isNull(session)) {
            initFromDetails(session.getCognitoUserPool());
        }
    }


    public void initFromDetails(CognitoUserPoolDetails details) {
        String poolId = details.getCognitoUserPoolId();
        String clientid = "";
        String clientsecret = "";
        // Takes the first client named "android" in any letter case, for example "Android"; the
        // break stops later matches from overriding it.
        for (CognitoUserPoolClients clients : details.getCognitoUserPoolClients()) {
            if (clients.getName().equalsIgnoreCase("android")) {
                clientid = clients.getClientId();
                clientsecret = clients.getClientSecret();
                break;
            }
        }
        // Unlike initPool, this always builds a new pool and replaces any existing one; context
        // must already have been set by the constructor.
        userPool = new CognitoUserPool(context, poolId, clientid, clientsecret, Regions.AP_SOUTHEAST_1);
    }

    //Provides the user pool object
    public CognitoUserPool getUserPool() {
        return userPool;
    }

}
