/*
 * Profile loader callback wired to MainActivity; it ignores the request code, so every loaded
 * profile is handled the same way.
 */
package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.events.UserProfileFetchedEvent;
import com.norrilio.gevx2016.loaders.ProfileLoader;
import com.norrilio.gevx2016.model.User;

/**
 * Stores the fetched profile as the session user and announces it.
 */
class UserProfileCallback implements ProfileLoader.Callback {
    final MainActivity activity;

    UserProfileCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProfileLoaded(int requestCode, User user) {
        // Saved first, so subscribers to the event read the new user from the session.
        activity.userSession.saveUser(user);
        activity.eventBus.post(new UserProfileFetchedEvent());
    }
}
