/*
 * Binds TimeSlotGridFragment's RecyclerView from the time_slot_list ID and nulls it again on
 * unbind.
 */
package com.norrilio.gevx2016.meetings.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class TimeSlotGridFragment$$ViewBinder<T extends TimeSlotGridFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so binding fails if the inflated layout lacks this ID.
    view = finder.findRequiredView(source, R.id.time_slot_list, "field 'mTimeSlotView'");
    target.mTimeSlotView = finder.castView(view, R.id.time_slot_list, "field 'mTimeSlotView'");
  }

  @Override public void unbind(T target) {
    target.mTimeSlotView = null;
  }
}
