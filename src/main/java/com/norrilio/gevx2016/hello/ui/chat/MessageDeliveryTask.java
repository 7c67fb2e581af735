/*
 * Runnable that MessageUpdateListener posts to the UI thread. It passes the received message to
 * the presenter of that listener's fragment.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.hello.model.Message;

class MessageDeliveryTask implements Runnable {
  final Message message;
  final MessageUpdateListener listener;

  MessageDeliveryTask(MessageUpdateListener listener, Message message) {
    this.listener = listener;
    this.message = message;
  }

  @Override
  public void run() {
    listener.fragment.presenter.receiveMessage(message);
  }
}
