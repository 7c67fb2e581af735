/*
 * Listens for SyncTask results and posts a UiThreadResultRunnable to MainActivity's UI thread for
 * each one; the value and error arguments are not passed on.
 */
package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.sync.task.SyncTask;

class UiThreadResultCallback implements SyncTask.ResultListener {
    final MainActivity activity;

    UiThreadResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String value, int error) {
        activity.runOnUiThread(new UiThreadResultRunnable(this));
    }
}
