package com.norrilio.gevx2016.model;

/**
 * Keys of the realtime chat channel service, kept in prefs "pubnub-keyset".
 */
public class PubnubKeyset {
}
