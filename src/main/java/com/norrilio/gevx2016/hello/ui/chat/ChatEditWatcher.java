/*
 * Forwards each text change in the chat input to ChatFragment.onChatEdit with the same four
 * arguments. The before and after hooks are empty, so only the during-change callback reaches the
 * fragment.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;

class ChatEditWatcher implements TextWatcher {
  final ChatFragment$$ViewBinder binder;
  final ChatFragment fragment;

  ChatEditWatcher(ChatFragment$$ViewBinder binder, ChatFragment target) {
    this.binder = binder;
    this.fragment = target;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    fragment.onChatEdit(s, start, before, count);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
