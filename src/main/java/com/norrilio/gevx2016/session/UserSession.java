package com.norrilio.gevx2016.session;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.engine.api.model.AccessToken;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.User;

import java.util.Map;

import javax.inject.Inject;

/**
 * The signed-in user. The user lives in PrefsWrapper (key "user"); a profile refresh goes out as a
 * job and comes back on the bus as a UserResponseWrapper, whose handler calls setUser.
 */
public class UserSession {

    private final PrefsWrapper prefs;
    private final JobDispatcher dispatcher;
    /** The person whose detail asked for a login, kept while the login screen is open. */
    private String pendingPersonId;

    @Inject
    public UserSession(PrefsWrapper prefs, JobDispatcher dispatcher) {
        this.prefs = prefs;
        this.dispatcher = dispatcher;
    }

    public User getUser() {
        return prefs.getUser();
    }

    public User getCurrentUser() {
        return getUser();
    }

    public User getUserInfo() {
        return getUser();
    }

    public void setUser(User user) {
        prefs.setUser(user);
    }

    public void saveUser(User user) {
        setUser(user);
    }

    public boolean isLoggedIn() {
        return getUser() != null;
    }

    public boolean hasUser() {
        return isLoggedIn();
    }

    public boolean isAuthenticated() {
        return isLoggedIn();
    }

    public String getUserId() {
        User user = getUser();
        return user == null ? null : user.getId();
    }

    public String getEmail() {
        User user = getUser();
        return user == null ? null : user.getEmail();
    }

    /**
     * The client token for the backend; it survives logout.
     */
    public AccessToken getToken() {
        return prefs.getAccessToken();
    }

    /**
     * The signed-in user's attendee entry in the current event, by id and else by e-mail; null
     * when the attendee list has none.
     */
    public Person getCurrentEvent() {
        User user = getUser();
        if (user == null) {
            return null;
        }
        Map<String, Person> byId = prefs.getAttendeeIdAttendeeMap();
        Person person = byId == null ? null : byId.get(user.getId());
        if (person == null && user.getEmail() != null) {
            Map<String, Person> byEmail = prefs.getEmailIdAttendeeMap();
            person = byEmail == null ? null : byEmail.get(user.getEmail().toLowerCase());
        }
        return person;
    }

    /**
     * The ticket number of the user's attendee entry.
     */
    public String getRegistrationId() {
        Person person = getCurrentEvent();
        return person == null ? null : person.regId;
    }

    public void refreshUserProfile(String requestId) {
        dispatcher.fetchSession(requestId);
    }

    public void setPendingPersonId(String personId) {
        pendingPersonId = personId;
    }

    public void clear() {
        prefs.clearUserSession();
    }
}
