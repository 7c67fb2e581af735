/*
 * Runnable that hands a found Hello to the fragment held by its HelloListCallback through
 * ChatFragment.callBindHello. HelloListCallback posts it on the main looper.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.hello.model.Hello;

class HelloDispatchTask implements Runnable {
  final Hello hello;
  final HelloListCallback parent;

  HelloDispatchTask(HelloListCallback parent, Hello hello) {
    this.parent = parent;
    this.hello = hello;
  }

  @Override
  public void run() {
    ChatFragment.callBindHello(parent.fragment, hello);
  }
}
