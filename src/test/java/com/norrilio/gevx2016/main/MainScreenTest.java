/*
 * Robolectric tests exercise the signed-in main screen against the backend stub: tabs and the More
 * page built from the event menus, the link router pushing screens onto a tab's back stack, and
 * link intents. They also cover the drawer, search, menu refresh, web pages and submenus, the
 * rotating sponsor banner, profile editing and the in-app browser. assertShows checks the fragment
 * currently shown, route builds a menu item by hand and pushes the screen that LinkFragmentFactory
 * makes for it, and next follows an activity only when one was started. Several tests read
 * expected values from the server's own data instead of hard-coding them, such as the user's
 * fields and the read notifications.
 */
package com.norrilio.gevx2016.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.actigage.leads.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrilio.gevx2016.AppTest;
import com.norrilio.gevx2016.activity.InAppBrowserActivity;
import com.norrilio.gevx2016.activity.MainActivity;
import com.norrilio.gevx2016.activity.ProfileActivity;
import com.norrilio.gevx2016.banner.BannerService;
import com.norrilio.gevx2016.banner.SponsorBannerAdapter;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.NavigationSource;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.searchdetail.SearchDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The main screen, its tabs, drawer, router, links, search and banner, as the signed-in representative sees them. */
public class MainScreenTest extends AppTest {

    /**
     * The failure message names the shown fragment's class and lists every text it showed.
     */
    private static void assertShows(Activity main, String text) {
        List<String> seen = texts(shown(main).getView());
        assertTrue(shown(main).getClass().getSimpleName() + " shows " + seen, seen.contains(text));
    }

    /**
     * Link intents carry the link as JSON under the "link-item" extra.
     */
    private static Intent linkIntent(String resourceName, String id) {
        return new Intent().putExtra("link-item", link(resourceName, id));
    }

    private static String link(String resourceName, String id) {
        // For example, link("sessions", "ses-3") gives {"resourceName":"sessions","id":"ses-3"},
        // and a null id leaves the id key out.
        return "{\"resourceName\":\"" + resourceName + "\"" + (id == null ? "" : ",\"id\":\"" + id + "\"") + "}";
    }

    private static Activity next() {
        // Peeking does not remove the queued intent, so follow can still consume it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next == null ? null : follow();
    }

    @Test
    public void tabsComeFromTheEventMenusWithMore() {
        MainActivity main = openMain(null);
        View tabs = main.findViewById(R.id.tabs);
        // Four tabs come from the menus, and More comes last.
        assertEquals(Arrays.asList("Leads", "Agenda", "Speakers", "Attendees", "More"), texts(tabs));
        assertShows(main, "Farid Haddad");
        String[][] pages = {{"Agenda", "Opening Keynote: The Data-Driven Event"}, {"Speakers", "Ada Moreno"},
                {"Attendees", "Emma Fischer"}, {"More", "Floor Plans"}, {"Leads", "Farid Haddad"}};
        // The loop ends back on Leads, which checks that returning to the first tab shows its list
        // again.
        for (String[] page : pages) {
            click(tabs, page[0]);
            assertShows(main, page[1]);
        }
    }

    @Test
    public void routerOpensEachResourceOfTheMenusWithAndWithoutId() {
        MainActivity main = openMain(null);
        // Each row gives resource, id, source, a text that must show and optionally a text that
        // must not. For example, the sessions list shows a title but no Rate, while ses-2's detail
        // shows Rate but not another session's title.
        Object[][] routes = {
                {"leads", null, NavigationSource.TAB, "Farid Haddad"},
                {"sessions", null, NavigationSource.TAB, "Securing the Connected Venue", "Rate"},
                {"sessions", "ses-2", NavigationSource.LINKED_ITEM, "Rate", "Securing the Connected Venue"},
                {"people", null, NavigationSource.TAB, "Chloe Tanaka"},
                {"people", "spk-2", NavigationSource.LINKED_ITEM, "Panel: From Leads to Revenue", "Chloe Tanaka"},
                {"attendees", null, NavigationSource.TAB, "Grace Kim", "Say hello"},
                {"attendees", "att-3", NavigationSource.LINKED_ITEM, "Say hello", "Emma Fischer"},
                {"exhibitors", null, NavigationSource.MORE, "Booth Number: B1"},
                {"exhibitors", "cmp-3", NavigationSource.LINKED_ITEM, "https://lumen.example.com", "Quillfield"},
                {"sponsors", null, NavigationSource.MORE, "Platinum"},
                {"sponsors", "cmp-2", NavigationSource.LINKED_ITEM, "https://harbor.example.com", "Quillfield"},
                {"maps", null, NavigationSource.MORE, "Floor plan 2"},
                {"photos", null, NavigationSource.MORE, "Day 2"},
                {"messaging", null, NavigationSource.MORE, "Thanks Emma, I'll send you the brochure."},
                {"menus", null, NavigationSource.TAB, "Event Info"},
                {"menus", "menu-info", NavigationSource.SUBMENU, "Venue", "Event Info"},
                {"featureds", null, NavigationSource.SUBMENU, "Meet the exhibitors"},
                {"featureds", "feat-1", NavigationSource.LINKED_ITEM, "Rate", "Meet the exhibitors"},
                {"myschedule", null, NavigationSource.TAB, "No sessions in your schedule yet."},
                {"notes", null, NavigationSource.MORE, "No notes yet."},
                {"notifications", null, NavigationSource.TAB, "Welcome to Demo Expo 2024"},
                {"notifications", "ntf-2", NavigationSource.LINKED_ITEM, "Keynote starts soon", "Welcome to Demo Expo 2024"},
        };
        // Every route is pushed onto the tab that hosts the shown fragment.
        BaseBackStackFragment tab = (BaseBackStackFragment) shown(main).getParentFragment();
        for (Object[] route : routes) {
            Fragment screen = route(tab, (String) route[0], (String) route[1], (NavigationSource) route[2]);
            List<String> seen = texts(screen.getView());
            String what = route[0] + "/" + route[1] + " shows " + seen;
            assertTrue(what, seen.contains(route[3]));
            // Rows with only four entries skip the must-not-show check.
            assertTrue(what, route.length < 5 || !seen.contains(route[4]));
        }
        Fragment web = route(tab, "web", "venue.example.com/demo-expo", NavigationSource.SUBMENU);
        assertEquals("http://venue.example.com/demo-expo", shadowOf(find(web.getView(), WebView.class)).getLastLoadedUrl());
    }

    /** Pushes the screen the router makes for the link onto the tab, as the app pushes linked screens. */
    private static Fragment route(BaseBackStackFragment tab, String resourceName, String id, NavigationSource source) {
        // The link is filled directly on a new MenuItem, so no menu data is needed.
        MenuItem item = new MenuItem();
        item.setLink(new LinkItem());
        item.getLink().resourceName = resourceName;
        item.getLink().id = id;
        Fragment screen = LinkFragmentFactory.fragmentForItem(item, source);
        tab.showFragment(screen, true);
        // 2500 ms leaves time for the screen's data to load before its texts are read.
        settle(2500);
        return screen;
    }

    @Test
    public void linkItemOpensOnTheCurrentTab() {
        // Starting with a link extra opens that session's detail at once.
        MainActivity main = openMain(link("sessions", "ses-3"));
        assertShows(main, "Securing the Connected Venue");
        assertShows(main, "Rate");
        click(main.findViewById(R.id.tabs), "Speakers");
        // With Speakers selected, a new link intent must open on that tab: the pager stays at
        // index 2 (Leads 0, Agenda 1, Speakers 2).
        controller(main).newIntent(linkIntent("attendees", "att-4"));
        settle(2000);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        assertShows(main, "Vela Finance");
        assertShows(main, "Say hello");
    }

    @Test
    public void drawerShowsProfileAndOpensItsItems() {
        MainActivity main = openMain(null);
        DrawerLayout drawer = openDrawer(main);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        View nav = main.findViewById(R.id.nav_view);
        JsonObject user = server.user("rep-1");
        // The badge is expected to show 3 minus the notifications this representative has read,
        // taken from the server.
        int unread = 3 - server.readNotifications("rep-1").size();
        // Exact order of every drawer text: the header from the server's user, then Logout, the
        // section title, the items and the badge.
        assertEquals(Arrays.asList(user.get("firstName").getAsString() + " " + user.get("lastName").getAsString(),
                user.get("jobTitle").getAsString(), user.get("company").getAsString(), "Logout", "PROFILE",
                "My Schedule", "Edit Profile", "My Ticket", "My Notes", "Notifications", String.valueOf(unread)), texts(nav));
        String[][] items = {{"My Schedule", "No sessions in your schedule yet."}, {"My Ticket", "TKT-1000"},
                {"Notifications", "Keynote starts soon"}, {"My Notes", "No notes yet."}};
        for (String[] item : items) {
            // Each item must close the drawer and show its screen on the current tab.
            drawer(main, item[0]);
            assertFalse(slide(drawer).isDrawerOpen(Gravity.END));
            assertShows(main, item[1]);
        }
        // Back first returns from the last drawer screen before Edit Profile is opened.
        main.onBackPressed();
        settle(1000);
        drawer(main, "Edit Profile");
        assertEquals(ProfileActivity.class, next().getClass());
    }

    @Test
    public void searchFindsSessionsPeopleAndCompanies() {
        MainActivity main = openMain(null);
        main.findViewById(R.id.btnSearch).performClick();
        Activity search = next();
        EditText input = (EditText) search.findViewById(R.id.search_input);
        View results = search.findViewById(R.id.search_results);
        // Each row is a query followed by the exact result rows it must list, formatted as name ·
        // resource. KIM and quill show that matching ignores case, and a blank query lists
        // nothing.
        String[][] finds = {{"keynote", "Opening Keynote: The Data-Driven Event · sessions", "Closing Keynote · sessions"},
                {"KIM", "Grace Kim · attendees"}, {"quill", "Quillfield · exhibitors", "Quillfield · sponsors"}, {" "}};
        for (String[] find : finds) {
            input.setText(find[0]);
            settle(300);
            assertEquals(Arrays.asList(find).subList(1, find.length), texts(results));
        }
        // After the blank query, the empty-state view shows; typing a matching query hides it
        // again.
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_empty).getVisibility());
        input.setText("kim");
        settle(300);
        assertEquals(View.GONE, search.findViewById(R.id.search_empty).getVisibility());
        click(results, "Grace Kim");
        Activity detail = next();
        assertEquals(SearchDetailActivity.class, detail.getClass());
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("Grace Kim", "Say hello")));
    }

    @Test
    public void changedMenusReachTheOpenScreens() {
        MainActivity main = openMain(null);
        View tabs = main.findViewById(R.id.tabs);
        click(tabs, "More");
        click(shown(main).getView(), "Event Info");
        assertShows(main, "Venue");
        // The edits go to a deep copy, and the finally block puts the original menus back even
        // when an assertion fails.
        JsonArray menus = server.sample().getAsJsonArray("menus");
        try {
            refreshMenus(main, menus.deepCopy(), tabs);
        } finally {
            server.put("menus", menus);
        }
    }

    private void refreshMenus(MainActivity main, JsonArray menus, View tabs) {
        // The second menu holds the Event Info items; a renamed copy of its first item adds
        // Parking.
        JsonObject info = menus.get(1).getAsJsonObject();
        JsonObject parking = info.getAsJsonArray("items").get(0).getAsJsonObject().deepCopy();
        parking.addProperty("name", "Parking");
        info.getAsJsonArray("items").add(parking);
        // An extra published item is appended to the third menu.
        menus.get(2).getAsJsonObject().getAsJsonArray("items").add(new JsonParser().parse("{\"name\": \"Help\", \"status\": \"published\"}"));
        menus.get(0).getAsJsonObject().getAsJsonArray("items").get(9).getAsJsonObject().getAsJsonObject("link")
                .addProperty("lastUpdated", "2024-10-14T10:00:00.000Z");
        server.put("menus", menus);
        // Pausing and resuming makes the screen reload the menus, and the 3000 ms settle covers
        // the request.
        controller(main).pause().resume();
        settle(3000);
        assertShows(main, "Parking");
        // Renaming the first menu's third item must rename the third tab in place.
        menus.get(0).getAsJsonObject().getAsJsonArray("items").get(2).getAsJsonObject().addProperty("name", "Speakers & Panels");
        server.put("menus", menus);
        controller(main).pause().resume();
        settle(3000);
        assertEquals(Arrays.asList("Leads", "Agenda", "Speakers & Panels", "Attendees", "More"), texts(tabs));
    }

    @Test
    public void webPagesAndSubMenusOpenFromTheMenus() {
        MainActivity main = openMain(null);
        // Opens the Event Info submenu from the More tab.
        open(main, "More", "Event Info");
        click(shown(main).getView(), "Venue");
        // A link that already has https keeps it, unlike the scheme-less one in the router test.
        assertEquals("https://venue.example.com/demo-expo", shadowOf(find(shown(main).getView(), WebView.class)).getLastLoadedUrl());
        // Back returns from the web page to the submenu, where Highlights leads to a featured item
        // and then to its session detail.
        main.onBackPressed();
        settle(1000);
        click(shown(main).getView(), "Highlights");
        click(shown(main).getView(), "Welcome to Demo Expo 2024");
        assertShows(main, "Opening Keynote: The Data-Driven Event");
        assertShows(main, "Rate");
    }

    @Test
    public void sponsorBannerRotatesAndOpensItsDetail() {
        MainActivity main = openMain(null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Skips other started services until the banner service's intent is found.
        while (!service.getComponent().getClassName().equals(BannerService.class.getName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // The service is created and given its start command by hand, since Robolectric does not
        // run started services itself.
        Robolectric.buildService(BannerService.class, service).create().startCommand(0, 1);
        settle(2000);
        ViewPager banner = (ViewPager) main.findViewById(R.id.in_app_banner);
        // The banner stays hidden while the Leads tab is selected and appears on Agenda.
        assertEquals("the leads tab is excluded", View.GONE, banner.getVisibility());
        click(main.findViewById(R.id.tabs), "Agenda");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Northwind Labs", sponsor(banner));
        // Five seconds of looper time advance the banner to the next sponsor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle(500);
        assertEquals("Harbor Systems", sponsor(banner));
        click(banner, "Harbor Systems");
        Activity detail = next();
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(
                Arrays.asList("Harbor Systems", "https://harbor.example.com")));
        // Close finishes the sponsor detail screen.
        tap(detail, R.id.btn_close);
        assertTrue(detail.isFinishing());
    }

    private static String sponsor(ViewPager banner) {
        // Reads the company name of the banner on the current page of the adapter.
        return ((SponsorBannerAdapter) banner.getAdapter()).getBanner(banner.getCurrentItem()).getCompany().getCompanyName();
    }

    @Test
    public void profileSavesFieldsAndAvatarAndReportsAFailedSave() throws Exception {
        MainActivity main = openMain(null);
        drawer(main, "Edit Profile");
        Activity profile = next();
        JsonObject user = server.user("rep-1");
        // fields and keys are parallel arrays: the form field at each index must show the user
        // value under the key at the same index.
        int[] fields = {R.id.firstname, R.id.lastname, R.id.position, R.id.company, R.id.phone, R.id.profile, R.id.email};
        String[] keys = {"firstName", "lastName", "jobTitle", "company", "contactNumber", "profile", "email"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(user.get(keys[i]).getAsString(), ((EditText) profile.findViewById(fields[i])).getText().toString());
        }
        // A first name of one space counts as empty; the toast names the field and the screen
        // stays open.
        enter(profile, R.id.firstname, " ", R.id.btn_save);
        settle(2000);
        assertEquals("\"First name\" is not allowed to be empty", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());

        ((EditText) profile.findViewById(R.id.firstname)).setText(user.get("firstName").getAsString());
        // Three failures are queued for the user update; with them the save ends in the failure
        // toast and the progress dialog closed.
        for (int run = 0; run < 3; run++) {
            server.failNext("PUT", "users/rep-1");
        }
        tap(profile, R.id.btn_save);
        settle(6000);
        assertEquals("Your profile could not be updated.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) profile.findViewById(R.id.company)).setText("Northwind Labs Europe");
        // The storage permission is granted so the avatar button goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(profile, R.id.avatar_btn);
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A small temporary file is handed back as the picked image, and saving it must change the
        // stored avatar.
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        tap(profile, R.id.btn_save);
        settle(3000);
        JsonObject saved = server.user("rep-1");
        assertEquals("Northwind Labs Europe", saved.get("company").getAsString());
        assertNotEquals(user.get("avatar"), saved.get("avatar"));
        assertEquals("Profile updated.", ShadowToast.getTextOfLatestToast());
        // A successful save shows its toast and closes the screen.
        assertTrue(profile.isFinishing());
    }

    @Test
    public void inAppBrowserNavigatesSharesAndOpensInChrome() {
        Activity browser = launch(InAppBrowserActivity.class, new Intent().putExtra("extra.url", "venue.example.com/demo-expo"));
        WebView web = (WebView) browser.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(web);
        assertEquals("http://venue.example.com/demo-expo", page.getLastLoadedUrl());
        // Pushing a history entry and running the load callbacks lets the toolbar pick up the
        // page.
        page.pushEntryToHistory(page.getLastLoadedUrl());
        page.performSuccessfulPageLoadClientCallbacks();
        // The client returns true for this address, so the app handles it itself instead of
        // letting the WebView load it.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "https://venue.example.com/halls"));
        page.pushEntryToHistory("https://venue.example.com/halls");
        settle(300);
        // The address bar shows only the host, and the https icon appears for the secure page.
        assertEquals("venue.example.com", ((TextView) browser.findViewById(R.id.urlView)).getText().toString());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.img_https).getVisibility());
        tap(browser, R.id.backward);
        tap(browser, R.id.forward);
        tap(browser, R.id.btn_refresh);
        // Each toolbar button is expected to call its WebView method exactly once.
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(page.getGoBackInvocations(), page.getGoForwardInvocations(), page.getReloadInvocations()));
        tap(browser, R.id.share);
        // The share intent is wrapped in a chooser, so the send intent is read from EXTRA_INTENT.
        Intent share = shadowOf(browser).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://venue.example.com/halls", share.getStringExtra(Intent.EXTRA_TEXT));
        tap(browser, R.id.open_via_browser);
        // Without the target browser package installed, the app shows a toast instead of starting
        // anything; once the package is installed, a view intent targets it with the current
        // address.
        assertEquals("Couldn't find chrome app to launch the URL!", ShadowToast.getTextOfLatestToast());
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(browser.getPackageManager()).installPackage(chrome);
        tap(browser, R.id.open_via_browser);
        Intent open = shadowOf(browser).getNextStartedActivity();
        assertEquals(Arrays.asList(Intent.ACTION_VIEW, "com.android.chrome", "https://venue.example.com/halls"),
                Arrays.asList(open.getAction(), open.getPackage(), open.getDataString()));

        Activity blank = launch(InAppBrowserActivity.class, new Intent().putExtra("extra.url", "about:blank"));
        WebView blankPage = (WebView) blank.findViewById(R.id.webView);
        // For about:blank, the title view shows the address itself once the page finishes.
        shadowOf(blankPage).getWebViewClient().onPageFinished(blankPage, "about:blank");
        assertEquals("about:blank", ((TextView) blank.findViewById(R.id.titleView)).getText().toString());

        Activity noUrl = launch(InAppBrowserActivity.class, new Intent());
        // With no address extra, the browser finishes at once and shows a toast.
        assertTrue(noUrl.isFinishing());
        assertEquals("No web address to open.", ShadowToast.getTextOfLatestToast());
    }
}
