/*
 * Forwards a tap to ProfileActivity.onAvatarBtnClick with the tapped view. The
 * DebouncingOnClickListener base drops repeat taps that arrive in quick succession.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileAvatarClickListener extends DebouncingOnClickListener {
  final ProfileActivity$$ViewBinder binder;
  final ProfileActivity activity;

  ProfileAvatarClickListener(ProfileActivity$$ViewBinder binder, ProfileActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onAvatarBtnClick(view);
  }
}
