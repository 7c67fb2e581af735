package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.notifications.messages.MessageStore;

class MainActivityStateListener implements MessageStore.UpdateListener {

	final MainActivity activity;

	MainActivityStateListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdate(int total) {
		// Switches to the UI thread; total is not passed on here.
		activity.runOnUiThread(new NotificationCountRunnable(this));
	}
}
