/*
 * Asks the presenter for more messages whenever a scroll leaves the last visible row within two of
 * the end of the list. The cast needs a LinearLayoutManager.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class InfiniteScrollListener extends RecyclerView.OnScrollListener {
  final ChatFragment fragment;

  InfiniteScrollListener(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    LinearLayoutManager lm = (LinearLayoutManager) LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
    int totalItemCount = lm.getItemCount();
    int lastVisibleItemPosition = lm.findLastVisibleItemPosition();

    // With 20 items and row 18 last visible, 18 + 2 >= 20 holds, so a load is requested and 20 is
    // passed as the count already held.
    boolean loadMore = lastVisibleItemPosition + 2 >= totalItemCount;

    // Load more once the end of the list is close
    if (totalItemCount > 0 && loadMore) {
      fragment.presenter.loadMoreMessages(totalItemCount);
    }
  }
}
