/*
 * Binds MeetingSlotsPagerFragment's view pager, tab layout and empty-state container from the
 * inflated layout by ID, and clears them again on unbind.
 */
package com.norrilio.gevx2016.meetings.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.widget.ActigageSmartTitleTabLayout;

public class MeetingSlotsPagerFragment$$ViewBinder<T extends MeetingSlotsPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these three IDs fails binding with the
    // quoted field name in the error.
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.slidingTab, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.slidingTab, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.no_meeting_slots_container, "field 'mNoMeetingSlotsContainer'");
    target.mNoMeetingSlotsContainer = finder.castView(view, R.id.no_meeting_slots_container, "field 'mNoMeetingSlotsContainer'");
  }

  /**
   * After this the fragment's view fields are null, so no code may touch the pager, tabs or empty
   * container until the next bind.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mNoMeetingSlotsContainer = null;
  }
}
