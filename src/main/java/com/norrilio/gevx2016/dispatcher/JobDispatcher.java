/*
 * Turns app requests into background jobs. Each public method builds one job object from its
 * arguments, or from values read from the AppInfo singleton, and hands it to the injected
 * JobManager with addJobInBackground. Nothing is returned or awaited. The constructor first fills
 * the injected fields through the component registry and then registers on the Otto bus, an order
 * it depends on. Several public methods map onto the same job class, noted at each.
 */
package com.norrilio.gevx2016.dispatcher;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.path.android.jobqueue.JobManager;
import com.squareup.otto.Bus;

import com.norrilio.gevx2016.aws.model.AWSUserLogsRequest;
import com.norrilio.gevx2016.aws.model.MessageLogRequest;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.di.component.ComponentRegistry;
import com.norrilio.gevx2016.job.common.FetchEventJob;
import com.norrilio.gevx2016.job.fetch.CreateLeadJob;
import com.norrilio.gevx2016.job.fetch.CreateNoteJob;
import com.norrilio.gevx2016.job.fetch.DeleteBookmarkJob;
import com.norrilio.gevx2016.job.fetch.FetchAttendeeJob;
import com.norrilio.gevx2016.job.fetch.FetchBookmarksJob;
import com.norrilio.gevx2016.job.fetch.FetchFeaturedJob;
import com.norrilio.gevx2016.job.fetch.FetchHelloJob;
import com.norrilio.gevx2016.job.fetch.FetchLeadJob;
import com.norrilio.gevx2016.job.fetch.FetchMapJob;
import com.norrilio.gevx2016.job.fetch.FetchPeopleJob;
import com.norrilio.gevx2016.job.fetch.FetchRatingsJob;
import com.norrilio.gevx2016.job.fetch.FetchRepresentativeJob;
import com.norrilio.gevx2016.job.fetch.FetchSessionJob;
import com.norrilio.gevx2016.job.fetch.FetchSessionsJob;
import com.norrilio.gevx2016.job.fetch.LeadsAppInitializationJob;
import com.norrilio.gevx2016.job.fetch.LogEventJob;
import com.norrilio.gevx2016.job.fetch.LogoutUserJob;
import com.norrilio.gevx2016.job.fetch.RegisterDeviceJob;
import com.norrilio.gevx2016.job.fetch.SaveNoteJob;
import com.norrilio.gevx2016.job.fetch.SendBookmarkJob;
import com.norrilio.gevx2016.job.fetch.SessionsGetJob;
import com.norrilio.gevx2016.job.fetch.SponsorGetJob;
import com.norrilio.gevx2016.job.fetch.SubmitRatingJob;
import com.norrilio.gevx2016.job.fetch.SyncAllDataJob;
import com.norrilio.gevx2016.job.fetch.UpdateHelloJob;
import com.norrilio.gevx2016.job.fetch.UpdateUserJob;
import com.norrilio.gevx2016.job.fetch.UploadLogJob;
import com.norrilio.gevx2016.job.send.SendMessageJob;
import com.norrilio.gevx2016.job.send.SubmitLeadJob;
import com.norrilio.gevx2016.job.send.SendHelloMessageJob;
import com.norrilio.gevx2016.job.send.SendUserLogsJob;
import com.norrilio.gevx2016.job.send.SendMessageLogJob;
import com.norrilio.gevx2016.leadsync.SyncLeadsJob;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.network.api.ApiRepository;
import com.norrilio.gevx2016.people.PeopleRepository2.PersonRole;

import dagger.Lazy;
import javax.inject.Inject;

public class JobDispatcher {
    /**
     * Every method submits here. The job object is constructed on the caller's thread, so a
     * constructor exception surfaces in the caller, while the queueing itself happens in the
     * background.
     */
    @Inject JobManager jobManager;
    @Inject ApiRepository repository;
    /**
     * Otto bus this instance registers on in the constructor, so it has to be set by injection
     * before that call.
     */
    @Inject Bus eventBus;
    @Inject Context context;
    /**
     * Because of Lazy, the FragmentManager instance is resolved only when get() is first called, not at
     * injection time.
     */
    @Inject Lazy<FragmentManager> fragmentManager;

    public JobDispatcher(ComponentRegistry componentRegistry) {
        // Fills all @Inject fields; until this returns, jobManager and eventBus are still null.
        componentRegistry.inject(this);
        // Registering requires eventBus, which is set only by the injection on the line above, so
        // these two lines cannot swap.
        eventBus.register(this);
    }

    public void fetchPeople(String eventId, String accessToken, PersonRole role) {
        jobManager.addJobInBackground(new FetchPeopleJob(eventId, accessToken, role));
    }

    public void logoutUser(String accessToken) {
        jobManager.addJobInBackground(new LogoutUserJob(accessToken));
    }

    /**
     * This takes no access token, and the job is built from the bookmark id alone.
     */
    public void deleteBookmark(String bookmarkId) {
        jobManager.addJobInBackground(new DeleteBookmarkJob(bookmarkId));
    }

    public void updateProfile(String accessToken, String id) {
        // Builds FetchSessionJob in its two-argument form, the same form syncProfile uses;
        // fetchSession uses the one-argument form.
        jobManager.addJobInBackground(new FetchSessionJob(accessToken, id));
    }

    public void sendMessage(String accessToken, String message) {
        jobManager.addJobInBackground(new SendMessageJob(accessToken, message));
    }

    public void fetchSessions(String accessToken) {
        jobManager.addJobInBackground(new FetchSessionsJob(accessToken));
    }

    public void fetchRatings(String accessToken) {
        jobManager.addJobInBackground(new FetchRatingsJob(accessToken));
    }

    public void fetchFeatured(String accessToken) {
        jobManager.addJobInBackground(new FetchFeaturedJob(accessToken));
    }

    public void fetchMap(String accessToken) {
        // Passes null as the second FetchMapJob argument, where updateMap and updateRating pass an
        // id.
        jobManager.addJobInBackground(new FetchMapJob(accessToken, null));
    }

    public void updateLead(String accessToken, String leadId) {
        // SyncLeadsJob takes no arguments, so this queues the same work as syncLeads, deleteLead
        // and refreshEvents.
        jobManager.addJobInBackground(new SyncLeadsJob());
    }

    /**
     * Like updateLead, this pushes the locally changed leads (a deleted lead is flagged locally).
     */
    public void deleteLead(String leadId) {
        jobManager.addJobInBackground(new SyncLeadsJob());
    }

    public void fetchHello(String accessToken) {
        jobManager.addJobInBackground(new FetchHelloJob(accessToken));
    }

    public void saveNote(String accessToken, String id) {
        jobManager.addJobInBackground(new SaveNoteJob(accessToken, id));
    }

    public void fetchLead(String accessToken) {
        jobManager.addJobInBackground(new FetchLeadJob(accessToken));
    }

    public void uploadLog(String accessToken) {
        jobManager.addJobInBackground(new UploadLogJob(accessToken));
    }

    public void syncRatings(String accessToken) {
        // Queues the same FetchRatingsJob as fetchRatings; there is no separate rating sync job.
        jobManager.addJobInBackground(new FetchRatingsJob(accessToken));
    }

    public void sendBookmark(String accessToken) {
        jobManager.addJobInBackground(new SendBookmarkJob(accessToken));
    }

    public void fetchBookmarks(String accessToken) {
        jobManager.addJobInBackground(new FetchBookmarksJob(accessToken));
    }

    public void fetchUserLogs(String accessToken) {
        // Queues three separate jobs in this order: bookmarks, then hello, then ratings.
        fetchBookmarks(accessToken);
        fetchHello(accessToken);
        fetchRatings(accessToken);
    }

    public void enqueueAttendeeJob(String personId, PersonRole role, String token) {
        // Only ATTENDEE gets FetchAttendeeJob; any other role, null included, gets
        // FetchRepresentativeJob. For example, role null: null == ATTENDEE is false, so the
        // representative job is queued. The token is the last argument here, unlike most methods.
        if (role == PersonRole.ATTENDEE) {
            jobManager.addJobInBackground(new FetchAttendeeJob(personId, token));
        } else {
            jobManager.addJobInBackground(new FetchRepresentativeJob(personId, token));
        }
    }

    public void createLead(String accessToken, String id) {
        jobManager.addJobInBackground(new CreateLeadJob(accessToken, id));
    }

    public void createNote(String accessToken, String id) {
        jobManager.addJobInBackground(new CreateNoteJob(accessToken, id));
    }

    public void submitRating(String accessToken) {
        jobManager.addJobInBackground(new SubmitRatingJob(accessToken));
    }

    public void fetchSession(String accessToken) {
        // One-argument FetchSessionJob, unlike updateProfile and syncProfile.
        jobManager.addJobInBackground(new FetchSessionJob(accessToken));
    }

    public void updateSession(String accessToken, String sessionId) {
        // Queues LeadsAppInitializationJob with the token and session id.
        jobManager.addJobInBackground(new LeadsAppInitializationJob(accessToken, sessionId));
    }

    public void updateRating(String accessToken, String activityId) {
        // Same job and argument shape as updateMap: FetchMapJob with the token and activityId.
        jobManager.addJobInBackground(new FetchMapJob(accessToken, activityId));
    }

    public void updateBookmark(String accessToken, String bookmarkId) {
        // SendBookmarkJob is built from bookmarkId alone, through the same one-argument
        // constructor that sendBookmark fills with an access token.
        jobManager.addJobInBackground(new SendBookmarkJob(bookmarkId));
    }

    public void updateMap(String accessToken, String id) {
        jobManager.addJobInBackground(new FetchMapJob(accessToken, id));
    }

    public void fetchFeaturedItems(String accessToken) {
        // Same job and argument as fetchFeatured.
        jobManager.addJobInBackground(new FetchFeaturedJob(accessToken));
    }

    public void updateHello(String accessToken, String activityId) {
        jobManager.addJobInBackground(new UpdateHelloJob(accessToken, activityId));
    }

    public void updateNote(String accessToken, String id) {
        // Same SaveNoteJob construction as saveNote.
        jobManager.addJobInBackground(new SaveNoteJob(accessToken, id));
    }

    public void deleteSession(String accessToken) {
        // Same LogoutUserJob as logoutUser, built from the access token.
        jobManager.addJobInBackground(new LogoutUserJob(accessToken));
    }

    public void sendHelloMessage(String accessToken, String id, String message) {
        jobManager.addJobInBackground(new SendHelloMessageJob(accessToken, id, message));
    }

    public void syncAll() {
        // Same SyncAllDataJob as syncAllData.
        jobManager.addJobInBackground(new SyncAllDataJob());
    }

    /**
     * Submits SyncLeadsJob from the leadsync package, as syncLeads, updateLead and deleteLead do.
     */
    public void refreshEvents() {
        jobManager.addJobInBackground(new SyncLeadsJob());
    }

    public void syncLeads() {
        jobManager.addJobInBackground(new SyncLeadsJob());
    }

    public void syncFeatured() {
        // Uses the event id AppInfo holds at the moment of the call, passed as the single
        // FetchFeaturedJob argument.
        jobManager.addJobInBackground(new FetchFeaturedJob(AppInfo.getInstance().getEventId()));
    }

    public void syncProfile() {
        // Takes the user id from AppInfo at call time and passes null as the second
        // FetchSessionJob argument.
        jobManager.addJobInBackground(new FetchSessionJob(AppInfo.getInstance().getUserId(), null));
    }

    public void submitLead(String name, String company, String position, String email, String phoneNumber) {
        // The five contact fields go to SubmitLeadJob unchanged and in the same order; no checks
        // happen here.
        jobManager.addJobInBackground(new SubmitLeadJob(name, company, position, email, phoneNumber));
    }

    public void logEvent(String appId, String eventId) {
        jobManager.addJobInBackground(new LogEventJob(appId, eventId));
    }

    public void updateUser(String appId, User user) {
        jobManager.addJobInBackground(new UpdateUserJob(appId, user));
    }

    public void syncAllData() {
        jobManager.addJobInBackground(new SyncAllDataJob());
    }

    public void registerDevice(String registrationId, String name, String os) {

        jobManager.addJobInBackground(new RegisterDeviceJob(registrationId, name, os));
    }

    public void fetchEvent(String accessToken) {
        jobManager.addJobInBackground(new FetchEventJob(accessToken));
    }

    public void fetchResources(String eventId) {
        // Queues SessionsGetJob for the given event id.
        jobManager.addJobInBackground(new SessionsGetJob(eventId));
    }

    public void fetchSponsors() {
        // Event id is read from AppInfo at call time, as in syncFeatured.
        jobManager.addJobInBackground(new SponsorGetJob(AppInfo.getInstance().getEventId()));
    }

    public void sendUserLogs(String userId, AWSUserLogsRequest userLogsRequest) {
        jobManager.addJobInBackground(new SendUserLogsJob(userId, userLogsRequest));
    }

    public void sendMessageLog(String messageId, MessageLogRequest messageLogRequest) {
        jobManager.addJobInBackground(new SendMessageLogJob(messageId, messageLogRequest));
    }
}
