package com.norrilio.gevx2016.privacy.manager;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.privacy.model.PrivateAppResponse;
import com.norrilio.gevx2016.privacy.model.PrivateAppStateMachine;

/**
 * Private app access: the event code it was entered with, the private app of that event, and
 * whether the user may see it now.
 */
public class PrivacyManager {

    /** Exactly one of onSuccess and onError is called, then onComplete. */
    public interface Callback<T> {
        void onSuccess(T result);

        void onComplete();

        void onError(Exception ex);
    }

    private final PrefsWrapper prefs;
    private final PrivateAppStateMachine stateMachine;

    public PrivacyManager(PrefsWrapper prefs, PrivateAppStateMachine stateMachine) {
        this.prefs = prefs;
        this.stateMachine = stateMachine;
    }

    public void setEventCode(String eventCode) {
        prefs.setPasscode(eventCode);
    }

    public String getEventCode() {
        return prefs.getPasscode();
    }

    /** The private app of the logged-in event, as stored with its login. */
    public void fetchPrivateApps(Callback<PrivateAppResponse> callback) {
        PrivateAppResponse privateApp = prefs.getPrivateApp();
        if (privateApp != null) {
            callback.onSuccess(privateApp);
        } else {
            callback.onError(new IllegalStateException("No private app stored for this event"));
        }
        callback.onComplete();
    }

    /**
     * Access is open when no private app is enabled, when it was granted earlier and has not expired
     * (the state machine is GRANTED), or when the password is the stored user passcode or passcode;
     * the last case grants it. There is no fingerprint reader here, so enableFingerprint changes
     * nothing.
     */
    public void verifyAccess(boolean enableFingerprint, String password, Callback<Boolean> callback) {
        PrivateAppResponse privateApp = prefs.getPrivateApp();
        boolean open = privateApp == null || !privateApp.isEnabled()
                || stateMachine.getState().getStatus() == PrivateAppStateMachine.Status.GRANTED;
        if (!open && !ValidationUtils.isBlank(password)
                && (password.equals(prefs.getUserPasscode()) || password.equals(prefs.getPasscode()))) {
            stateMachine.setState(stateMachine.getGrantedPrivateAppState());
            open = true;
        }
        if (open) {
            callback.onSuccess(true);
        } else {
            callback.onError(new SecurityException("Private app access not granted"));
        }
        callback.onComplete();
    }
}
