package com.norrilio.gevx2016.sync;

import com.path.android.jobqueue.JobManager;

/**
 * Owns the app's queued background work; stop (on logout) drops every job still queued, so
 * nothing of the signed-out user is synced afterwards.
 */
public class SyncManager {
    private final JobManager jobManager;

    public SyncManager(JobManager jobManager) {
        this.jobManager = jobManager;
    }

    public void stop() {
        jobManager.clear();
    }
}
