package com.norrilio.gevx2016.hello.ui.chat;

import android.widget.Toast;

/**
 * Shows the text as a short toast on fragment.getActivity().
 */
class ToastTask implements Runnable {
  final ChatFragment fragment;
  final String text;

  ToastTask(ChatFragment fragment, String text) {
    this.fragment = fragment;
    this.text = text;
  }

  @Override
  public void run() {
    Toast.makeText(fragment.getActivity(), text, Toast.LENGTH_SHORT).show();
  }
}
