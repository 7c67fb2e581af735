package com.norrilio.gevx2016.dispatcher;

import android.content.Context;
import android.support.v4.app.ea;

import c.f.a.a.g_2;
import c.g.a.d_2;

import com.norrilio.gevx2016.aws.model.AWSUserLogsRequest;
import com.norrilio.gevx2016.aws.model.MessageLogRequest;
import com.norrilio.gevx2016.di.component.ComponentRegistry;
import com.norrilio.gevx2016.job.common.FetchEventJob;
import com.norrilio.gevx2016.job.common.FetchUserLogsJob;
import com.norrilio.gevx2016.job.fetch.CreateLeadJob;
import com.norrilio.gevx2016.job.fetch.CreateNoteJob;
import com.norrilio.gevx2016.job.fetch.DeleteBookmarkJob;
import com.norrilio.gevx2016.job.fetch.DeleteLeadJob;
import com.norrilio.gevx2016.job.fetch.DeleteSessionJob;
import com.norrilio.gevx2016.job.fetch.FetchAttendeeJob;
import com.norrilio.gevx2016.job.fetch.FetchBookmarksJob;
import com.norrilio.gevx2016.job.fetch.FetchFeaturedItemsJob;
import com.norrilio.gevx2016.job.fetch.FetchFeaturedJob;
import com.norrilio.gevx2016.job.fetch.FetchHelloJob;
import com.norrilio.gevx2016.job.fetch.FetchLeadJob;
import com.norrilio.gevx2016.job.fetch.FetchMapJob;
import com.norrilio.gevx2016.job.fetch.FetchPeopleJob;
import com.norrilio.gevx2016.job.fetch.FetchRatingsJob;
import com.norrilio.gevx2016.job.fetch.FetchRepresentativeJob;
import com.norrilio.gevx2016.job.fetch.FetchSessionJob;
import com.norrilio.gevx2016.job.fetch.FetchSessionsJob;
import com.norrilio.gevx2016.job.fetch.LogEventJob;
import com.norrilio.gevx2016.job.fetch.LogoutUserJob;
import com.norrilio.gevx2016.job.fetch.RegisterDeviceJob;
import com.norrilio.gevx2016.job.fetch.SaveNoteJob;
import com.norrilio.gevx2016.job.fetch.SendBookmarkJob;
import com.norrilio.gevx2016.job.fetch.SubmitRatingJob;
import com.norrilio.gevx2016.job.fetch.SyncAllDataJob;
import com.norrilio.gevx2016.job.fetch.SyncAllJob;
import com.norrilio.gevx2016.job.fetch.SyncFeaturedJob;
import com.norrilio.gevx2016.job.fetch.SyncLeadListJob;
import com.norrilio.gevx2016.job.fetch.SyncProfileJob;
import com.norrilio.gevx2016.job.fetch.SyncRatingsJob;
import com.norrilio.gevx2016.job.fetch.UpdateBookmarkJob;
import com.norrilio.gevx2016.job.fetch.UpdateHelloJob;
import com.norrilio.gevx2016.job.fetch.UpdateLeadJob;
import com.norrilio.gevx2016.job.fetch.UpdateMapJob;
import com.norrilio.gevx2016.job.fetch.UpdateNoteJob;
import com.norrilio.gevx2016.job.fetch.UpdateProfileJob;
import com.norrilio.gevx2016.job.fetch.UpdateRatingJob;
import com.norrilio.gevx2016.job.fetch.UpdateSessionJob;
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
import com.norrilio.gevx2016.people.PeopleFragment.PersonRole;

import dagger.Lazy;
import javax.inject.Inject;

/**
 * Each method builds one new job from its arguments and passes it to jobManager.b. Arguments are
 * passed through unchecked, so null tokens or ids reach the job constructors as they are. Nothing
 * here de-duplicates, and every call creates a new job instance.
 */
public class JobDispatcher {
    @Inject g_2 jobManager;
    @Inject ApiRepository repository;
    @Inject d_2 eventBus;
    @Inject Context context;
    /**
     * Because of Lazy, the ea instance is resolved only when get() is first called, not at
     * injection time.
     */
    @Inject Lazy<ea> fragmentManager;

    public JobDispatcher(ComponentRegistry componentRegistry) {
        // The @Inject fields are filled only by this call. eventBus is null before it, so the
        // eventBus call below must stay after it.
        componentRegistry.inject(this);
        // Keep this as the last step of the constructor, so the object handed over is fully
        // injected.
        eventBus.b(this);
    }

    public void fetchPeople(String eventId, String accessToken, PersonRole role) {
        jobManager.b(new FetchPeopleJob(eventId, accessToken, role));
    }

    public void logoutUser(String accessToken) {
        jobManager.b(new LogoutUserJob(accessToken));
    }

    /**
     * Unlike updateBookmark, this takes no access token, and the job is built from the bookmark id
     * alone.
     */
    public void deleteBookmark(String bookmarkId) {
        jobManager.b(new DeleteBookmarkJob(bookmarkId));
    }

    public void updateProfile(String accessToken, String id) {
        jobManager.b(new UpdateProfileJob(accessToken, id));
    }

    public void sendMessage(String accessToken, String message) {
        jobManager.b(new SendMessageJob(accessToken, message));
    }

    public void fetchSessions(String accessToken) {
        jobManager.b(new FetchSessionsJob(accessToken));
    }

    public void fetchRatings(String accessToken) {
        jobManager.b(new FetchRatingsJob(accessToken));
    }

    public void fetchFeatured(String accessToken) {
        jobManager.b(new FetchFeaturedJob(accessToken));
    }

    public void fetchMap(String accessToken) {
        jobManager.b(new FetchMapJob(accessToken));
    }

    public void updateLead(String accessToken, String leadId) {
        jobManager.b(new UpdateLeadJob(accessToken, leadId));
    }

    /**
     * Unlike updateLead, this takes no access token, and the job is built from the lead id alone.
     */
    public void deleteLead(String leadId) {
        jobManager.b(new DeleteLeadJob(leadId));
    }

    public void fetchHello(String accessToken) {
        jobManager.b(new FetchHelloJob(accessToken));
    }

    public void saveNote(String accessToken, String id) {
        jobManager.b(new SaveNoteJob(accessToken, id));
    }

    public void fetchLead(String accessToken) {
        jobManager.b(new FetchLeadJob(accessToken));
    }

    public void uploadLog(String accessToken) {
        jobManager.b(new UploadLogJob(accessToken));
    }

    public void syncRatings(String accessToken) {
        jobManager.b(new SyncRatingsJob(accessToken));
    }

    public void sendBookmark(String accessToken) {
        jobManager.b(new SendBookmarkJob(accessToken));
    }

    public void fetchBookmarks(String accessToken) {
        jobManager.b(new FetchBookmarksJob(accessToken));
    }

    public void fetchUserLogs(String accessToken) {
        jobManager.b(new FetchUserLogsJob(accessToken));
    }

    /**
     * Any role other than ATTENDEE, null included, takes the representative path. Comparing the
     * enum with == never throws on null.
     */
    public void enqueueAttendeeJob(String personId, PersonRole role, String token) {
        if (role == PersonRole.ATTENDEE) {
            jobManager.b(new FetchAttendeeJob(personId, token));
        } else {
            jobManager.b(new FetchRepresentativeJob(personId, token));
        }
    }

    public void createLead(String accessToken, String id) {
        jobManager.b(new CreateLeadJob(accessToken, id));
    }

    public void createNote(String accessToken, String id) {
        jobManager.b(new CreateNoteJob(accessToken, id));
    }

    public void submitRating(String accessToken) {
        jobManager.b(new SubmitRatingJob(accessToken));
    }

    public void fetchSession(String accessToken) {
        jobManager.b(new FetchSessionJob(accessToken));
    }

    public void updateSession(String accessToken, String sessionId) {
        jobManager.b(new UpdateSessionJob(accessToken, sessionId));
    }

    public void updateRating(String accessToken, String activityId) {
        jobManager.b(new UpdateRatingJob(accessToken, activityId));
    }

    public void updateBookmark(String accessToken, String bookmarkId) {
        jobManager.b(new UpdateBookmarkJob(accessToken, bookmarkId));
    }

    public void updateMap(String accessToken, String id) {
        jobManager.b(new UpdateMapJob(accessToken, id));
    }

    public void fetchFeaturedItems(String accessToken) {
        jobManager.b(new FetchFeaturedItemsJob(accessToken));
    }

    public void updateHello(String accessToken, String activityId) {
        jobManager.b(new UpdateHelloJob(accessToken, activityId));
    }

    public void updateNote(String accessToken, String id) {
        jobManager.b(new UpdateNoteJob(accessToken, id));
    }

    public void deleteSession(String accessToken) {
        jobManager.b(new DeleteSessionJob(accessToken));
    }

    /**
     * The three String parameters are token, id, then message, and the compiler cannot catch a
     * swapped order.
     */
    public void sendHelloMessage(String accessToken, String id, String message) {
        jobManager.b(new SendHelloMessageJob(accessToken, id, message));
    }

    /**
     * No token is passed here, unlike the per-resource fetches above.
     */
    public void syncAll() {
        jobManager.b(new SyncAllJob());
    }

    /**
     * Submits SyncLeadsJob from the leadsync package, which is a different class from the
     * SyncLeadListJob that syncLeads submits.
     */
    public void refreshEvents() {
        jobManager.b(new SyncLeadsJob());
    }

    public void syncLeads() {
        jobManager.b(new SyncLeadListJob());
    }

    public void syncFeatured() {
        jobManager.b(new SyncFeaturedJob());
    }

    public void syncProfile() {
        jobManager.b(new SyncProfileJob());
    }

    /**
     * The lead details go straight to the job, with no token passed and no field validated here.
     */
    public void submitLead(String name, String company, String position, String email, String phoneNumber) {
        jobManager.b(new SubmitLeadJob(name, company, position, email, phoneNumber));
    }

    /**
     * appId comes first and eventId second. Both are Strings, so swapped arguments still compile.
     */
    public void logEvent(String appId, String eventId) {
        jobManager.b(new LogEventJob(appId, eventId));
    }

    public void updateUser(String appId, User user) {
        jobManager.b(new UpdateUserJob(appId, user));
    }

    public void syncAllData() {
        jobManager.b(new SyncAllDataJob());
    }

    public void registerDevice(String registrationId, String name, String os) {

        jobManager.b(new RegisterDeviceJob(registrationId, name, os));
    }

    public void fetchEvent(String accessToken) {
        jobManager.b(new FetchEventJob(accessToken));
    }

    public void sendUserLogs(String userId, AWSUserLogsRequest userLogsRequest) {
        jobManager.b(new SendUserLogsJob(userId, userLogsRequest));
    }

    public void sendMessageLog(String messageId, MessageLogRequest messageLogRequest) {
        jobManager.b(new SendMessageLogJob(messageId, messageLogRequest));
    }
}
