/*
 * Callback for ChatPresenterImpl's request of an older page. On success the whole list goes to the
 * presenter's view with scrollToBottom false. onStart and onFailure do nothing, so a failed page
 * simply adds no rows.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.hellodata.channel.MessageRepository;

import java.util.List;

/**
 * A page of older messages: merged into the list without scrolling.
 */
class MessagesPageCallback implements MessageRepository.MessageListCallback<List<Message>> {
    final ChatPresenterImpl presenter;

    MessagesPageCallback(ChatPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(List<Message> items) {
        presenter.view.onMessagesLoaded(items, false);
    }

    @Override
    public void onFailure(Exception e) {
    }
}
