package com.norrilio.gevx2016.fragment.speakers;

import android.widget.Toast;

import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.widget.HelloMeetingButton;

/**
 * Answer to accepting the shown person's hello: the returned hello redraws the buttons; an error
 * only ends the loading, with a toast.
 */
class ConnectCallback implements HelloLoader.HelloCallback {
    final PersonDetailFragment fragment;
    final HelloMeetingButton button;

    ConnectCallback(PersonDetailFragment fragment) {
        this(fragment, fragment.actionButtonView.getConnectBtn());
    }

    ConnectCallback(PersonDetailFragment fragment, HelloMeetingButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onSuccess(Hello hello) {
        fragment.hello = hello;
        fragment.refreshButton(button);
    }

    @Override
    public void onError(Exception error) {
        fragment.refreshButton(button);
        if (fragment.isAdded()) {
            Toast.makeText(fragment.getActivity(), "Unable to update the request.", Toast.LENGTH_SHORT).show();
        }
    }
}
