/*
 * On any touch, smoothly scrolls the edit-lead scroll view vertically to the comments field's
 * bottom edge, then returns false so the touch still reaches the view.
 */
package com.norrilio.gevx2016.leads.activity;

import android.view.MotionEvent;
import android.view.View;

class CommentsTouchListener implements View.OnTouchListener {
  final EditLeadsActivity activity;

  CommentsTouchListener(EditLeadsActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    activity.mScrollView.smoothScrollTo(0, activity.txtComments.getBottom());
    return false;
  }
}
