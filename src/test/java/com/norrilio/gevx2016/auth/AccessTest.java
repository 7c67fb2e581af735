/*
 * Drives the app under Robolectric to check the event-code screen, the private-app gate dialog on
 * the main screen, and the ways out: leads logout, main-screen logout and event sign-out. Most
 * tests start from signInToLeads; openPrivateApp then sets the server's private-app type and
 * relaunches with real service binding, so the gate's access service runs as it would on a device.
 * The after-hook sets the type back to "none" and clears the binding property, so a test that
 * turned the gate on leaves later tests with a public app. The dialog helpers work on whichever
 * dialog ShadowDialog recorded last, so a test must read texts before another dialog opens.
 */
package com.norrilio.gevx2016.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.actigage.leads.R;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.regions.Regions;
import com.norrilio.gevx2016.AppTest;
import com.norrilio.gevx2016.CognitoConfigs;
import com.norrilio.gevx2016.activity.MainActivity;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.activity.event.EventContainerPasscodeActivity;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.database.ActigageRoomDatabase;
import com.norrilio.gevx2016.leads.activity.LeadsMainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The event code, the private-app gate, logout, event sign-out and reset app data. */
public class AccessTest extends AppTest {

    /**
     * Set by openPrivateApp so the event sign-out tests can still check the screen that hosted the
     * gate after the gate has closed.
     */
    private MainActivity mainScreen;

    /**
     * Runs after every test, even ones that never opened the gate, so a failed assertion cannot
     * carry a private app or real service binding into the next test.
     */
    @After
    public void publicApp() {
        server.privateApp("none");
        System.clearProperty("robolectric.bindRealServices");
    }

    /** The texts of the dialog shown last. */
    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives an empty list, not null, when no dialog was shown or the last one is closed, so
        // callers can call contains and print the result in assertion messages either way.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : new ArrayList<String>();
    }

    /** Taps OK on the alert shown last. */
    static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The settle lets the work started by the tap run before the test goes on to the next
        // dialog or screen.
        settle(100);
    }

    @Test
    public void rightEventCodeLeadsThroughAwsLoginToLeadsHome() {
        // Covers only where the happy path ends: the screen reached after the event code and AWS
        // login must be the leads home.
        Activity home = signInToLeads();
        assertEquals(LeadsMainActivity.class, home.getClass());
    }

    @Test
    public void wrongCodeShowsServerErrorAndEmptyCodeShakes() {
        launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        // The splash screen gets 1.5 s to move on before follow picks up the screen it started,
        // the event-code entry.
        settle(1500);
        Activity screen = follow();
        // An empty code must not reach the server: the field must be animating and no dialog may
        // have opened.
        enter(screen, R.id.edit_text_passcode, "", R.id.button_continue);
        assertNotNull(screen.findViewById(R.id.edit_text_passcode).getAnimation());
        assertNull(ShadowDialog.getLatestDialog());
        settle(100);
        enter(screen, R.id.edit_text_passcode, "WRONG1", R.id.button_continue);
        // The 2 s wait lets the server's reply to the wrong code arrive and its error dialog open.
        settle(2000);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("No event matches this code."));
        // The rejected code starts no new screen, so follow yields null.
        assertNull(follow());
    }

    /** Signed in, the event's private app set to the type ("none" = off), a new launch: the main screen. */
    private MainActivity openPrivateApp(String type) {
        signInToLeads();
        // The type is set only after sign-in, so the sign-in path itself still sees the app with
        // no gate.
        server.privateApp(type);
        // the access service is bound as Android would
        System.setProperty("robolectric.bindRealServices", "true");
        // The relaunch makes the main screen read the new private-app type as it starts.
        mainScreen = (MainActivity) restart(null);
        return mainScreen;
    }

    /** The main screen of an event whose private app has the type, with the gate's dialog showing. */
    private Dialog openGate(String type) {
        openPrivateApp(type);
        Dialog gate = ShadowDialog.getLatestDialog();
        // A private app must show the gate straight after the relaunch, before any input.
        assertTrue(gate.isShowing());
        return gate;
    }

    /**
     * Puts the text in the given field, taps submit, then waits 2 s and idles the main looper a
     * further 1.5 s, so work the submit posted with a delay has run before the caller checks the
     * gate.
     */
    private static void submit(Dialog gate, int field, String text) {
        ((TextView) gate.findViewById(field)).setText(text);
        gate.findViewById(R.id.button_submit).performClick();
        settle(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void accessCodeGrantsOnRightCodeRejectsWrongOneAndExpires() {
        Dialog gate = openGate("passcode");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Please enter your access code"));
        // A wrong code keeps the gate open and shows an error alert over it; ok() closes that
        // alert before the next try.
        submit(gate, R.id.edit_text_passcode, "WRONG");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("The access code you entered is incorrect."));
        ok();
        submit(gate, R.id.edit_text_passcode, "EXPO-ACCESS");
        // The right code closes the gate.
        assertFalse(gate.isShowing());
        // the service's timeout (900 s in the sample) counts from when the screen bound it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(880));
        assertFalse(gate.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(gate.isShowing());
    }

    @Test
    public void userAccessCodeGrantsAccess() {
        Dialog gate = openGate("userPasscode");
        // The user-code type shows its own prompt; only an accepted code is tried here.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Please enter user access code"));
        submit(gate, R.id.edit_text_passcode, "RC-4821");
        assertFalse(gate.isShowing());
    }

    @Test
    public void loginGrantsOnRightCredentialsAndShowsServerErrorOnWrongOnes() {
        Dialog gate = openGate("login");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Please enter your login credentials"));
        ((TextView) gate.findViewById(R.id.edit_text_username)).setText(REP_EMAIL);
        submit(gate, R.id.edit_text_password, "wrong");
        // Both the title and the server's message have to appear in the failure dialog.
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(Arrays.asList("Login Failed", "Invalid username or password.")));
        ok();
        submit(gate, R.id.edit_text_password, "demo1234");
        assertFalse(gate.isShowing());
        // A successful login closes the gate and also confirms with a toast.
        assertEquals("Login Successful", ShadowToast.getTextOfLatestToast());
    }

    /** Chooses the first item of the confirmation list (a DialogPlus list under a header) on the screen. */
    private static void confirm(Activity screen) {
        // Header rows count as list positions, so the first real item sits at
        // getHeaderViewsCount(); with one header, position 1 is chosen.
        ListView list = find(screen.getWindow().getDecorView(), ListView.class);
        int position = list.getHeaderViewsCount();
        // The item's view is built from the adapter and passed with the click, so the list's
        // listener gets the same view, position and id a tap would give.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle(2000);
    }

    private static String signedInUser() {
        // A fresh pool is built on each call, so the result reflects the current user held for the
        // pool at that moment; the tests expect null once signed out.
        CognitoConfigs config = CognitoConfigs.getConfig("actigage_leads");
        return new CognitoUserPool(RuntimeEnvironment.getApplication(), config.poolId, config.clientId, config.clientSecret,
                Regions.AP_SOUTHEAST_1).getCurrentUser().getUserId();
    }

    @Test
    public void leadsLogoutResetsAppDataAndStartsOver() throws Exception {
        Activity home = signInToLeads();
        assertNotNull(signedInUser());
        // Logout first shows a confirmation list; the settle lets it appear before confirm picks
        // its first item.
        home.findViewById(R.id.btnLogout).performClick();
        settle(300);
        confirm(home);
        assertNull(signedInUser());
        assertNull(AppInfo.getInstance().getEventId());
        // Room rejects queries on the main thread by default, so the leads are read on a worker
        // thread and get() blocks until the list is back.
        List<?> leads = Executors.newSingleThreadExecutor().submit(() ->
                ActigageRoomDatabase.getInstance(RuntimeEnvironment.getApplication()).leadsDao().getLeads()).get();
        assertTrue(leads.isEmpty());
        // Logout finishes the home screen and starts the splash screen, which after 1.5 s hands on
        // to event-code entry, the same path as a first launch.
        assertTrue(home.isFinishing());
        assertEquals(SplashScreenActivity.class, follow().getClass());
        settle(1500);
        assertEquals(EventContainerPasscodeActivity.class, follow().getClass());
    }

    @Test
    public void mainLogoutSignsTheUserOut() {
        MainActivity main = openPrivateApp("none");
        // With the gate off, a signed-in main screen hides login; after the confirmed logout,
        // login shows and logout hides.
        assertEquals(View.GONE, main.findViewById(R.id.btnLogin).getVisibility());
        main.findViewById(R.id.btnLogout).performClick();
        settle(300);
        confirm(main);
        assertNull(signedInUser());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btnLogout).getVisibility());
    }

    /** Signing out of the event ends the user's session and the event's stored data and asks for the event code again. */
    private static void assertLeftTheEvent(Activity screen) {
        // The session and the stored event id must both be gone, and the next screen must be
        // event-code entry rather than the splash screen.
        assertTrue(screen.isFinishing());
        assertNull(signedInUser());
        assertNull(AppInfo.getInstance().getEventId());
        assertEquals(EventContainerPasscodeActivity.class, follow().getClass());
    }

    @Test
    public void eventSignOutFromTheGate() {
        Dialog gate = openGate("passcode");
        // Sign-out from the gate needs no confirmation list, unlike the main-screen button, and it
        // closes the gate itself.
        gate.findViewById(R.id.btn_event_logout).performClick();
        settle(2000);
        assertFalse(gate.isShowing());
        assertLeftTheEvent(mainScreen);
    }

    @Test
    public void eventSignOutFromTheMainScreen() {
        Dialog gate = openGate("passcode");
        // The gate has to be passed first to reach the main screen's sign-out button, which then
        // asks through the same confirmation list as logout.
        submit(gate, R.id.edit_text_passcode, "EXPO-ACCESS");
        mainScreen.findViewById(R.id.btn_event_logout).performClick();
        settle(300);
        confirm(mainScreen);
        assertLeftTheEvent(mainScreen);
    }
}
