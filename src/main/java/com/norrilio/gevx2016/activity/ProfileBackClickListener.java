/*
 * Any click on the attached view acts as a system back press, calling
 * ProfileActivity.onBackPressed.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;

class ProfileBackClickListener implements View.OnClickListener {
  final ProfileActivity activity;

  ProfileBackClickListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackPressed();
  }
}
