/*
 * Routes debounced clicks on the close button to the activity's onCloseClicked; the binder
 * reference is held but only the activity is called.
 */
package com.norrilio.gevx2016.photos.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
  final PhotoDetailActivity$$ViewBinder target;
  final PhotoDetailActivity activity;

  CloseClickListener(PhotoDetailActivity$$ViewBinder target, PhotoDetailActivity activity) {
    this.target = target;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onCloseClicked(view);
  }
}
