package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.hello.model.Message;

class MessageUpsertTask implements Runnable {
  final ChatFragment fragment;
  final Message message;
  final boolean scrollToTop;

  MessageUpsertTask(ChatFragment fragment, Message message, boolean scrollToTop) {
    this.fragment = fragment;
    this.message = message;
    this.scrollToTop = scrollToTop;
  }

  // Update function that inserts/updates the message in the recycler view
  @Override
  public void run() {
    // Messages are matched by id ignoring case. Unknown ids insert at the top; known ids only get
    // their two timestamps replaced.
    Integer position = fragment.messageAdapter.findPositionById(message.getId());

    if (position == null) {
      // Add to the top of the list
      fragment.messageAdapter.addMessage(message, 0);
      fragment.messageAdapter.notifyItemInserted(0);

      if (scrollToTop) fragment.mRecyclerView.scrollToPosition(0);
    } else {
      Message updateMessage = fragment.messageAdapter.getMessage(position);

      // sanity check, if we didn't receive this message, lets bail hard
      if (updateMessage == null) {
        return;
      }

      updateMessage.setUnixTimestamp(message.getUnixTimestamp());
      updateMessage.setPubnubTimeStamp(message.getPubnubTimeStamp());
      fragment.messageAdapter.notifyItemChanged(position);
    }
  }
}
