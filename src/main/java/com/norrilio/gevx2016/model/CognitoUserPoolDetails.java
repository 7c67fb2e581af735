/*
 * Gson-mapped pair of a user pool id and its app clients; @Expose on both fields keeps them read
 * and written even by a Gson built to handle only exposed fields.
 */
package com.norrilio.gevx2016.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The event's Cognito user pool and its app clients.
 */
public class CognitoUserPoolDetails {
    @SerializedName("cognitoUserPoolId")
    @Expose
    private String cognitoUserPoolId;
    @SerializedName("cognitoUserPoolClients")
    @Expose
    private List<CognitoUserPoolClients> cognitoUserPoolClients;

    public String getCognitoUserPoolId() {
        return cognitoUserPoolId;
    }

    public List<CognitoUserPoolClients> getCognitoUserPoolClients() {
        return cognitoUserPoolClients;
    }
}
