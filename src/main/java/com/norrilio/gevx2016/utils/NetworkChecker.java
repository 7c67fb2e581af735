package com.norrilio.gevx2016.utils;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.norrilio.gevx2016.util.ConnectivityMonitor;

/**
 * Tells the callback once a connection is there. Offline, a Snackbar on the anchor offers a retry
 * that checks again.
 */
public class NetworkChecker {

    public interface Callback {
        void onNetworkAvailable();
    }

    public static void check(final Context context, final View anchor, final Callback callback) {
        if (new ConnectivityMonitor(context).isConnected()) {
            callback.onNetworkAvailable();
            return;
        }
        Snackbar.make(anchor, "No internet connection", Snackbar.LENGTH_INDEFINITE)
                .setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        check(context, anchor, callback);
                    }
                }).show();
    }
}
