package com.norrilio.gevx2016.banner;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs while the main screen shows sponsor banners; the banner manager reports it as running.
 */
public class BannerService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        BannerManager.getInstance().setServiceRunning(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        BannerManager.getInstance().setServiceRunning(false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
