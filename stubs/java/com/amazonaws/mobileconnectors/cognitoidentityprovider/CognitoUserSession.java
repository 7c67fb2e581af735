// Stand-in for the AWS Cognito Identity Provider SDK: the session of a signed-in user.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import java.util.UUID;

public class CognitoUserSession {
    private final String accessToken = UUID.randomUUID().toString();

    public String getAccessToken() {
        return accessToken;
    }
}
