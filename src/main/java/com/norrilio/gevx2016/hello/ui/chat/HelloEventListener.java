package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.hellodata.store.FilterStore;

/**
 * Hands messages arriving in any of the user's channels to the presenter.
 */
class HelloEventListener implements FilterStore.HelloListener {
    final ChatPresenterImpl presenter;

    HelloEventListener(ChatPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMessageReceived(Message message) {
        presenter.receiveMessage(message);
    }
}
