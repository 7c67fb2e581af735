/*
 * Made per row by RatingOptionAdapter.getView, it reports a click to the adapter's listener, read
 * at click time, with the row's option and position; with no listener set, the click is ignored.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;

class RatingOptionClickListener implements View.OnClickListener {
  final BaseRatingActivity.RatingOptionAdapter adapter;
  final BaseRatingActivity.RatingOption option;
  final int position;

  RatingOptionClickListener(BaseRatingActivity.RatingOptionAdapter adapter,
      BaseRatingActivity.RatingOption option, int position) {

    this.adapter = adapter;
    this.option = option;
    this.position = position;
  }

  @Override public void onClick(View v) {
    if (adapter.listener != null) {
      adapter.listener.onOptionClick(option, position);
    }
  }
}
