/*
 * Robolectric tests drive the leads screens against a backend stub that is restarted from its
 * sample data before each test. The screens covered are sign-in, scanning or typing a ticket,
 * editing rating and notes, swipe-delete and syncing changes made offline. Helpers switch the
 * shadow network and the server's reachability together, feed decoded text straight to the scanner
 * fragment, find list rows by their text and climb from a dialog label to its clickable row. Every
 * action that starts a screen or a request is followed by settle or follow, and assertions read
 * back the server's leads for one representative.
 */
package com.norrilio.gevx2016.leads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.actigage.leads.R;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.norrilio.gevx2016.AppTest;
import com.norrilio.gevx2016.database.ActigageRoomDatabase;
import com.norrilio.gevx2016.leads.activity.EditLeadsActivity;
import com.norrilio.gevx2016.leads.activity.LeadsMainActivity;
import com.norrilio.gevx2016.leads.fragments.QrScannerFragment;
import com.norrilio.gevx2016.stub.server.BackendStub;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The lead-retrieval app after event-code login and the representative's sign-in. */
public class LeadsTest extends AppTest {

    /**
     * Representative whose server-side leads serverLead and the count assertions read.
     */
    private static final String REP = "rep-1";
    /**
     * Path that creates leads by POST; failNext with it makes the next create request fail.
     */
    private static final String LEADS = "events/demo-event-2024/leads";

    /** Every test starts from the sample data: lead-1 (rep-1 -> att-2, Farid Haddad) only. */
    @Before
    public void freshServer() throws ReflectiveOperationException {
        // Restarting the stub drops whatever earlier tests created, so each test sees only the
        // sample lead.
        server.stop();
        server = BackendStub.start();
        // The app is pointed at the new instance only after it has started, and online(true)
        // undoes any offline state an earlier test left behind.
        pointAppAtServer();
        online(true);
        // The database singleton outlives the previous test's Application (the app clears it on logout).
        Field database = ActigageRoomDatabase.class.getDeclaredField("instance");
        // Clearing the static instance makes the next access build a fresh database, so no leads
        // cached by an earlier test show up in this one.
        database.setAccessible(true);
        database.set(null, null);
    }

    @Test
    public void homeShowsLeadsTabToolbarButtonsAndDrawerHeader() {
        Activity home = signInToLeads();
        assertTrue(home instanceof LeadsMainActivity);
        assertFalse(home.isFinishing());
        PagerAdapter tabs = ((ViewPager) home.findViewById(R.id.pager)).getAdapter();
        // The home pager holds exactly one page, titled Leads.
        assertEquals(1, tabs.getCount());
        assertEquals("Leads", tabs.getPageTitle(0));
        assertTrue(home.findViewById(R.id.btnScanLeads).isShown());
        // The profile name stays hidden until the drawer opens.
        assertFalse(texts(home).contains("Riley Carter"));
        home.findViewById(R.id.btnProfile).performClick();
        // The drawer slides in as frames are drawn; nothing draws the window under Robolectric.
        for (int i = 0; i < 40; i++) {
            home.getWindow().getDecorView().draw(new Canvas());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(texts(home).containsAll(Arrays.asList("Riley Carter", "Sales Manager", "Northwind Labs", "1.0")));
    }

    @Test
    public void listShowsServerLeadsNewestFirstLocalOnesOfflineAndEmptyStateButtons() throws IOException {
        // A second lead is created after the sample one, so the newest-first list must put its
        // attendee above the sample lead.
        serverCall("POST", LEADS, "{\"attendeeId\":\"att-5\",\"rating\":2}");
        List<String> shown = texts(signInToLeads());
        assertTrue(shown.contains("YOUR LEADS (2)"));
        assertTrue(shown.indexOf("Isla Novak") >= 0 && shown.indexOf("Isla Novak") < shown.indexOf("Farid Haddad"));

        // Deleting every lead on the server leaves only the app's local copy, which the offline
        // launch must still list with its count of 2.
        for (JsonObject lead : server.leadsOf(REP)) {
            serverCall("DELETE", "leads/" + lead.get("id").getAsString(), null);
        }
        online(false);
        shown = texts(launch(LeadsMainActivity.class, new Intent()));
        assertTrue(shown.containsAll(Arrays.asList("YOUR LEADS (2)", "Isla Novak", "Farid Haddad")));

        online(true);
        Activity home = launch(LeadsMainActivity.class, new Intent());
        // Back online, the list reloads from the now empty server and shows the empty-state scan
        // button and label.
        settle(2000);
        assertFalse(texts(home).contains("Farid Haddad"));
        assertTrue(home.findViewById(R.id.scan_leads_btn).isShown());
        assertTrue(home.findViewById(R.id.add_leads_label).isShown());
    }

    @Test
    public void scannedTicketOrEmailOpensNewOrExistingLeadAndUnknownOneResumesScanner() throws Exception {
        Activity scan = openScanner(signInToLeads());
        // This ticket has no lead yet, so scanning it creates one (the server count goes from 1 to
        // 2) and opens the edit screen.
        deliver(scan, "TKT-1003");
        Activity edit = follow();
        assertTrue(edit instanceof EditLeadsActivity);
        assertTrue(texts(edit).contains("Grace Kim"));
        assertEquals(2, server.leadsOf(REP).size());

        // An email that belongs to an existing lead opens that lead with its notes, and no second
        // lead is created, so the count stays 2.
        deliver(scan, "Farid.Haddad@example.com");
        assertTrue(texts(follow()).containsAll(Arrays.asList("Farid Haddad", "Wants a trial for 200 seats.")));
        assertEquals(2, server.leadsOf(REP).size());

        // An unknown ticket starts no screen.
        deliver(scan, "TKT-9999");
        assertNull(follow());
        // Reading the private handler by reflection shows that the fragment registered itself
        // again, so scanning resumed after the failed lookup.
        Field handler = ZXingScannerView.class.getDeclaredField("mResultHandler");
        handler.setAccessible(true);
        assertTrue(handler.get(scanner(scan).getView()) == scanner(scan));
    }

    @Test
    public void addedTicketOpensEditEmptyFieldShakesUnknownOneShowsDialog() {
        Activity scan = openScanner(signInToLeads());
        scan.findViewById(R.id.btnAddManually).performClick();
        settle(300);
        // Submitting an empty field starts an animation on it instead of a lookup.
        enter(scan, R.id.edit_text_enter_ticket_id, "", R.id.btnAddLead);
        assertNotNull(scan.findViewById(R.id.edit_text_enter_ticket_id).getAnimation());
        settle(300);
        add(scan, "nobody@example.com");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("The Ticket ID or email address is not valid. Please try again or contact the event organizer"
                + " for assistance.", shadowOf(dialog).getMessage().toString());
        // After cancelling, the same input must raise a new dialog instance, not the old one shown
        // again.
        dialog.cancel();
        settle(300);
        add(scan, "nobody@example.com");
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Surrounding spaces and lowercase still resolve to the attendee and create that lead on
        // the server.
        add(scan, " tkt-1004 ");
        assertTrue(texts(follow()).contains("Hugo Laurent"));
        assertNotNull(serverLead("att-4"));
    }

    @Test
    public void editSavesRatingAndNotesCreateThenUpdateAndAsksBeforeDroppingChanges() {
        Activity home = signInToLeads();
        // The create request fails, so the edit screen opens while the server still has no lead
        // for this attendee; saving then creates it with the entered rating and notes.
        server.failNext("POST", LEADS);
        deliver(openScanner(home), "TKT-1005");
        Activity edit = follow();
        assertNull(serverLead("att-5"));
        rate(edit, 3, "Met at the booth");
        JsonObject lead = serverLead("att-5");
        assertEquals(3, lead.get("rating").getAsInt());
        assertEquals("Met at the booth", lead.get("notes").getAsString());

        home = follow();
        edit = open(home, "Isla Novak");
        // The update fails first, so the server keeps rating 3; by the time the home screen is
        // followed, the update has reached it with rating 0.
        server.failNext("PUT", "leads/");
        rate(edit, 0, "Call back Monday");
        assertEquals(3, serverLead("att-5").get("rating").getAsInt());
        home = follow();
        lead = serverLead("att-5");
        assertEquals(0, lead.get("rating").getAsInt());
        assertEquals("Call back Monday", lead.get("notes").getAsString());

        edit = open(home, "Isla Novak");
        ((RatingBar) edit.findViewById(R.id.ratingBarLead)).setRating(5);
        edit.onBackPressed();
        settle(300);
        clickText(edit, "Cancel");
        assertFalse(edit.isFinishing());
        edit.onBackPressed();
        settle(300);
        clickText(edit, "Continue");
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
        assertEquals(0, serverLead("att-5").get("rating").getAsInt());
    }

    @Test
    public void swipedLeadIsDeletedFromListAndServerAfterConfirmation() {
        Activity home = signInToLeads();
        // The first swipe is cancelled to prove nothing is deleted without confirmation; the
        // second is confirmed and removes the lead from both the list and the server.
        swipeDelete(home, "Farid Haddad");
        assertTrue(texts(home).contains("Delete lead - Farid Haddad?"));
        clickText(home, "Cancel");
        assertNotNull(serverLead("att-2"));
        swipeDelete(home, "Farid Haddad");
        clickText(home, "Continue");
        settle(2000);
        assertNull(serverLead("att-2"));
        assertFalse(texts(home).contains("Farid Haddad"));
    }

    @Test
    public void pendingLeadsReachServerWhenNetworkComesBack() throws IOException {
        // Pre-creating a second lead gives the offline delete something to remove.
        serverCall("POST", LEADS, "{\"attendeeId\":\"att-5\"}");
        Activity home = signInToLeads();
        online(false);
        // Offline, the scanned lead, the rating change from 4 to 2 and the delete stay local, as
        // the server assertions below check.
        deliver(openScanner(home), "TKT-1006");
        // Saving relaunches the home with CLEAR_TOP, which on Android replaces this one: it stays the only list.
        rate(open(home, "Farid Haddad"), 2, "Budget approved");
        swipeDelete(home, "Isla Novak");
        clickText(home, "Continue");
        settle(1000);
        assertFalse(texts(home).contains("Isla Novak"));
        assertNull(serverLead("att-6"));
        assertNotNull(serverLead("att-5"));
        assertEquals(4, serverLead("att-2").get("rating").getAsInt());

        online(true);
        // The connectivity broadcast makes the app send all three pending changes: the created
        // lead appears, the deleted one goes and the rating becomes 2.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(3000);
        assertNotNull(serverLead("att-6"));
        assertNull(serverLead("att-5"));
        assertEquals(2, serverLead("att-2").get("rating").getAsInt());
        assertEquals("Budget approved", serverLead("att-2").get("notes").getAsString());
        assertTrue(texts(home).containsAll(Arrays.asList("YOUR LEADS (2)", "Jonas Weber", "Farid Haddad")));
    }

    /** Connects or disconnects the device: offline, no request reaches the stand-in. */
    private static void online(boolean on) {
        // A null active network makes the device report no connection, and the server's
        // reachability is flipped with it so that the app's checks and its requests agree.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        server.setUnreachable(!on);
    }

    private static JsonObject serverLead(String attendeeId) {
        // Linear search by attendeeId among the representative's leads; returns null when none
        // matches and expects every lead to carry an attendeeId.
        for (JsonObject lead : server.leadsOf(REP)) {
            if (attendeeId.equals(lead.get("attendeeId").getAsString())) {
                return lead;
            }
        }
        return null;
    }

    /** The scan screen from the home's Scan button, with the camera permission granted. */
    private static Activity openScanner(Activity home) {
        // Granting the camera permission first lets the scanner start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.btnScanLeads).performClick();
        // follow returns the screen the Scan button started.
        Activity scan = follow();
        // Android calls it once the screen has slid in; the screen then shows its mode.
        scan.onEnterAnimationComplete();
        settle(300);
        return scan;
    }

    private static QrScannerFragment scanner(Activity scan) {
        // The scanner fragment is the one hosted in the container view.
        return (QrScannerFragment) ((FragmentActivity) scan).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Hands a decoded text to the scanner's result handler as the scanner does, which then waits to be resumed. */
    private static void deliver(Activity scan, String text) {
        ((ZXingScannerView) scanner(scan).getView()).setResultHandler(null);
        // Clearing the handler just before delivering lets the reflection check tell whether the
        // fragment registered itself again afterwards.
        scanner(scan).handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        // 1500 ms leaves time for the lookup request and for any screen it starts.
        settle(1500);
    }

    private static void add(Activity scan, String ticket) {
        // Types the ticket into the manual-entry field and taps Add.
        enter(scan, R.id.edit_text_enter_ticket_id, ticket, R.id.btnAddLead);
        settle(1500);
    }

    /** Sets the stars and the notes on the edit screen and saves. */
    private static void rate(Activity edit, int stars, String notes) {
        ((RatingBar) edit.findViewById(R.id.ratingBarLead)).setRating(stars);
        ((EditText) edit.findViewById(R.id.txt_add_notes_lead)).setText(notes);
        // Saving only after both fields are set sends them in one request.
        edit.findViewById(R.id.btn_save).performClick();
        settle(1500);
    }

    /**
     * Only attached children of the list are searched, so the row must be on screen; the swipe
     * container of the first child holding the text is returned, and an AssertionError is thrown
     * otherwise.
     */
    private static SwipeLayout row(Activity home, String name) {
        RecyclerView list = (RecyclerView) home.findViewById(R.id.leads_list);
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return (SwipeLayout) list.getChildAt(i).findViewById(R.id.swipe);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static Activity open(Activity home, String name) {
        // Clicking the front surface of the swipe row opens the lead's edit screen.
        row(home, name).getSurfaceView().performClick();
        return follow();
    }

    /** Drags the row to the left and taps the Delete button it pulls out. */
    private static void swipeDelete(Activity home, String name) {
        SwipeLayout row = row(home, name);
        // The drag starts 20 px inside the right edge at mid-height.
        float x = row.getWidth() - 20, y = row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves of 20 px each drag the row 400 px to the left over 400 ms of event time.
        for (int dx = 20; dx <= 400; dx += 20) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + dx, MotionEvent.ACTION_MOVE, x - dx, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x - 400, y, 0));
        // 500 ms lets the row finish springing open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View delete = row.findViewById(R.id.btn_delete);
        // A translation of zero means the Delete button has slid fully into view before it is
        // tapped.
        assertEquals(0f, delete.getTranslationX(), 0f);
        delete.performClick();
        settle(300);
    }

    /** Taps the shown dialog row with this text. */
    private static void clickText(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Climbs from the matched label to its nearest clickable visible ancestor, stopping at
            // the root, because the label itself is usually not clickable.
            while (view.isShown() && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            // Only the first visible clickable match is tapped, followed by a 1000 ms settle; if
            // none is found, an AssertionError is thrown.
            if (view.isShown() && view.isClickable()) {
                view.performClick();
                settle(1000);
                return;
            }
        }
        throw new AssertionError(text + " not shown");
    }
}
