/*
 * Callback that MeetingWidgetListener hands to meeting status updates. Its error and loaded
 * methods are both empty, so update outcomes have no effect here.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.meetings.api.MeetingApi;
import com.norrilio.gevx2016.meetings.model.Meeting;

class MeetingLoadHandler implements MeetingApi.MeetingLoadCallback<Meeting> {
  final MeetingWidgetListener parent;

  MeetingLoadHandler(MeetingWidgetListener parent) {
    this.parent = parent;
  }

  @Override
  public void onError(Exception e) {

  }

  @Override
  public void onMeetingLoaded(Meeting meeting) {

  }
}
