/*
 * Runnable that swaps the progress bar and the message list so that exactly one is visible: the
 * bar while loading, the list otherwise.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import android.view.View;

class LoadingStateTask implements Runnable {
  final ChatFragment fragment;
  final boolean loading;

  LoadingStateTask(ChatFragment fragment, boolean loading) {
    this.fragment = fragment;
    this.loading = loading;
  }

  @Override
  public void run() {
    // update the UI
    fragment.mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    fragment.mRecyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
  }
}
