package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.aws.model.LogStatus;
import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.hellodata.channel.MessageRepository;

/**
 * Outcome of sending a message: the stored copy replaces the one shown at once (server
 * timestamps), and the delivery is logged either way.
 */
class MessageSendCallback implements MessageRepository.MessageCallback<Message> {
    final ChatPresenterImpl presenter;

    MessageSendCallback(ChatPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Message message) {
        presenter.view.addMessage(message, false);
        presenter.view.logMessage(presenter.hello, LogStatus.SUCCESS, null);
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.showMessage("The message could not be sent.");
        presenter.view.logMessage(presenter.hello, LogStatus.FAIL, e.getMessage());
    }
}
