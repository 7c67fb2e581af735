package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.hellodata.store.FilterStore;

/**
 * Listener for changes in the state of the hello collection store.
 */
class HelloChangeListener implements FilterStore.HelloChangeCallback {

	final MessageListFragment fragment;

	HelloChangeListener(MessageListFragment parentFr) {
		fragment = parentFr;
	}

	@Override
	public void onHelloChanged(Hello hello) {
		// Any change to a hello hides the keyboard; removals are ignored.
		fragment.hideKeyboard();
	}

	@Override
	public void onHelloRemoved(Hello hello) {

	}
}
