/*
 * Contract for sending a rating comment and supplying the rate settings.
 */
package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.engine.api.model.RateSettingsResponse;

public interface RatingCallback {
  void submitComment(String comment);

  RateSettingsResponse getRateSettings();
}
