// Stand-in for the app's REST backend (tools/api-endpoints.md): serves every endpoint of
// api.service.ApiService and network.GevxApi on 127.0.0.1 from sample-event.json beside it, in the
// JSON of the app's model classes (dates as UTC "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), and keeps what the
// app posts in memory so that later reads return it.
package com.norrilio.gevx2016.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * {@code BackendStub server = BackendStub.start();} binds a free port; {@link #baseUrl()} is what the
 * app's "api-base-url" setting takes. Image URLs of the sample data point at /images/ here.
 */
public final class BackendStub {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String COGNITO_POOL =
            "com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool";

    private interface Handler {
        JsonElement handle(Request r);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }
    }

    private static final class Request {
        final List<String> params = new ArrayList<>();
        final Map<String, String> query;
        final byte[] raw;
        final String contentType;

        Request(Map<String, String> query, byte[] raw, String contentType) {
            this.query = query;
            this.raw = raw;
            this.contentType = contentType;
        }

        String p(int i) {
            return params.get(i);
        }

        String q(String key) {
            return query.get(key);
        }

        JsonObject body() {
            return raw.length == 0 ? new JsonObject()
                    : new JsonParser().parse(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** An answer: a JSON body (null = 204 empty) or PNG bytes; thrown by handlers for errors. */
    private static final class Reply extends RuntimeException {
        final int status;
        final JsonElement body;
        final byte[] image;

        Reply(int status, JsonElement body, byte[] image) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
            this.image = image;
        }
    }

    private final HttpServer http;
    private final String baseUrl;
    private final JsonObject data;
    private final String eventId;
    private final List<Route> routes = new ArrayList<>();
    private final List<Object[]> failures = new ArrayList<>();
    private final List<String> received = new ArrayList<>();

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> leads = new LinkedHashMap<>();
    private final Map<String, Map<String, JsonObject>> ratings = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> bookmarks = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> notes = new HashMap<>();
    private final Map<String, JsonObject> hellos = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> messages = new HashMap<>();
    private final Map<String, Long> readMarks = new HashMap<>();
    private final Map<String, JsonObject> meetings = new LinkedHashMap<>();
    private final Set<String> notificationReads = new HashSet<>();
    private final Set<String> devices = new LinkedHashSet<>();
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, List<JsonObject>> logs = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private long stamp;
    private String currentUserId;
    private boolean unreachable;

    public static BackendStub start() {
        try {
            return new BackendStub();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BackendStub() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String text;
        try (InputStream in = BackendStub.class.getResourceAsStream("sample-event.json")) {
            text = new String(readAll(in), StandardCharsets.UTF_8);
        }
        data = new JsonParser().parse(text.replace("{base}", baseUrl)).getAsJsonObject();
        eventId = str(data.get("event"), "id");
        for (JsonElement u : arr("users")) {
            users.put(str(u, "id"), u.getAsJsonObject().deepCopy());
        }
        for (JsonElement l : arr("leads")) {
            leads.put(str(l, "id"), l.getAsJsonObject().deepCopy());
        }
        for (JsonElement h : arr("hellos")) {
            hellos.put(str(h, "id"), h.getAsJsonObject().deepCopy());
        }
        for (JsonElement m : arr("messages")) {
            channel(str(m, "channel")).add(m.getAsJsonObject().deepCopy());
            stamp = Math.max(stamp, m.getAsJsonObject().get("pubnubTimeStamp").getAsLong());
        }
        currentUserId = users.keySet().iterator().next();
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** The next request of this method whose path (without the leading "/") starts with pathPrefix gets a 500. */
    public void failNext(String method, String pathPrefix) {
        failNext(method, pathPrefix, 500);
    }

    /** While set, every request fails (503), as when the device has no connection. */
    public synchronized void setUnreachable(boolean unreachable) {
        this.unreachable = unreachable;
    }

    public synchronized void failNext(String method, String pathPrefix, int status) {
        failures.add(new Object[]{method, pathPrefix, status});
    }

    /** Sets the event's "status" ("published", or e.g. "draft" for an unpublished event). */
    public synchronized void setEventStatus(String status) {
        data.getAsJsonObject("event").addProperty("status", status);
    }

    /** How many requests of this method whose path (without the leading "/") starts with pathPrefix came in. */
    public synchronized int requests(String method, String pathPrefix) {
        int count = 0;
        for (String request : received) {
            count += request.startsWith(method + " " + pathPrefix) ? 1 : 0;
        }
        return count;
    }

    /** Turns the event's private app on with the given type ("passcode", "userPasscode", "login"), or off with "none". */
    public synchronized void privateApp(String type) {
        data.getAsJsonObject("privateApp").addProperty("type", type);
        data.getAsJsonObject("privateApp").addProperty("enabled", !"none".equals(type));
    }

    // Read-only views for tests (copies).

    /** The sample data as loaded (base URL filled in), e.g. its "bannerConfig". */
    public synchronized JsonObject sample() {
        return data.deepCopy();
    }

    /** Replaces a part of the sample data (e.g. "maps", "event"), as the organiser changes it. */
    public synchronized void put(String key, JsonElement value) {
        data.add(key, value.deepCopy());
    }

    public synchronized List<JsonObject> leadsOf(String representativeId) {
        return list(copies(leads.values(), l -> representativeId.equals(str(l, "representativeId"))));
    }

    public synchronized Map<String, JsonObject> notes(String userId) {
        return copies(of(notes, userId));
    }

    public synchronized Map<String, JsonObject> ratings(String userId) {
        return copies(of(ratings, userId));
    }

    public synchronized Set<String> bookmarks(String userId) {
        return new LinkedHashSet<>(of(bookmarks, userId).keySet());
    }

    public synchronized List<JsonObject> hellos() {
        return list(copies(hellos.values(), h -> true));
    }

    public synchronized List<JsonObject> messages(String channel) {
        return list(copies(channel(channel), m -> true));
    }

    public synchronized List<JsonObject> meetings() {
        return list(copies(meetings.values(), m -> true));
    }

    public synchronized JsonObject user(String userId) {
        JsonObject user = users.get(userId);
        return user == null ? null : user.deepCopy();
    }

    public synchronized Set<String> devices() {
        return new LinkedHashSet<>(devices);
    }

    /** Posted logs of one kind: "visits", "logs", "user-logs" or "message-logs". */
    public synchronized List<JsonObject> logs(String kind) {
        return list(copies(of(logs, kind, new ArrayList<JsonObject>()), l -> true));
    }

    public synchronized Set<String> readNotifications(String userId) {
        Set<String> ids = new LinkedHashSet<>();
        for (String key : notificationReads) {
            if (key.startsWith(userId + "|")) {
                ids.add(key.substring(userId.length() + 1));
            }
        }
        return ids;
    }

    private void routes() {
        // Issues a fresh random token for any form body whose grant_type is client_credentials,
        // and checks no client id or secret. An OAuth 2.0 server, by contrast, authenticates the
        // client for this grant. The tokens set is only ever added to and removed from, so no
        // route here reads a bearer token, and requests without one are answered too.
        route("POST", "oauth/token", r -> {
            if (!"client_credentials".equals(query(new String(r.raw, StandardCharsets.UTF_8)).get("grant_type"))) {
                throw reply(400, "unsupported grant_type");
            }
            String token = uuid();
            tokens.add(token);
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("token_type", "bearer");
            // The reply claims a lifetime of 86400 seconds (one day), but no token here ever
            // expires or is refused once that time has passed.
            o.addProperty("expires_in", 86400);
            return o;
        });
        route("DELETE", "tokens/*", r -> {
            tokens.remove(r.p(0));
            return null;
        });
        route("GET", "event-codes/*", r -> {
            if (!str(data, "eventCode").equalsIgnoreCase(r.p(0))) {
                throw reply(404, "No event matches this code.");
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("id", eventId);
            JsonObject o = new JsonObject();
            o.add("eventDetail", detail);
            o.add("cognitoUserPool", copy("cognitoUserPool"));
            o.addProperty("privateAppType", str(data.get("privateApp"), "type"));
            return o;
        });
        route("GET", "events/*", r -> copy("event"));
        route("GET", "events/*/menus", r -> copy("menus"));
        route("GET", "events/*/banner-config", r -> copy("bannerConfig"));
        route("GET", "events/*/private-app", r -> {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"enabled", "type", "timeout"}) {
                o.add(key, data.getAsJsonObject("privateApp").get(key));
            }
            return o;
        });
        route("POST", "events/*/private-app/login", r -> {
            JsonObject b = r.body();
            JsonObject app = data.getAsJsonObject("privateApp");
            if (str(b, "username") == null) {
                // An access code: the event's passcode, or a user's own passcode for that user.
                if ("passcode".equals(str(app, "type")) && str(app, "passcode").equals(str(b, "password"))) {
                    return new JsonObject();
                }
                for (JsonElement code : app.getAsJsonArray("userPasscodes")) {
                    if ("userPasscode".equals(str(app, "type")) && str(code, "passcode").equals(str(b, "password"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("userId", str(code, "userId"));
                        return o;
                    }
                }
                throw reply(401, "Incorrect access code.");
            }
            for (JsonElement login : data.getAsJsonObject("privateApp").getAsJsonArray("logins")) {
                if (str(login, "username").equalsIgnoreCase(str(b, "username"))
                        && str(login, "password").equals(str(b, "password"))) {
                    currentUserId = str(login, "userId");
                    JsonObject o = new JsonObject();
                    o.addProperty("userId", currentUserId);
                    return o;
                }
            }
            throw reply(401, "Invalid username or password.");
        });

        route("GET", "events/*/people", r -> people(r.q("role")));
        route("GET", "events/*/people/*", r -> {
            JsonArray candidates = people(r.q("role"));
            if (r.q("role") == null) {
                candidates.addAll(people("representative"));
            }
            return found(find(candidates, r.p(1)), "Person");
        });
        route("GET", "events/*/people/*/sessions", r -> sessions(s -> s.getAsJsonArray("speakerIds").contains(new JsonPrimitive(r.p(1)))));
        route("GET", "events/*/people-categories", r -> copies(arr("peopleCategories"),
                c -> r.q("role") == null || "all".equals(r.q("role")) || r.q("role").equals(str(c, "role"))));
        route("GET", "events/*/sponsors", r -> copies(arr("companies"),
                c -> c.getAsJsonArray("companyTypes").contains(new JsonPrimitive("sponsor"))));
        route("GET", "events/*/sponsors-content", r -> {
            JsonObject content = new JsonObject();
            JsonArray sponsors = copies(arr("companies"), c -> c.getAsJsonArray("companyTypes").contains(new JsonPrimitive("sponsor")));
            JsonArray categories = new JsonArray();
            for (JsonElement c : sponsors) {
                if (!categories.contains(c.getAsJsonObject().get("companyCategory"))) {
                    categories.add(c.getAsJsonObject().get("companyCategory"));
                }
            }
            content.add("companies", sponsors);
            content.add("companyCategories", categories);
            return content;
        });
        route("GET", "events/*/exhibitor-groups", r -> {
            JsonObject group = new JsonObject();
            group.addProperty("title", "Exhibitors");
            group.add("companies", copies(arr("companies"), c -> c.getAsJsonArray("companyTypes").contains(new JsonPrimitive("exhibitor"))));
            JsonArray groups = new JsonArray();
            groups.add(group);
            return groups;
        });
        route("GET", "events/*/session-sets", r -> copy("sessionSets"));
        route("GET", "companies/*", r -> found(find(arr("companies"), r.p(0)), "Company").deepCopy());
        route("GET", "events/*/sessions", r -> sessions(s -> true));
        route("GET", "events/*/featured", r -> copy("featured"));
        route("GET", "events/*/maps", r -> copy("maps"));
        route("GET", "events/*/photos", r -> copy("photoGroups"));
        route("GET", "events/*/rate-settings", r -> copy("rateSettings"));
        route("GET", "events/*/hello-config", r -> copy("helloConfig"));

        route("GET", "events/*/users/*/ratings", r -> toObject(of(ratings, r.p(1))));
        route("PUT", "events/*/users/*/ratings/*", r -> put(of(ratings, r.p(1)), r.p(2), r.body()));
        route("GET", "events/*/users/*/bookmarks", r -> toObject(of(bookmarks, r.p(1))));
        route("PUT", "events/*/users/*/bookmarks/*", r -> {
            JsonObject b = new JsonObject();
            b.addProperty("id", uuid());
            b.addProperty("sessionId", r.p(2));
            b.addProperty("createdAt", now());
            return put(of(bookmarks, r.p(1)), r.p(2), b);
        });
        route("DELETE", "events/*/users/*/bookmarks/*", r -> {
            of(bookmarks, r.p(1)).remove(r.p(2));
            return null;
        });
        route("PUT", "events/*/users/*/notes/*", r -> put(of(notes, r.p(1)), r.p(2), r.body()));

        route("GET", "events/*/users/*/hellos", r -> copies(hellos.values(), h -> involves(h, "from", "to", r.p(1))));
        route("POST", "events/*/hellos", r -> {
            JsonObject b = r.body();
            String from = str(b, "from");
            String to = str(b, "to");
            for (JsonObject h : hellos.values()) {
                if (involves(h, "from", "to", from) && involves(h, "from", "to", to) && !"declined".equals(str(h, "status"))) {
                    JsonObject refused = new JsonObject();
                    refused.addProperty("errors", "You have already said hello to this person.");
                    return refused;
                }
            }
            JsonObject h = new JsonObject();
            h.addProperty("id", uuid());
            h.addProperty("from", from);
            h.addProperty("to", to);
            h.addProperty("status", data.getAsJsonObject("helloConfig").get("autoConnect").getAsBoolean() ? "accepted" : "sent");
            h.addProperty("channel", "channel-" + str(h, "id"));
            hellos.put(str(h, "id"), h);
            if (str(b, "message") != null && !str(b, "message").isEmpty()) {
                JsonObject m = new JsonObject();
                m.addProperty("id", uuid());
                m.addProperty("helloId", str(h, "id"));
                m.addProperty("senderId", from);
                m.addProperty("content", str(b, "message"));
                store(str(h, "channel"), m);
            }
            return h.deepCopy();
        });
        route("PUT", "events/*/hellos/*", r -> {
            JsonObject h = found(hellos.get(r.p(1)), "Hello");
            h.add("status", r.body().get("status"));
            return h.deepCopy();
        });

        route("GET", "events/*/channels/*/messages", r -> {
            List<JsonObject> list = new ArrayList<>(channel(r.p(1)));
            Collections.reverse(list);
            Long since = r.q("since") == null ? null : Long.valueOf(r.q("since"));
            int offset = r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset"));
            int limit = r.q("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(r.q("limit"));
            JsonArray out = new JsonArray();
            for (JsonObject m : list) {
                if ((since == null || m.get("pubnubTimeStamp").getAsLong() > since) && offset-- <= 0 && out.size() < limit) {
                    out.add(m.deepCopy());
                }
            }
            return out;
        });
        route("POST", "events/*/channels/*/messages", r -> {
            JsonObject m = r.body();
            if (str(m, "id") == null) {
                m.addProperty("id", uuid());
            }
            return store(r.p(1), m).deepCopy();
        });
        route("PUT", "events/*/channels/*/read", r -> {
            readMarks.put(r.p(1) + "|" + str(r.body(), "userId"), stamp);
            return null;
        });
        route("GET", "events/*/users/*/unread", r -> {
            String user = r.p(1);
            JsonObject out = new JsonObject();
            for (JsonObject h : hellos.values()) {
                String ch = str(h, "channel");
                if (ch != null && involves(h, "from", "to", user)) {
                    long mark = readMarks.containsKey(ch + "|" + user) ? readMarks.get(ch + "|" + user) : 0;
                    out.addProperty(ch, copies(channel(ch), m -> !user.equals(str(m, "senderId"))
                            && m.get("pubnubTimeStamp").getAsLong() > mark).size());
                }
            }
            return out;
        });

        route("GET", "events/*/users/*/meetings", r -> copies(meetings.values(), m -> involves(m, "senderId", "receiverId", r.p(1))));
        route("PUT", "events/*/meetings/*", r -> {
            JsonObject m = found(meetings.get(r.p(1)), "Meeting");
            m.add("status", r.body().get("status"));
            return m.deepCopy();
        });
        route("GET", "events/*/users/*/meeting-slots", r -> copies(arr("meetingSlots"), slot -> {
            for (JsonObject m : meetings.values()) {
                if (str(slot, "id").equals(str(m.get("slot"), "id"))
                        && ("sent".equals(str(m, "status")) || "connected".equals(str(m, "status")))
                        && (involves(m, "senderId", "receiverId", r.p(1)) || involves(m, "senderId", "receiverId", r.q("personId")))) {
                    return false;
                }
            }
            return true;
        }));
        route("POST", "events/*/meetings", r -> {
            JsonObject b = r.body();
            JsonObject m = new JsonObject();
            m.addProperty("id", uuid());
            m.addProperty("senderId", str(b, "senderId"));
            m.addProperty("receiverId", str(b, "receiverId"));
            m.addProperty("status", "sent");
            m.add("slot", found(find(arr("meetingSlots"), str(b, "slotId")), "Slot").deepCopy());
            m.addProperty("message", str(b, "message"));
            meetings.put(str(m, "id"), m);
            return m.deepCopy();
        });

        route("GET", "events/*/notifications", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement n : arr("notifications")) {
                out.add(notification(n, r.q("userId")));
            }
            return out;
        });
        route("PUT", "events/*/notifications/*", r -> {
            JsonObject n = found(find(arr("notifications"), r.p(1)), "Notification");
            JsonElement read = r.body().get("read");
            if (r.q("userId") != null && read != null) {
                if (read.getAsBoolean()) {
                    notificationReads.add(r.q("userId") + "|" + r.p(1));
                } else {
                    notificationReads.remove(r.q("userId") + "|" + r.p(1));
                }
            }
            return notification(n, r.q("userId"));
        });

        route("POST", "events/*/email-validations", r -> {
            String email = str(r.body(), "email");
            JsonObject user = userByEmail(email);
            String status = user != null ? poolStatus(eventId + email) : null;
            if (status != null && str(user, "awsAccountStatus") != null) {
                // an account the service has marked, e.g. RESET_REQUIRED
                status = str(user, "awsAccountStatus");
            }
            boolean valid = user != null;
            JsonObject o = new JsonObject();
            o.addProperty("emailValid", valid);
            o.addProperty("accountExists", status != null);
            o.addProperty("accountEnabled", status != null);
            o.addProperty("awsAccountStatus", status);
            return o;
        });
        route("GET", "user-pools/*/config", r -> {
            // the app asks by its app id (the event id) for the pool it signs users into
            if (!r.p(0).equals(str(data.get("cognitoUserPool"), "cognitoUserPoolId")) && !r.p(0).equals(eventId)) {
                throw reply(404, "User pool not found");
            }
            return copy("userPoolConfig");
        });
        route("GET", "events/*/profile", r -> signIn(found(userByEmail(r.q("email")), "User")));
        route("GET", "users/*", r -> signIn(found(users.get(r.p(0)), "User")));
        route("PUT", "users/*", r -> {
            JsonObject user = found(users.get(r.p(0)), "User");
            JsonObject b = r.body();
            JsonArray errors = new JsonArray();
            for (String[] field : new String[][]{{"firstName", "First name"}, {"lastName", "Last name"}}) {
                if (b.has(field[0]) && (str(b, field[0]) == null || str(b, field[0]).trim().isEmpty())) {
                    errors.add(fieldError(field[0], field[1], "is not allowed to be empty"));
                }
            }
            if (errors.size() > 0) {
                throw new Reply(400, errorResponse("Validation failed", errors), null);
            }
            for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) {
                    user.add(e.getKey(), e.getValue());
                }
            }
            return user.deepCopy();
        });
        route("POST", "users/*/avatar", r -> {
            JsonObject user = found(users.get(r.p(0)), "User");
            byte[] image = part(r, "avatar");
            if (image == null || image.length == 0) {
                JsonArray errors = new JsonArray();
                errors.add(fieldError("avatar", "Avatar", "is required"));
                throw new Reply(400, errorResponse("Validation failed", errors), null);
            }
            String name = "avatar-" + uuid() + ".png";
            uploads.put(name, image);
            user.addProperty("avatar", baseUrl + "images/" + name);
            return user.deepCopy();
        });

        route("POST", "events/*/devices", r -> {
            devices.add(str(r.body(), "token"));
            return null;
        });
        route("DELETE", "events/*/devices/*", r -> {
            devices.remove(r.p(1));
            return null;
        });
        for (String kind : new String[]{"visits", "logs", "user-logs"}) {
            route("POST", "events/*/" + kind, r -> log(kind, r.body()));
        }
        route("POST", "users/*/message-logs", r -> log("message-logs", r.body()));

        route("GET", "events/*/representatives/*/leads", r -> copies(leads.values(), l -> r.p(1).equals(str(l, "representativeId"))));
        route("POST", "events/*/leads", r -> {
            JsonObject b = r.body();
            JsonObject attendee = find(arr("people"), str(b, "attendeeId"));
            if (attendee == null) {
                throw reply(400, "Unknown attendee");
            }
            JsonObject lead = new JsonObject();
            lead.addProperty("id", uuid());
            lead.addProperty("eventId", eventId);
            lead.addProperty("attendeeId", str(attendee, "id"));
            lead.addProperty("attendeeName", (str(attendee, "firstName") + " " + str(attendee, "lastName")).trim());
            lead.addProperty("attendeeJobTitle", str(attendee, "jobTitle"));
            lead.addProperty("attendeeCompany", str(attendee, "company"));
            lead.addProperty("attendeeAvatar", str(attendee, "avatar"));
            lead.addProperty("representativeId", currentUserId);
            lead.addProperty("companyId", str(users.get(currentUserId), "companyId"));
            lead.add("rating", b.get("rating"));
            lead.add("notes", b.get("notes"));
            lead.addProperty("createdAt", now());
            leads.put(str(lead, "id"), lead);
            return lead.deepCopy();
        });
        route("GET", "leads/*", r -> found(leads.get(r.p(0)), "Lead").deepCopy());
        route("PUT", "leads/*", r -> {
            JsonObject lead = found(leads.get(r.p(0)), "Lead");
            JsonObject b = r.body();
            lead.add("rating", b.get("rating"));
            lead.add("notes", b.get("notes"));
            return lead.deepCopy();
        });
        route("DELETE", "leads/*", r -> {
            leads.remove(found(leads.get(r.p(0)), "Lead").get("id").getAsString());
            return null;
        });
    }

    private void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        Reply reply;
        synchronized (this) {
            try {
                reply = answer(ex.getRequestMethod(), ex.getRequestURI().getRawPath().substring(1),
                        ex.getRequestURI().getRawQuery(), raw, ex.getRequestHeaders().getFirst("Content-Type"));
            } catch (Reply r) {
                reply = r;
            } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
                reply = reply(400, "Bad request: " + e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = reply(500, String.valueOf(e));
            }
        }
        byte[] out = reply.image != null ? reply.image
                : reply.body == null ? null : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.image != null ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, out == null ? -1 : out.length);
        if (out != null) {
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    private Reply answer(String method, String path, String rawQuery, byte[] raw, String contentType) {
        received.add(method + " " + path);
        if (unreachable) {
            return reply(503, "Unreachable");
        }
        for (Iterator<Object[]> it = failures.iterator(); it.hasNext(); ) {
            Object[] failure = it.next();
            if (failure[0].equals(method) && path.startsWith((String) failure[1])) {
                it.remove();
                return reply((Integer) failure[2], "Failure set by the test");
            }
        }
        String[] segments = path.split("/", -1);
        for (int i = 0; i < segments.length; i++) {
            segments[i] = decode(segments[i].replace("+", "%2B"));
        }
        if (method.equals("GET") && segments.length == 2 && segments[0].equals("images")) {
            return new Reply(200, null, image(segments[1]));
        }
        if (segments[0].equals("events") && segments.length > 1 && !segments[1].equals(eventId)) {
            return reply(404, "Event not found");
        }
        for (Route route : routes) {
            if (!route.method.equals(method) || route.parts.length != segments.length) {
                continue;
            }
            Request r = new Request(query(rawQuery), raw, contentType);
            boolean match = true;
            for (int i = 0; i < segments.length && match; i++) {
                if (route.parts[i].equals("*")) {
                    r.params.add(segments[i]);
                } else {
                    match = route.parts[i].equals(segments[i]);
                }
            }
            if (match) {
                JsonElement body = route.handler.handle(r);
                return new Reply(body == null ? 204 : 200, body, null);
            }
        }
        return reply(404, "No such endpoint: " + method + " /" + path);
    }

    private byte[] image(String name) {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private JsonArray people(String role) {
        if ("representative".equals(role)) {
            return copies(users.values(), u -> true);
        }
        return copies(arr("people"), p -> role == null || role.equals("all")
                || role.equals(p.has("isSpeaker") && p.get("isSpeaker").getAsBoolean() ? "speaker" : "attendee"));
    }

    /** Sessions as model.Session: speakerIds become "speakers", [{person, group}] with the person's first category as group. */
    private JsonArray sessions(Predicate<JsonObject> keep) {
        JsonArray out = copies(arr("sessions"), keep);
        for (JsonElement session : out) {
            JsonArray speakers = new JsonArray();
            for (JsonElement id : session.getAsJsonObject().remove("speakerIds").getAsJsonArray()) {
                JsonObject person = find(arr("people"), id.getAsString());
                JsonObject group = find(arr("peopleCategories"), person.getAsJsonArray("categories").get(0).getAsString()).deepCopy();
                group.remove("role");
                JsonObject speaker = new JsonObject();
                speaker.add("person", person.deepCopy());
                speaker.add("group", group);
                speakers.add(speaker);
            }
            session.getAsJsonObject().add("speakers", speakers);
        }
        return out;
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject user : users.values()) {
            if (str(user, "email").equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject signIn(JsonObject user) {
        currentUserId = str(user, "id");
        return user.deepCopy();
    }

    /** The Cognito stand-in's status of a pool user (the app's user names are event id + e-mail), if it is loaded. */
    private static String poolStatus(String userName) {
        try {
            return (String) Class.forName(COGNITO_POOL, true, BackendStub.class.getClassLoader())
                    .getMethod("userStatus", String.class).invoke(null, userName);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    private JsonObject notification(JsonElement n, String userId) {
        JsonObject o = n.getAsJsonObject().deepCopy();
        o.addProperty("read", userId != null && notificationReads.contains(userId + "|" + str(n, "id")));
        return o;
    }

    private JsonObject store(String channel, JsonObject m) {
        m.addProperty("channel", channel);
        m.addProperty("unixTimestamp", System.currentTimeMillis() / 1000);
        m.addProperty("pubnubTimeStamp", ++stamp);
        channel(channel).add(m);
        return m;
    }

    private List<JsonObject> channel(String channel) {
        return of(messages, channel, new ArrayList<JsonObject>());
    }

    private JsonElement log(String kind, JsonObject body) {
        of(logs, kind, new ArrayList<JsonObject>()).add(body);
        return null;
    }

    private JsonArray arr(String key) {
        return data.getAsJsonArray(key);
    }

    private JsonElement copy(String key) {
        return data.get(key).deepCopy();
    }

    private static <T> T of(Map<String, T> map, String key, T empty) {
        if (!map.containsKey(key)) {
            map.put(key, empty);
        }
        return map.get(key);
    }

    private static Map<String, JsonObject> of(Map<String, Map<String, JsonObject>> map, String key) {
        return of(map, key, new LinkedHashMap<String, JsonObject>());
    }

    private static JsonObject put(Map<String, JsonObject> map, String key, JsonObject value) {
        map.put(key, value);
        return value.deepCopy();
    }

    private static JsonObject toObject(Map<String, JsonObject> map) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonObject> e : map.entrySet()) {
            o.add(e.getKey(), e.getValue().deepCopy());
        }
        return o;
    }

    private static Map<String, JsonObject> copies(Map<String, JsonObject> map) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonObject> e : map.entrySet()) {
            out.put(e.getKey(), e.getValue().deepCopy());
        }
        return out;
    }

    private static JsonArray copies(Iterable<? extends JsonElement> items, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            if (keep.test(item.getAsJsonObject())) {
                out.add(item.deepCopy());
            }
        }
        return out;
    }

    private static List<JsonObject> list(JsonArray items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement item : items) {
            out.add(item.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject find(Iterable<? extends JsonElement> items, String id) {
        for (JsonElement item : items) {
            if (id != null && id.equals(str(item, "id"))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject found(JsonObject item, String what) {
        if (item == null) {
            throw reply(404, what + " not found");
        }
        return item;
    }

    private static boolean involves(JsonObject o, String a, String b, String id) {
        return id != null && (id.equals(str(o, a)) || id.equals(str(o, b)));
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static Reply reply(int status, String message) {
        return new Reply(status, errorResponse(message, null), null);
    }

    /** The app's ErrorResponse: {message, errors: [{message, path, context: {key}}]}. */
    private static JsonObject errorResponse(String message, JsonArray errors) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        if (errors != null) {
            o.add("errors", errors);
        }
        return o;
    }

    private static JsonObject fieldError(String key, String path, String problem) {
        JsonObject context = new JsonObject();
        context.addProperty("key", key);
        JsonObject e = new JsonObject();
        e.addProperty("message", "\"" + key + "\" " + problem);
        e.addProperty("path", path);
        e.add("context", context);
        return e;
    }

    /** The bytes of one part of a multipart/form-data body, or null. */
    private static byte[] part(Request r, String name) {
        int at = r.contentType == null ? -1 : r.contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = "--" + r.contentType.substring(at + 9).replace("\"", "");
        for (String part : new String(r.raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head >= 0 && part.substring(0, head).contains("name=\"" + name + "\"")) {
                String content = part.substring(head + 4);
                return content.substring(0, content.endsWith("\r\n") ? content.length() - 2 : content.length())
                        .getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                out.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return out;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String uuid() {
        return UUID.randomUUID().toString();
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
