/*
 * Keeps the presenter's selected tags in step with one toggle button: checking adds its text and
 * unchecking removes it. It fires on any change to the checked state, including setChecked calls
 * made in code after it is attached.
 */
package com.norrilio.gevx2016.activity.ratesession;

import android.widget.CompoundButton;

class TagCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private final SessionRatingActivity activity;
  private final String tagText;

  TagCheckedListener(SessionRatingActivity activity, String tagText) {
    this.activity = activity;
    this.tagText = tagText;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    if (isChecked) {
      activity.presenter.addTag(tagText);
    } else {
      activity.presenter.removeTag(tagText);
    }
  }
}
