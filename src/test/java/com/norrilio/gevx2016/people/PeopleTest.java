/*
 * Exercises the speaker, attendee, exhibitor and sponsor screens against the stub backend:
 * listings are reached from the main tabs or the More menu, and each search from the search
 * button. Most tests start from signedOutMain, which enters only the event code and calls restart;
 * the connect test first queues hellos on the server and then opens the main screen. Rows are
 * found and tapped by their visible text, loadedNames polls a category page until names appear,
 * and names walks the visible view tree collecting tv_name texts in child order. One test replaces
 * the server's people list and puts it back in a finally block.
 */
package com.norrilio.gevx2016.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.actigage.leads.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrilio.gevx2016.AppTest;
import com.norrilio.gevx2016.activity.addnotes.PersonAddNotesActivity;
import com.norrilio.gevx2016.activity.ratespeaker.SpeakerRatingActivity;
import com.norrilio.gevx2016.agenda.SessionDetailFragment;
import com.norrilio.gevx2016.aws.AWSLoginActivity;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.model.config.company.CompanyConfig;
import com.norrilio.gevx2016.util.GsonHelper;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * People, speakers, attendees, exhibitors and sponsors, from the main screen's tabs
 * (Speakers, Attendees; Exhibitors and Sponsors under More), each list's search from the search
 * button. A tall screen shows every row.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class PeopleTest extends AppTest {

    @Test
    public void speakersAndAttendeesListPeopleByCategoryAndOpenThem() {
        Activity main = signedOutMain();
        // The click is scoped to the tab strip so the label matches the tab and not other text on
        // screen.
        click(main.findViewById(R.id.tabs), "Speakers");
        ViewPager tabs = pager(main, R.id.viewPager);
        // The category pages of the speaker listing are titled from the people categories, keynote
        // first.
        assertEquals(Arrays.asList("Keynote Speakers", "Panelists"), Arrays.asList(tabs.getAdapter().getPageTitle(0), tabs.getAdapter().getPageTitle(1)));
        assertEquals(Arrays.asList("Ada Moreno", "Chloe Tanaka"), loadedNames(tabs));
        // Switching without animation, then settling, lets the second category page load its
        // people before they are read.
        tabs.setCurrentItem(1, false);
        settle(500);
        assertEquals(Arrays.asList("Ben Okafor", "David Lindqvist"), loadedNames(tabs));
        click(page(tabs), "David Lindqvist");
        // Tapping a speaker opens the person pager, whose current page must show that speaker.
        assertEquals("David Lindqvist", text(page(pager(main, R.id.pager)), R.id.tv_name));

        click(main.findViewById(R.id.tabs), "Attendees");
        tabs = pager(main, R.id.viewPager);
        assertEquals("Visitors", tabs.getAdapter().getPageTitle(0));
        // The Visitors page is checked with containsAll because it may hold more people; the press
        // attendee must appear only on the second page.
        assertTrue(loadedNames(tabs).containsAll(Arrays.asList("Emma Fischer", "Farid Haddad")));
        assertFalse(loadedNames(tabs).contains("Isla Novak"));
        tabs.setCurrentItem(1, false);
        settle(500);
        assertEquals("Press", tabs.getAdapter().getPageTitle(1));
        assertEquals(Arrays.asList("Isla Novak"), loadedNames(tabs));
    }

    @Test
    public void personDetailShowsThePersonOpensSessionsSwipesAndRatesOrNotes() {
        Activity main = signedOutMain();
        open(main, "Speakers", "Ada Moreno");
        ViewPager people = pager(main, R.id.pager);
        View ada = page(people);
        assertEquals("Ada Moreno", text(ada, R.id.tv_name));
        assertEquals("Chief Data Officer", text(ada, R.id.tv_job_title));
        assertEquals("Lumen Analytics", text(ada, R.id.tv_company));
        // The description is loaded into a WebView with loadDataWithBaseURL, so it is read from
        // the shadow's last loaded data.
        assertTrue(shadowOf((WebView) ada.findViewById(R.id.tv_description)).getLastLoadDataWithBaseURL().data
                .contains("Ada leads data strategy at Lumen Analytics."));
        // The speaker's sessions are listed by title on the detail page.
        assertTrue(texts(ada).containsAll(Arrays.asList("Opening Keynote: The Data-Driven Event", "Panel: From Leads to Revenue")));

        click(ada, "Rate");
        Activity rating = follow();
        assertEquals(SpeakerRatingActivity.class, rating.getClass());
        assertTrue(texts(rating).contains("Ada Moreno"));
        click(ada, "Note");
        assertEquals(PersonAddNotesActivity.class, follow().getClass());

        // Tapping a session title must make a SessionDetailFragment the fragment shown on the main
        // screen.
        click(ada, "Opening Keynote: The Data-Driven Event");
        assertEquals(SessionDetailFragment.class, shown(main).getClass());
        assertTrue(texts(shown(main).getView()).contains("Opening Keynote: The Data-Driven Event"));

        back(main);
        // After going back, the next pager page must hold the next speaker in the listing.
        people.setCurrentItem(people.getCurrentItem() + 1, false);
        settle(500);
        assertEquals("Chloe Tanaka", text(page(people), R.id.tv_name));
    }

    @Test
    public void connectSendsHelloAndAnswersReceivedRequests() throws Exception {
        // Two attendees say hello to rep-1 before the main screen opens, so the signed-in user
        // starts with two received requests.
        helloFrom("att-3");
        helloFrom("att-4");
        Activity main = openMain(null);
        click(main.findViewById(R.id.tabs), "Attendees");
        View farid = person(main, "Farid Haddad");
        click(farid, "Say hello");
        // Saying hello must store a hello from rep-1 to att-2 with status sent, and the button
        // must turn into "Hello sent".
        assertEquals("sent", hello("rep-1", "att-2").get("status").getAsString());
        assertTrue(texts(farid).contains("Hello sent"));

        back(main);
        View grace = person(main, "Grace Kim");
        assertTrue(texts(grace).containsAll(Arrays.asList("Say hello back", "Decline")));
        // Answering att-3 must set that hello to accepted and replace both answer buttons with
        // "Send message".
        click(grace, "Say hello back");
        assertEquals("accepted", hello("att-3", "rep-1").get("status").getAsString());
        assertTrue(texts(grace).contains("Send message"));
        assertFalse(texts(grace).contains("Decline"));

        back(main);
        View hugo = person(main, "Hugo Laurent");
        // Declining att-4 must set that hello to declined and leave no way to say hello back.
        click(hugo, "Decline");
        assertEquals("declined", hello("att-4", "rep-1").get("status").getAsString());
        assertTrue(texts(hugo).contains("Declined"));
        assertFalse(texts(hugo).contains("Say hello back"));
    }

    @Test
    public void connectWhenLoggedOutAsksToLogIn() {
        Activity main = signedOutMain();
        // The hello count is taken first; an unchanged count later shows the logged-out tap sent
        // nothing.
        int hellos = server.hellos().size();
        click(main.findViewById(R.id.tabs), "Attendees");
        click(person(main, "Farid Haddad"), "Say hello");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Log In", shadowOf(dialog).getTitle().toString());
        // The dialog's positive button must lead to the login activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
        assertEquals(AWSLoginActivity.class, follow().getClass());
        assertEquals(hellos, server.hellos().size());
    }

    @Test
    public void speakerSearchFindsSpeakersByName() {
        Activity main = signedOutMain();
        click(main.findViewById(R.id.tabs), "Speakers");
        tap(main, R.id.btnSearch);
        View search = shown(main).getView();
        // The search screen lists all four speakers before any query is typed.
        assertEquals(Arrays.asList("Ada Moreno", "Ben Okafor", "Chloe Tanaka", "David Lindqvist"), names(search));
        // A lower-case surname matches; a query of one space brings back all four speakers.
        query(search, "tanaka");
        assertEquals(Arrays.asList("Chloe Tanaka"), names(search));
        query(search, " ");
        assertEquals(4, names(search).size());
        query(search, "okafor");
        // Choosing a search result opens that speaker's detail in place of the search screen.
        click(search, "Ben Okafor");
        assertEquals("Ben Okafor", text(shown(main).getView(), R.id.tv_name));
    }

    @Test
    public void exhibitorsListAsConfiguredOpenThePagerAndSearch() {
        Activity main = signedOutMain();
        open(main, "More", "Exhibitors");
        View list = shown(main).getView();
        // Each exhibitor row yields its name and then its booth line, so the texts come in pairs.
        assertEquals(Arrays.asList("Northwind Labs", "Booth Number: A1", "Lumen Analytics", "Booth Number: B1",
                "Quillfield", "Booth Number: B2"), texts(list));
        click(list, "Lumen Analytics");
        ViewPager pages = pager(main, R.id.pager);
        assertEquals("Lumen Analytics", text(page(pages), R.id.exhibitor_detail_name));
        pages.setCurrentItem(pages.getCurrentItem() + 1, false);
        settle(500);
        assertEquals("Quillfield", text(page(pages), R.id.exhibitor_detail_name));

        back(main);
        tap(main, R.id.btnSearch);
        View search = shown(main).getView();
        // An upper-case query must still find the company and drop the others.
        query(search, "LUMEN");
        assertFalse(texts(search).contains("Northwind Labs"));
        click(search, "Lumen Analytics");
        assertEquals("Lumen Analytics", text(shown(main).getView(), R.id.exhibitor_detail_name));

        // nothing in the app stores a company config: it is stored as the app would store one
        PrefsWrapper.getInstance().setCompanyConfig(GsonHelper.getInstance().fromJson("{\"layoutTypeExhibitors\":\"simple\"}", CompanyConfig.class));
        // After restart, the stored "simple" layout must show the three exhibitors as a grid with
        // three columns and no company names as text.
        main = restart(null);
        open(main, "More", "Exhibitors");
        RecyclerView grid = (RecyclerView) shown(main).getView().findViewById(R.id.fragment_exhibitor_listing_recyclerview);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertFalse(texts(grid).contains("Lumen Analytics"));
    }

    @Test
    public void sponsorsListByLevelShowOneAndSearch() {
        Activity main = signedOutMain();
        open(main, "More", "Sponsors");
        View list = shown(main).getView();
        // Each level header comes before its sponsors, and each sponsor row gives its name and
        // then its booth line.
        assertEquals(Arrays.asList("Gold", "Northwind Labs", "Booth Number: A1", "Platinum", "Harbor Systems", "Booth Number: A2",
                "Silver", "Quillfield", "Booth Number: B2"), texts(list));
        click(list, "Harbor Systems");
        assertEquals("Harbor Systems", text(page(pager(main, R.id.pager)), R.id.exhibitor_detail_name));

        back(main);
        tap(main, R.id.btnSearch);
        View search = shown(main).getView();
        query(search, "quill");
        assertFalse(texts(search).contains("Harbor Systems"));
        click(search, "Quillfield");
        assertEquals("Quillfield", text(page(pager(main, R.id.pager)), R.id.exhibitor_detail_name));
    }

    /** A link to a company (a notification or deep link) opens it on the main screen. */
    @Test
    public void companyLinkLooksTheCompanyUp() {
        loginEvent();
        // Passing restart a link with resourceName sponsors and id cmp-2 must open that sponsor's
        // detail on the main screen.
        View detail = shown(restart("{\"resourceName\":\"sponsors\",\"id\":\"cmp-2\"}")).getView();
        assertEquals("Harbor Systems", text(detail, R.id.exhibitor_detail_name));
        // The description is trimmed so surrounding whitespace does not affect the comparison.
        assertEquals("Secure networks for venues and events.", text(detail, R.id.exhibitor_detail_description).trim());
    }

    @Test
    public void speakersWithoutAnOrderFollowThoseWithOne() {
        // The copy is edited, not the sample array, so the original list can be put back
        // unchanged.
        JsonArray people = server.sample().getAsJsonArray("people");
        JsonArray more = people.deepCopy();
        more.add(new JsonParser().parse(
                "{\"id\": \"spk-5\", \"firstName\": \"Aaron\", \"lastName\": \"Zed\", \"isSpeaker\": true, \"categories\": [\"pc-keynote\"]}"));
        server.put("people", more);
        try {
            Activity main = signedOutMain();
            click(main.findViewById(R.id.tabs), "Speakers");
            assertEquals(Arrays.asList("Ada Moreno", "Chloe Tanaka", "Aaron Zed"), loadedNames(pager(main, R.id.viewPager)));
        } finally {
            // The original list is restored even when an assertion fails, so later uses of the
            // static server see the sample people.
            server.put("people", people);
        }
    }

    /** After the event code only, a new launch of the app: the main screen of a signed-out user. */
    private Activity signedOutMain() {
        loginEvent();
        return restart(null);
    }

    /** Another attendee's app says hello to the representative. */
    private static void helloFrom(String attendeeId) throws Exception {
        // Posts one hello from the given attendee to rep-1 through the backend's hellos endpoint,
        // just as another attendee's app would.
        serverCall("POST", "events/demo-event-2024/hellos", "{\"from\":\"" + attendeeId + "\",\"to\":\"rep-1\"}");
    }

    /**
     * Returns the first stored hello with the given sender and receiver; if none matches, the
     * AssertionError lists every stored hello.
     */
    private static JsonObject hello(String from, String to) {
        for (JsonObject h : server.hellos()) {
            if (from.equals(h.get("from").getAsString()) && to.equals(h.get("to").getAsString())) {
                return h;
            }
        }
        throw new AssertionError("no hello " + from + " -> " + to + " in " + server.hellos());
    }

    /** Taps the person on the shown listing and returns the detail page shown. */
    private static View person(Activity main, String name) {
        // The tap is made inside the fragment being shown, so a name elsewhere on screen cannot
        // match.
        click(shown(main).getView(), name);
        return page(pager(main, R.id.pager));
    }

    /** The names on the category tab shown, once its people have loaded. */
    private static List<String> loadedNames(ViewPager tabs) {
        // Settles at most 40 times for 250 ms each, stopping as soon as a name appears; if none
        // loads, the empty list returned makes the caller's assertion fail.
        for (int i = 0; i < 40 && names(page(tabs)).isEmpty(); i++) {
            settle(250);
        }
        return names(page(tabs));
    }

    /** The names in the person rows. */
    private static List<String> names(View root) {
        List<String> out = new ArrayList<>();
        collect(root, R.id.tv_name, out);
        return out;
    }

    /**
     * Depth-first in child order, skipping every subtree that is not VISIBLE, so hidden or gone
     * rows never count.
     */
    private static void collect(View view, int id, List<String> out) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view.getId() == id) {
                out.add(((TextView) view).getText().toString());
            }
            // The instanceof test in the loop condition means leaf views add nothing beyond their
            // own text.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /**
     * Reads the text of the view with that id under root as a plain string.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The query is set without submitting, so the list filters as if typed, then settle lets the
     * filtered rows be drawn.
     */
    private static void query(View root, String query) {
        ((SearchView) root.findViewById(R.id.searchView)).setQuery(query, false);
        settle(500);
    }
}
