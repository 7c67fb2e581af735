/*
 * On any text change, even one that restores the earlier text, marks the profile as having unsaved
 * changes and shows the Save button. The before and after callbacks do nothing.
 */
package com.norrilio.gevx2016.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ProfileTextWatcher implements TextWatcher {
  final ProfileActivity activity;

  ProfileTextWatcher(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    activity.hasUnsavedChanges = true;
    activity.save.setVisibility(View.VISIBLE);
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
  }
}
