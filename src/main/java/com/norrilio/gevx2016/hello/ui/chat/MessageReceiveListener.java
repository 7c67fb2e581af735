package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.hellodata.store.FilterStore;

/**
 * Shows received messages on the UI thread while the fragment is added.
 */
class MessageReceiveListener implements FilterStore.HelloListener {

	final MessageListFragment fragment;

	MessageReceiveListener(MessageListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onMessageReceived(Message message) {
		// While isAdded() is false, incoming messages are dropped rather than queued for later display.
		if (!fragment.isAdded()) {
			return;
		}
		fragment.getActivity().runOnUiThread(new MessageDisplayRunnable(this, message));
	}
}
