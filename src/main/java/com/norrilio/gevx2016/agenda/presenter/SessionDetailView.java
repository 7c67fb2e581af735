package com.norrilio.gevx2016.agenda.presenter;

import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.SpeakerWithGroup;

import java.util.List;

/**
 * The session detail as SessionDetailPresenter drives it.
 */
public interface SessionDetailView {
    void onSessionLoaded(Session session);

    /** The session was reloaded after the server changed it. */
    void onSessionUpdated(Session session);

    void showSpeakers(List<SpeakerWithGroup> speakers);

    void hideMyAgenda();

    void showRateButton();

    void hideRateButton();

    /** Not rated yet. */
    void showRateAction();

    /** Rated already: rating again is offered. */
    void showRateRetryAction();

    void showRatingNotAvailable();

    void openRateSession(Session session);

    void showNoteButton();

    void hideNoteButton();

    /** No note yet. */
    void showNoteAction();

    /** A note is saved. */
    void showNoteSubmitAction();

    void openAddNotes(Session session, boolean isEdit);

    void showSpeakerMessage(String message);
}
