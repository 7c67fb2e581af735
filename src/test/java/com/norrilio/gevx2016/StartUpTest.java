/*
 * Checks where the splash screen sends the user: to the event-passcode screen on a first start, to
 * the main screen after sign-in, to the AWS login when a private app type is stored, to an alert
 * when loading fails, and to an error screen whose Refresh reloads when loading is slow. Each test
 * launches SplashScreenActivity, runs the main looper for a set time, then inspects the next
 * started activity or the latest dialog.
 */
package com.norrilio.gevx2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.actigage.leads.R;
import com.google.gson.Gson;
import com.norrilio.gevx2016.activity.ErrorScreenActivity;
import com.norrilio.gevx2016.activity.MainActivity;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.activity.event.EventContainerPasscodeActivity;
import com.norrilio.gevx2016.aws.AWSLoginActivity;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.privacy.model.PrivateAppResponse;
import com.norrilio.gevx2016.privacy.model.PrivateAppType;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The start from the launcher and the splash's routes. */
public class StartUpTest extends AppTest {

    @Test
    public void firstStartRoutesToEventPasscode() {
        // A plain Intent without ACTION_MAIN is enough for the first-start route.
        launch(SplashScreenActivity.class, new Intent());
        settle(2000);
        Activity next = follow();
        assertEquals(EventContainerPasscodeActivity.class, next.getClass());
    }

    @Test
    public void restartAfterSignInOpensMainScreenAndStays() {
        signInToLeads();
        // restart(null) launches the app again after sign-in and returns the screen it lands on.
        Activity main = restart(null);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(texts(main).contains("Leads"));
        settle(1000);
        // Running the app a further second must not start another activity, so the splash opens
        // the main screen once.
        assertNull("the main screen is not opened again", follow());
    }

    /**
     * A private app type (left by a private event's login) sends the splash through the stored
     * private app to the AWS login; a cancelled login cannot load the app.
     */
    @Test
    public void privateAppTypeRoutesToAwsLogin() {
        // Both the type and an enabled private app are stored before the launch, so the splash
        // reads them on start.
        PrefsWrapper.getInstance().setPrivateAppType(PrivateAppType.PASSCODE);
        PrefsWrapper.getInstance().setPrivateApp(new Gson().fromJson("{\"enabled\": true}", PrivateAppResponse.class));
        Activity splash = launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        settle(2000);
        // The login is started for a result, which is how its cancellation gets back to the
        // splash.
        ShadowActivity.IntentForResult login = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(AWSLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The request code the splash uses for this login; the result below has to carry the same
        // one.
        assertEquals(1002, login.requestCode);
        // Delivers RESULT_CANCELED with no data, as if the user backed out of the login.
        shadowOf(splash).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertUnableToLoad();
    }

    @Test
    public void failedSyncShowsUnableToLoad() {
        // A 404 on the token request makes the start-up sync fail.
        server.failNext("POST", "oauth/token", 404);
        launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        settle(2000);
        assertUnableToLoad();
    }

    /** Loading over 6 s opens the error screen; Refresh syncs again and the screen closes once the app is loaded. */
    @Test
    public void slowLoadingOpensErrorScreenThatRefreshes() {
        loginEvent();
        // Each call removes one recorded start, so the loop drains those left by loginEvent and
        // follow() later sees only starts after the new launch.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the test goes on from a new launch
        }
        // Baseline count, so the later check counts only the menu requests made after this point.
        int menuRequests = server.requests("GET", "events/demo-event-2024/menus");
        // A 500 on the event details keeps the load from completing within the time limit.
        server.failNext("GET", "events/demo-event-2024", 500);
        Activity splash = launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(splash, SplashScreenActivity.class);
        // Registers a running task whose top activity is the splash, so a lookup of the foreground
        // activity through ActivityManager finds the splash.
        shadowOf((ActivityManager) splash.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // Runs the main looper for exactly 6 s, the loading limit after which the error screen
        // opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Activity error = follow();
        assertEquals(ErrorScreenActivity.class, error.getClass());
        // Refresh shows the loading container at once, before any response arrives.
        error.findViewById(R.id.btnRefresh).performClick();
        assertEquals(View.VISIBLE, error.findViewById(R.id.loading_container).getVisibility());
        settle(5000);
        // Exactly two menu requests more than the baseline are expected once Refresh has reloaded
        // the app.
        assertEquals(menuRequests + 2, server.requests("GET", "events/demo-event-2024/menus"));
        assertTrue(error.isFinishing());
    }

    private static void assertUnableToLoad() {
        // The alert is read from the latest dialog and compared with the app's string resource,
        // not a literal text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_dialog_unable_to_load_app),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
