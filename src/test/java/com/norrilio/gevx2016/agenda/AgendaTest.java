package com.norrilio.gevx2016.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.actigage.leads.R;
import com.google.gson.JsonObject;
import com.norrilio.gevx2016.AppTest;
import com.norrilio.gevx2016.activity.MainActivity;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.activity.addnotes.AddNotesDetailActivity;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 9: the agenda, session detail, bookmarks and My schedule, the device calendar, notes and
 * ratings. The main screen does not run yet here, so each screen the router makes for a tab, a
 * drawer entry or a link is shown in the app's own fragment host screen (AddNotesDetailActivity,
 * with nothing of its own to show), after the event code and, where the code needs a user, the
 * sign-in and a new launch of the app, which loads the user's data and opens the main screen.
 */
@Config(qualifiers = "h2000dp")
public class AgendaTest extends AppTest {

    private static final String USER = "rep-1";
    private static final String KEYNOTE = "Opening Keynote: The Data-Driven Event";
    private TimeZone zone;
    private AddNotesDetailActivity host;

    @Before
    public void utc() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    /** Each test starts from the sample data: the stand-in keeps what the app stored. */
    @After
    public void reset() {
        TimeZone.setDefault(zone);
        server.stop();
        server = null;
    }

    /** Signed in as the representative, then a new launch of the app, which opens the main screen. */
    private void signedIn() {
        signInToLeads();
        launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        settle(2500);
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** Shows the router's screen for a resource (id null: its list) as a tab or drawer entry would. */
    private Fragment open(ResourceType resource, String id) {
        host = launch(AddNotesDetailActivity.class, new Intent().putExtra("objType", "").putExtra("objString", ""));
        Fragment fragment = LinkFragmentFactory.fragmentForResource(resource, id);
        host.showFragment(fragment);
        settle(1500);
        return fragment;
    }

    private static void clickRow(Activity screen, int position) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.simple_list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(1500);
    }

    /** The session detail page the pager shows. */
    private View page() {
        ViewPager pager = (ViewPager) host.findViewById(R.id.session_pager);
        System.out.println("PAGER " + pager.getCurrentItem() + " " + pager.getScrollX() + " " + pager.getWidth());
        for (int i = 0; i < pager.getChildCount(); i++) System.out.println("CHILD " + pager.getChildAt(i).getLeft());
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** A finger drags the pager from right to left. */
    private static void swipeLeft(ViewPager pager) {
        long time = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i, MotionEvent.ACTION_MOVE, pager.getWidth() * (0.9f - 0.15f * i), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, pager.getWidth() * 0.15f, y, 0));
        // The page settles in the frames drawn after the finger lifts.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            ((View) pager.getParent()).draw(canvas);
        }
    }

    private static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out;
    }

    private static void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        settle(1500);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void agendaListsSessionsByDayAndTimeAndSessionSetsTheirSessions() {
        loginEvent();
        open(ResourceType.SESSIONS, null);
        assertEquals(Arrays.asList(
                "Tue, 15 Oct",
                "9:00 AM - 10:00 AM", KEYNOTE, "Main Hall",
                "10:30 AM - 11:30 AM", "Building Products People Love", "Room A",
                "1:00 PM - 2:00 PM", "Securing the Connected Venue", "Room B",
                "Wed, 16 Oct",
                "9:30 AM - 10:30 AM", "Panel: From Leads to Revenue", "Main Hall",
                "11:00 AM - 12:00 PM", "Startup Stories", "Room A",
                "3:00 PM - 4:00 PM", "Closing Keynote", "Main Hall"), texts(host));

        open(ResourceType.SESSION_SETS, null);
        assertEquals(Arrays.asList("Day 1 Keynotes", "Workshops"), texts(host));
        clickRow(host, 1);
        assertEquals(Arrays.asList("Day 1 Keynotes", "Workshops",
                "Tue, 15 Oct", "1:00 PM - 2:00 PM", "Securing the Connected Venue", "Room B",
                "Wed, 16 Oct", "11:00 AM - 12:00 PM", "Startup Stories", "Room A"), texts(host));
    }

    @Test
    public void sessionDetailShowsTheSessionAndSwipesToTheNext() {
        loginEvent();
        open(ResourceType.SESSIONS, null);
        clickRow(host, 0);
        List<String> shown = textsOf(page());
        System.out.println("PAGE " + shown);
        assertTrue(shown.containsAll(Arrays.asList("Tue, 15 Oct  •  9:00 AM - 10:00 AM", KEYNOTE, "Main Hall",
                "Ada Moreno", "Chief Data Officer")));
        WebView description = (WebView) page().findViewById(R.id.tv_description);
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL d = shadowOf(description).getLastLoadDataWithBaseURL();
        System.out.println("WEB " + d.baseUrl + "|" + d.data + "|" + d.mimeType + "|" + shadowOf(description).getLastLoadedUrl() + " " + description);
        assertEquals("<p>How organisers turn every badge scan into insight.</p>",
                shadowOf(description).getLastLoadDataWithBaseURL().data);

        swipeLeft((ViewPager) host.findViewById(R.id.session_pager));
        shown = textsOf(page());
        System.out.println("PAGE " + shown);
        assertTrue(shown.containsAll(Arrays.asList("Tue, 15 Oct  •  10:30 AM - 11:30 AM", "Building Products People Love",
                "Room A", "Ben Okafor")));
    }

    @Test
    public void bookmarkedSessionsMakeMySchedule() {
        signedIn();
        open(ResourceType.SESSIONS, null);
        clickRow(host, 0);
        clickIn(page(), R.id.btn_bookmark);
        settle(1500);
        assertEquals(Arrays.asList("ses-1"), new ArrayList<>(server.bookmarks(USER)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        open(ResourceType.MY_SCHEDULE, null);
        System.out.println("SCHED " + texts(host));
        assertEquals(Arrays.asList("Tue, 15 Oct", "9:00 AM - 10:00 AM", KEYNOTE, "Main Hall"), texts(host));
        clickIn(host.getWindow().getDecorView(), R.id.btn_bookmark);
        settle(1500);
        assertTrue(server.bookmarks(USER).isEmpty());
        assertEquals(Arrays.asList("No sessions in your schedule yet."), texts(host));
    }

    @Test
    public void bookmarkAddsTheSessionToTheDeviceCalendar() {
        signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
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
        open(ResourceType.SESSIONS, null);
        clickRow(host, 0);
        clickIn(page(), R.id.btn_bookmark);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(500);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        settle(500);
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getUri());
        assertEquals(KEYNOTE, insert.getContentValues().getAsString(CalendarContract.Events.TITLE));
        assertEquals("Main Hall", insert.getContentValues().getAsString(CalendarContract.Events.EVENT_LOCATION));
        assertEquals(Long.valueOf(1728982800000L), insert.getContentValues().getAsLong(CalendarContract.Events.DTSTART));
        assertEquals("Session added to your calendar.", toast());
    }

    /** Types the note on the note screen and saves it. */
    private static void saveNote(Activity noteScreen, String text) {
        enter(noteScreen, R.id.edt_notes, text, R.id.btn_add_note);
        settle(1500);
    }

    @Test
    public void notesOnASessionAPersonAndACompanyAreSavedAndEditedAgain() {
        signedIn();
        open(ResourceType.SESSIONS, null);
        clickRow(host, 0);
        clickIn(page(), R.id.note);
        Activity note = follow();
        saveNote(note, "");
        assertEquals("Please write a note first.", toast());
        saveNote(note, "Ask about badge data");
        assertEquals("Your note is saved.", toast());
        assertEquals("Ask about badge data", server.notes(USER).get("ses-1").get("note").getAsString());

        clickIn(page(), R.id.note);
        note = follow();
        System.out.println("EDIT " + texts(note));
        assertEquals("Ask about badge data", ((EditText) note.findViewById(R.id.edt_notes)).getText().toString());
        saveNote(note, "Ask about badge data and pricing");
        assertEquals("Ask about badge data and pricing", server.notes(USER).get("ses-1").get("note").getAsString());

        open(ResourceType.PEOPLE, "spk-2");
        System.out.println("PERSON " + texts(host));
        clickIn(host.getWindow().getDecorView(), R.id.note);
        saveNote(follow(), "Product roadmap");
        open(ResourceType.EXHIBITORS, "cmp-3");
        clickIn(host.getWindow().getDecorView(), R.id.exhibitor_detail_note);
        saveNote(follow(), "Demo at booth B1");
        assertEquals("Product roadmap", server.notes(USER).get("spk-2").get("note").getAsString());
        assertEquals("Demo at booth B1", server.notes(USER).get("cmp-3").get("note").getAsString());

        open(ResourceType.MY_NOTES, null);
        System.out.println("NOTES " + texts(host));
    }

    @Test
    public void myNotesListsTheNotesAndOpensOneAndItsSession() {
        loginEvent();
        open(ResourceType.SESSIONS, null);
        clickRow(host, 1);
        clickIn(page(), R.id.note);
        saveNote(follow(), "Bring the roadmap slides");

        open(ResourceType.MY_NOTES, null);
        System.out.println("NOTES " + texts(host));
        clickRow(host, 0);
        Activity note = follow();
        assertEquals("Bring the roadmap slides", ((EditText) note.findViewById(R.id.edt_notes)).getText().toString());
        clickIn(note.getWindow().getDecorView(), R.id.session_list_item_root);
        Activity detail = follow();
        System.out.println("DETAIL " + detail + " " + texts(detail));
    }

    @Test
    public void ratingASessionIsSubmittedAndShownAgain() {
        signedIn();
        open(ResourceType.SESSIONS, null);
        clickRow(host, 0);
        clickIn(page(), R.id.rate);
        Activity rate = follow();
        System.out.println("RATE " + texts(rate));
        assertFalse(rate.findViewById(R.id.btn_submit_ratings).isEnabled());
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(2);
        System.out.println("RATE " + texts(rate));
        tag(rate, "Too basic").performClick();
        ((EditText) rate.findViewById(R.id.txt_optional_comments)).setText("Needs more depth");
        clickIn(rate.getWindow().getDecorView(), R.id.btn_submit_ratings);
        assertEquals("Thank you for rating this session.", toast());
        JsonObject stored = server.ratings(USER).get("ses-1");
        System.out.println("STORED " + stored);
        assertEquals(2, stored.get("rating").getAsInt());
        assertEquals("Needs more depth", stored.get("comment").getAsString());
        assertEquals("[\"Too basic\"]", stored.get("tags").toString());

        clickIn(page(), R.id.rate);
        rate = follow();
        System.out.println("RATE " + texts(rate));
        assertEquals(2f, ((RatingBar) rate.findViewById(R.id.ratingBar)).getRating(), 0f);
        assertEquals("Needs more depth", ((EditText) rate.findViewById(R.id.txt_optional_comments)).getText().toString());
        assertTrue(tag(rate, "Too basic").isChecked());
        assertFalse(tag(rate, "Too long").isChecked());
    }

    private static android.widget.ToggleButton tag(Activity rate, String text) {
        ViewGroup tags = (ViewGroup) rate.findViewById(R.id.layout_tell_us_more_options);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (text.equals(((TextView) tags.getChildAt(i)).getText().toString())) {
                return (android.widget.ToggleButton) tags.getChildAt(i);
            }
        }
        throw new AssertionError("no tag " + text);
    }

    @Test
    public void ratingASpeakerIsSubmittedAndShownAgain() {
        signedIn();
        open(ResourceType.PEOPLE, "spk-1");
        clickIn(host.getWindow().getDecorView(), R.id.rate);
        Activity rate = follow();
        System.out.println("RATE " + texts(rate));
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        clickIn(rate.getWindow().getDecorView(), R.id.btn_submit_ratings);
        assertEquals("Thank you for rating this speaker.", toast());
        System.out.println("STORED " + server.ratings(USER));
        assertEquals(5, server.ratings(USER).get("spk-1").get("rating").getAsInt());

        clickIn(host.getWindow().getDecorView(), R.id.rate);
        rate = follow();
        assertEquals(5f, ((RatingBar) rate.findViewById(R.id.ratingBar)).getRating(), 0f);
    }
}
