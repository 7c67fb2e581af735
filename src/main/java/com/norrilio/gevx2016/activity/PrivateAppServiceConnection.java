/*
 * Binds BaseActivity to the local PrivateAppService. On connect it stores the service taken from
 * the binder, sets its timeout, and marks serviceBound true; for example, 30 seconds becomes 30000
 * ms. On disconnect it only clears serviceBound, and privateAppService keeps its reference.
 */
package com.norrilio.gevx2016.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.norrilio.gevx2016.privacy.PrivateAppService;

class PrivateAppServiceConnection implements ServiceConnection {
    final BaseActivity activity;

    PrivateAppServiceConnection(BaseActivity activity) {
        this.activity=activity;
    }


    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // This cast holds only when the binder is a PrivateAppService.LocalBinder, as with a bind
        // inside the same process.
        PrivateAppService.LocalBinder binder = (PrivateAppService.LocalBinder) service;
        activity.privateAppService = binder.getService();

        // seconds to milliseconds
        activity.privateAppService.setTimeout(activity.timeoutSeconds * 1000);

        // The flag is set only after the service and its timeout are in place.
        activity.serviceBound = true;
    }


    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        activity.serviceBound = false;
    }
}
