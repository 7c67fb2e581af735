/*
 * Runnable that places a newly bound meeting widget at the top of the fragment's root
 * LinearLayout. It first removes any widget already at index 0, so repeated runs replace the
 * widget instead of stacking copies. It does nothing when the root is not a LinearLayout.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import android.widget.LinearLayout;

import com.norrilio.gevx2016.meetings.model.Meeting;
import com.norrilio.gevx2016.widget.MeetingWidget;

class MeetingWidgetTask implements Runnable {
  final ChatFragment fragment;
  final Meeting meeting;

  MeetingWidgetTask(ChatFragment fragment, Meeting meeting) {
    this.fragment = fragment;
    this.meeting = meeting;
  }

  @Override
  public void run() {

    // sanity check
    if (!(fragment.rootView instanceof LinearLayout)) return;

    // remove the existing widget
    if (((LinearLayout) fragment.rootView).getChildAt(0) instanceof MeetingWidget) {
      ((LinearLayout) fragment.rootView).removeViewAt(0);
    }

    LinearLayout parent = (LinearLayout) fragment.rootView;
    final MeetingWidget meetingWidget = new MeetingWidget(fragment.getContext());

    // Lets put the first meeting on the screen
    meetingWidget.bind(meeting, fragment.userStoreRef.getUser().getId());
    // The button callbacks go to a listener that reads this task's fragment and meeting.
    meetingWidget.setOnScheduleMeetingClickListener(new MeetingWidgetListener(this));

    // insert
    parent.addView(meetingWidget, 0);

  }
}
