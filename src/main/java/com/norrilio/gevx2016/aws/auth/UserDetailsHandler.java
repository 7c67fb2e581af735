/*
 * Forwards a Cognito get-details result to a user details callback: the details pass through
 * unchanged on success, and the manager's extracted message is passed on failure. Unlike sign-in
 * and sign-up failures, nothing is logged here.
 */
package com.norrilio.gevx2016.aws.auth;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;

class UserDetailsHandler implements GetDetailsHandler {
    final CognitoAuthManager manager;
    final AWSAccountStore.UserDetailsCallback<CognitoUserDetails> callback;

    UserDetailsHandler(CognitoAuthManager manager,
                       AWSAccountStore.UserDetailsCallback<CognitoUserDetails> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(CognitoUserDetails details) {
        callback.onSuccess(details);
    }

    @Override
    public void onFailure(Exception exception) {
        callback.onFailure(manager.extractErrorMessage(exception));
    }
}
