/*
 * Debounced click listener for the send button that forwards the clicked view to
 * ChatFragment.onSendBtnClick. Its ButterKnife base drops repeat taps that arrive almost together.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendClickListener extends DebouncingOnClickListener {
  final ChatFragment$$ViewBinder binder;
  final ChatFragment fragment;

  SendClickListener(ChatFragment$$ViewBinder binder, ChatFragment target) {
    this.binder = binder;
    this.fragment = target;
  }

  @Override
  public void doClick(View view) {
    fragment.onSendBtnClick(view);
  }
}
