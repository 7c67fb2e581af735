package com.norrilio.gevx2016.model;

/**
 * One field error of a rejected request; the message names the field by context.key, path is
 * the field as the app knows it.
 */
public class Error {

    public static class Context {
        private String key;

        public String getKey() {
            return key;
        }
    }

    private String message;
    private String path;
    private Context context;

    public String getMessage() {
        return message;
    }

    public String getPath() {
        return path;
    }

    public Context getContext() {
        return context;
    }
}
