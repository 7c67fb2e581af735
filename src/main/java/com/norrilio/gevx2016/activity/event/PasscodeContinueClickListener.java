/*
 * Forwards continue-button clicks to the activity through ButterKnife's DebouncingOnClickListener,
 * which ignores repeat clicks in quick succession. The binder reference is kept but not used here.
 */
package com.norrilio.gevx2016.activity.event;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasscodeContinueClickListener
  extends DebouncingOnClickListener
{
  final EventContainerPasscodeActivity$$ViewBinder binder;
  final EventContainerPasscodeActivity target;
  
  PasscodeContinueClickListener(EventContainerPasscodeActivity$$ViewBinder binder, EventContainerPasscodeActivity target)
  {
    this.binder = binder;
    this.target = target;
  }
  
  @Override
  public void doClick(View view)
  {
    target.onContinueButtonClick(view);
  }
}
