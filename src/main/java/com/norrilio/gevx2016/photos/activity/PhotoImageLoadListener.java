/*
 * Reacts to the image loader finishing a pager page's photo. On completion it reveals the photo
 * view, hides its progress bar and clears the page background. The other callbacks do nothing, so
 * a failed or cancelled load leaves the spinner showing and the photo hidden, the state
 * instantiateItem set up.
 */
package com.norrilio.gevx2016.photos.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.norrilio.gevx2016.widget.TouchImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PhotoImageLoadListener implements ImageLoadingListener {
  final PhotoDetailActivity.PhotoPagerAdapter pagerAdapter;

  final TouchImageView photoView;

  final ProgressBar progressBar;

  final FrameLayout backgroundLayout;

  PhotoImageLoadListener(PhotoDetailActivity.PhotoPagerAdapter pagerAdapter, TouchImageView photoView, ProgressBar progressBar, FrameLayout backgroundLayout) {
    this.pagerAdapter = pagerAdapter;
    this.photoView = photoView;
    this.progressBar = progressBar;
    this.backgroundLayout = backgroundLayout;
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
  }

  /**
   * Undoes the state set before the load started: photo GONE and progress VISIBLE.
   */
  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    photoView.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
    backgroundLayout.setBackgroundColor(Color.TRANSPARENT);
  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {
  }
}
