/*
 * Turns gesture callbacks on one pager page's photo into the adapter's onSingleTap and
 * onDoubleTap. Each call passes the page position, its caption layout and the flag that is true
 * when the caption is blank.
 */
package com.norrilio.gevx2016.photos.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

class PhotoTapListener implements GestureDetector.OnDoubleTapListener {
  final PhotoDetailActivity.PhotoPagerAdapter pagerAdapter;

  final int position;

  final LinearLayout captionLayout;

  final boolean captionEmpty;

  PhotoTapListener(PhotoDetailActivity.PhotoPagerAdapter pagerAdapter, int position, LinearLayout captionLayout, boolean captionEmpty) {
    this.pagerAdapter = pagerAdapter;
    this.position = position;
    this.captionLayout = captionLayout;
    this.captionEmpty = captionEmpty;
  }

  @Override
  public boolean onDoubleTap(MotionEvent event) {
    pagerAdapter.onDoubleTap(position,captionLayout,captionEmpty);
    return true;
  }

  @Override
  public boolean onDoubleTapEvent(MotionEvent event) {
    return false;
  }

  /**
   * Fires only once a tap is confirmed not to start a double tap, so a double tap does not also
   * toggle the chrome here.
   */
  @Override
  public boolean onSingleTapConfirmed(MotionEvent event) {
    pagerAdapter.onSingleTap(position, captionLayout, captionEmpty);
    return true;
  }
}
