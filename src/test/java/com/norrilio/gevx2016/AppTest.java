package com.norrilio.gevx2016;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.actigage.leads.R;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.regions.Regions;
import com.norrilio.gevx2016.activity.MainActivity;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.widget.RegisteredFragmentPagerAdapter;
import com.norrilio.gevx2016.stub.server.BackendStub;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as Android would under Robolectric: the Application from the manifest, the backend
 * stand-in in-process, activities started by the app launched in turn, the main looper run while
 * the app's background jobs work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The sample event's representative (stubs/server/.../sample-event.json). */
    protected static final String REP_EMAIL = "riley.carter@example.com";
    protected static final String REP_PASSWORD = "Secret123!";

    protected static BackendStub server;
    private static final Map<Activity, Intent> started = new WeakHashMap<>();
    private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

    /** The event-code screen of the last {@link #loginEvent()}. */
    protected Activity eventScreen;

    @Before
    public void pointAppAtServer() {
        if (server == null) {
            server = BackendStub.start();
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("api-base-url", server.baseUrl()).commit();
    }

    /** ButterKnife drops every click after one until the main looper runs: a test ending on a click leaves it blocked. */
    @After
    public void releaseClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper for the given time while background work goes on. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.put(controller.get(), intent);
        controllers.put(controller.get(), controller);
        settle(300);
        return controller.get();
    }

    /** The controller that drives the launched activity's lifecycle, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> controller(T activity) {
        return (ActivityController<T>) controllers.get(activity);
    }

    /** Closes a screen as Android does when the user leaves it for good (pause, stop, destroy). */
    protected static void close(Activity screen) {
        controllers.get(screen).pause().stop().destroy();
        settle(100);
    }

    /** Launches the activity the app started last, as Android would, or returns null when none was started. */
    @SuppressWarnings("unchecked")
    protected static Activity follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            return launch((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Hands the result that {@code finished} set to {@code caller}, which started {@code requested}
     * for a result ({@code finished} is {@code requested} or an activity it forwarded the result to).
     */
    protected static void deliverResult(Activity caller, Activity requested, Activity finished) {
        shadowOf(caller).receiveResult(started.get(requested), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        settle(300);
    }

    /** Types into the EditText with the given id and clicks the view with the other id. */
    protected static void enter(Activity screen, int field, String text, int button) {
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(button).performClick();
    }

    /** The texts shown on the screen, in layout order. */
    protected static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** The texts shown in the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** From the launcher through the event code of the sample event; returns the AWS login screen it opens. */
    protected Activity loginEvent() {
        launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        settle(1500);
        eventScreen = follow();
        enter(eventScreen, R.id.edit_text_passcode, "DEMO2024", R.id.button_continue);
        settle(3000);
        return follow();
    }

    /** A confirmed account in the user pool (the sign-in stand-in) for the e-mail, made once. */
    protected static void createAccount(String email, String password) {
        CognitoConfigs config = CognitoConfigs.getConfig("actigage_leads");
        CognitoUserPool pool = new CognitoUserPool(RuntimeEnvironment.getApplication(), config.poolId,
                config.clientId, config.clientSecret, Regions.AP_SOUTHEAST_1);
        final String user = AppInfo.getInstance().getEventId() + email;
        if (CognitoUserPool.userStatus(user) != null) {
            return;
        }
        pool.signUpInBackground(user, password, new CognitoUserAttributes(), null, new SignUpHandler() {
            @Override
            public void onSuccess(CognitoUser cognitoUser, boolean confirmed, CognitoUserCodeDeliveryDetails details) {
            }

            @Override
            public void onFailure(Exception e) {
                throw new AssertionError(e);
            }
        });
        settle(300);
        pool.getUser(user).confirmSignUpInBackground(CognitoUserPool.lastCodeFor(user), false, new GenericHandler() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(Exception e) {
                throw new AssertionError(e);
            }
        });
        settle(300);
    }

    /**
     * A new launch of the app from its launcher with the stored data kept, handing it the link-item
     * JSON (if not null) as a notification or deep link does; returns the screen the splash opens, loaded.
     */
    protected static Activity restart(String link) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // activities the earlier run started are not launched
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        if (link != null) {
            launcher.putExtra("link-item", link);
        }
        launch(SplashScreenActivity.class, launcher);
        settle(3000);
        Activity next = follow();
        settle(3000);
        return next;
    }

    /**
     * Event code, then the representative's e-mail and password on the AWS screens; returns the
     * screen the event-code screen opens with the sign-in result (the leads home).
     */
    protected Activity signInToLeads() {
        Activity login = loginEvent();
        createAccount(REP_EMAIL, REP_PASSWORD);
        enter(login, R.id.edit_text_email_id, REP_EMAIL, R.id.button_continue);
        settle(2000);
        Activity password = follow();
        enter(password, R.id.edit_text_pass_code, REP_PASSWORD, R.id.button_continue);
        settle(2000);
        deliverResult(eventScreen, login, password);
        settle(2000);
        return follow();
    }

    /** Signs in as the representative, then a new launch of the app (with the link-item, if any) opens the main screen. */
    protected MainActivity openMain(String link) {
        signInToLeads();
        return (MainActivity) restart(link);
    }

    /** The screen on top of the main screen's current tab, as the main screen finds it. */
    protected static Fragment shown(Activity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        Fragment page = ((RegisteredFragmentPagerAdapter) pager.getAdapter()).getRegisteredFragment(pager.getCurrentItem());
        Fragment top = page instanceof BaseBackStackFragment
                ? ((BaseBackStackFragment) page).getTopVisibleFragment(page.getChildFragmentManager()) : null;
        return top != null ? top : page;
    }

    /** Taps the first visible view showing a text that starts with the given one: a list row, or the nearest clickable view. */
    protected static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text + " in " + texts(root), view);
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle(2000);
    }

    protected static void click(Activity screen, String text) {
        click(screen.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible view of the type laid out last under the view (the one on top). */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view with the id and lets the tap settle. */
    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
        settle(1500);
    }

    protected static void tap(Activity screen, int id) {
        tap(screen.getWindow().getDecorView(), id);
    }

    /** The back button. */
    protected static void back(Activity screen) {
        screen.onBackPressed();
        settle(1000);
    }

    /** The page the pager shows. */
    protected static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }

    /** The ViewPager with the id on the screen on top of the main screen's current tab (laid out last: on top). */
    protected static ViewPager pager(Activity main, int id) {
        return last(shown(main).getView(), id);
    }

    private static ViewPager last(View view, int id) {
        ViewPager found = view.getId() == id ? (ViewPager) view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager inside = last(((ViewGroup) view).getChildAt(i), id);
            found = inside != null ? inside : found;
        }
        return found;
    }

    /** A request to the stand-in as another app (or device) of the event makes it. */
    protected static void serverCall(String method, String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (json != null) {
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(connection.getResponseCode() < 300);
        connection.disconnect();
    }

    /** The main screen's tab with the name, then the row showing the text (a session opens its detail). */
    protected static void open(Activity main, String tab, String row) {
        click(main.findViewById(R.id.tabs), tab);
        click(shown(main).getView(), row);
    }

    /** The drawer's entry. */
    protected static void drawer(Activity main, String entry) {
        click(openDrawer(main).findViewById(R.id.nav_view), entry);
    }

    /** Opens the main screen's drawer with the profile button. */
    protected static DrawerLayout openDrawer(Activity main) {
        main.findViewById(R.id.btnProfile).performClick();
        return slide((DrawerLayout) main.findViewById(R.id.drawer_layout));
    }

    /** Runs the drawer's slide frame by frame. */
    protected static DrawerLayout slide(DrawerLayout drawer) {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        settle(300);
        return drawer;
    }
}
