/*
 * Forwards a tap to BannerDetailActivity.onCloseClicked with the tapped view. The ButterKnife
 * DebouncingOnClickListener base drops repeat taps that arrive in quick succession, before doClick
 * runs.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BannerDetailCloseClickListener extends DebouncingOnClickListener {
  final BannerDetailActivity$$ViewBinder binder;
  final BannerDetailActivity activity;

  BannerDetailCloseClickListener(BannerDetailActivity$$ViewBinder binder,
      BannerDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onCloseClicked(view);
  }
}
