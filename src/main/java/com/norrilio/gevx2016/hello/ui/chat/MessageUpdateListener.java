/*
 * Receives messages pushed for a channel and hands each one, while the fragment is attached, to
 * the presenter on the UI thread through MessageDeliveryTask. Errors are ignored, and the channel
 * id is not used.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.hellodata.channel.MessageRepository;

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
    // When fragment.isAdded() returns false the message is dropped, not queued for later.
    if (!fragment.isAdded()) {
      return;
    }
    // runOnUiThread runs the task at once if the caller is already on the UI thread, and otherwise
    // queues it there.
    fragment.getActivity().runOnUiThread(new MessageDeliveryTask(this, message));
  }
}
