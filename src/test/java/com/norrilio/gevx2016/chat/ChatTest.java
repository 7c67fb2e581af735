/*
 * Checks chat, meeting invites and notifications on the main screen of the signed-in rep-1, with
 * other users' actions made by posting to the server under the demo event's path. Each test sets
 * the default time zone to UTC first so shown dates and times match the expected text, and the
 * after-hook restores the zone and sets the event back to published. Navigation helpers such as
 * openMessages, openChat and meet return the fragment shown after each step; assertions read its
 * view texts, the server's stored messages and meetings, and the broadcasts the app sent. Waits
 * are settle calls or main-looper idling, so posted work and replies have run before each check.
 */
package com.norrilio.gevx2016.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.actigage.leads.R;
import com.google.gson.JsonObject;
import com.norrilio.gevx2016.AppTest;
import com.norrilio.gevx2016.activity.MainActivity;
import com.norrilio.gevx2016.hello.ui.chat.MessageAdapter;
import com.norrilio.gevx2016.meetings.MeetingsActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Chats, meetings and notifications on the main screen of the signed-in representative rep-1, who is in hello-1
 * (channel-hello-1) with the attendee att-1 (Emma Fischer); the other attendees' apps are played
 * by requests to the stand-in.
 */
public class ChatTest extends AppTest {
    /**
     * Path prefix of the event's endpoints; say, invite and the failure set up for sending build
     * their paths from it.
     */
    private static final String EVENT = "events/demo-event-2024/";
    private static final String CHANNEL = "channel-hello-1";

    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void utc() {
        // Slot days and times such as "WEDNESDAY, 16 OCTOBER" and "2:00 PM" are matched as text,
        // so they must be formatted in a fixed zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        // One test sets the event to draft; resetting here keeps it from staying draft if that
        // test fails partway.
        server.setEventStatus("published");
    }

    @Test
    public void chatShowsSendsAndPagesMessages() throws Exception {
        // Twelve messages from att-1 exist before the chat opens; the first load holds "Page 3"
        // but not "Page 2", so the oldest two are left for a later page.
        for (int i = 1; i <= 12; i++) {
            say("Page " + i);
        }
        Fragment chat = openChat(openMessages());
        RecyclerView list = (RecyclerView) chat.getView().findViewById(R.id.chat_list);
        assertTrue(texts(chat.getView()).contains("Page 12"));
        assertTrue(held(list).contains("Page 3"));
        assertFalse(held(list).contains("Page 2"));
        // The count before sending shows the empty send added nothing and the real one exactly
        // one, appended at index stored.
        int stored = server.messages(CHANNEL).size();

        send(chat, "");
        send(chat, "See you at 3");
        assertTrue(texts(chat.getView()).contains("See you at 3"));
        List<JsonObject> messages = server.messages(CHANNEL);
        assertEquals(stored + 1, messages.size());
        assertEquals("See you at 3", messages.get(stored).get("content").getAsString());
        assertEquals("rep-1", messages.get(stored).get("senderId").getAsString());

        // Scrolling to the adapter's last position makes the chat fetch the older page, after
        // which it also holds "Page 2" and "Page 1".
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(1500);
        assertTrue(held(list).containsAll(Arrays.asList("Page 2", "Page 1")));
    }

    @Test
    public void receivedMessageShowsInOpenChatAndOnTheLauncherBadge() throws Exception {
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.Badges");
        // A receiver for the badge-count action is registered under a made-up launcher component,
        // so the package manager reports a handler for that action.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForReceiver(launcher,
                new IntentFilter("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE"));
        MainActivity main = openMessages();
        Fragment chat = openChat(main);
        // Leaves and returns to the main screen twice before any message arrives; the later checks
        // show the open chat still gets new messages after repeated resumes.
        for (int left = 0; left < 2; left++) {
            controller(main).pause().stop();
            settle(100);
            controller(main).restart().resume();
            settle(1000);
        }
        // Baseline taken from the newest broadcast carrying badge_count, or -1 if none was sent.
        int badge = launcherBadge();
        say("Are you at the booth?");
        poll();
        assertTrue(texts(chat.getView()).contains("Are you at the booth?"));
        // A message that arrives in the open chat leaves the badge as it was.
        assertEquals(badge, launcherBadge());

        back(main);
        say("I'm at the coffee bar");
        poll();
        // Once back on the list, the next message raises the badge by one and shows in the list.
        assertEquals(badge + 1, launcherBadge());
        assertTrue(texts(shown(main).getView()).contains("I'm at the coffee bar"));
    }

    /** A tall screen shows every attendee. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void meetingWidgetAcceptsDeclinesAndCancels() throws Exception {
        // Three invites in three states: att-1 to rep-1 is accepted, att-3 to rep-1 is declined,
        // and rep-1 to att-4 is cancelled by its sender; each uses its own slot.
        String accepted = invite("att-1", "rep-1", "slot-1");
        String declined = invite("att-3", "rep-1", "slot-2");
        String cancelled = invite("rep-1", "att-4", "slot-3");
        MainActivity main = openMain(null);
        // The h1600dp qualifier makes the screen tall enough that every attendee row is laid out,
        // which inRow needs to find it.
        click(main.findViewById(R.id.tabs), "Attendees");

        Fragment chat = meet(main, "Emma Fischer");
        assertTrue(texts(chat.getView()).contains("You have a meeting invite"));
        // On a received invite the primary action accepts it, which the server stores as
        // "connected".
        tap(chat.getView(), R.id.meeting_primary_action);
        assertEquals("connected", status(accepted));
        assertTrue(texts(chat.getView()).contains("Meeting scheduled"));

        back(main);
        chat = meet(main, "Grace Kim");
        // Declining asks first; the status stays "sent" until Continue is tapped.
        chat.getView().findViewById(R.id.meeting_secondary_action).performClick();
        settle(300);
        assertTrue(texts(main).contains("Are you sure you want to decline the meeting invite from Grace Kim?"));
        assertEquals("sent", status(declined));
        click(main, "Continue");
        assertEquals("declined", status(declined));
        assertTrue(texts(chat.getView()).contains("The meeting invite was declined."));

        back(main);
        chat = meet(main, "Hugo Laurent");
        assertTrue(texts(chat.getView()).contains("Meeting invite sent"));
        // On an invite rep-1 sent, the primary action cancels it.
        tap(chat.getView(), R.id.meeting_primary_action);
        assertEquals("cancelled", status(cancelled));
    }

    @Test
    public void meetingInviteGoesToTheChosenSlot() throws Exception {
        MainActivity main = openMain(null);
        click(main.findViewById(R.id.tabs), "Attendees");
        // For att-2, who has no invite, the primary action opens the meetings screen so a slot can
        // be chosen.
        meet(main, "Farid Haddad").getView().findViewById(R.id.meeting_primary_action).performClick();
        settle(300);
        Activity meetings = follow();
        settle(1000);
        assertEquals(MeetingsActivity.class, meetings.getClass());
        assertTrue(texts(meetings).containsAll(Arrays.asList("WEDNESDAY, 16 OCTOBER", "2:00 PM")));

        click(meetings, "2:00 PM");
        View send = meetings.findViewById(R.id.btn_meetings_send);
        // The counter shows the typed length out of 400: "Shall we meet?" is 14 characters, giving
        // "14/400"; send is enabled only while the message is not empty.
        assertTrue(texts(meetings).contains("0/400"));
        assertFalse(send.isEnabled());
        EditText message = (EditText) meetings.findViewById(R.id.etSendInviteMessage);
        message.setText("Shall we meet?");
        assertTrue(texts(meetings).contains("14/400"));
        assertTrue(send.isEnabled());
        message.setText("");
        assertFalse(send.isEnabled());
        message.setText("Shall we meet?");
        send.performClick();
        settle(1000);

        // The server's last meeting is the one just sent, carrying the slot picked by its "2:00
        // PM" text; the meetings screen finishes after sending.
        JsonObject sent = server.meetings().get(server.meetings().size() - 1);
        assertEquals("rep-1", sent.get("senderId").getAsString());
        assertEquals("att-2", sent.get("receiverId").getAsString());
        assertEquals("slot-4", sent.getAsJsonObject("slot").get("id").getAsString());
        assertEquals("Shall we meet?", sent.get("message").getAsString());
        assertTrue(meetings.isFinishing());
    }

    /** The event's menus were loaded while it was published; a new launch finds it unpublished. */
    @Test
    public void conversationsListOpensAChatOnceTheEventIsPublished() throws Exception {
        openMain(null);
        server.setEventStatus("draft");
        // After the relaunch with the event in draft, an alert explains messaging waits for
        // publishing and the conversations list does not show att-1's conversation.
        MainActivity main = messages((MainActivity) restart(null));
        assertTrue(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                .contains("available only after the event has been Published"));
        assertFalse(texts(shown(main).getView()).contains("Emma Fischer"));

        server.setEventStatus("published");
        main = messages((MainActivity) restart(null));
        List<JsonObject> messages = server.messages(CHANNEL);
        // The expected preview is the newest stored message read back from the server, so the
        // check does not depend on fixed seed text.
        String last = messages.get(messages.size() - 1).get("content").getAsString();
        assertTrue(texts(shown(main).getView()).containsAll(Arrays.asList("Emma Fischer", last)));
        assertTrue(texts(openChat(main).getView()).containsAll(Arrays.asList(last, "Send")));
    }

    @Test
    public void notificationsOpenTheirDetailOrLinkAndLoseTheDrawerBadge() {
        MainActivity main = openMain(null);
        View nav = openDrawer(main).findViewById(R.id.nav_view);
        TextView badge = (TextView) inRow(nav, "Notifications", R.id.profile_drawer_item_badge);
        // The drawer badge counts unread notifications: 3 at first, then one less for each
        // notification opened.
        assertEquals("3", badge.getText().toString());
        click(nav, "Notifications");
        assertEquals(Arrays.asList("Visit our sponsors", "Keynote starts soon", "Welcome to Demo Expo 2024"),
                titles(shown(main)));

        click(shown(main).getView(), "Welcome to Demo Expo 2024");
        // Opening a notification marks exactly that one read on the server for rep-1.
        assertEquals(Collections.singleton("ntf-1"), server.readNotifications("rep-1"));
        assertTrue(texts(shown(main).getView()).contains("Badges are ready at the registration desk."));
        assertEquals("2", badge.getText().toString());

        back(main);
        click(shown(main).getView(), "Keynote starts soon");
        assertTrue(server.readNotifications("rep-1").contains("ntf-2"));
        // The second notification opens the content it points to, here the keynote session's text.
        assertTrue(texts(shown(main).getView()).contains("Opening Keynote: The Data-Driven Event"));
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void aMessageTheStandInRefusesStaysShownWithAnError() throws Exception {
        Fragment chat = openChat(openMessages());
        int stored = server.messages(CHANNEL).size();
        // Makes the next POST under the channels path fail, so the message is stored nowhere yet
        // must stay shown alongside an error toast.
        server.failNext("POST", EVENT + "channels/");
        send(chat, "Lost in the network");
        assertTrue(texts(chat.getView()).contains("Lost in the network"));
        assertEquals(stored, server.messages(CHANNEL).size());
        assertEquals("The message could not be sent.", ShadowToast.getTextOfLatestToast());
    }

    /** Signed in, the main screen's More tab, then Messages: the conversations. */
    private MainActivity openMessages() {
        return messages(openMain(null));
    }

    private static MainActivity messages(MainActivity main) {
        // Opens More, then Messages, and returns the same screen so it can be chained after a
        // relaunch.
        open(main, "More", "Messages");
        return main;
    }

    /** The chat with Emma Fischer (hello-1), from her row in the conversations. */
    private static Fragment openChat(MainActivity main) {
        click(shown(main).getView(), "Emma Fischer");
        return shown(main);
    }

    /** Taps the meeting button on the person's row in the attendees tab; returns the chat it opens. */
    private static Fragment meet(MainActivity main, String name) {
        // The 2 s settle gives the chat time to open before the shown fragment is returned.
        inRow(shown(main).getView(), name, R.id.btn_meeting_status).performClick();
        settle(2000);
        return shown(main);
    }

    /** The view with the id in the row that shows the text. */
    private static View inRow(View root, String text, int id) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text containing the given string, ignoring case, and only the
        // first match is used, so the text should be unique on the screen.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs from the matched view through its parents until one contains the id, so the view
        // returned is the one in that row.
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    private static void send(Fragment chat, String text) {
        ((EditText) chat.getView().findViewById(R.id.send_message)).setText(text);
        // The tap goes through even with empty text; the caller checks afterwards what reached the
        // server.
        tap(chat.getView(), R.id.btn_send);
    }

    /** Lets the chat's poll of its channels run once. */
    private static void poll() {
        // Advances the main-looper clock by 3.1 s, then settles so the replies fetched are handled
        // before checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        settle(1500);
    }

    /** The count the app last put on its launcher icon. */
    private static int launcherBadge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Scans broadcasts from newest to oldest; -1 means the app has not sent a badge count yet.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).hasExtra("badge_count")) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    /** att-1's app sends a message in hello-1. */
    private static void say(String content) throws Exception {
        // The JSON is built by joining strings, so content must hold no quote or backslash.
        serverCall("POST", EVENT + "channels/" + CHANNEL + "/messages",
                "{\"helloId\":\"hello-1\",\"senderId\":\"att-1\",\"content\":\"" + content + "\"}");
    }

    /** The sender's app sends a meeting invite; returns its id. */
    private static String invite(String from, String to, String slot) throws Exception {
        serverCall("POST", EVENT + "meetings", "{\"senderId\":\"" + from + "\",\"receiverId\":\"" + to + "\",\"slotId\":\""
                + slot + "\",\"message\":\"Let's meet\"}");
        // The invite just posted is read back as the server's last meeting, so no other meeting
        // may be added in between.
        return server.meetings().get(server.meetings().size() - 1).get("id").getAsString();
    }

    private static String status(String meetingId) {
        for (JsonObject meeting : server.meetings()) {
            if (meeting.get("id").getAsString().equals(meetingId)) {
                return meeting.get("status").getAsString();
            }
        }
        // Null when no stored meeting has the id.
        return null;
    }

    /** The texts of the messages the chat list holds (shown as it scrolls). */
    private static List<String> held(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads through the adapter rather than child views, so messages not laid out on screen
        // are included.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((MessageAdapter) list.getAdapter()).getMessage(i).getContent());
        }
        return out;
    }

    private static List<String> titles(Fragment list) {
        List<String> titles = new ArrayList<>();
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.notification_list);
        // Only laid-out child rows are read, so notifications off screen are not listed.
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.notification_title)).getText().toString());
        }
        return titles;
    }
}
