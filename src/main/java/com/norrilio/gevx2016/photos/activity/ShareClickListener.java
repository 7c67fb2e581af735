/*
 * Forwards debounced clicks on the share button to the activity's onShareClicked, which marks a
 * share request before checking permission; the binder field is only stored.
 */
package com.norrilio.gevx2016.photos.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareClickListener extends DebouncingOnClickListener {
  final PhotoDetailActivity$$ViewBinder target;
  final PhotoDetailActivity activity;

  ShareClickListener(PhotoDetailActivity$$ViewBinder target, PhotoDetailActivity activity) {
    this.target = target;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onShareClicked(view);
  }
}
