/*
 * Presenter that keeps the star count, comment and chosen tags for one target and mirrors them
 * into the view. load reads the target's stored settings and any earlier rating. Every state
 * change ends in update, which recomputes the submit button and the tell-us-more block. load must
 * run before submit, since submit does nothing while targetId is null.
 */
package com.norrilio.gevx2016.activity.ratesession;

import com.norrilio.gevx2016.activity.RatingCallback;
import com.norrilio.gevx2016.activity.ratesession.interactor.RateSessionInteractor;
import com.norrilio.gevx2016.engine.api.model.RateSettingsResponse;
import com.norrilio.gevx2016.engine.api.model.RatingResponse;
import com.norrilio.gevx2016.model.Session;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Rating of one session (or, through SpeakerRatingPresenter, one speaker): stars, comment and the
 * "tell us more" tags offered for the chosen star count. An earlier rating is shown again; submit
 * is possible once a star is given and is shown only as the rate settings allow.
 */
public class RateSessionPresenter implements RatingCallback {

    private final RateSessionInteractor interactor;
    private final RateSessionView view;
    /**
     * Tags picked for the current star count; they are dropped when the count changes because each
     * count offers its own list.
     */
    private final HashSet<String> tags = new HashSet<>();
    private RateSettingsResponse settings = new RateSettingsResponse();
    private String targetId;
    private int rating;
    private String comment = "";

    public RateSessionPresenter(RateSessionInteractor interactor, RateSessionView view) {
        this.interactor = interactor;
        this.view = view;
        // Until the event's settings are stored: comments on, 5 stars, no tags.
        settings.setCommentsEnabled(true);
    }

    public void setSession(Session session) {
        load(session != null ? session.id : null, "session");
    }

    protected void load(String id, String objectType) {
        targetId = id;
        RateSettingsResponse stored = interactor.getRateSettings(objectType);
        if (stored != null) {
            settings = stored;
        }
        // A null max in the settings falls back to 5 stars.
        view.setMaxStars(settings.getMaxStars() != null ? settings.getMaxStars() : 5);
        // Only an explicit false hides comments; null leaves them shown.
        if (Boolean.FALSE.equals(settings.getCommentsEnabled())) {
            view.hideComments();
        } else {
            view.showComments();
        }
        RatingResponse saved = id != null ? interactor.getRating(id) : null;
        if (saved != null) {
            if (saved.tags != null) {
                tags.addAll(saved.tags);
            }
            if (saved.comment != null && !saved.comment.isEmpty()) {
                comment = saved.comment;
                view.setComment(comment);
                view.hideCommentHint();
            }
            if (saved.rating != null) {
                rating = saved.rating;
                view.setRating(rating);
            }
        }
        update();
    }

    public void onRatingChanged(float stars) {
        // Stars are rounded, so 3.5 becomes 4 and 2.4 becomes 2; tags clear only when the rounded
        // count differs, so picking the same count again keeps them.
        if (Math.round(stars) != rating) {
            rating = Math.round(stars);
            tags.clear();
        }
        update();
    }

    public void addTag(String tag) {
        tags.add(tag);
    }

    public void removeTag(String tag) {
        tags.remove(tag);
    }

    @Override
    public void submitComment(String comment) {
        this.comment = comment;
    }

    @Override
    public RateSettingsResponse getRateSettings() {
        return settings;
    }

    public void submit() {
        // Nothing is sent for a missing target or while no star is given.
        if (targetId == null || rating == 0) {
            return;
        }
        interactor.submitRating(targetId, rating, comment, tags);
        view.showThankYou();
        view.onRatingComplete();
    }

    public void onClose() {
        view.closeScreen();
    }

    private void update() {
        if (rating > 0) {
            view.enableSubmit();
        } else {
            view.disableSubmit();
        }
        List<String> options = optionsFor(rating);
        // Shown only when the setting is explicitly true and the current count has options.
        if (Boolean.TRUE.equals(settings.getTellUsMoreEnabled()) && !options.isEmpty()) {
            view.showTellUsMoreOptions(options, tags);
            view.showTellUsMore();
        } else {
            view.hideTellUsMore();
        }
    }

    /** The tags offered for a star count: entry stars - 1 of the settings' lists. */
    private List<String> optionsFor(int stars) {
        List<List<String>> options = settings.getTellUsMoreOptions();
        // For example, 3 stars with 5 lists returns the third list; 0 stars, or more stars than
        // there are lists, returns an empty list.
        return stars > 0 && stars <= options.size() ? options.get(stars - 1) : Collections.<String>emptyList();
    }
}
