/*
 * Receives the outcome of sending a hello to the shown person. On success the new hello goes to a
 * runnable on the UI thread; on failure the connect button's spinner is stopped and a short toast
 * is shown.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.widget.Toast;

import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.model.User;

/**
 * Result of the connect request (a hello sent by user to the shown person).
 */
class HelloConnectCallback implements HelloLoader.HelloCallback {
    final PersonDetailFragment fragment;
    final User user;

    HelloConnectCallback(PersonDetailFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onSuccess(Hello hello) {
        // Results can arrive after the fragment is detached, when getActivity would be null, so
        // they are dropped then.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.getActivity().runOnUiThread(new HelloConnectRunnable(this, hello));
    }

    @Override
    public void onError(Exception error) {
        // The same detach check as onSuccess, since the button and toast both need the attached
        // activity.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.actionButtonView.getConnectBtn().setLoading(false);
        Toast.makeText(fragment.getActivity(), "Unable to send the request.", Toast.LENGTH_SHORT).show();
    }
}
