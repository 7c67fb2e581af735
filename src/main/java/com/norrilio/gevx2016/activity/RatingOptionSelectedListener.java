package com.norrilio.gevx2016.activity;

/**
 * The rating dialog's rows: continue (position 0) completes the rating screen, cancel (1) only
 * dismisses the dialog.
 */
class RatingOptionSelectedListener implements BaseRatingActivity.RatingOptionAdapter.OnOptionClickListener {
    final BaseRatingActivity activity;

    RatingOptionSelectedListener(BaseRatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionClick(BaseRatingActivity.RatingOption option, int position) {
        activity.dismissDialog();
        if (position == 0) {
            activity.submitRating();
        }
    }
}
