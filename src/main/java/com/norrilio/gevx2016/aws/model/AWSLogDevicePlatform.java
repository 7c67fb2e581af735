/*
 * Name and version of the device platform, carried by both user log and message log requests.
 */
package com.norrilio.gevx2016.aws.model;

public class AWSLogDevicePlatform {
    private String name;
    private String version;

    public AWSLogDevicePlatform(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
