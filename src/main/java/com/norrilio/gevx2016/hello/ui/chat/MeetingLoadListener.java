/*
 * Meeting load callback tied to a LogoutDialogCallback. Its error and loaded methods are both
 * empty, so any result it receives has no effect.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.meetings.api.MeetingApi;
import com.norrilio.gevx2016.meetings.model.Meeting;

class MeetingLoadListener implements MeetingApi.MeetingLoadCallback<Meeting> {
  final LogoutDialogCallback parent;

  MeetingLoadListener(LogoutDialogCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onError(Exception e) {

  }

  @Override
  public void onMeetingLoaded(Meeting meeting) {

  }
}
