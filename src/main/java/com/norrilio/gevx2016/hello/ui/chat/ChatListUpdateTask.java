/*
 * Runnable that merges a batch of messages into the fragment's adapter, refreshes the list and,
 * when asked, jumps back to position 0. It touches views, so it must run on the UI thread.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import java.util.List;

class ChatListUpdateTask implements Runnable {
  final ChatFragment fragment;
  final List items;
  final boolean scrollToTop;

  ChatListUpdateTask(ChatFragment fragment, List items, boolean scrollToTop) {
    this.fragment = fragment;
    this.items = items;
    this.scrollToTop = scrollToTop;
  }

  @Override
  public void run() {
    fragment.messageAdapter.mergeMessages(items);
    fragment.messageAdapter.notifyDataSetChanged();

    if (scrollToTop)
      fragment.mRecyclerView.scrollToPosition(0);
  }
}
