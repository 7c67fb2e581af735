// Stand-in for the AWS Cognito Identity Provider SDK: callbacks of calls without a result (confirm sign-up).
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

public interface GenericHandler {
    void onSuccess();

    void onFailure(Exception exception);
}
