package com.norrilio.gevx2016.aws.auth;

import com.actigage.leads.R;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

/**
 * Succeeds only with a live session: without a password to give, a request for credentials means
 * the user has to sign in again.
 */
class SessionHandler implements AuthenticationHandler {
    final CognitoAuthManager manager;
    final AWSAccountStore.SessionCallback callback;

    SessionHandler(CognitoAuthManager manager, AWSAccountStore.SessionCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(CognitoUserSession userSession) {
        callback.onSuccess();
    }

    @Override
    public void getAuthenticationDetails(AuthenticationContinuation continuation, String userId) {
        callback.onFailure(manager.profileHelper.getString(R.string.error_session_expired));
    }

    @Override
    public void onFailure(Exception exception) {
        callback.onFailure(manager.extractErrorMessage(exception));
    }
}
