/*
 * Caches the app's event data, configuration and user session state in the default
 * SharedPreferences. Most values are stored as JSON strings under fixed keys, serialized and
 * parsed through GsonHelper. init or initAndGetInstance builds the single instance from a Context,
 * and getInstance throws until that has happened. Most setters return without writing when the
 * input is null or empty, or when AppInfo has no context, and they write asynchronously with
 * apply. Per-resource last-updated dates live in a static in-memory map that is loaded at
 * construction and written back whenever it changes. clearAll wipes every key except the access
 * token and then calls each registered ClearListener.
 */
package com.norrilio.gevx2016.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.norrilio.gevx2016.activity.addnotes.model.AddNote;
import com.norrilio.gevx2016.aws.model.GetUserPoolConfigResponse;
import com.norrilio.gevx2016.banner.model.BannerConfigResponse;
import com.norrilio.gevx2016.engine.api.model.AccessToken;
import com.norrilio.gevx2016.engine.api.model.BookmarkResponse;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.engine.api.model.EventLoginResponse;
import com.norrilio.gevx2016.engine.api.model.RateSettingsResponse;
import com.norrilio.gevx2016.engine.api.model.RatingResponse;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.fragment.exhibitor.model.ExhibitorsContent;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;
import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.hello.model.HelloConfig;
import com.norrilio.gevx2016.meetings.model.Meeting;
import com.norrilio.gevx2016.model.CompanyGroup;
import com.norrilio.gevx2016.model.DeviceToken;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.norrilio.gevx2016.model.MapResponse;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.MenusResponse;
import com.norrilio.gevx2016.model.PeopleCategory;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.PubnubKeyset;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.SpeakerWithGroup;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.model.WebUrlResponse;
import com.norrilio.gevx2016.model.config.agenda.AgendaConfig;
import com.norrilio.gevx2016.model.config.company.CompanyConfig;
import com.norrilio.gevx2016.model.config.people.PeopleConfig;
import com.norrilio.gevx2016.notification.model.NotificationItem;
import com.norrilio.gevx2016.people.PeopleRepository2;
import com.norrilio.gevx2016.photos.model.PhotoItem;
import com.norrilio.gevx2016.privacy.model.PrivateAppResponse;
import com.norrilio.gevx2016.privacy.model.PrivateAppType;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;
import com.norrilio.gevx2016.util.DebugLog;
import com.norrilio.gevx2016.util.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PrefsWrapper {

	/**
	 * Replaced by every init call, so getInstance hands out whichever instance was built last.
	 */
	private static PrefsWrapper instance;
	/**
	 * Only clearUserSession touches this field, and it only sets it to null; getUser and loadUser
	 * read the user from prefs instead.
	 */
	private User user;
	private SharedPreferences prefs;
	/**
	 * Static, but the constructor overwrites it, so a second init replaces any in-memory dates
	 * with what was last persisted under resource-last-updated-map.
	 */
	private static Map<ResourceType, Date> resourceLastUpdated;
	/**
	 * Static and not reset by init, so listeners registered before a re-init are still called by
	 * clearAll on the new instance; null until the first addListener.
	 */
	private static List<ClearListener> listeners;
	/**
	 * The preferences must be assigned before getResourceLastUpdatedMap runs, because that method
	 * reads from them.
	 */
	private PrefsWrapper(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		resourceLastUpdated = getResourceLastUpdatedMap();
		// getResourceLastUpdatedMap returns null when nothing has been persisted yet, for example
		// on first launch, so an empty map is used instead and setLastUpdated can put into it.
		if (resourceLastUpdated == null) {
			resourceLastUpdated = new HashMap<>();
		}
	}

	/**
	 * Always builds a fresh instance, even if one already exists, and returns it.
	 */
	public static PrefsWrapper initAndGetInstance(Context context) {
		init(context);
		return instance;
	}

	public static void init(Context context) {
		instance = new PrefsWrapper(context);
	}

	/**
	 * Throws IllegalStateException until init or initAndGetInstance has run at least once in the
	 * process.
	 */
	public static PrefsWrapper getInstance() {
		if (instance == null) {
			throw new IllegalStateException("You must call PrefsWrapper.populateMainMenuItems(Context)");
		}
		return instance;
	}

	public static boolean isInitialized() {
		return instance != null;
	}

	public String getEventId() {
		return prefs.getString("event-id", null);
	}

	/**
	 * Returns null when no login response has been stored, instead of handing null JSON to the
	 * parser.
	 */
	public EventLoginResponse getEventLoginResponse() {
		String json = prefs.getString("event-login-response", null);
		EventLoginResponse response = null;
		if (json != null) {
			response = GsonHelper.getInstance().fromJson(json, EventLoginResponse.class);
		}
		return response;
	}

	public String getEventName() {
		return prefs.getString("event-name", null);
	}

	/**
	 * The JSON is passed to fromJson without a null check, so the result for a missing key depends
	 * on GsonHelper's handling of null input.
	 */
	public List<RateSettingsResponse> getRateSettings() {
		String json = prefs.getString("rate-settings", null);
		Type type = (new TypeToken<List<RateSettingsResponse>>() {}.getType());
		return GsonHelper.getInstance().fromJson(json, type);
	}

	public int getEventTimeOffset() {
		return prefs.getInt("event-time-offset", 0);
	}

	public ExhibitorsContent getExhibitorsContent() {
		String json = prefs.getString("exhibitors_content", null);
		Type intoType = (new TypeToken<ExhibitorsContent>() {}.getType());
		return GsonHelper.getInstance().fromJson(json, intoType);
	}

	public List<CompanyGroup> getExhibitorsContentList() {
		String json = prefs.getString("exhibitors_content-list", null);
		Type intoType = (new TypeToken<List<CompanyGroup>>() {}.getType());
		return GsonHelper.getInstance().fromJson(json, intoType);
	}

	public List<FeaturedItem> getFeaturedItems() {
		String json = prefs.getString("featured-items", null);
		Type intoType = (new TypeToken<List<FeaturedItem>>() {}.getType());
		return GsonHelper.getInstance().fromJson(json, intoType);
	}

	/**
	 * Returns null rather than an empty list when no floor plans are cached.
	 */
	public List<MapResponse> getFloorPlans() {
		String json = prefs.getString("floor-plans", null);
		if (json != null) {
			Type intoType = (new TypeToken<List<MapResponse>>() {}.getType());
			return GsonHelper.getInstance().fromJson(json, intoType);
		}
		return null;
	}

	public HelloConfig getHelloConfig() {
		String json = prefs.getString("hello-config", null);
		HelloConfig config = null;
		if (json != null) {
			config = GsonHelper.getInstance().fromJson(json, HelloConfig.class);
		}
		return config;
	}

	/**
	 * Starts from an empty list so callers get an empty result, not null, when the key is absent;
	 * the same default is used by getMeetingsList and getNotificationList.
	 */
	public List<Hello> getHelloList() {
		List<Hello> list = new ArrayList<>();
		String json = prefs.getString("hello-list", null);
		if (json != null) {
			Type type = (new TypeToken<List<Hello>>() {}.getType());
			list = GsonHelper.getInstance().fromJson(json, type);
		}
		return list;
	}

	/**
	 * The map is keyed by the ResourceType enum and parsed with a full generic TypeToken so the
	 * keys come back as enum constants rather than strings.
	 */
	public Map<ResourceType, Date> getResourceLastUpdatedMap() {
		String json = prefs.getString("resource-last-updated-map", null);
		Map<ResourceType, Date> map = null;
		if (json != null) {
			Type type = new TypeToken<Map<ResourceType, Date>>() {}.getType();
			map = GsonHelper.getInstance().fromJson(json, type);
		}
		return map;
	}

	public List<Meeting> getMeetingsList() {
		List<Meeting> list = new ArrayList<>();
		String json = prefs.getString("meetings-list", null);
		if (json != null) {
			Type type = (new TypeToken<List<Meeting>>() {}.getType());
			list = GsonHelper.getInstance().fromJson(json, type);
		}
		return list;
	}

	public List<MenusResponse> getAllMenuItems() {
		String json = prefs.getString("all_menu_items", null);
		if (json != null) {
			Type type = (new TypeToken<List<MenusResponse>>() {}.getType());
			return GsonHelper.getInstance().fromJson(json, type);
		}
		return null;
	}

	/**
	 * Returns null when nothing is stored; getAddNote, removeAddNote and putAddNote each handle
	 * that case.
	 */
	public HashMap<String, AddNote> getAddNotes() {
		String json = prefs.getString("add-notes", null);
		HashMap<String, AddNote> addNotes = null;
		if (json != null) {
			Type type = (new TypeToken<HashMap<String, AddNote>>() {}.getType());
			addNotes = GsonHelper.getInstance().fromJson(json, type);
		}
		return addNotes;
	}

	public List<NotificationItem> getNotificationList() {
		List<NotificationItem> notificationList = new ArrayList<>();
		String json = prefs.getString("notification-list", null);
		if (json != null) {
			Type type = (new TypeToken<List<NotificationItem>>() {}.getType());
			notificationList = GsonHelper.getInstance().fromJson(json, type);
		}
		return notificationList;
	}

	public String getPasscode() {
		return prefs.getString("passcode", null);
	}

	public PeopleConfig getPeopleConfig() {
		String json = prefs.getString("people-config", null);
		PeopleConfig config = null;
		if (json != null) {
			config = GsonHelper.getInstance().fromJson(json, PeopleConfig.class);
		}
		return config;
	}

	/**
	 * Parses without checking for a missing key, unlike getFloorPlans; photoItems is just the
	 * parser's result.
	 */
	public List<PhotoItem> getPhotosList() {
		String json = prefs.getString("photos-list", null);
		List<PhotoItem> photoItems = null;
		Type intoType = (new TypeToken<List<PhotoItem>>() {}.getType());
		photoItems = GsonHelper.getInstance().fromJson(json, intoType);
		return photoItems;
	}

	public PrivateAppResponse getPrivateApp() {
		String json = prefs.getString("private-app", null);
		Type intoType = (new TypeToken<PrivateAppResponse>() {}.getType());
		return GsonHelper.getInstance().fromJson(json, intoType);
	}

	public String getPrivateAppBackgroundImage() {
		return prefs.getString("private-app-background-image", null);
	}

	/**
	 * The type is stored as an enum ordinal, so reordering PrivateAppType constants changes what
	 * stored values mean; a missing key defaults to NONE's ordinal.
	 */
	public PrivateAppType getPrivateAppType() {
		int ordinal = prefs.getInt("private-app-type", PrivateAppType.NONE.ordinal());
		// Scans the constants for a matching ordinal; an ordinal with no matching constant, for
		// example 7 when only three exist, falls through to NONE.
		for (PrivateAppType privateAppType : PrivateAppType.values()) {
			if (privateAppType.ordinal() == ordinal) {
				return privateAppType;
			}
		}
		return PrivateAppType.NONE;
	}

	public List<MenuItem> getProfilDrawerItems() {
		String json = prefs.getString("Profil_drawer_items", null);
		Type intoType = new TypeToken<List<MenuItem>>() {}.getType();
		return GsonHelper.getInstance().fromJson(json, intoType);
	}

	public Map<String,List<MenuItem>> getProfilDrawerResourceSubItems() {
		String json = prefs.getString("Profil_drawer_resource_sub_items", null);
		Type intoType = new TypeToken<Map<String, List<MenuItem>>>() {}.getType();
		return GsonHelper.getInstance().fromJson(json, intoType);
	}

	public PubnubKeyset getPubnubKeyset() {
		String json = prefs.getString("pubnub-keyset", null);
		PubnubKeyset pubnubKeyset = null;
		if (json != null) {
			pubnubKeyset = GsonHelper.getInstance().fromJson(json, PubnubKeyset.class);
		}
		return pubnubKeyset;
	}

	public HashMap<String, RatingResponse> getRatings() {
		String json = prefs.getString("ratings", null);
		HashMap<String, RatingResponse> ratings = null;
		if (json != null) {
			Type type = (new TypeToken<HashMap<String, RatingResponse>>() {}.getType());
			ratings = GsonHelper.getInstance().fromJson(json, type);
		}
		return ratings;
	}

	/**
	 * Reads the cache that setSessions writes, so every returned Session has an empty description.
	 */
	public List<Session> getSessions() {
		List<Session> sessions = null;
		// drop sessions cached under older keys
		if (prefs.getString("sessions", null) != null) {
			// In SharedPreferences, putting a null string removes the key, so this deletes the
			// entry; the check first avoids an edit when nothing is stored.
			prefs.edit().putString("sessions", null).apply();
		}
		if (prefs.getString("sessions-v1.15.81", null) != null) {
			prefs.edit().putString("sessions-v1.15.81", null).apply();
		}
		// The same key that setSessions writes; returns null when absent.
		String json = prefs.getString("sessions-v1.17.281", null);
		if (json != null) {
			Type listIntoType = (new TypeToken<List<Session>>() {}.getType());
			sessions = GsonHelper.getInstance().fromJson(json, listIntoType);
		}
		return sessions;
	}

	/**
	 * Same cleanup pattern as getSessions before reading the key that setSessionSets writes.
	 */
	public List<SessionSet> getSessionSets() {
		List<SessionSet> setList = null;
		// drop session sets cached under older keys
		if (prefs.getString("session_sets", null) != null) {
			prefs.edit().putString("session_sets", null).apply();
		}
		if (prefs.getString("session_sets-v1.15.81", null) != null) {
			prefs.edit().putString("session_sets-v1.15.81", null).apply();
		}
		String json = prefs.getString("session_sets-v1.17.281", null);
		Type type = new TypeToken<List<SessionSet>>() {}.getType();
		// No null check before parsing, unlike getSessions.
		setList = GsonHelper.getInstance().fromJson(json, type);
		return setList;
	}

	/**
	 * Unlike most boolean setters, this has no input check; the only guard is the AppInfo context.
	 */
	public void setHasCache(boolean hasCache) {
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		prefs.edit().putBoolean("has_cache", hasCache).apply();
	}

	public List<PeopleCategory> getCategories() {
		String json = prefs.getString("categories", null);
		List<PeopleCategory> categories = null;
		if (json != null) {
			Type intoType = (new TypeToken<List<PeopleCategory>>() {}.getType());
			categories = GsonHelper.getInstance().fromJson(json, intoType);
		}
		return categories;
	}

	/**
	 * An empty or null list is ignored, so a previously cached non-empty list stays in place; this
	 * early return on empty input is shared by most list and map setters here.
	 */
	public void setRateSettings(List<RateSettingsResponse> rateSettings) {
		if (ValidationUtils.isEmptyCollection(rateSettings)) {
			return;
		}
		// When AppInfo has no context, the write is skipped silently and the caller is not told.
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(rateSettings);
		prefs.edit().putString("rate-settings", json).apply();
	}

	/**
	 * The parsed map is copied into a new HashMap, so callers always receive a HashMap whatever
	 * concrete map type the parser produced.
	 */
	public Map<String, List<Session>> getPersonSessions() {
		String json = prefs.getString("person-sessions", null);
		Map<String, List<Session>> personSessions = null;
		if (json != null) {
			Type type = new TypeToken<Map<String, List<Session>>>() {}.getType();
			Map<String, List<Session>> map
					= GsonHelper.getInstance().fromJson(json, type);
			personSessions = new HashMap<String, List<Session>>(map);
		}
		return personSessions;
	}

	/**
	 * Writes the list form under exhibitors_content-list, separate from the ExhibitorsContent
	 * object that setExhibitorsContent stores under exhibitors_content.
	 */
	public void setExhibitorsContentList(List<CompanyGroup> exhibitorsContent) {
		if (ValidationUtils.isEmptyCollection(exhibitorsContent)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(exhibitorsContent);
		prefs.edit().putString("exhibitors_content-list", json).apply();
	}

	/**
	 * No null check before parsing; read by callers as the map that setSpeakerWithGroups writes.
	 */
	public HashMap<String, List<SpeakerWithGroup>> getSpeakerWithGroups() {
		String json = prefs.getString("speaker_with_groups", null);
		HashMap<String, List<SpeakerWithGroup>> speakerWithGroups = null;
		Type intoType = new TypeToken<HashMap<String, List<SpeakerWithGroup>>>() {}.getType();
		speakerWithGroups = GsonHelper.getInstance().fromJson(json, intoType);
		return speakerWithGroups;
	}

	public void setSpeakerWithGroups(HashMap<String, List<SpeakerWithGroup>> speakerWithGroups) {
		if (ValidationUtils.isEmptyMap(speakerWithGroups)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(speakerWithGroups);
		prefs.edit().putString("speaker_with_groups", json).apply();
	}

	/**
	 * Returns a fresh ArrayList copy when data exists and null when the key is absent.
	 */
	public List<Person> getPeople() {
		String json = prefs.getString("people", null);
		List<Person> people = null;
		if (json != null) {
			Type intoType = (new TypeToken<List<Person>>() {}.getType());
			people = GsonHelper.getInstance().fromJson(json, intoType);
			return new ArrayList<>(people);
		}
		return people;
	}

	/**
	 * getSubMenus reads this key back; an empty map leaves the old value untouched.
	 */
	public void setSubMenus(HashMap<String, List<MenuItem>> subMenus) {
		if (ValidationUtils.isEmptyMap(subMenus)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(subMenus);
		prefs.edit().putString("sub_menus", json).apply();
	}

	public SponsorsContent getSponsorsContent() {
		String json = prefs.getString("sponsors_content", null);
		SponsorsContent sponsorsContent = null;
		Type type = new TypeToken<SponsorsContent>() {}.getType();
		sponsorsContent = GsonHelper.getInstance().fromJson(json, type);
		return sponsorsContent;
	}

	public void setEventIcon(String eventIcon) {
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		prefs.edit().putString("event-icon", eventIcon).apply();
	}

	/**
	 * No null check, so a missing key reaches fromJson as null.
	 */
	public HashMap<String, List<MenuItem>> getSubMenus() {
		String json = prefs.getString("sub_menus", null);
		Type type = (new TypeToken<HashMap<String, List<MenuItem>>>() {}.getType());
		return GsonHelper.getInstance().fromJson(json, type);
	}

	/**
	 * Writes under menu_items, which no getter in this class reads.
	 */
	public void setMenuItems(List<MenuItem> menuItems) {
		if (ValidationUtils.isEmptyCollection(menuItems)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(menuItems);
		prefs.edit().putString("menu_items", json).apply();
	}

	public HashMap<String, Person> getTicketIdAttendeeMap() {
		String json = prefs.getString("ticket-id-attendee-map", null);
		Type intoType = new TypeToken<HashMap<String, Person>>() {}.getType();
		return GsonHelper.getInstance().fromJson(json, intoType);
	}

	public AgendaConfig getAgendaConfig() {
		String json = prefs.getString("agenda-config", null);
		AgendaConfig config = null;
		if (json != null) {
			config = GsonHelper.getInstance().fromJson(json, AgendaConfig.class);
		}
		return config;
	}

	public long getTopMostNotification() {
		return prefs.getLong("top-most-notification", 0);
	}

	/**
	 * Stores under passcode, a different key from setUserPasscode's user-passcode; both ignore
	 * blank input.
	 */
	public void setPasscode(String passcode) {
		if (ValidationUtils.isBlank(passcode)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		prefs.edit().putString("passcode", passcode).apply();
	}

	/**
	 * Returns null when nothing is stored, and otherwise parses a new User object on every call.
	 */
	public User getUser() {
		String json = prefs.getString("user", null);
		User user = null;
		if (json == null) {
			return user;
		}
		user = GsonHelper.getInstance().fromJson(json, User.class);
		return user;
	}

	public void setPrivateAppBackgroundImage(String privateAppBackgroundImage) {
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		prefs.edit().putString("private-app-background-image", privateAppBackgroundImage).apply();
	}

	/**
	 * Reads the same key as getUser but hands the JSON to fromJson even when it is null.
	 */
	public User loadUser() {
		String json = prefs.getString("user", null);
		return GsonHelper.getInstance().fromJson(json, User.class);
	}

	public void setUserPasscode(String passcode) {
		if (ValidationUtils.isBlank(passcode)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		prefs.edit().putString("user-passcode", passcode).apply();
	}

	public String getUserPasscode() {
		return prefs.getString("user-passcode", null);
	}

	public List<PeopleCategory> getAttendeeCategories() {
		String json = prefs.getString("attendee-categories", null);
		List<PeopleCategory> categories = null;
		if (json != null) {
			Type intoType = (new TypeToken<List<PeopleCategory>>() {}.getType());
			categories = GsonHelper.getInstance().fromJson(json, intoType);
		}
		return categories;
	}

	public GetUserPoolConfigResponse getUserPoolConfig() {
		String json = prefs.getString("user-pool-config", null);
		GetUserPoolConfigResponse response;
		response = GsonHelper.getInstance().fromJson(json, GetUserPoolConfigResponse.class);
		return response;
	}

	/**
	 * An empty or null list leaves the existing cache as it is, so callers cannot clear sessions
	 * through this method.
	 */
	public void setSessions(List<Session> sessions) {
		if (ValidationUtils.isEmptyCollection(sessions)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		// The sessions are copied, so blanking descriptions below leaves the caller's objects intact.
		sessions = GsonHelper.getInstance().fromJson(GsonHelper.getInstance().toJson(sessions), new TypeToken<List<Session>>() {}.getType());
		// Every cached session loses its description, so data read back through getSessions never
		// carries descriptions. For example, three sessions with long descriptions are stored as
		// three sessions with "".
		for (int i = 0; i < sessions.size(); i++) {
			sessions.get(i).description = "";
		}
		String json = GsonHelper.getInstance().toJson(sessions);
		// Writes the key read by getSessions, which also deletes the other session keys on read.
		prefs.edit().putString("sessions-v1.17.281", json).apply();
	}

	/**
	 * Returns a new empty map when nothing is stored, so putWebUrl can put into the result without
	 * a null check.
	 */
	public HashMap<String, WebUrlResponse> getWebUrlMap() {
		String json = prefs.getString("web-url-map", null);
		HashMap<String, WebUrlResponse> webUrlMap = null;
		if (json == null) {
			return new HashMap<>();
		}
		Type intoType = new TypeToken<HashMap<String, WebUrlResponse>>() {}.getType();
		webUrlMap = GsonHelper.getInstance().fromJson(json, intoType);
		return webUrlMap;
	}

	/**
	 * Writes the key that getSessionSets reads; empty input leaves the old value.
	 */
	public void setSessionSets(List<SessionSet> sessionSets) {
		if (ValidationUtils.isEmptyCollection(sessionSets)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(sessionSets);
		prefs.edit().putString("session_sets-v1.17.281", json).apply();
	}

	public void setCategories(List<PeopleCategory> categories) {
		if (ValidationUtils.isEmptyCollection(categories)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(categories);
		prefs.edit().putString("categories", json).apply();
	}

	public boolean hasCache() {
		return prefs.getBoolean("has_cache", false);
	}

	/**
	 * Writes under people, which getPeople reads; this is separate from the attendee-v3 list that
	 * addAttendees and getAttendees use.
	 */
	public void setPeople(List<Person> people) {
		if (ValidationUtils.isEmptyCollection(people)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(people);
		prefs.edit().putString("people", json).apply();
	}

	public boolean isSponsorLogosDownloaded() {
		return prefs.getBoolean("is-sponsor-logos-downloaded", false);
	}

	public String getResourceName() {
		return prefs.getString("resource-name", null);
	}

	public boolean isEventPublished() {
		return prefs.getBoolean("event-published-status", false);
	}

	/**
	 * No null check before parsing; removeBookmark deletes this key and setBookmark refuses empty
	 * maps.
	 */
	public HashMap<String, BookmarkResponse> getBookmark() {
		String json = prefs.getString("bookmark", null);
		HashMap<String, BookmarkResponse> bookmark = null;
		Type type = new TypeToken<HashMap<String, BookmarkResponse>>() {}.getType();
		bookmark = GsonHelper.getInstance().fromJson(json, type);
		return bookmark;
	}

	public CognitoUserSession getCognitoAuth() {
		String json = prefs.getString("cognito-auth", null);
		CognitoUserSession response;
		response = GsonHelper.getInstance().fromJson(json, CognitoUserSession.class);
		return response;
	}

	/**
	 * Defaults to true, so the message shows until something stores false.
	 */
	public boolean showCustomCalendarMessage() {
		return prefs.getBoolean("show-custom-calendar-message", true);
	}

	public CompanyConfig getCompanyConfig() {
		String json = prefs.getString("company-config", null);
		CompanyConfig companyConfig = null;
		if (json != null) {
			companyConfig = GsonHelper.getInstance().fromJson(json, CompanyConfig.class);
		}
		return companyConfig;
	}

	/**
	 * Returns an empty list when the key is absent, so the null branch in addDeleteNotifications
	 * is never reached through this path.
	 */
	public List<String> getDeleteNotificationList() {
		String json = prefs.getString("delete-notification-list", null);
		if (json == null) {
			return new ArrayList<>();
		}
		Type intoType = (new TypeToken<List<String>>() {}.getType());
		return GsonHelper.getInstance().fromJson(json, intoType);
	}

	public DeviceToken getDeviceToken() {
		String json = prefs.getString("device-token", null);
		DeviceToken deviceToken;
		deviceToken = GsonHelper.getInstance().fromJson(json, DeviceToken.class);
		return deviceToken;
	}

	public HashMap<String, Person> getEmailIdAttendeeMap() {
		String json = prefs.getString("email-id-attendee-map", null);
		Type intoType = new TypeToken<HashMap<String, Person>>() {}.getType();
		return GsonHelper.getInstance().fromJson(json, intoType);
	}

	public EventConfigResponse getColorConfig() {
		String json = prefs.getString("color_config", null);
		EventConfigResponse colorConfig;
		colorConfig = GsonHelper.getInstance().fromJson(json, EventConfigResponse.class);
		return colorConfig;
	}

	public void setAttendeeCategories(List<PeopleCategory> attendeeCategories) {
		if (ValidationUtils.isEmptyCollection(attendeeCategories)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(attendeeCategories);
		prefs.edit().putString("attendee-categories", json).apply();
	}

	/**
	 * Merges into the stored attendee list instead of replacing it; empty input or a missing
	 * context leaves storage unchanged.
	 */
	public void addAttendees(List<Person> attendees) {
		if (ValidationUtils.isEmptyCollection(attendees)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		List<Person> existingAttendees = getAttendees();
		// getAttendees returns null when nothing is stored yet, so the merge starts from an empty
		// list.
		if (existingAttendees == null) {
			existingAttendees = new ArrayList<>();
		}

		// Duplicates are removed through Person's equals and hashCode, and HashSet iteration means
		// the stored order is not the input order. For example, stored [A, B] plus new [B, C] is
		// saved as some order of A, B and C when the two B objects are equal.
		Set<Person> uniqueList = new HashSet<>(existingAttendees);
		uniqueList.addAll(new HashSet<>(attendees));
		// Copies the set into a list because the key is read back as a List of Person.
		String json = GsonHelper.getInstance().toJson(new ArrayList<Person>(uniqueList));
		prefs.edit().putString("attendee-v3", json).apply();
	}

	/**
	 * Loads and parses the whole add-notes map on every lookup; returns null for an unknown id or
	 * when no notes are stored.
	 */
	public AddNote getAddNote(String id) {
		HashMap<String, AddNote> addNotes = getAddNotes();
		if (addNotes != null && addNotes.containsKey(id)) {
			return addNotes.get(id);
		}
		return null;
	}

	public void setHelloList(List<Hello> helloList) {
		if (ValidationUtils.isEmptyCollection(helloList)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(helloList);
		prefs.edit().putString("hello-list", json).apply();
	}

	public void setEventName(String eventName) {
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		prefs.edit().putString("event-name", eventName).apply();
	}

	public String getEventIcon() {
		return prefs.getString("event-icon", null);
	}

	public void setAllMenuItems(List<MenusResponse> allMenuItems) {
		if (ValidationUtils.isEmptyCollection(allMenuItems)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(allMenuItems);
		prefs.edit().putString("all_menu_items", json).apply();
	}

	/**
	 * Has no empty-input guard, so an empty list does overwrite the stored notifications.
	 */
	public void setNotificationList(List<NotificationItem> notificationList) {
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(notificationList);
		prefs.edit().putString("notification-list", json).apply();
	}

	public int getVersionCode() {
		return prefs.getInt("version-code", 0);
	}

	/**
	 * Uses commit, which writes synchronously and blocks the calling thread until the value is
	 * saved, unlike the apply used by the other setters.
	 */
	public void setShowCustomCalendarMessage(final boolean showCustomCalendarMessage) {
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		prefs.edit().putBoolean("show-custom-calendar-message", showCustomCalendarMessage).commit();
	}

	/**
	 * Parses the full ratings map on each call; returns null when the map or the session's entry
	 * is missing.
	 */
	public RatingResponse getRating(String sessionId) {
		HashMap<String, RatingResponse> ratings = getRatings();
		if (ratings != null && ratings.containsKey(sessionId)) {
			return ratings.get(sessionId);
		}
		return null;
	}

	public void setFeaturedItems(List<FeaturedItem> featuredItems) {
		if (ValidationUtils.isEmptyCollection(featuredItems)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(featuredItems);
		prefs.edit().putString("featured-items", json).apply();
	}

	public void setFloorPlans(List<MapResponse> mapResponses) {
		if (ValidationUtils.isEmptyCollection(mapResponses)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(mapResponses);
		prefs.edit().putString("floor-plans", json).apply();
	}

	public AccessToken getAccessToken() {
		String json = prefs.getString("access-token", null);
		AccessToken accessToken = null;
		if (json != null) {
			accessToken = GsonHelper.getInstance().fromJson(json, AccessToken.class);
		}
		return accessToken;
	}

	public void setMeetingsList(List<Meeting> meetingList) {
		if (ValidationUtils.isEmptyCollection(meetingList)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(meetingList);

		prefs.edit().putString("meetings-list", json).apply();
	}

	public void setPhotosList(List<PhotoItem> photoItems) {
		if (ValidationUtils.isEmptyCollection(photoItems)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(photoItems);
		prefs.edit().putString("photos-list", json).apply();
	}

	public void setProfilDrawerItems(List<MenuItem> profilDrawerItems) {
		if (ValidationUtils.isEmptyCollection(profilDrawerItems)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(profilDrawerItems);
		prefs.edit().putString("Profil_drawer_items", json).apply();
	}

	/**
	 * Returns a fresh ArrayList copy, or null when the key is absent; addAttendees relies on that
	 * null case.
	 */
	public List<Person> getAttendees() {
		String json = prefs.getString("attendee-v3", null);
		List<Person> attendees = null;
		if (json != null) {
			Type intoType = (new TypeToken<List<Person>>() {}.getType());
			attendees = GsonHelper.getInstance().fromJson(json, intoType);
			return new ArrayList<>(attendees);
		}
		return attendees;
	}

	public BannerConfigResponse getBannerConfig() {
		String json = prefs.getString("banner-config", null);
		BannerConfigResponse config = null;
		if (json != null) {
			config = GsonHelper.getInstance().fromJson(json, BannerConfigResponse.class);
		}
		return config;
	}

	public int getBannerHeight() {
		return prefs.getInt("banner-height", 0);
	}

	public void setSponsorsContent(SponsorsContent sponsorsContent) {
		if (ValidationUtils.isNull(sponsorsContent)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(sponsorsContent);
		prefs.edit().putString("sponsors_content", json).apply();
	}

	/**
	 * Unions the given ids with those already stored, so repeated calls only grow the list until
	 * clearDeleteNotifications resets it.
	 */
	public void addDeleteNotifications(List<String> notificationIds) {
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}

		List<String> existingNotificationIds = getDeleteNotificationList();
		if (existingNotificationIds == null) {
			existingNotificationIds = new ArrayList<>();
		}

		// A HashSet drops ids already present, for example stored [a, b] plus [b, c] becomes three
		// ids; order is not kept.
		Set<String> unique = new HashSet<>(existingNotificationIds);
		unique.addAll(new HashSet<>(notificationIds));
		// The Set is serialized directly, which produces a JSON array that
		// getDeleteNotificationList parses back as a List of String.
		String json = GsonHelper.getInstance().toJson(unique);
		prefs.edit().putString("delete-notification-list", json).apply();
	}

	/**
	 * Looks up the same ratings map as getRating, with the same null results.
	 */
	public RatingResponse findRating(String sessionId) {
		HashMap<String, RatingResponse> ratings = getRatings();
		if (ratings != null && ratings.containsKey(sessionId)) {
			return ratings.get(sessionId);
		}
		return null;
	}

	public String getAwsEmailId() {
		return prefs.getString("aws_email_id", null);
	}

	/**
	 * Writes even when AppInfo has no context, unlike most setters.
	 */
	public void setEventId(String eventId) {
		prefs.edit().putString("event-id", eventId).apply();
	}

	public void setRatings(HashMap<String, RatingResponse> ratings) {
		if (ValidationUtils.isEmptyMap(ratings)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(ratings);
		prefs.edit().putString("ratings", json).apply();
	}

	public void setAnalyticsId(String analyticsId) {
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		prefs.edit().putString("analytics-id", analyticsId).apply();
	}

	public void setTicketIdAttendeeMap(HashMap<String, Person> ticketIdAttendeeMap) {
		if (ValidationUtils.isEmptyMap(ticketIdAttendeeMap)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(ticketIdAttendeeMap);
		prefs.edit().putString("ticket-id-attendee-map", json).apply();
	}

	public String getAnalyticsId() {
		return prefs.getString("analytics-id", null);
	}

	public void setAwsEmailId(String emailId) {
		if (ValidationUtils.isBlank(emailId)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		prefs.edit().putString("aws_email_id", emailId).apply();
	}

	public void setValidatedUserId(String userId) {
		if (ValidationUtils.isBlank(userId)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		prefs.edit().putString("validated-user-id", userId).apply();
	}

	public HashMap<String, Person> getAttendeeIdAttendeeMap() {
		String json = prefs.getString("attendee-id-attendee-map", null);
		Type intoType = new TypeToken<HashMap<String, Person>>() {}.getType();
		return GsonHelper.getInstance().fromJson(json, intoType);
	}

	public void setExhibitorsContent(ExhibitorsContent exhibitorsContent) {
		if (ValidationUtils.isNull(exhibitorsContent)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(exhibitorsContent);
		DebugLog.log("JSON", json != null ? json : "null");
		prefs.edit().putString("exhibitors_content", json).apply();
	}

	public void setAddNotes(HashMap<String, AddNote> addNotes) {
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(addNotes);
		prefs.edit().putString("add-notes", json).apply();
	}

	/**
	 * Each key is removed in its own edit; user-passcode and validated-user-id are not among the
	 * keys removed here.
	 */
	public void clearUserSession() {
		user = null;
		prefs.edit().remove("user").apply();
		prefs.edit().remove("cognito-auth").apply();
		prefs.edit().remove("user-pool-config").apply();
		prefs.edit().remove("aws_email_id").apply();
	}

	public void removeBookmark() {
		prefs.edit().remove("bookmark").apply();
	}

	public void removeMeetings() {
		prefs.edit().remove("meetings-list").apply();
	}

	/**
	 * Stores an empty JSON array rather than removing the key, so getNotificationList then parses
	 * an empty list.
	 */
	public void clearNotifications() {
		String json = GsonHelper.getInstance().toJson(new ArrayList<>());
		prefs.edit().putString("notification-list", json).apply();
	}

	/**
	 * Read-modify-write of the whole ratings map; a null sessionId is put as a null key.
	 */
	public void putRating(String sessionId, RatingResponse ratingResponse) {
		if (ValidationUtils.isNull(ratingResponse)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		HashMap<String, RatingResponse> ratings = getRatings();
		if (ratings == null) {
			ratings = new HashMap<>();
		}
		ratings.put(sessionId, ratingResponse);
		// After the put the map has at least one entry, so setRatings' empty-map guard does not
		// block this write.
		setRatings(ratings);
	}

	public void removeHelloList() {
		prefs.edit().remove("hello-list").apply();
	}

	public void clearDeleteNotifications() {
		String json = GsonHelper.getInstance().toJson(new ArrayList<>());
		prefs.edit().putString("delete-notification-list", json).apply();
	}

	/**
	 * Adds or replaces one entry by resourceId and rewrites the whole web-url map.
	 */
	public void putWebUrl(String resourceId, WebUrlResponse webUrlResponse) {
		if (ValidationUtils.isNull(webUrlResponse)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		HashMap<String, WebUrlResponse> webUrlMap = getWebUrlMap();
		webUrlMap.put(resourceId, webUrlResponse);
		String json = GsonHelper.getInstance().toJson(webUrlMap);
		prefs.edit().putString("web-url-map", json).apply();
	}

	public void setEventTimeOffset(int offset) {
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		prefs.edit().putInt("event-time-offset", offset).apply();
	}

	public void setEmailIdAttendeeMap(HashMap<String, Person> emailIdAttendeeMap) {
		if (ValidationUtils.isEmptyMap(emailIdAttendeeMap)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(emailIdAttendeeMap);
		prefs.edit().putString("email-id-attendee-map", json).apply();
	}

	public void setPersonSessions(Map<String, List<Session>> personSessions) {
		if (ValidationUtils.isEmptyMap(personSessions)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(personSessions);
		prefs.edit().putString("person-sessions", json).apply();
	}

	/**
	 * ATTENDEE and SPEAKER return the stored list directly, which may be null; any other role gets
	 * a new list that is never null.
	 */
	public List<PeopleCategory> getCategoriesByType(PeopleRepository2.PersonRole personRole) {
		List<PeopleCategory> categories = new ArrayList<>();
		if (personRole == PeopleRepository2.PersonRole.ATTENDEE) {
			categories = getAttendeeCategories();
		} else if (personRole == PeopleRepository2.PersonRole.SPEAKER) {
			categories = getCategories();
		} else {
			// Attendee categories come first, then speaker categories, and empty or missing lists
			// are skipped. For example, two attendee and three speaker categories give a list of
			// five.
			List<PeopleCategory> attendeeCategories = getAttendeeCategories();
			List<PeopleCategory> speakerCategories = getCategories();
			if (!ValidationUtils.isEmptyCollection(attendeeCategories)) {
				categories.addAll(attendeeCategories);
			}
			if (!ValidationUtils.isEmptyCollection(speakerCategories)) {
				categories.addAll(speakerCategories);
			}
		}
		return categories;
	}

	/**
	 * When no notes are stored, addNotes is null and setAddNotes still writes the serialized null
	 * value.
	 */
	public void removeAddNote(String addNoteId) {
		HashMap<String, AddNote> addNotes = getAddNotes();
		if (addNotes != null && addNotes.containsKey(addNoteId)) {
			addNotes.remove(addNoteId);
		}
		setAddNotes(addNotes);
	}

	public void setBannerHeight(int bannerHeight) {
		prefs.edit().putInt("banner-height", bannerHeight).apply();
	}

	public void setBookmark(HashMap<String, BookmarkResponse> bookmark) {
		if (ValidationUtils.isEmptyMap(bookmark)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(bookmark);
		prefs.edit().putString("bookmark", json).apply();
	}

	public void setColorConfig(EventConfigResponse colorConfig) {
		if (ValidationUtils.isNull(colorConfig)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(colorConfig);
		prefs.edit().putString("color_config", json).apply();
	}

	public void setEventPublished(boolean eventPublished) {
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		prefs.edit().putBoolean("event-published-status", eventPublished).apply();
	}

	public void setProfilDrawerResourceSubItems(Map<String, List<MenuItem>> subItems) {
		if (ValidationUtils.isEmptyMap(subItems)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(subItems);
		prefs.edit().putString("Profil_drawer_resource_sub_items", json).apply();
	}

	public void setPrivateApp(PrivateAppResponse privateApp) {
		if (ValidationUtils.isNull(privateApp)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(privateApp);
		prefs.edit().putString("private-app", json).apply();
	}

	/**
	 * No null or context check, so clearAll can rewrite whatever token it read, including null.
	 */
	public void setAccessToken(AccessToken accessToken) {
		String json = GsonHelper.getInstance().toJson(accessToken);
		prefs.edit().putString("access-token", json).apply();
	}

	/**
	 * Same read-modify-write as putRating: the ratings map is loaded, created if absent, updated
	 * and stored again.
	 */
	public void putRatingEntry(String sessionId, RatingResponse ratingResponse) {
		if (ValidationUtils.isNull(ratingResponse)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		HashMap<String, RatingResponse> ratings = getRatings();
		if (ratings == null) {
			ratings = new HashMap<>();
		}
		ratings.put(sessionId, ratingResponse);
		setRatings(ratings);
	}

	public void setAgendaConfig(AgendaConfig agendaConfig) {
		if (ValidationUtils.isNull(agendaConfig)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(agendaConfig);
		prefs.edit().putString("agenda-config", json).apply();
	}

	public void setCompanyConfig(CompanyConfig companyConfig) {
		if (ValidationUtils.isNull(companyConfig)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(companyConfig);
		prefs.edit().putString("company-config", json).apply();
	}

	public void setPeopleConfig(PeopleConfig peopleConfig) {
		if (ValidationUtils.isNull(peopleConfig)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(peopleConfig);
		prefs.edit().putString("people-config", json).apply();
	}

	/**
	 * The in-memory resourceLastUpdated map is not cleared, so getLastUpdated keeps returning
	 * earlier dates and the next setLastUpdated writes them all back.
	 */
	public void clearAll() {
		// the access token survives clearing
		AccessToken accessToken = getAccessToken();
		prefs.edit().clear().apply();
		// Both edits are applied in call order, so the token write lands after the clear.
		setAccessToken(accessToken);
		if (listeners == null) {
			return ;
		}
		// Listeners run on the calling thread after the writes have been queued.
		for (ClearListener listener : listeners) {
			listener.onCleared();
		}
	}

	/**
	 * Registers a listener at most once, comparing by reference, and creates the list on first
	 * use.
	 */
	public void addListener(ClearListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<>();
		}
		boolean exists = false;
		for (ClearListener clearListener : listeners) {
			// Uses identity, not equals, so two distinct but equal listener objects are both
			// added.
			if (clearListener == listener) {
				exists = true;
			}
		}
		if (!exists) {
			listeners.add(listener);
		}
	}

	public void setPrivateAppType(PrivateAppType type) {
		if (ValidationUtils.isNull(type)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		// Stores the ordinal, which getPrivateAppType maps back by scanning the enum's values.
		prefs.edit().putInt("private-app-type", type.ordinal()).apply();
	}

	public void setEventLoginResponse(EventLoginResponse eventLoginResponse) {
		if (ValidationUtils.isNull(eventLoginResponse)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(eventLoginResponse);
		prefs.edit().putString("event-login-response", json).apply();
	}

	public void setHelloConfig(HelloConfig helloConfig) {
		if (ValidationUtils.isNull(helloConfig)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(helloConfig);
		prefs.edit().putString("hello-config", json).apply();
	}

	public void setDeviceToken(DeviceToken deviceToken) {
		if (ValidationUtils.isNull(deviceToken)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(deviceToken);
		prefs.edit().putString("device-token", json).apply();
	}

	/**
	 * Reads only the in-memory map, which is loaded at construction and updated by setLastUpdated.
	 */
	public Date getLastUpdated(ResourceType resourceType) {
		return resourceLastUpdated.get(resourceType);
	}

	/**
	 * A null date is ignored, so there is no way to remove an entry through this method.
	 */
	public void setLastUpdated(ResourceType resourceType, Date date) {
		if (date == null) {
			return;
		}
		// The in-memory map is updated before persisting, so getLastUpdated sees the new date even
		// when the write below is skipped.
		resourceLastUpdated.put(resourceType, date);
		try {
			// Serializes the entire map, so every stored date is rewritten on each update.
			String json = GsonHelper.getInstance().toJson(resourceLastUpdated);
			prefs.edit().putString("resource-last-updated-map", json).apply();
		} catch (ConcurrentModificationException exception) {
			// the map changed while serializing; it is not persisted this time
		}
	}

	public void setVersionCode(int versionCode) {
		prefs.edit().putInt("version-code", versionCode).apply();
	}

	public void setPubnubKeyset(PubnubKeyset pubnubKeyset) {
		if (ValidationUtils.isNull(pubnubKeyset)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(pubnubKeyset);
		prefs.edit().putString("pubnub-keyset", json).apply();
	}

	/**
	 * A null note is ignored; the whole add-notes map is loaded, created if absent, updated and
	 * stored again.
	 */
	public void putAddNote(String addNoteId, AddNote addNote) {
		if (ValidationUtils.isNull(addNote)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		HashMap<String, AddNote> addNotes = getAddNotes();
		if (addNotes == null) {
			addNotes = new HashMap<>();
		}
		addNotes.put(addNoteId, addNote);
		setAddNotes(addNotes);
	}

	public void setResourceName(String resourceName) {
		prefs.edit().putString("resource-name", resourceName).apply();
	}

	public void setSponsorLogosDownloaded(boolean sponsorLogosDownloaded) {
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		prefs.edit().putBoolean("is-sponsor-logos-downloaded", sponsorLogosDownloaded).apply();
	}

	public void setUserPoolConfig(GetUserPoolConfigResponse response) {
		if (ValidationUtils.isNull(response)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(response);
		prefs.edit().putString("user-pool-config", json).apply();
	}

	public void setCognitoAuth(CognitoUserSession cognitoUserSession) {
		if (ValidationUtils.isNull(cognitoUserSession)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(cognitoUserSession);
		prefs.edit().putString("cognito-auth", json).apply();
	}

	public void setUser(User user) {
		if (ValidationUtils.isNull(user)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(user);
		prefs.edit().putString("user", json).apply();
	}

	public void setBannerConfig(BannerConfigResponse bannerConfig) {
		if (ValidationUtils.isNull(bannerConfig)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(bannerConfig);
		prefs.edit().putString("banner-config", json).apply();
	}

	public void setTopMostNotification(long createdAt) {
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		prefs.edit().putLong("top-most-notification", createdAt).apply();
	}

	public void setAttendeeIdAttendeeMap(HashMap<String, Person> attendeeIdAttendeeMap) {
		if (ValidationUtils.isEmptyMap(attendeeIdAttendeeMap)) {
			return;
		}
		if (ValidationUtils.isNull(AppInfo.getInstance().getContext())) {
			return;
		}
		String json = GsonHelper.getInstance().toJson(attendeeIdAttendeeMap);
		prefs.edit().putString("attendee-id-attendee-map", json).apply();
	}

	/**
	 * clearAll calls onCleared after it has wiped the preferences and restored the access token.
	 */
	public interface ClearListener {
		public void onCleared();
	}

}
