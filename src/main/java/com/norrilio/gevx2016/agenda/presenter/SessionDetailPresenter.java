/*
 * Drives a SessionDetailView for one session id. resume loads the session, allowing cached data,
 * and shows it with its speakers and with the bookmark, rate and note controls that the event's
 * modules enable. While the presenter is registered on the Otto bus through bind, a MenuApiEvent
 * that names SESSIONS reloads the session from the server and passes it to onSessionUpdated. The
 * click handlers forward bookmarks to the session contract and decide whether rating, or editing
 * an existing note, is offered.
 */
package com.norrilio.gevx2016.agenda.presenter;

import com.norrilio.gevx2016.activity.addnotes.presenter.AddNotesPresenter;
import com.norrilio.gevx2016.activity.ratesession.interactor.RateSessionInteractor;
import com.norrilio.gevx2016.agenda.list.contract.SessionListContract;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.events.MenuApiEvent;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.SpeakerWithGroup;
import com.norrilio.gevx2016.people.PeopleRepository2;
import com.norrilio.gevx2016.util.DateParser;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.Collections;
import java.util.Date;

/**
 * One session's detail: the session with its speakers, the My-agenda bookmark, and the rate and
 * note actions as the event's modules allow. A session can be rated only once it has started.
 */
public class SessionDetailPresenter {

    private final String sessionId;
    private final SessionDetailView view;
    private final SessionListContract sessionListContract;
    private final RateSessionInteractor ratingContract;
    private final AddNotesPresenter notesContract;

    public SessionDetailPresenter(String sessionId, SessionDetailView view, SessionListContract sessionListContract,
                                  PeopleRepository2 peopleContract, RateSessionInteractor ratingContract,
                                  AddNotesPresenter notesContract) {
        this.sessionId = sessionId;
        this.view = view;
        this.sessionListContract = sessionListContract;
        this.ratingContract = ratingContract;
        this.notesContract = notesContract;
    }

    /**
     * Until unbind is called with the same bus, this presenter receives the MenuApiEvents posted
     * on it.
     */
    public void bind(Bus bus) {
        bus.register(this);
    }

    public void unbind(Bus bus) {
        bus.unregister(this);
    }

    /** The server changed the sessions: this one is reloaded from it. */
    @Subscribe
    public void onMenuApiUpdated(MenuApiEvent event) {
        // A null id leaves nothing to reload, and events about other resources are ignored.
        if (sessionId == null || !event.getIds().contains(ResourceType.SESSIONS)) {
            return;
        }
        // fromCache false makes the contract fetch from the server instead of using memory or
        // prefs. Only onSessionUpdated is called, so the module buttons set by show stay as they
        // were. A session that can no longer be found changes nothing.
        sessionListContract.loadSession(sessionId, false, new SessionListContract.SessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                view.onSessionUpdated(session);
            }

            @Override
            public void onSessionEmpty() {
            }
        });
    }

    public void resume() {
        if (sessionId == null) {
            return;
        }
        // Cached sessions are accepted here. If the id is not found among them, the view is left
        // untouched.
        sessionListContract.loadSession(sessionId, true, new SessionListContract.SessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                show(session);
            }

            @Override
            public void onSessionEmpty() {
            }
        });
    }

    private void show(Session session) {
        view.onSessionLoaded(session);
        EventConfigResponse modules = AppConfig.getInstance().getModules();
        if (!modules.isMyScheduleModule()) {
            view.hideMyAgenda();
        }
        // A null speaker list is replaced by an empty one, so the view always receives a list.
        view.showSpeakers(session.speakers != null ? session.speakers : Collections.<SpeakerWithGroup>emptyList());
        if (modules.isRatingModule()) {
            view.showRateButton();
            // An existing rating turns the action into rating again.
            if (ratingContract.getRating(session.id) != null) {
                view.showRateRetryAction();
            } else {
                view.showRateAction();
            }
        } else {
            view.hideRateButton();
        }
        if (modules.isNotesModule()) {
            view.showNoteButton();
            if (notesContract.getNote(session.id) != null) {
                view.showNoteSubmitAction();
            } else {
                view.showNoteAction();
            }
        } else {
            view.hideNoteButton();
        }
    }

    public void handleBookmarkClicked(boolean bookmarked, Session session) {
        sessionListContract.bookmark(session, bookmarked);
    }

    public void handleRateClicked(Session session) {
        Date start = DateParser.parse(session.startTime);
        // A null start time counts as not started. Otherwise rating is allowed from the start time
        // onward: with start 10:00, at 09:59 start.after(now) is true and rating is refused; at
        // 10:00 it is false and the rate screen opens.
        if (start == null || start.after(DateParser.now())) {
            view.showRatingNotAvailable();
        } else {
            view.openRateSession(session);
        }
    }

    public void handleNoteClicked(Session session) {
        // isEdit is true exactly when a note is already saved for this session id.
        view.openAddNotes(session, notesContract.getNote(session.id) != null);
    }
}
