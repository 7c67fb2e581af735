package com.norrilio.gevx2016.privacy;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.privacy.model.PrivateAppStateMachine;

import javax.inject.Inject;

/**
 * Bound by the visible screen while a private app is open. Once the timeout set by the screen
 * passes, the access expires: the state machine goes back to idle and the screen asks again.
 */
public class PrivateAppService extends Service {

    public class LocalBinder extends Binder {
        public PrivateAppService getService() {
            return PrivateAppService.this;
        }
    }

    @Inject PrivateAppStateMachine stateMachine;

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable expireAccess = new Runnable() {
        @Override
        public void run() {
            stateMachine.getState().reset();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ((ActigageApplication) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Restarts the countdown; access expires timeoutMillis from now. */
    public void setTimeout(long timeoutMillis) {
        handler.removeCallbacks(expireAccess);
        handler.postDelayed(expireAccess, timeoutMillis);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(expireAccess);
        super.onDestroy();
    }
}
