/*
 * Handles the first page of a channel's messages for ChatPresenterImpl and chains a full refresh
 * after it. When the page load starts or fails, a refresh is started that will hide the progress.
 * When the page succeeds, it is shown scrolled to the bottom, the channel is marked read, and a
 * refresh is started that leaves the progress alone.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.hellodata.channel.MessageRepository;

import java.util.List;

/**
 * Called for the first page of messages loaded for the channel.
 */
class InitialLoadCallback implements MessageRepository.MessageListCallback<List<Message>> {

    final ChatPresenterImpl presenter;

    InitialLoadCallback(ChatPresenterImpl parent){
        presenter = parent;
    }

    @Override
    public void onStart() {
        ChatPresenterImpl.callRefreshMessages(this.presenter, true);
    }

    @Override
    public void onSuccess(List<Message> items) {
        this.presenter.view.showProgress(false);
        this.presenter.view.onMessagesLoaded(items, true);
        this.presenter.channelRepository.markRead(this.presenter.hello.getChannel(), true);
        // then refresh the messages of the channel
        ChatPresenterImpl.callRefreshMessages(this.presenter, false);
    }

    @Override
    public void onFailure(Exception e) {
        ChatPresenterImpl.callRefreshMessages(this.presenter, true);
    }
}
