package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.messaging.repository.MessageRepository;

class MessageUpdateListener implements MessageRepository.MessageLoadCallback<Message> {

  final ChatFragment fragment;

  MessageUpdateListener(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onMessageError(String channelId, Exception e) {
    
  }

  @Override
  public void onMessageReceived(String channelId, final Message message) {
    // When fragment.Y() returns false the message is dropped, not queued for later.
    if (!fragment.Y()) {
      return;
    }
    fragment.y().runOnUiThread(new MessageDeliveryTask(this, message));
  }
}
