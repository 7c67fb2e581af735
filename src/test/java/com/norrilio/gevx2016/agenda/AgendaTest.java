/*
 * Exercises the agenda features from the main screen: the session list and session sets, the
 * session detail pager, bookmarks and My Schedule, adding a session to the device calendar, notes
 * and ratings. Most tests sign in with loginEvent or openMain, relaunch the app, navigate with
 * helpers such as open, drawer and tap, then check the shown texts and the bookmarks, notes or
 * ratings the server holds for rep-1. The default time zone is set to UTC before each test and
 * restored after, and the server is stopped and cleared after each one. Writes reach the server
 * from background jobs, so awaitServer runs the app until the expected data is there.
 */
package com.norrilio.gevx2016.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.actigage.leads.R;
import com.google.gson.JsonObject;
import com.norrilio.gevx2016.AppTest;
import com.norrilio.gevx2016.activity.addnotes.AddNotesDetailActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The agenda, session detail, bookmarks and My schedule, the device calendar, notes, ratings,
 * from the main screen (its Agenda and Speakers tabs, Exhibitors under More, the drawer's My
 * Schedule and My Notes) after the event code and, where the code needs a user, the sign-in, then a
 * new launch of the app. Times show in UTC; the screen is tall enough for whole lists.
 */
@Config(qualifiers = "h2000dp")
public class AgendaTest extends AppTest {

    /**
     * The user whose bookmarks, notes and ratings are read back from the server.
     */
    private static final String USER = "rep-1";
    private static final String KEYNOTE = "Opening Keynote: The Data-Driven Event";
    /**
     * The JVM's default zone before the test, saved by utc() and put back by reset().
     */
    private TimeZone zone;

    @Before
    public void utc() {
        zone = TimeZone.getDefault();
        // In UTC the shown times equal the sample data's UTC times, which the expected lists are
        // written in.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    /** Each test starts from the sample data: the stand-in keeps what the app stored. */
    @After
    public void reset() {
        TimeZone.setDefault(zone);
        // The zone is restored first, so it is back even if stopping the server throws.
        server.stop();
        server = null;
    }

    private static List<String> shownTexts(Activity main) {
        // The texts of the fragment currently shown in the main screen.
        return texts(shown(main).getView());
    }

    /** The page the session detail or person pager shows. */
    private static View page(Activity main, int pager) {
        // pager(main, id) finds the pager and page(pager) returns its current page.
        return page(pager(main, pager));
    }

    /** A finger drags the pager from right to left; the page settles in the frames drawn after. */
    private static void swipeLeft(ViewPager pager) {
        // All events share one base time, with moves 10 ms apart and the release at 60 ms.
        long time = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // Press at 90% of the width; the five moves go to 75%, 60%, 45%, 30% and 15%, and the
        // release is at 15%, a drag of 75% of the width to the left.
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i, MotionEvent.ACTION_MOVE,
                    pager.getWidth() * (0.9f - 0.15f * i), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, pager.getWidth() * 0.15f, y, 0));
        // Drawing the parent runs the pager's computeScroll, which advances the settle animation;
        // a 1x1 bitmap is enough since nothing is looked at.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Sixty 16 ms frames, about 960 ms of animation.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            ((View) pager.getParent()).draw(canvas);
        }
    }

    /** Runs the app until the background jobs have sent what the stand-in should hold (at most 5 s). */
    private static void awaitServer(BooleanSupplier stored) {
        // At most 50 rounds of 100 ms; it returns silently on timeout, so callers assert
        // afterwards.
        for (int i = 0; i < 50 && !stored.getAsBoolean(); i++) {
            settle(100);
        }
    }

    private static void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        settle(500);
    }

    /** Types the note on the note screen and saves it. */
    private static void saveNote(Activity noteScreen, String text) {
        // Types the text into the note field and clicks Add; an empty text exercises the refusal.
        enter(noteScreen, R.id.edt_notes, text, R.id.btn_add_note);
        settle(1500);
    }

    private static String note(Activity noteScreen) {
        return ((EditText) noteScreen.findViewById(R.id.edt_notes)).getText().toString();
    }

    private static float stars(Activity rateScreen) {
        return ((RatingBar) rateScreen.findViewById(R.id.ratingBar)).getRating();
    }

    private static ToggleButton tag(Activity rateScreen, String text) {
        ViewGroup tags = (ViewGroup) rateScreen.findViewById(R.id.layout_tell_us_more_options);
        // Finds the tag by its label; each child is read as a TextView, which a ToggleButton is.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (text.equals(((TextView) tags.getChildAt(i)).getText().toString())) {
                return (ToggleButton) tags.getChildAt(i);
            }
        }
        // A missing label fails the test with the label in the message.
        throw new AssertionError("no tag " + text);
    }

    /** The sample menus have no session-sets item: the list opens from a link (a notification or deep link). */
    @Test
    public void agendaListsSessionsByDayAndTimeAndSessionSetsTheirSessions() {
        loginEvent();
        // restart(null) is a new launch without a link payload, landing on the main screen.
        Activity main = restart(null);
        click(main.findViewById(R.id.tabs), "Agenda");
        // Sessions are grouped under a day header, each as its time range, title and room, in
        // start order within the day.
        assertEquals(Arrays.asList(
                "Tue, 15 Oct",
                "9:00 AM - 10:00 AM", KEYNOTE, "Main Hall",
                "10:30 AM - 11:30 AM", "Building Products People Love", "Room A",
                "1:00 PM - 2:00 PM", "Securing the Connected Venue", "Room B",
                "Wed, 16 Oct",
                "9:30 AM - 10:30 AM", "Panel: From Leads to Revenue", "Main Hall",
                "11:00 AM - 12:00 PM", "Startup Stories", "Room A",
                "3:00 PM - 4:00 PM", "Closing Keynote", "Main Hall"), shownTexts(main));

        // The relaunch carries a link payload naming the sessionsets resource, which opens the
        // list of sets.
        main = restart("{\"resourceName\":\"sessionsets\"}");
        assertEquals(Arrays.asList("Day 1 Keynotes", "Workshops"), shownTexts(main));
        // Picking a set lists only its sessions, still grouped by day.
        click(shown(main).getView(), "Workshops");
        assertEquals(Arrays.asList("Tue, 15 Oct", "1:00 PM - 2:00 PM", "Securing the Connected Venue", "Room B",
                "Wed, 16 Oct", "11:00 AM - 12:00 PM", "Startup Stories", "Room A"), shownTexts(main));
    }

    @Test
    public void sessionDetailShowsTheSessionAndSwipesToTheNext() {
        loginEvent();
        Activity main = restart(null);
        open(main, "Agenda", KEYNOTE);
        // The detail header joins date and time with two spaces and a bullet.
        assertTrue(texts(page(main, R.id.session_pager)).containsAll(Arrays.asList("Tue, 15 Oct  •  9:00 AM - 10:00 AM", KEYNOTE,
                "Main Hall", "KEYNOTE SPEAKERS", "Ada Moreno", "Chief Data Officer")));
        WebView description = (WebView) page(main, R.id.session_pager).findViewById(R.id.tv_description);
        // The description is HTML loaded into the WebView through loadDataWithBaseURL.
        assertEquals("<p>How organisers turn every badge scan into insight.</p>",
                shadowOf(description).getLastLoadDataWithBaseURL().data);

        // Swiping left shows the next session in time order.
        swipeLeft(pager(main, R.id.session_pager));
        assertTrue(texts(page(main, R.id.session_pager)).containsAll(Arrays.asList("Tue, 15 Oct  •  10:30 AM - 11:30 AM",
                "Building Products People Love", "Room A", "PANELISTS", "Ben Okafor")));
    }

    @Test
    public void bookmarkedSessionsMakeMySchedule() {
        // A link to a session the event no longer has stays open on the first tab meanwhile.
        Activity main = openMain("{\"resourceName\":\"sessions\",\"id\":\"ses-x\"}");
        // The keynote is ses-1, the id the server records for the bookmark.
        open(main, "Agenda", KEYNOTE);
        tap(page(main, R.id.session_pager), R.id.btn_bookmark);
        // Waits for the bookmark job to reach the server.
        awaitServer(() -> !server.bookmarks(USER).isEmpty());
        assertEquals(Collections.singleton("ses-1"), server.bookmarks(USER));
        // Declining the dialog shown after bookmarking; the calendar test takes the other button.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);

        drawer(main, "My Schedule");
        assertEquals(Arrays.asList("Tue, 15 Oct", "9:00 AM - 10:00 AM", KEYNOTE, "Main Hall"), shownTexts(main));
        // Tapping the bookmark on My Schedule removes it on the server and from the list.
        tap(shown(main).getView(), R.id.btn_bookmark);
        awaitServer(() -> server.bookmarks(USER).isEmpty());
        assertTrue(server.bookmarks(USER).isEmpty());
        // An empty schedule shows a message in place of the list.
        assertEquals(Arrays.asList("No sessions in your schedule yet."), shownTexts(main));
    }

    @Test
    public void bookmarkOffersTheSessionToTheDeviceCalendar() {
        Activity main = openMain(null);
        // Grants the calendar permissions so the app can use the calendar once the request is
        // answered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        ShadowContentResolver calendar = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // Every query on the calendars URI gets this cursor: moveToFirst succeeds and each getLong
        // returns 7, so the calendar found has id 7.
        calendar.setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public long getLong(int column) {
                return 7;
            }

            @Override
            public void close() {
            }
        });
        open(main, "Agenda", KEYNOTE);
        tap(page(main, R.id.session_pager), R.id.btn_bookmark);
        // Accepting the offer to add the session to the calendar starts a permission request.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The request is answered by calling onRequestPermissionsResult directly, with both
        // permissions granted.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        settle(500);

        // The first insert the app made through the content resolver is the calendar event.
        ShadowContentResolver.InsertStatement insert = calendar.getInsertStatements().get(0);
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getUri());
        ContentValues event = insert.getContentValues();
        assertEquals(7L, (long) event.getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertEquals(KEYNOTE, event.getAsString(CalendarContract.Events.TITLE));
        assertEquals("Main Hall", event.getAsString(CalendarContract.Events.EVENT_LOCATION));
        // DTSTART and DTEND are 3,600,000 ms apart, the one-hour length of the keynote.
        assertEquals(1728982800000L, (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(1728986400000L, (long) event.getAsLong(CalendarContract.Events.DTEND));
        assertEquals("Session added to your calendar.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notesOnASessionAPersonAndACompanyAreSavedAndEditedAgain() {
        Activity main = openMain(null);
        open(main, "Agenda", KEYNOTE);
        tap(page(main, R.id.session_pager), R.id.note);
        Activity note = follow();
        // An empty note is refused with a toast and nothing is sent to the server.
        saveNote(note, "");
        assertEquals("Please write a note first.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.notes(USER).isEmpty());
        saveNote(note, "Ask about badge data");
        assertEquals("Your note is saved.", ShadowToast.getTextOfLatestToast());
        awaitServer(() -> server.notes(USER).containsKey("ses-1"));
        assertEquals("Ask about badge data", server.notes(USER).get("ses-1").get("note").getAsString());

        // Reopening the note on the same session shows the saved text in edit mode.
        tap(page(main, R.id.session_pager), R.id.note);
        note = follow();
        assertEquals("EDIT NOTE", texts(note).get(0));
        assertEquals("Ask about badge data", note(note));
        saveNote(note, "Ask about badge data and pricing");

        open(main, "Speakers", "Ben Okafor");
        tap(page(main, R.id.pager), R.id.note);
        saveNote(follow(), "Product roadmap");
        open(main, "More", "Exhibitors");
        click(shown(main).getView(), "Lumen Analytics");
        tap(page(main, R.id.pager), R.id.exhibitor_detail_note);
        saveNote(follow(), "Demo at booth B1");
        // Three notes in all, with the session note ending in pricing, shows the edit replaced the
        // first note rather than adding one.
        awaitServer(() -> server.notes(USER).size() == 3
                && server.notes(USER).get("ses-1").get("note").getAsString().endsWith("pricing"));
        Map<String, JsonObject> stored = server.notes(USER);
        assertEquals("Ask about badge data and pricing", stored.get("ses-1").get("note").getAsString());
        assertEquals("Product roadmap", stored.get("spk-2").get("note").getAsString());
        assertEquals("Demo at booth B1", stored.get("cmp-3").get("note").getAsString());

        drawer(main, "My Notes");
        // My Notes lists the exhibitor, person and session notes, each as its type and name
        // followed by the note.
        assertEquals(Arrays.asList("Exhibitor: Lumen Analytics", "Demo at booth B1", "People: Ben Okafor", "Product roadmap",
                "Session: " + KEYNOTE, "Ask about badge data and pricing"), shownTexts(main));
    }

    @Test
    public void myNotesOpensANoteAndFromItTheSession() {
        loginEvent();
        Activity main = restart(null);
        open(main, "Agenda", "Building Products People Love");
        tap(page(main, R.id.session_pager), R.id.note);
        saveNote(follow(), "Bring the roadmap slides");

        drawer(main, "My Notes");
        assertEquals(Arrays.asList("Session: Building Products People Love", "Bring the roadmap slides"), shownTexts(main));
        click(shown(main).getView(), "Bring the roadmap slides");
        Activity note = follow();
        assertEquals("Bring the roadmap slides", note(note));
        // Tapping the session row on the note screen opens the session's detail in
        // AddNotesDetailActivity.
        tap(note, R.id.session_list_item_root);
        Activity detail = follow();
        assertEquals(AddNotesDetailActivity.class, detail.getClass());
        assertTrue(texts(detail).containsAll(Arrays.asList("Tue, 15 Oct  •  10:30 AM - 11:30 AM",
                "Building Products People Love", "Room A", "Ben Okafor")));
    }

    @Test
    public void ratingAStartedSessionIsSubmittedAndShownAgain() {
        Activity main = openMain(null);
        open(main, "Agenda", KEYNOTE);
        tap(page(main, R.id.session_pager), R.id.rate);
        Activity rate = follow();
        // Submit stays disabled until a rating is given.
        assertFalse(rate.findViewById(R.id.btn_submit_ratings).isEnabled());
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(2);
        tag(rate, "Too basic").performClick();
        ((EditText) rate.findViewById(R.id.txt_optional_comments)).setText("Needs more depth");
        tap(rate, R.id.btn_submit_ratings);
        assertEquals("Thank you for rating this session.", ShadowToast.getTextOfLatestToast());
        awaitServer(() -> server.ratings(USER).containsKey("ses-1"));
        JsonObject stored = server.ratings(USER).get("ses-1");
        assertEquals(2, stored.get("rating").getAsInt());
        assertEquals("Needs more depth", stored.get("comment").getAsString());
        // The chosen tags are sent as a JSON array of their labels.
        assertEquals("[\"Too basic\"]", stored.get("tags").toString());

        tap(page(main, R.id.session_pager), R.id.rate);
        rate = follow();
        assertEquals(2f, stars(rate), 0f);
        assertEquals("Needs more depth", ((EditText) rate.findViewById(R.id.txt_optional_comments)).getText().toString());
        // The rating screen reopens with the stars, comment and chosen tag restored, and the other
        // tags off.
        assertTrue(tag(rate, "Too basic").isChecked());
        assertFalse(tag(rate, "Too long").isChecked());
    }

    @Test
    public void ratingASpeakerIsSubmittedAndShownAgain() {
        Activity main = openMain(null);
        open(main, "Speakers", "Ada Moreno");
        tap(page(main, R.id.pager), R.id.rate);
        Activity rate = follow();
        // The speaker rating screen hides the comment field that the session rating shows.
        assertEquals(View.GONE, rate.findViewById(R.id.txt_optional_comments).getVisibility());
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        tap(rate, R.id.btn_submit_ratings);
        assertEquals("Thank you for rating this speaker.", ShadowToast.getTextOfLatestToast());
        awaitServer(() -> server.ratings(USER).containsKey("spk-1"));
        assertEquals(5, server.ratings(USER).get("spk-1").get("rating").getAsInt());

        tap(page(main, R.id.pager), R.id.rate);
        // The five stars are shown again when the rating is reopened.
        assertEquals(5f, stars(follow()), 0f);
    }
}
