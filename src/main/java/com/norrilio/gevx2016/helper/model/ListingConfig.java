/*
 * Holds a listing's row display options, which ViewHolderBinder.bind receives with every row it
 * fills. Flags say whether the header shows, whether the listing comes from search, speakers or
 * the session listing screen, and whether rows are compact. The signed-in Person and User plus the
 * MeetingManager are carried for the meeting button. It is a plain mutable holder: each flag
 * starts false and each reference starts null until its setter runs, and nothing checks how the
 * values combine.
 */
package com.norrilio.gevx2016.helper.model;

import com.norrilio.gevx2016.meetings.manager.MeetingManager;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.User;

/**
 * How a listing shows its rows: header (only for search results), compact modes, and the meeting
 * button, which needs the signed-in user and the meetings.
 */
public class ListingConfig {
    private boolean showHeader;
    private boolean fromSearch;
    private boolean child;
    private boolean fromSpeakers;
    private boolean imageOnlyMode;
    private boolean isMinimized;
    private boolean sessionListingScreen;
    private boolean showMeeting;
    /**
     * Null until set, for example when nobody is signed in, so readers of getLoggedInPerson must
     * handle null.
     */
    private Person loggedInPerson;
    private User loggedInUser;
    /**
     * Null until setMeetingsRepository is called, even when showMeeting is true.
     */
    private MeetingManager meetingsRepository;

    public boolean shouldShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public boolean fromSearch() {
        return fromSearch;
    }

    public void setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
    }

    public void setChild(boolean child) {
        this.child = child;
    }

    public void setFromSpeakers(boolean fromSpeakers) {
        this.fromSpeakers = fromSpeakers;
    }

    public void setImageOnlyMode(boolean imageOnlyMode) {
        this.imageOnlyMode = imageOnlyMode;
    }

    public void setIsMinimized(boolean isMinimized) {
        this.isMinimized = isMinimized;
    }

    public void setSessionListingScreen(boolean sessionListingScreen) {
        this.sessionListingScreen = sessionListingScreen;
    }

    public boolean shouldShowMeeting() {
        return showMeeting;
    }

    public void setShowMeeting(boolean showMeeting) {
        this.showMeeting = showMeeting;
    }

    public Person getLoggedInPerson() {
        return loggedInPerson;
    }

    public void setLoggedInPerson(Person loggedInPerson) {
        this.loggedInPerson = loggedInPerson;
    }

    public User getLoggedInUser() {
        return loggedInUser;
    }

    public void setLoggedInUser(User loggedInUser) {
        this.loggedInUser = loggedInUser;
    }

    public MeetingManager getMeetingsRepository() {
        return meetingsRepository;
    }

    public void setMeetingsRepository(MeetingManager meetingsRepository) {
        this.meetingsRepository = meetingsRepository;
    }
}
