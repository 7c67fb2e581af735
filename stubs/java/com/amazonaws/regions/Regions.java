// Stand-in for the AWS SDK for Android (com.amazonaws.regions.Regions): only the region the app names.
package com.amazonaws.regions;

public enum Regions {
    AP_SOUTHEAST_1
}
