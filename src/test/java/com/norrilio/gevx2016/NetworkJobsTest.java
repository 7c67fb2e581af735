/*
 * Runs the app's background jobs end to end through JobDispatcher and checks what they leave on
 * the server object, in the Room leads table, in PrefsWrapper and on the Otto bus. A test seeds
 * local state on a worker thread with onDisk, starts a job through JobDispatcher, then polls with
 * await until the server or the local table reaches the expected state, because the jobs finish
 * asynchronously. A Catcher registered on the app's Bus records the events the jobs post, so a
 * test can wait for one and inspect it. The last two tests go through the screens instead: they
 * launch the splash, enter an event code and read the alert that follows.
 */
package com.norrilio.gevx2016;

import static com.norrilio.gevx2016.SharedDataTest.app;
import static com.norrilio.gevx2016.SharedDataTest.lead;
import static com.norrilio.gevx2016.SharedDataTest.onDisk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.actigage.leads.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.database.ActigageRoomDatabase;
import com.norrilio.gevx2016.database.dao.LeadsDao;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.events.JobDoneEvent;
import com.norrilio.gevx2016.events.LeadsAppInitializationResponse;
import com.norrilio.gevx2016.events.MenuApiEvent;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.leads.model.LeadSyncStatus;
import com.norrilio.gevx2016.leads.model.Leads;
import com.norrilio.gevx2016.model.MenusResponse;
import com.norrilio.gevx2016.util.GsonHelper;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** The background jobs through the app's JobManager and API client against the backend stand-in. */
public class NetworkJobsTest extends AppTest {

    /** Collects what the jobs post on the app's bus. */
    public static class Catcher {
        /**
         * Every event received by the three subscribers, in arrival order; of() filters this one
         * list by type.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(JobDoneEvent event) {
            events.add(event);
        }

        @Subscribe
        public void on(LeadsAppInitializationResponse event) {
            events.add(event);
        }

        @Subscribe
        public void on(MenuApiEvent event) {
            events.add(event);
        }

        <T> List<T> of(Class<T> type) {
            // Keeps arrival order and also matches subclasses, because isInstance is used; an
            // empty result means nothing of that type has been posted yet.
            List<T> out = new ArrayList<>();
            for (Object event : events) {
                if (type.isInstance(event)) {
                    out.add(type.cast(event));
                }
            }
            return out;
        }
    }

    /**
     * Checks the condition before each wait, so a condition that is already true returns without
     * running the app; otherwise it runs the app in 100 ms steps and fails after about 10 seconds.
     */
    private static void await(String what, Callable<Boolean> done) throws Exception {
        // The deadline is fixed once, so slow condition checks count against the same 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            settle(100);
        }
    }

    /**
     * Room rejects queries on the test's main thread, so the read runs through onDisk; the list is
     * already filled on return because onDisk joins its thread.
     */
    private static List<Leads> pending() {
        final List<Leads> out = new ArrayList<>();
        onDisk(new Runnable() {
            @Override
            public void run() {
                out.addAll(app(ActigageRoomDatabase.class).leadsDao().getPendingLeads());
            }
        });
        return out;
    }

    /**
     * All the leads are saved on one worker thread, in argument order, so a later lead for the
     * same attendee replaces an earlier one.
     */
    private static void store(final Leads... leads) {
        onDisk(new Runnable() {
            @Override
            public void run() {
                for (Leads lead : leads) {
                    app(ActigageRoomDatabase.class).leadsDao().save(lead);
                }
            }
        });
    }

    /**
     * Returns the first lead the server holds for rep-1 whose attendeeId matches, or null when
     * there is none.
     */
    private static JsonObject serverLead(String attendeeId) {
        for (JsonObject lead : server.leadsOf("rep-1")) {
            if (attendeeId.equals(lead.get("attendeeId").getAsString())) {
                return lead;
            }
        }
        return null;
    }

    @Test
    public void leadSyncCreatesUpdatesAndDeletesPendingLeadsOnTheServer() throws Exception {
        final LeadsDao dao = app(ActigageRoomDatabase.class).leadsDao();
        onDisk(new Runnable() {
            @Override
            public void run() {
                // Empties the table first, so pending() sees only the leads this test stores.
                dao.deleteAll();
            }
        });
        // An undeleted NOT_SYNCED lead with a local id, which the sync has to create on the
        // server.
        Leads scanned = lead("att-3", "local-3", LeadSyncStatus.NOT_SYNCED, false);
        scanned.setNotes("Met at the booth");
        scanned.setRating(5);
        store(scanned);
        // refreshEvents is the call these tests use to start the lead sync.
        app(JobDispatcher.class).refreshEvents();
        await("the new lead on the server", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both sides: the lead is on the server and its local row is no longer
                // pending, so the local status update has also finished.
                return serverLead("att-3") != null && pending().isEmpty();
            }
        });
        assertEquals("Met at the booth", serverLead("att-3").get("notes").getAsString());

        // Edit the synced lead, delete lead-1 (att-2), known to the server, and one the server never had.
        final Leads[] synced = new Leads[1];
        onDisk(new Runnable() {
            @Override
            public void run() {
                synced[0] = dao.getById("att-3");
            }
        });
        // After the create, the local row carries the id the server assigned in place of local-3.
        assertEquals(serverLead("att-3").get("id").getAsString(), synced[0].getId());
        synced[0].setNotes("Wants a demo");
        // Setting NOT_SYNCED again is what puts the edited lead back among the pending ones.
        synced[0].setSyncStatus(LeadSyncStatus.NOT_SYNCED);
        // Deleted and marked as created at the back end, so the sync has to delete it on the
        // server; att-5, which is deleted but never sent, has no such flag.
        Leads dropped = lead("att-2", "lead-1", LeadSyncStatus.NOT_SYNCED, true);
        dropped.setLeadCreatedAtBackEnd(true);
        store(synced[0], dropped, lead("att-5", "local-5", LeadSyncStatus.NOT_SYNCED, true));
        app(JobDispatcher.class).refreshEvents();
        await("the edit and the deletion on the server", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits on the server deletion of att-2 and on an empty pending list, which also
                // covers the edit of att-3.
                return serverLead("att-2") == null && pending().isEmpty();
            }
        });
        assertEquals("Wants a demo", serverLead("att-3").get("notes").getAsString());
        // The deleted lead that was never sent is not created on the server.
        assertNull(serverLead("att-5"));
        onDisk(new Runnable() {
            @Override
            public void run() {
                // Locally only the edited lead remains; both deleted rows are gone once the sync
                // has handled them.
                assertEquals(Collections.singletonList("att-3"), SharedDataTest.attendees(dao.getLeads()));
                assertNull(dao.getById("att-5"));
            }
        });
    }

    @Test
    public void leadStaysPendingWhenTheServerFails() throws Exception {
        onDisk(new Runnable() {
            @Override
            public void run() {
                app(ActigageRoomDatabase.class).leadsDao().deleteAll();
            }
        });
        // The failure is set before the lead is stored and synced, so the first create request for
        // this event gets it.
        server.failNext("POST", "events/demo-event-2024/leads");
        store(lead("att-4", "local-4", LeadSyncStatus.NOT_SYNCED, false));
        final Catcher catcher = new Catcher();
        // Registered before the sync starts, so the JobDoneEvent cannot be posted before anyone
        // listens.
        app(Bus.class).register(catcher);
        app(JobDispatcher.class).refreshEvents();
        await("the sync", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any JobDoneEvent ends the wait; the outcome is checked afterwards on the server
                // and in the table.
                return !catcher.of(JobDoneEvent.class).isEmpty();
            }
        });
        assertNull(serverLead("att-4"));
        // After the failure the lead is still pending and keeps its local id.
        assertEquals("local-4", pending().get(0).getId());
        // The next sync sends it.
        app(JobDispatcher.class).refreshEvents();
        await("the lead on the server", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return serverLead("att-4") != null && pending().isEmpty();
            }
        });
    }

    @Test
    public void leadsAppInitialisationIndexesTheAttendees() throws Exception {
        final Catcher catcher = new Catcher();
        app(Bus.class).register(catcher);
        // The second argument comes back as the response's request id, which lets the test match
        // the response to this call.
        app(JobDispatcher.class).updateSession("demo-event-2024", "init-1");
        await("the initialisation", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !catcher.of(LeadsAppInitializationResponse.class).isEmpty();
            }
        });
        LeadsAppInitializationResponse response = catcher.of(LeadsAppInitializationResponse.class).get(0);
        assertEquals("init-1", response.getRequestId());
        assertEquals(LeadsAppInitializationResponse.LeadsInitStatus.SUCCESS, response.getStatus());
        PrefsWrapper prefs = app(PrefsWrapper.class);
        // The initialisation fills three attendee lookups in PrefsWrapper: by ticket id, by email
        // and by attendee id.
        assertEquals("att-3", prefs.getTicketIdAttendeeMap().get("tkt-1003").id);
        assertEquals("att-5", prefs.getEmailIdAttendeeMap().get("isla.novak@example.com").id);
        assertEquals("TKT-1006", prefs.getAttendeeIdAttendeeMap().get("att-6").regId);
    }

    @Test
    public void menusRefreshPostsTheResourcesWhoseLinksChanged() throws Exception {
        // The app holds the event's menus from before the agenda was updated on the server.
        JsonArray held = server.sample().getAsJsonArray("menus");
        // Changes lastUpdated on the link of the first menu's second item, so the held copy
        // differs from the server's on that one link.
        held.get(0).getAsJsonObject().getAsJsonArray("items").get(1).getAsJsonObject()
                .getAsJsonObject("link").addProperty("lastUpdated", "2024-09-01T10:00:00.000Z");
        List<MenusResponse> menus = GsonHelper.getInstance().fromJson(held, new TypeToken<List<MenusResponse>>() {
        }.getType());
        // Installs the altered menus as the ones the app holds; fetchResources compares the
        // fetched menus against them.
        MenuManager.initialize(RuntimeEnvironment.getApplication(), menus);
        final Catcher catcher = new Catcher();
        app(Bus.class).register(catcher);
        app(JobDispatcher.class).fetchResources("demo-event-2024");
        await("the menus refresh", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !catcher.of(MenuApiEvent.class).isEmpty();
            }
        });
        // Only the resource behind the changed link, SESSIONS, is reported as changed.
        assertEquals(Collections.singleton(ResourceType.SESSIONS), catcher.of(MenuApiEvent.class).get(0).getIds());

        // Now up to date: a second refresh posts nothing.
        app(JobDispatcher.class).fetchResources("demo-event-2024");
        // No event is expected, so there is nothing to await; the test runs the app for a fixed 3
        // s and checks that the count is still 1.
        settle(3000);
        assertEquals(1, catcher.of(MenuApiEvent.class).size());
    }

    /** Enters the code on the event-code screen reached from the launcher; returns the alert it shows. */
    private static String alertForCode(String code) {
        // ACTION_MAIN starts the splash the way the launcher does.
        launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        settle(1500);
        // follow() picks up the event-code screen the splash opened; the code is typed into the
        // passcode field and Continue is clicked.
        enter(follow(), R.id.edit_text_passcode, code, R.id.button_continue);
        settle(3000);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // A rejected code leaves the user where they are: no further screen is started.
        assertNull(follow());
        // Reads the text of the dialog's standard android.R.id.message view.
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void wrongEventCodeShowsTheServersError() {
        assertEquals("No event matches this code.", alertForCode("WRONG42"));
    }

    @Test
    public void failedEventInitialisationOnAFreshStartShowsAnAlert() throws Exception {
        // As on a fresh install, no menus are loaded yet (MenuManager outlives the test's Application).
        Field menus = MenuManager.class.getDeclaredField("instance");
        menus.setAccessible(true);
        Object loaded = menus.get(null);
        menus.set(null, null);
        try {
            // Fails the event-details request that follows a correct code.
            server.failNext("GET", "events/demo-event-2024");
            assertEquals("Failed to fetch event details", alertForCode("DEMO2024"));
        } finally {
            menus.set(null, loaded);
        }
    }
}
