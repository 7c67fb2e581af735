package com.norrilio.gevx2016.sync.task;

/**
 * A background sync step; its listener gets the outcome (a value, or an error code).
 */
public interface SyncTask {

    interface ResultListener {
        void onResult(String value, int error);
    }
}
