package com.norrilio.gevx2016.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.actigage.leads.R;
import com.google.gson.JsonObject;
import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.AppTest;
import com.norrilio.gevx2016.activity.addnotes.PersonAddNotesActivity;
import com.norrilio.gevx2016.agenda.SessionDetailFragment;
import com.norrilio.gevx2016.activity.ratespeaker.SpeakerRatingActivity;
import com.norrilio.gevx2016.aws.AWSLoginActivity;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorContainerFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorDetailFactory;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorListingFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorSearchListingFragment;
import com.norrilio.gevx2016.fragment.speakers.ListingTypeFragment;
import com.norrilio.gevx2016.fragment.speakers.PersonDetailFragment;
import com.norrilio.gevx2016.fragment.speakers.SpeakerSearchListingFragment;
import com.norrilio.gevx2016.fragment.sponsor.SponsorFragment;
import com.norrilio.gevx2016.fragment.sponsor.SponsorSearchListingFragment;
import com.norrilio.gevx2016.model.config.company.CompanyConfig;
import com.norrilio.gevx2016.searchdetail.SearchDetailActivity;
import com.norrilio.gevx2016.util.GsonHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Issue 10: people, speakers, attendees, exhibitors and sponsors, from the screens the router
 * (LinkFragmentFactory) makes for the menu items. MainActivity does not run yet, so the screens
 * are hosted by the app's other router host, SearchDetailActivity, and what MainActivity's
 * onResume fetches is fetched the same way ({@link #mainScreenResumed()}). A tall screen shows every row.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class PeopleTest extends AppTest {

    @Test
    public void speakersAndAttendeesListPeopleByCategoryAndOpenThem() {
        loginEvent();
        Activity screen = open("people", null);
        ViewPager tabs = pager(screen, R.id.viewPager);
        assertEquals(Arrays.asList("Keynote Speakers", "Panelists"), Arrays.asList(tabs.getAdapter().getPageTitle(0), tabs.getAdapter().getPageTitle(1)));
        assertEquals(Arrays.asList("Ada Moreno", "Chloe Tanaka"), names(page(tabs)));
        tabs.setCurrentItem(1, false);
        settle(500);
        assertEquals(Arrays.asList("Ben Okafor", "David Lindqvist"), names(page(tabs)));
        click(page(tabs), "David Lindqvist");
        assertEquals("David Lindqvist", text(page(pager(screen, R.id.pager)), R.id.tv_name));

        screen = open("attendees", null);
        tabs = pager(screen, R.id.viewPager);
        assertEquals("Visitors", tabs.getAdapter().getPageTitle(0));
        assertTrue(names(page(tabs)).containsAll(Arrays.asList("Emma Fischer", "Farid Haddad")));
        assertFalse(names(page(tabs)).contains("Isla Novak"));
        tabs.setCurrentItem(1, false);
        settle(500);
        assertEquals("Press", tabs.getAdapter().getPageTitle(1));
        assertEquals(Arrays.asList("Isla Novak"), names(page(tabs)));
    }

    @Test
    public void personDetailShowsThePersonOpensSessionsSwipesAndRatesOrNotes() {
        loginEvent();
        Activity screen = open("people", null);
        click(page(pager(screen, R.id.viewPager)), "Ada Moreno");
        View ada = page(pager(screen, R.id.pager));
        assertEquals("Ada Moreno", text(ada, R.id.tv_name));
        assertEquals("Chief Data Officer", text(ada, R.id.tv_job_title));
        assertEquals("Lumen Analytics", text(ada, R.id.tv_company));
        assertTrue(shadowOf((WebView) ada.findViewById(R.id.tv_description)).getLastLoadDataWithBaseURL().data
                .contains("Ada leads data strategy at Lumen Analytics."));
        assertTrue(texts(ada).containsAll(Arrays.asList("Opening Keynote: The Data-Driven Event", "Panel: From Leads to Revenue")));

        click(ada, "Rate");
        Activity rating = follow();
        assertEquals(SpeakerRatingActivity.class, rating.getClass());
        assertTrue(texts(rating).contains("Ada Moreno"));
        click(ada, "Note");
        assertEquals(PersonAddNotesActivity.class, follow().getClass());

        click(ada, "Opening Keynote: The Data-Driven Event");
        assertTrue(texts(fragment(screen, SessionDetailFragment.class).getView()).contains("Opening Keynote: The Data-Driven Event"));

        ViewPager people = pager(screen, R.id.pager);
        people.setCurrentItem(people.getCurrentItem() + 1, false);
        settle(500);
        assertEquals("Chloe Tanaka", text(page(people), R.id.tv_name));
    }

    @Test
    public void connectSendsHelloAndAnswersReceivedRequests() throws Exception {
        signIn();
        helloFrom("att-3");
        helloFrom("att-4");
        mainScreenResumed();
        View farid = person(open("attendees", null), "Farid Haddad");
        click(farid, "Say hello");
        assertEquals("sent", hello("rep-1", "att-2").get("status").getAsString());
        assertTrue(texts(farid).contains("Hello sent"));

        View grace = person(open("attendees", null), "Grace Kim");
        assertTrue(texts(grace).containsAll(Arrays.asList("Say hello back", "Decline")));
        click(grace, "Say hello back");
        assertEquals("accepted", hello("att-3", "rep-1").get("status").getAsString());
        assertTrue(texts(grace).contains("Send message"));
        assertFalse(texts(grace).contains("Decline"));

        View hugo = person(open("attendees", null), "Hugo Laurent");
        click(hugo, "Decline");
        assertEquals("declined", hello("att-4", "rep-1").get("status").getAsString());
        assertTrue(texts(hugo).contains("Declined"));
        assertFalse(texts(hugo).contains("Say hello back"));
    }

    @Test
    public void connectWhenLoggedOutAsksToLogIn() {
        loginEvent();
        mainScreenResumed();
        int hellos = server.hellos().size();
        click(person(open("attendees", null), "Farid Haddad"), "Say hello");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Log In", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
        assertEquals(AWSLoginActivity.class, follow().getClass());
        assertEquals(hellos, server.hellos().size());
    }

    @Test
    public void speakerSearchFindsSpeakersByName() {
        loginEvent();
        Activity screen = open("people", null);
        fragment(screen, ListingTypeFragment.class).showFragment(new SpeakerSearchListingFragment(), true);
        settle(500);
        View search = fragment(screen, SpeakerSearchListingFragment.class).getView();
        assertEquals(Arrays.asList("Ada Moreno", "Ben Okafor", "Chloe Tanaka", "David Lindqvist"), names(search));
        query(search, "tanaka");
        assertEquals(Arrays.asList("Chloe Tanaka"), names(search));
        query(search, " ");
        assertEquals(4, names(search).size());
        query(search, "okafor");
        click(search, "Ben Okafor");
        assertEquals("Ben Okafor", text(fragment(screen, PersonDetailFragment.class).getView(), R.id.tv_name));
    }

    @Test
    public void exhibitorsListAsConfiguredOpenThePagerAndSearch() {
        loginEvent();
        mainScreenResumed();
        Activity screen = open("exhibitors", null);
        View list = fragment(screen, ExhibitorListingFragment.class).getView();
        assertEquals(Arrays.asList("Northwind Labs", "Booth Number: A1", "Lumen Analytics", "Booth Number: B1",
                "Quillfield", "Booth Number: B2"), texts(list));
        click(list, "Lumen Analytics");
        ViewPager pages = pager(screen, R.id.pager);
        assertEquals("Lumen Analytics", text(page(pages), R.id.exhibitor_detail_name));
        pages.setCurrentItem(pages.getCurrentItem() + 1, false);
        settle(500);
        assertEquals("Quillfield", text(page(pages), R.id.exhibitor_detail_name));

        screen = open("exhibitors", null);
        fragment(screen, ExhibitorContainerFragment.class).showFragment(new ExhibitorSearchListingFragment(), true);
        settle(500);
        View search = fragment(screen, ExhibitorSearchListingFragment.class).getView();
        query(search, "LUMEN");
        assertFalse(texts(search).contains("Northwind Labs"));
        click(search, "Lumen Analytics");
        assertEquals("Lumen Analytics", text(fragment(screen, ExhibitorDetailFactory.class).getView(), R.id.exhibitor_detail_name));

        PrefsWrapper.getInstance().setCompanyConfig(GsonHelper.getInstance().fromJson("{\"layoutTypeExhibitors\":\"simple\"}", CompanyConfig.class));
        screen = open("exhibitors", null);
        RecyclerView grid = (RecyclerView) fragment(screen, ExhibitorListingFragment.class).getView()
                .findViewById(R.id.fragment_exhibitor_listing_recyclerview);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertFalse(texts(grid).contains("Lumen Analytics"));
    }

    @Test
    public void sponsorsListByLevelShowOneAndSearch() {
        loginEvent();
        mainScreenResumed();
        Activity screen = open("sponsors", null);
        View list = fragment(screen, SponsorFragment.class).getView();
        assertEquals(Arrays.asList("Gold", "Northwind Labs", "Booth Number: A1", "Platinum", "Harbor Systems", "Booth Number: A2",
                "Silver", "Quillfield", "Booth Number: B2"), texts(list));
        click(list, "Harbor Systems");
        assertEquals("Harbor Systems", text(page(pager(screen, R.id.pager)), R.id.exhibitor_detail_name));

        screen = open("sponsors", null);
        fragment(screen, SponsorFragment.class).showFragment(new SponsorSearchListingFragment(), true);
        settle(500);
        View search = fragment(screen, SponsorSearchListingFragment.class).getView();
        query(search, "quill");
        assertFalse(texts(search).contains("Harbor Systems"));
        click(search, "Quillfield");
        assertEquals("Quillfield", text(page(pager(screen, R.id.pager)), R.id.exhibitor_detail_name));
    }

    @Test
    public void companyLinkLooksTheCompanyUp() {
        loginEvent();
        View detail = fragment(open("sponsors", "cmp-2"), ExhibitorDetailFactory.class).getView();
        assertEquals("Harbor Systems", text(detail, R.id.exhibitor_detail_name));
        assertEquals("Secure networks for venues and events.", text(detail, R.id.exhibitor_detail_description).trim());
    }

    // --- how the app reaches the screens

    /** The screen the router makes for a menu item (resource name, optional id), in the app's router host. */
    private static Activity open(String resource, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailActivity.class)
                .putExtra("resource", resource).putExtra("id", id);
        Activity screen = launch(SearchDetailActivity.class, intent);
        settle(1500);
        return screen;
    }

    /** What MainActivity's onResume fetches: menus, hello settings, people, sponsors and exhibitors. */
    private static void mainScreenResumed() {
        ActigageApplication.instance.getAppComponent().get(JobDispatcher.class).fetchResources(AppInfo.getInstance().getEventId());
        settle(3000);
    }

    /** The representative signs in on the AWS screens after the event code. */
    private void signIn() {
        Activity login = loginEvent();
        createAccount(REP_EMAIL, REP_PASSWORD);
        enter(login, R.id.edit_text_email_id, REP_EMAIL, R.id.button_continue);
        settle(2000);
        enter(follow(), R.id.edit_text_pass_code, REP_PASSWORD, R.id.button_continue);
        settle(2000);
    }

    /** Another attendee's app says hello to the representative. */
    private static void helloFrom(String attendeeId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "events/demo-event-2024/hellos").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"from\":\"" + attendeeId + "\",\"to\":\"rep-1\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    private static JsonObject hello(String from, String to) {
        for (JsonObject h : server.hellos()) {
            if (from.equals(h.get("from").getAsString()) && to.equals(h.get("to").getAsString())) {
                return h;
            }
        }
        throw new AssertionError("no hello " + from + " -> " + to + " in " + server.hellos());
    }

    /** Taps the person on the listing's first tab and returns the detail page shown. */
    private static View person(Activity screen, String name) {
        click(page(pager(screen, R.id.viewPager)), name);
        return page(pager(screen, R.id.pager));
    }

    // --- what the user sees

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
        List<Fragment> todo = new ArrayList<>(((FragmentActivity) screen).getSupportFragmentManager().getFragments());
        T found = null;
        while (!todo.isEmpty()) {
            Fragment f = todo.remove(0);
            if (type.isInstance(f) && f.isVisible()) {
                found = (T) f;
            }
            if (f.isAdded()) {
                todo.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        assertNotNull(type.getSimpleName() + " not shown", found);
        return found;
    }

    /** The ViewPager with the id on the top-most screen of the back stack. */
    private static ViewPager pager(Activity screen, int id) {
        List<View> all = views(screen.getWindow().getDecorView(), new ArrayList<View>());
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getId() == id && all.get(i) instanceof ViewPager) {
                return (ViewPager) all.get(i);
            }
        }
        throw new AssertionError("no pager");
    }

    /** The page the pager shows. */
    private static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no current page");
    }

    private static List<View> views(View view, List<View> out) {
        if (view.getVisibility() == View.VISIBLE) {
            out.add(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
        return out;
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, new ArrayList<View>())) {
            if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** The names in the person rows. */
    private static List<String> names(View root) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, new ArrayList<View>())) {
            if (v.getId() == R.id.tv_name) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view showing the text (its nearest clickable parent). */
    private static void click(View root, String text) {
        for (View v : views(root, new ArrayList<View>())) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                while (!v.hasOnClickListeners()) {
                    v = (View) v.getParent();
                }
                v.performClick();
                settle(1500);
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + texts(root));
    }

    private static void query(View root, String query) {
        for (View v : views(root, new ArrayList<View>())) {
            if (v instanceof SearchView) {
                ((SearchView) v).setQuery(query, false);
                settle(500);
                return;
            }
        }
        throw new AssertionError("no search field");
    }
}
