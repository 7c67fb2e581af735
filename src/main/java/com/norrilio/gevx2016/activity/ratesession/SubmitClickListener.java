/*
 * Calls onSubmitClicked on the activity when the submit button is tapped. The ButterKnife
 * debouncing base class drops further taps that arrive before the first tap's main-thread cycle
 * ends.
 */
package com.norrilio.gevx2016.activity.ratesession;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
  private final SessionRatingActivity$$ViewBinder binder;
  private final SessionRatingActivity activity;

  SubmitClickListener(SessionRatingActivity$$ViewBinder binder, SessionRatingActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    this.activity.onSubmitClicked();
  }
}
