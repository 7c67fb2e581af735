/*
 * Runnable that acts on a logout response. On SUCCESS it unsubscribes and then disconnects through
 * the presenter; any other status leaves the connection as it is.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.model.LogoutResponseWrapper;

class LogoutTask implements Runnable {
  final ChatFragment fragment;
  final LogoutResponseWrapper response;

  LogoutTask(ChatFragment fragment, LogoutResponseWrapper response) {
    this.fragment = fragment;
    this.response = response;
  }

  @Override
  public void run() {
    if (response.getResponseStatus() == JobStatus.SUCCESS) {
      fragment.presenter.unsubscribe();
      fragment.presenter.disconnect();
    }
  }
}
