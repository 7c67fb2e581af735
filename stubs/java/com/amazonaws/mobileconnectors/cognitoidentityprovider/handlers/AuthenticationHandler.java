// Stand-in for the AWS Cognito Identity Provider SDK: sign-in callbacks of CognitoUser.getSessionInBackground.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;

public interface AuthenticationHandler {
    void onSuccess(CognitoUserSession userSession);

    /** Asked when there is no valid session: set the details on the continuation and continue it. */
    void getAuthenticationDetails(AuthenticationContinuation continuation, String userId);

    void onFailure(Exception exception);
}
