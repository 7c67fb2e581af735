/*
 * Serializable request carrying an email, a device string and a device platform, all set once in
 * the constructor and only read afterwards.
 */
package com.norrilio.gevx2016.leads.model;

import com.norrilio.gevx2016.aws.model.AWSLogDevicePlatform;

import java.io.Serializable;

public class ValidateLeadsRepEmailRequestModel implements Serializable {
    private String email;
    private String device;
    private AWSLogDevicePlatform platform;

    public ValidateLeadsRepEmailRequestModel(String email, String device, AWSLogDevicePlatform platform) {
        this.email = email;
        this.device = device;
        this.platform = platform;
    }

    public String getDevice() {
        return device;
    }

    public String getEmail() {
        return email;
    }

    public AWSLogDevicePlatform getPlatform() {
        return platform;
    }
}
