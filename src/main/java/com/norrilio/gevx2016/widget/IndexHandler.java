package com.norrilio.gevx2016.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Redraws the index list when its scheduled hide (message 1) comes due, which clears the section
 * preview once no section is selected.
 */
class IndexHandler extends Handler {
    private final IndexRecyclerView view;

    IndexHandler(IndexRecyclerView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            view.invalidate();
        }
    }
}
