/*
 * Binds SendMeetingInviteFragment's meeting detail view, character counter, message field and
 * divider image by ID, and clears all four references on unbind.
 */
package com.norrilio.gevx2016.meetings.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.widget.MeetingDetailView;

public class SendMeetingInviteFragment$$ViewBinder<T extends SendMeetingInviteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a layout without one of these IDs fails binding, and the error
    // names the field.
    view = finder.findRequiredView(source, R.id.timeSlotDetailView, "field 'mMeetingDetailView'");
    target.mMeetingDetailView = finder.castView(view, R.id.timeSlotDetailView, "field 'mMeetingDetailView'");
    view = finder.findRequiredView(source, R.id.tvCounter, "field 'mTvCounter'");
    target.mTvCounter = finder.castView(view, R.id.tvCounter, "field 'mTvCounter'");
    view = finder.findRequiredView(source, R.id.etSendInviteMessage, "field 'mEtSendInviteMessage'");
    target.mEtSendInviteMessage = finder.castView(view, R.id.etSendInviteMessage, "field 'mEtSendInviteMessage'");
    view = finder.findRequiredView(source, R.id.topDivider, "field 'mTopDivider'");
    target.mTopDivider = finder.castView(view, R.id.topDivider, "field 'mTopDivider'");
  }

  /**
   * Once these are null, callbacks such as CounterTextWatcher, which writes mTvCounter, must not
   * run.
   */
  @Override public void unbind(T target) {
    target.mMeetingDetailView = null;
    target.mTvCounter = null;
    target.mEtSendInviteMessage = null;
    target.mTopDivider = null;
  }
}
