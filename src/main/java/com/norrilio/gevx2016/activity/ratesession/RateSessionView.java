package com.norrilio.gevx2016.activity.ratesession;

import java.util.HashSet;
import java.util.List;

/**
 * A rating screen as RateSessionPresenter drives it.
 */
public interface RateSessionView {
    void setMaxStars(Integer maxStars);

    void setRating(Integer rating);

    void setComment(String comment);

    void hideCommentHint();

    void showComments();

    void hideComments();

    void showTellUsMore();

    void hideTellUsMore();

    void showTellUsMoreOptions(List<String> tellUsMoreOptions, HashSet<String> tagsSelected);

    void enableSubmit();

    void disableSubmit();

    void showThankYou();

    /** The rating is saved: ask whether to leave the screen. */
    void onRatingComplete();

    void closeScreen();
}
