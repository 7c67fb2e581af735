/*
 * Forwards a tap to ProfileActivity.onBtnSaveClick with the tapped view. Repeat taps in quick
 * succession are dropped by the DebouncingOnClickListener base.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileSaveClickListener extends DebouncingOnClickListener {
  final ProfileActivity$$ViewBinder binder;
  final ProfileActivity activity;

  ProfileSaveClickListener(ProfileActivity$$ViewBinder binder, ProfileActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onBtnSaveClick(view);
  }
}
