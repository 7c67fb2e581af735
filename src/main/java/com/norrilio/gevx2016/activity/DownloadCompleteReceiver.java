/*
 * Broadcast receiver that shows a short "Download Complete" toast for each broadcast it receives;
 * it reads neither the intent's contents nor the stored BaseActivity.
 */
package com.norrilio.gevx2016.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    DownloadCompleteReceiver(BaseActivity activity) {
        this.activity=activity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // The toast uses the context passed to onReceive, not the stored activity.
        Toast.makeText(context, "Download Complete", Toast.LENGTH_SHORT).show();
    }
}
