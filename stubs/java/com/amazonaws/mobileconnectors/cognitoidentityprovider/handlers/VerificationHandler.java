// Stand-in for the AWS Cognito Identity Provider SDK: callbacks of CognitoUser.resendConfirmationCodeInBackground.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;

public interface VerificationHandler {
    void onSuccess(CognitoUserCodeDeliveryDetails details);

    void onFailure(Exception exception);
}
