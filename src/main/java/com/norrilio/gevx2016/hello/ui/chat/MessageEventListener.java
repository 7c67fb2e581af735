package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.hellodata.store.FilterStore;

/**
 * Hands the user's messages the server has stored to the presenter.
 */
class MessageEventListener implements FilterStore.MessageListener {
    final ChatPresenterImpl presenter;

    MessageEventListener(ChatPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMessageAdded(Message message) {
        presenter.onMessageAdded(message);
    }
}
