/*
 * Posted to the UI thread by MessageReceiveListener; when it runs, it gives the received message
 * to the fragment's messageDisplay.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.hello.model.Message;

class MessageDisplayRunnable implements Runnable {

	final MessageReceiveListener parent;

	final Message message;

	MessageDisplayRunnable(MessageReceiveListener parentIn, Message messageIn){
		parent = parentIn;
		message = messageIn;
	}

	@Override
	public void run() {
		this.parent.fragment.messageDisplay.display(message);
	}
}
