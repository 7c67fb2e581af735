package com.norrilio.gevx2016.job;

import java.io.IOException;

/**
 * A non-2xx reply from the backend; code is its HTTP status.
 */
public class NetworkException extends IOException {
    private final int code;

    public NetworkException(int code) {
        super("HTTP " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
