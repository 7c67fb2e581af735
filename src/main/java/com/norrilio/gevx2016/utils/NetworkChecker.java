package com.norrilio.gevx2016.utils;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.norrilio.gevx2016.util.ConnectivityMonitor;

/**
 * Online there is nothing to do. Offline, a Snackbar on the anchor offers a retry, and the callback
 * hears when a retry finds the connection back.
 */
public class NetworkChecker {

    public interface Callback {
        void onNetworkAvailable();
    }

    public static void check(final Context context, final View anchor, final Callback callback) {
        if (new ConnectivityMonitor(context).isConnected()) {
            return;
        }
        Snackbar.make(anchor, "No internet connection", Snackbar.LENGTH_INDEFINITE)
                .setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (new ConnectivityMonitor(context).isConnected()) {
                            callback.onNetworkAvailable();
                        } else {
                            check(context, anchor, callback);
                        }
                    }
                }).show();
    }
}
