/*
 * Receives a fetch of the channel's messages started by ChatPresenterImpl's refreshMessages. The
 * refresh flag affects only the progress indicator: when it is set, onStart, onSuccess and
 * onFailure each hide it. A successful list is sorted in place by the messages' natural order,
 * shown without scrolling, and the channel is marked read. A failure displays nothing.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.hellodata.channel.MessageRepository;

import java.util.Collections;
import java.util.List;

/**
 * Called when the messages of the channel are refreshed. The loaded messages are sorted before
 * they are shown.
 */
class RefreshLoadCallback implements MessageRepository.MessageListCallback<List<Message>> {

    final ChatPresenterImpl presenter;

    final boolean refresh;

    RefreshLoadCallback(ChatPresenterImpl parent, boolean refresh){
        this.presenter = parent;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        if(this.refresh){
            this.presenter.view.showProgress(false);
        }
    }

    @Override
    public void onSuccess(List<Message> items) {
        if(this.refresh){
            this.presenter.view.showProgress(false);
        }
        Collections.sort(items);
        this.presenter.view.onMessagesLoaded(items, false);
        this.presenter.channelRepository.markRead(this.presenter.hello.getChannel(), true);
    }

    @Override
    public void onFailure(Exception e) {
        if(this.refresh){
            this.presenter.view.showProgress(false);
        }
    }
}
