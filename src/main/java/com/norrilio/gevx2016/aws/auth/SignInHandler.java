/*
 * Carries one Cognito sign-in attempt from start to outcome. When the pool asks for credentials,
 * it gets back the user name and password given to the constructor, and the result goes to the
 * sign-in callback. On failure, the manager turns the exception into a message, which is logged as
 * a failed LOGIN and then shown under the login-failed title.
 */
package com.norrilio.gevx2016.aws.auth;

import com.actigage.leads.R;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.norrilio.gevx2016.aws.model.AWSLogAction;
import com.norrilio.gevx2016.aws.model.LogStatus;

/**
 * Gives the password to the pool when it asks for credentials; a failed sign-in is logged.
 */
class SignInHandler implements AuthenticationHandler {
    final CognitoAuthManager manager;
    final String userName;
    final AWSAccountStore.SignInCallback callback;
    final String password;

    SignInHandler(CognitoAuthManager manager, String userName,
                  AWSAccountStore.SignInCallback callback, String password) {
        this.manager = manager;
        this.userName = userName;
        this.callback = callback;
        this.password = password;
    }

    @Override
    public void onSuccess(CognitoUserSession userSession) {
        callback.onSuccess();
    }

    @Override
    public void getAuthenticationDetails(AuthenticationContinuation continuation, String userId) {
        // The third argument, the validation data map, is null, so only the user name and password
        // reach the pool.
        continuation.setAuthenticationDetails(new AuthenticationDetails(userName, password, null));
        // continueTask resumes the suspended sign-in; without it the pool never receives these
        // credentials.
        continuation.continueTask();
    }

    @Override
    public void onFailure(Exception exception) {
        String reason = manager.extractErrorMessage(exception);
        // The log goes out before the screen hears of the failure, and both use the same reason
        // text.
        manager.sendLog(AWSLogAction.LOGIN, LogStatus.FAIL, reason);
        callback.handleLoginError(manager.profileHelper.getString(R.string.dialog_title_login_failed), reason);
    }
}
