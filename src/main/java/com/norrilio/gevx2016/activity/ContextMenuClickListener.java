package com.norrilio.gevx2016.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

/**
 * Row 0 of the long-press dialog asks for storage (result 1001 starts the download); row 1
 * cancels. The dialog closes either way.
 */
class ContextMenuClickListener implements InAppBrowserActivity.ItemAdapter.ItemClickListener {
    final InAppBrowserActivity activity;

    ContextMenuClickListener(InAppBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(InAppBrowserActivity.DialogItem item, int pos) {
        activity.dialog.dismiss();
        if (pos == 0) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        }
    }
}
