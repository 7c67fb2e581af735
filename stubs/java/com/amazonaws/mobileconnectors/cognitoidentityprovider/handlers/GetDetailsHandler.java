// Stand-in for the AWS Cognito Identity Provider SDK: callbacks of CognitoUser.getDetailsInBackground.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;

public interface GetDetailsHandler {
    void onSuccess(CognitoUserDetails details);

    void onFailure(Exception exception);
}
