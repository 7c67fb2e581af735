/*
 * Holds the static helpers the other tests import (app, onDisk, lead, attendees) and tests the
 * shared data the jobs rely on: the Room leads table, the mode flags derived from the stored
 * private app type, and the UTC handling of backend date strings. app() fetches objects from the
 * application's component, so a test works on the same instances the app uses. onDisk runs Room
 * work on its own thread and rethrows any failure on the test thread, so assertions inside it
 * still fail the test.
 */
package com.norrilio.gevx2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.database.ActigageRoomDatabase;
import com.norrilio.gevx2016.database.dao.LeadsDao;
import com.norrilio.gevx2016.leads.model.LeadSyncStatus;
import com.norrilio.gevx2016.leads.model.Leads;
import com.norrilio.gevx2016.privacy.model.PrivateAppType;
import com.norrilio.gevx2016.util.DateParser;
import com.norrilio.gevx2016.util.FeatureFlags;
import com.norrilio.gevx2016.util.GsonHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/** The rules of the shared data the jobs rest on: the leads table, the app's modes, the backend's dates. */
public class SharedDataTest extends AppTest {

    static <T> T app(Class<T> type) {
        // Casts the Robolectric application to ActigageApplication and asks its component for the
        // instance of the given type.
        return ((ActigageApplication) RuntimeEnvironment.getApplication()).getAppComponent().get(type);
    }

    /** Room refuses the main thread (the test's): runs the work on a worker, as the app's disk executor does. */
    static void onDisk(final Runnable work) {
        // A one-element array lets the anonymous Runnable hand a throwable back, because a
        // captured local must be effectively final.
        final Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    work.run();
                } catch (Throwable t) {
                    // Throwable is caught, not only Exception, so a failed assertion inside the
                    // work is carried back too instead of ending only the worker thread.
                    failure[0] = t;
                }
            }
        });
        thread.start();
        try {
            // join makes the call synchronous, and by the Java memory model everything the worker
            // wrote is visible to the caller after it returns.
            thread.join();
        } catch (InterruptedException e) {
            // An interrupted wait becomes a test failure instead of returning with the work
            // unfinished.
            throw new AssertionError(e);
        }
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    /**
     * Every lead built here belongs to demo-event-2024; the status may be null, which the table
     * test uses.
     */
    static Leads lead(String attendeeId, String id, LeadSyncStatus status, boolean deleted) {
        Leads lead = new Leads();
        lead.setAttendeeId(attendeeId);
        lead.setId(id);
        lead.setEventId("demo-event-2024");
        lead.setSyncStatus(status);
        lead.setLeadDeleted(deleted);
        return lead;
    }

    /**
     * Sorted, so assertions do not depend on the order the queries return rows in.
     */
    static List<String> attendees(List<Leads> leads) {
        List<String> ids = new ArrayList<>();
        for (Leads lead : leads) {
            ids.add(lead.getAttendeeId());
        }
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void leadsTableKeepsOneLeadPerAttendeeAndSeparatesPendingAndDeleted() {
        final LeadsDao dao = app(ActigageRoomDatabase.class).leadsDao();
        onDisk(new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                // Both saves use att-1: the second replaces the first although its id differs, so
                // the row is keyed by attendee id.
                dao.save(lead("att-1", "local-1", LeadSyncStatus.NOT_SYNCED, false));
                Leads edited = lead("att-1", "lead-9", LeadSyncStatus.SYNCED, false);
                edited.setNotes("Call back");
                edited.setRating(3);
                edited.setCreatedAt(new Date(1728992700000L));
                dao.save(edited);
                // A deleted lead saved without a status, which the table still counts as pending.
                dao.save(lead("att-2", "lead-2", null, true));
                dao.save(lead("att-3", "lead-3", LeadSyncStatus.SYNCED, true));
                dao.save(lead("att-4", "local-4", LeadSyncStatus.NOT_SYNCED, false));

                // getLeads leaves out the deleted att-2 and att-3.
                assertEquals(Arrays.asList("att-1", "att-4"), attendees(dao.getLeads()));
                // A lead saved without a status is pending; deleted ones are pending until the sync removes them.
                assertEquals(Arrays.asList("att-2", "att-4"), attendees(dao.getPendingLeads()));
                // getById takes an attendee id and returns the whole row written by the second
                // save.
                Leads stored = dao.getById("att-1");
                assertEquals("lead-9", stored.getId());
                assertEquals("Call back", stored.getNotes());
                assertEquals(Integer.valueOf(3), stored.getRating());
                assertEquals(LeadSyncStatus.SYNCED, stored.getSyncStatus());
                // The creation date round-trips through the table to the exact millisecond.
                assertEquals(1728992700000L, stored.getCreatedAt().getTime());
                assertNull(dao.getById("att-5"));

                // deleteLeadById takes the lead's id (lead-9), not the attendee id, and removes
                // the att-1 row.
                dao.deleteLeadById("lead-9");
                assertNull(dao.getById("att-1"));
                assertEquals(Arrays.asList("att-4"), attendees(dao.getLeads()));
                // deleteAll also removes rows marked deleted, so att-3 is gone and nothing is
                // pending.
                dao.deleteAll();
                assertTrue(dao.getPendingLeads().isEmpty());
                assertNull(dao.getById("att-3"));
            }
        });
    }

    @Test
    public void modeFollowsStoredPrivateAppTypeAndLeadAppFlagsHold() {
        PrefsWrapper prefs = app(PrefsWrapper.class);
        // With no private app type set by this test the app is in public mode with event logout
        // off.
        assertTrue(FeatureFlags.isPublicMode());
        assertFalse(FeatureFlags.isEventLogoutEnabled());
        // USER_PASSCODE turns on private mode, the private app and event logout; setting NONE
        // afterwards returns to public mode.
        prefs.setPrivateAppType(PrivateAppType.USER_PASSCODE);
        assertTrue(FeatureFlags.isPrivateMode());
        assertFalse(FeatureFlags.isPublicMode());
        assertTrue(FeatureFlags.isPrivateAppEnabled());
        assertTrue(FeatureFlags.isEventLogoutEnabled());
        prefs.setPrivateAppType(PrivateAppType.NONE);
        assertTrue(FeatureFlags.isPublicMode());
        assertFalse(FeatureFlags.isPrivateMode());

        // The lead app: event initialization and the bundled user pool after the event code.
        assertTrue(FeatureFlags.isLeadApp() && FeatureFlags.isEnabled() && FeatureFlags.isAvailable()
                && FeatureFlags.isSimpleLoginEnabled());
        // The lead app's settings leave Cognito, the private app type and the single-event app
        // off.
        assertFalse(FeatureFlags.isCognitoEnabled() || FeatureFlags.isPrivateAppTypeEnabled()
                || FeatureFlags.isSingleEventApp());
    }

    @Test
    public void backendDatesReadAndWriteAsUtcWhateverTheDeviceZone() {
        // The default zone is JVM-wide, so it is saved here and restored in finally to keep it
        // from leaking into later tests.
        TimeZone zone = TimeZone.getDefault();
        // A zone ahead of UTC by 5:30, so any reading or writing in local time would move the
        // value by 5.5 hours and fail the asserts.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            Leads lead = GsonHelper.getInstance().fromJson("{\"createdAt\": \"2024-10-15T11:45:00.000Z\"}", Leads.class);
            // The Z suffix is honoured: the parsed instant is the same epoch value the table test
            // stores.
            assertEquals(1728992700000L, lead.getCreatedAt().getTime());
            // Gson writes the date back as the same UTC string, with milliseconds and Z.
            assertTrue(GsonHelper.getInstance().toJson(lead).contains("\"createdAt\":\"2024-10-15T11:45:00.000Z\""));
            // DateParser round-trips the same string, while formatTime converts to the device
            // zone: 11:45 UTC plus 5:30 gives 17:15, shown as 5:15 PM once any narrow no-break
            // space before PM is replaced by a plain space.
            assertEquals("2024-10-15T11:45:00.000Z", DateParser.format(DateParser.parse("2024-10-15T11:45:00.000Z")));
            // Session times show on the device's clock.
            assertEquals("5:15 PM", DateParser.formatTime("2024-10-15T11:45:00.000Z").replace('\u202f', ' '));
            // An unreadable date and an explicit null both give a null createdAt rather than an
            // exception.
            assertNull(GsonHelper.getInstance().fromJson("{\"createdAt\": \"soon\"}", Leads.class).getCreatedAt());
            assertNull(GsonHelper.getInstance().fromJson("{\"createdAt\": null}", Leads.class).getCreatedAt());
            // formatTime turns a null into an empty string.
            assertEquals("", DateParser.formatTime(null));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
