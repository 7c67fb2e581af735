/*
 * Declares the backend's HTTP endpoints as Retrofit methods, most of them scoped by an event id
 * and, for user data, by a user id. Each method only returns a Call; nothing is sent until the
 * caller executes or enqueues it, as SessionListRepository does for sessions and session sets. The
 * paths are relative, so they resolve against the base URL of the Retrofit instance that creates
 * this interface. @Path values are URL-encoded into the path, a @Query parameter passed as null is
 * left out of the URL, and each @Body object is serialized by that instance's converter.
 */
package com.norrilio.gevx2016.api.service;

import com.norrilio.gevx2016.activity.addnotes.model.AddNote;
import com.norrilio.gevx2016.aws.model.AWSUserLogsRequest;
import com.norrilio.gevx2016.banner.model.BannerConfigResponse;
import com.norrilio.gevx2016.aws.model.GetUserPoolConfigResponse;
import com.norrilio.gevx2016.aws.model.MessageLogRequest;
import com.norrilio.gevx2016.aws.model.VerifyEmailResponse;
import com.norrilio.gevx2016.engine.api.model.BookmarkResponse;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.engine.api.model.EventLoginResponse;
import com.norrilio.gevx2016.engine.api.model.RateSettingsResponse;
import com.norrilio.gevx2016.engine.api.model.RatingResponse;
import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.hello.model.HelloConfig;
import com.norrilio.gevx2016.leads.model.ValidateLeadsRepEmailRequestModel;
import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.meetings.model.Meeting;
import com.norrilio.gevx2016.meetings.model.MeetingSlot;
import com.norrilio.gevx2016.notification.model.NotificationItem;
import com.norrilio.gevx2016.photos.model.PhotoItem;
import com.norrilio.gevx2016.model.AuthResponse;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyGroup;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;
import com.norrilio.gevx2016.model.DeviceToken;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.norrilio.gevx2016.model.MapResponse;
import com.norrilio.gevx2016.model.MenusResponse;
import com.norrilio.gevx2016.model.PeopleCategory;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.privacy.model.PrivateAppResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The event backend's REST API (see tools/api-endpoints.md); bookmarks and ratings come keyed by
 * session id.
 */
public interface ApiService {

    /**
     * This route needs no event id: the event is looked up by the code in the path.
     */
    @GET("event-codes/{code}")
    Call<EventLoginResponse> loginEvent(@Path("code") String eventCode);

    @GET("events/{eventId}")
    Call<EventConfigResponse> getEvent(@Path("eventId") String eventId);

    @GET("events/{eventId}/menus")
    Call<ArrayList<MenusResponse>> getEventMenus(@Path("eventId") String eventId);

    @GET("events/{eventId}/banner-config")
    Call<BannerConfigResponse> getBannerConfig(@Path("eventId") String eventId);

    @GET("events/{eventId}/private-app")
    Call<PrivateAppResponse> getPrivateApp(@Path("eventId") String eventId);

    @POST("events/{eventId}/private-app/login")
    Call<AuthResponse> loginPrivateApp(@Path("eventId") String eventId, @Body Map<String, String> login);

    /**
     * role is a query parameter; passing null leaves ?role off the URL.
     */
    @GET("events/{eventId}/people")
    Call<List<Person>> getPeopleByRole(@Path("eventId") String eventId, @Query("role") String role);

    @GET("events/{eventId}/people/{personId}")
    Call<Person> getPerson(@Path("eventId") String eventId, @Path("personId") String personId, @Query("role") String role);

    @GET("events/{eventId}/people/{personId}/sessions")
    Call<List<Session>> getPersonSessions(@Path("eventId") String eventId, @Path("personId") String personId);

    @GET("events/{eventId}/people-categories")
    Call<List<PeopleCategory>> getPeopleCategories(@Path("eventId") String eventId, @Query("role") String role);

    /**
     * Whatever value is passed fills the {eventId} segment.
     */
    @GET("events/{eventId}/sponsors")
    Call<List<Company>> getSponsorCompanies(@Path("eventId") String eventCode);

    @GET("events/{eventId}/sponsors-content")
    Call<SponsorsContent> getSponsorsContent(@Path("eventId") String eventId);

    @GET("events/{eventId}/exhibitor-groups")
    Call<List<CompanyGroup>> getExhibitorGroups(@Path("eventId") String eventId);

    /**
     * Used by loadSessionSets. A successful non-null body is also stored in prefs, and an error
     * status or a failed call falls back to those prefs or to an empty list.
     */
    @GET("events/{eventId}/session-sets")
    Call<List<SessionSet>> getSessionSets(@Path("eventId") String eventId);

    @GET("companies/{companyId}")
    Call<Company> getCompany(@Path("companyId") String companyId);

    /**
     * Used by the repository's fetch. A successful non-null body replaces both the prefs cache and
     * the sessions held in memory, and an error status or a failed call falls back to the cached
     * sessions.
     */
    @GET("events/{eventId}/sessions")
    Call<List<Session>> getSessions(@Path("eventId") String eventId);

    @GET("events/{eventId}/featured")
    Call<List<FeaturedItem>> getFeaturedItems(@Path("eventId") String eventId);

    @GET("events/{eventId}/maps")
    Call<List<MapResponse>> getMaps(@Path("eventId") String eventId);

    @GET("events/{eventId}/photos")
    Call<List<PhotoItem>> getPhotoGroups(@Path("eventId") String eventId);

    @GET("events/{eventId}/rate-settings")
    Call<List<RateSettingsResponse>> getRateSettings(@Path("eventId") String eventId);

    @GET("events/{eventId}/users/{userId}/ratings")
    Call<HashMap<String, RatingResponse>> getRatings(@Path("eventId") String eventId, @Path("userId") String userId);

    /**
     * Sends one rating as the body to the path of one session under one user in one event.
     */
    @PUT("events/{eventId}/users/{userId}/ratings/{sessionId}")
    Call<RatingResponse> saveRating(@Path("eventId") String eventId, @Path("userId") String userId,
                                    @Path("sessionId") String sessionId, @Body RatingResponse rating);

    @GET("events/{eventId}/users/{userId}/bookmarks")
    Call<HashMap<String, BookmarkResponse>> getBookmarks(@Path("eventId") String eventId, @Path("userId") String userId);

    @PUT("events/{eventId}/users/{userId}/bookmarks/{sessionId}")
    Call<BookmarkResponse> addBookmark(@Path("eventId") String eventId, @Path("userId") String userId,
                                       @Path("sessionId") String sessionId);

    /**
     * The reply is returned as a raw ResponseBody, which Retrofit hands back without running the
     * converter.
     */
    @DELETE("events/{eventId}/users/{userId}/bookmarks/{sessionId}")
    Call<ResponseBody> deleteBookmark(@Path("eventId") String eventId, @Path("userId") String userId,
                                      @Path("sessionId") String sessionId);

    /**
     * The note id travels in the path and the note content as the AddNote body, so both must be
     * given.
     */
    @PUT("events/{eventId}/users/{userId}/notes/{noteId}")
    Call<AddNote> saveNote(@Path("eventId") String eventId, @Path("userId") String userId,
                           @Path("noteId") String noteId, @Body AddNote note);

    @GET("events/{eventId}/hello-config")
    Call<HelloConfig> getHelloConfig(@Path("eventId") String eventId);

    @GET("events/{eventId}/users/{userId}/hellos")
    Call<List<Hello>> getHellos(@Path("eventId") String eventId, @Path("userId") String userId);

    @POST("events/{eventId}/hellos")
    Call<Hello> sendHello(@Path("eventId") String eventId, @Body Map<String, String> hello);

    @PUT("events/{eventId}/hellos/{helloId}")
    Call<Hello> updateHello(@Path("eventId") String eventId, @Path("helloId") String helloId, @Body Map<String, String> change);

    @POST("events/{eventId}/email-validations")
    Call<VerifyEmailResponse> validateEmail(@Path("eventId") String eventId, @Body ValidateLeadsRepEmailRequestModel request);

    @GET("user-pools/{poolId}/config")
    Call<GetUserPoolConfigResponse> getUserPoolConfig(@Path("poolId") String poolId);

    @GET("events/{eventId}/profile")
    Call<User> getProfile(@Path("eventId") String eventId, @Query("email") String email);

    @GET("users/{userId}")
    Call<User> getUser(@Path("userId") String userId);

    @PUT("users/{userId}")
    Call<User> updateUser(@Path("userId") String userId, @Body User user);

    @Multipart
    @POST("users/{userId}/avatar")
    Call<User> uploadAvatar(@Path("userId") String userId, @Part MultipartBody.Part avatar);

    @DELETE("tokens/{token}")
    Call<ResponseBody> revokeToken(@Path("token") String token);

    @POST("events/{eventId}/devices")
    Call<ResponseBody> registerDevice(@Path("eventId") String eventId, @Body DeviceToken deviceToken);

    @DELETE("events/{eventId}/devices/{token}")
    Call<ResponseBody> unregisterDevice(@Path("eventId") String eventId, @Path("token") String token);

    @POST("events/{eventId}/visits")
    Call<ResponseBody> logVisit(@Path("eventId") String eventId, @Body Map<String, String> visit);

    @POST("events/{eventId}/logs")
    Call<ResponseBody> uploadLog(@Path("eventId") String eventId, @Body Map<String, String> log);

    @POST("events/{eventId}/user-logs")
    Call<ResponseBody> sendUserLog(@Path("eventId") String eventId, @Body AWSUserLogsRequest log);

    @POST("users/{clientId}/message-logs")
    Call<ResponseBody> sendMessageLog(@Path("clientId") String clientId, @Body MessageLogRequest log);

    /**
     * limit, offset and since are boxed types, so each may be null and is then left out of the
     * query. For example, limit 20 with the other two null requests .../messages?limit=20.
     */
    @GET("events/{eventId}/channels/{channel}/messages")
    Call<List<Message>> getMessages(@Path("eventId") String eventId, @Path("channel") String channel,
                                    @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("since") Long since);

    @POST("events/{eventId}/channels/{channel}/messages")
    Call<Message> sendMessage(@Path("eventId") String eventId, @Path("channel") String channel, @Body Message message);

    /**
     * A PUT whose map body is serialized by the converter; the channel to mark is named in the
     * path.
     */
    @PUT("events/{eventId}/channels/{channel}/read")
    Call<ResponseBody> markChannelRead(@Path("eventId") String eventId, @Path("channel") String channel, @Body Map<String, String> reader);

    @GET("events/{eventId}/users/{userId}/unread")
    Call<Map<String, Integer>> getUnreadCounts(@Path("eventId") String eventId, @Path("userId") String userId);

    @GET("events/{eventId}/users/{userId}/meetings")
    Call<List<Meeting>> getMeetings(@Path("eventId") String eventId, @Path("userId") String userId);

    @PUT("events/{eventId}/meetings/{meetingId}")
    Call<Meeting> updateMeeting(@Path("eventId") String eventId, @Path("meetingId") String meetingId, @Body Map<String, String> change);

    /**
     * The user goes in the path and personId in the query, so a null personId drops that
     * parameter.
     */
    @GET("events/{eventId}/users/{userId}/meeting-slots")
    Call<List<MeetingSlot>> getMeetingSlots(@Path("eventId") String eventId, @Path("userId") String userId, @Query("personId") String personId);

    @POST("events/{eventId}/meetings")
    Call<Meeting> sendMeetingInvite(@Path("eventId") String eventId, @Body Map<String, String> invite);

    @GET("events/{eventId}/notifications")
    Call<List<NotificationItem>> getNotifications(@Path("eventId") String eventId, @Query("userId") String userId);

    /**
     * Uses all three kinds of parameter: ids in the path, userId as a query parameter, and a map
     * of boolean flags as the body.
     */
    @PUT("events/{eventId}/notifications/{notificationId}")
    Call<NotificationItem> updateNotification(@Path("eventId") String eventId, @Path("notificationId") String notificationId,
                                              @Query("userId") String userId, @Body Map<String, Boolean> change);
}
