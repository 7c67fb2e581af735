package com.norrilio.gevx2016.util;

import com.norrilio.gevx2016.common.AppConstants;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.privacy.model.PrivateAppResponse;
import com.norrilio.gevx2016.privacy.model.PrivateAppType;

/**
 * App-wide switches. The flavour switches follow AppConstants.companyKey: "actigage_leads" is the
 * lead-retrieval app (event code, then event initialization and Cognito sign-in into the bundled
 * user pool, then the leads home); any other key is an event app. The mode follows the stored
 * private-app type: NONE is public mode, any other type is private mode.
 * Per-event switches live in the root com.norrilio.gevx2016.FeatureFlags table.
 */
public class FeatureFlags {
    private static final String LEAD_APP_KEY = "actigage_leads";

    public static boolean isLeadApp() {
        return LEAD_APP_KEY.equalsIgnoreCase(AppConstants.companyKey);
    }

    /** Lead-app behaviour: event initialization after the event login, a single Leads tab. */
    public static boolean isEnabled() {
        return isLeadApp();
    }

    /** Whether the leads home may open once the event is loaded and the user signed in. */
    public static boolean isAvailable() {
        return isLeadApp();
    }

    public static boolean isSingleEventApp() {
        return !isLeadApp();
    }

    /** The event-code screen is the way into Cognito sign-in, so going back returns to it. */
    public static boolean isSimpleLoginEnabled() {
        return isLeadApp();
    }

    /**
     * Event apps take the user pool from the event-login response; the lead app uses its bundled
     * pool, with eventId + e-mail as user name.
     */
    public static boolean isCognitoEnabled() {
        return !isLeadApp();
    }

    /** Event apps keep the private-app type of the event login; the lead app gates by Cognito. */
    public static boolean isPrivateAppTypeEnabled() {
        return !isLeadApp();
    }

    public static boolean isPrivateMode() {
        return PrefsWrapper.getInstance().getPrivateAppType() != PrivateAppType.NONE;
    }

    public static boolean isPublicMode() {
        return !isPrivateMode();
    }

    public static boolean isPrivateAppEnabled() {
        return isPrivateMode();
    }

    /** Signing out of the event is offered for a private event, or one whose private app the service turned on. */
    public static boolean isEventLogoutEnabled() {
        PrivateAppResponse privateApp = PrefsWrapper.getInstance().getPrivateApp();
        return isPrivateMode() || (privateApp != null && privateApp.isEnabled());
    }
}
