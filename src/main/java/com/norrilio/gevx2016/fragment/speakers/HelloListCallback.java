package com.norrilio.gevx2016.fragment.speakers;

import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.hello.model.Hello;

import java.util.List;

/**
 * Takes the first hello whose to or from exactly equals personId. With no match, fragment.hello
 * keeps its old value but buttons and speaker still reload. On error, buttons and speaker also reload.
 */
class HelloListCallback implements HelloLoader.ListLoadCallback<List<Hello>> {
    final PersonDetailFragment fragment;
    final String personId;

    HelloListCallback(PersonDetailFragment fragment, String personId) {
        this.fragment = fragment;
        this.personId = personId;
    }

    @Override
    public void onSuccess(List<Hello> speakers) {
        if (!this.fragment.isAdded()) {
            return;
        }

        for (Hello hello : speakers) {
            if (hello.getTo().equals(this.personId) || hello.getFrom().equals(this.personId)) {
                fragment.hello = hello;
                break;
            }
        }

        fragment.updateHelloButtons();
        fragment.loadSpeaker();

    }

    @Override
    public void onEmpty() {
        if (!fragment.isAdded()) {
            return;
        }

        fragment.showConnectButton();
        fragment.updateDividers();
        fragment.loadSpeaker();

    }

    @Override
    public void onError(Exception error) {
        if (!fragment.isAdded()) {
            return;
        }

        fragment.updateHelloButtons();
        fragment.loadSpeaker();
    }
}
