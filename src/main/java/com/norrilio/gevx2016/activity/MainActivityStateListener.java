/*
 * Forwards private-apps loader updates to a NotificationCountRunnable on MainActivity's UI thread,
 * ignoring the reported total.
 */
package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.feed.loader.PrivateAppsLoader;

class MainActivityStateListener implements PrivateAppsLoader.StateListener {

	final MainActivity activity;

	MainActivityStateListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdate(int total) {
		activity.runOnUiThread(new NotificationCountRunnable(this));
	}
}
