package com.norrilio.gevx2016.fragment.speakers;

import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.hellodata.store.FilterStore;

/**
 * Applies changed hellos to the person detail on the UI thread while it is added.
 */
class HelloChangeHandler implements FilterStore.HelloChangeCallback {
    final PersonDetailFragment fragment;

    HelloChangeHandler(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHelloChanged(Hello hello) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.getActivity().runOnUiThread(new HelloUpdateRunnable(this, hello));
    }

    @Override
    public void onHelloRemoved(Hello hello) {
    }
}
