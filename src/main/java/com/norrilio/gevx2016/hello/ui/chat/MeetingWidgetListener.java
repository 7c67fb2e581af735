/*
 * Handles the meeting widget's buttons, using the fragment and the meeting held by its
 * MeetingWidgetTask. Every handler hides the keyboard first. Declining an invite or cancelling a
 * meeting only opens a confirmation dialog. Cancelling or accepting an invite writes the new
 * status straight to the meeting store. Scheduling opens the meetings screen for this person.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import android.content.Intent;
import android.os.Bundle;

import com.actigage.leads.R;
import com.norrilio.gevx2016.meetings.MeetingStatus;
import com.norrilio.gevx2016.meetings.MeetingsActivity;
import com.norrilio.gevx2016.widget.MeetingActionButton;
import com.norrilio.gevx2016.widget.MeetingWidget;

class MeetingWidgetListener implements MeetingWidget.MeetingWidgetCallback {
  final MeetingWidgetTask parent;

  MeetingWidgetListener(MeetingWidgetTask parent) {
    this.parent = parent;
  }

  @Override
  public void onDeclineInvite() {
    parent.fragment.hideKeyboard();

    // The warning text names the person returned by presenter.getPerson(), so a person must be
    // loaded before these buttons are used.
    String warningText = "Are you sure you want to decline the meeting invite from " + parent.fragment.presenter.getPerson().getSearchableTitle() + "?";

    // show the dialog
    parent.fragment.showMeetingConfirmDialog(warningText, parent.meeting.getId(), true);
  }



  @Override
  public void onCancelInvite() {

    parent.fragment.hideKeyboard();

    // MeetingLoadHandler ignores both outcomes, so this result does not refresh the widget.
    parent.fragment.meetingStore.updateMeeting(parent.meeting.getId(), MeetingStatus.CANCELLED, new MeetingLoadHandler(this));
  }



  @Override
  public void onAcceptInvite() {

    parent.fragment.hideKeyboard();

    parent.fragment.meetingStore.updateMeeting(parent.meeting.getId(), MeetingStatus.CONNECTED, new MeetingLoadHandler(this));
  }



  @Override
  public void onScheduleMeeting() {

    parent.fragment.hideKeyboard();

    parent.fragment.paused = true;
    Intent meetingIntent = new Intent(parent.fragment.getActivity(), MeetingsActivity.class);
    Bundle mBundle = new Bundle();

    // MeetingsActivity receives the person id under the key "people-id".
    mBundle.putString("people-id", parent.fragment.personId);
    meetingIntent.putExtras(mBundle);
    parent.fragment.startActivity(meetingIntent);

    // add the transition
    parent.fragment.getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
  }



  @Override
  public void onCancelMeeting(MeetingActionButton.MeetingAction action) {

    parent.fragment.hideKeyboard();


    String warningText;

    // show the dialog
    if (action == MeetingActionButton.MeetingAction.CANCEL_MEETING_REQUEST) {
      warningText = "Are you sure you want to cancel the meeting invite sent to the " + parent.fragment.presenter.getPerson().getSearchableTitle() + "?";
    } else {
      warningText = "Are you sure you want to cancel the meeting with " + parent.fragment.presenter.getPerson().getSearchableTitle() + "?";
    }

    // show the dialog
    parent.fragment.showMeetingConfirmDialog(warningText, parent.meeting.getId(), false);
  }
}
