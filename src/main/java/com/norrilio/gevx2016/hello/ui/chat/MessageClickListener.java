/*
 * Forwards a click on a message row, with the clicked view, to the messageClickHandler of the
 * adapter that the row's holder refers to.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import android.view.View;

class MessageClickListener implements View.OnClickListener {

	final MessageListAdapter.MessageViewHolder holder;
	final MessageListAdapter adapter;

	MessageClickListener(MessageListAdapter.MessageViewHolder holder, MessageListAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		holder.adapter.messageClickHandler.onMessageClick(v);
	}
}
