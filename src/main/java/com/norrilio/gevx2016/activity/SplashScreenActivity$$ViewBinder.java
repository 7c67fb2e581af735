/*
 * ButterKnife binder for SplashScreenActivity. bind looks up the root, splash image and progress
 * bar in source and assigns them to the target's fields, and unbind sets those fields back to
 * null. findRequiredView fails with the quoted field description when an id has no view, and
 * castView converts the found view to the field's type.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class SplashScreenActivity$$ViewBinder<T extends SplashScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mRoot = finder.findRequiredView(source, R.id.splash_root, "field 'mRoot'");
    view = finder.findRequiredView(source, R.id.splash_screen_image, "field 'mSplashImageView'");
    target.mSplashImageView = finder.castView(view, R.id.splash_screen_image, "field 'mSplashImageView'");
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'"), R.id.progressBar, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    target.mRoot = null;
    target.mSplashImageView = null;
    target.mProgressBar = null;
  }
}
