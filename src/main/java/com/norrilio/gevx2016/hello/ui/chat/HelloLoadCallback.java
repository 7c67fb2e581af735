package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.hellodata.channel.MessageRepository;

import java.util.Collections;
import java.util.List;

class HelloLoadCallback implements MessageRepository.MessageListCallback<List<Message>> {
  final Hello hello;
  final ChatFragment fragment;

  HelloLoadCallback(ChatFragment fragment, Hello hello) {
    this.fragment = fragment;
    this.hello = hello;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onFailure(Exception e) {

  }

  /**
   * Sorts the caller's list in place. The channel is marked seen only after the messages reach the
   * fragment, and onFailure marks nothing.
   */
  @Override
  public void onSuccess(List<Message> messages) {

    // If we got some messages, lets put those on screen
    Collections.sort(messages);
    fragment.onMessagesLoaded(messages, false);

    // Now, mark the channel as seen
    fragment.channelRepository.setSeen(hello.getChannel(), true);
  }
}
