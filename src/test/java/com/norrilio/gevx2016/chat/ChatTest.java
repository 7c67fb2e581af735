package com.norrilio.gevx2016.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.actigage.leads.R;
import com.google.gson.JsonObject;
import com.norrilio.gevx2016.AppTest;
import com.norrilio.gevx2016.activity.BaseActivity;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.activity.drawer.DrawerItemViewHolder;
import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.hello.ui.chat.MessageAdapter;
import com.norrilio.gevx2016.meetings.MeetingsActivity;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.utils.SponsorRotator;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 11 as the signed-in representative rep-1, who is in hello-1 (channel-hello-1) with the
 * attendee att-1; the other attendees' apps are played by posts to the stand-in. MainActivity does
 * not run yet, so the router's screens are hosted as it hosts them: its tab pages (attendees,
 * messaging) in the signed-in home, and the screens it pushes into the messaging tab's container.
 */
public class ChatTest extends AppTest {
    private static final String EVENT = "events/demo-event-2024/";
    private static final String CHANNEL = "channel-hello-1";

    private final TimeZone zone = TimeZone.getDefault();
    private BaseActivity home;
    private BaseBackStackFragment tab;

    @Before
    public void utc() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        server.setEventStatus("published");
    }

    @Test
    public void chatShowsSendsAndPagesMessages() throws Exception {
        for (int i = 1; i <= 12; i++) {
            say("Page " + i);
        }
        openTabs();
        Fragment chat = open(LinkFragmentFactory.fragmentForResource(ResourceType.CHAT, "hello-1"));
        RecyclerView list = (RecyclerView) chat.getView().findViewById(R.id.chat_list);
        assertTrue(texts(chat).contains("Page 12"));
        assertTrue(held(list).contains("Page 3"));
        assertFalse(held(list).contains("Page 2"));
        int stored = server.messages(CHANNEL).size();

        send(chat, "");
        send(chat, "See you at 3");
        assertTrue(texts(chat).contains("See you at 3"));
        List<JsonObject> messages = server.messages(CHANNEL);
        assertEquals(stored + 1, messages.size());
        assertEquals("See you at 3", messages.get(stored).get("content").getAsString());
        assertEquals("rep-1", messages.get(stored).get("senderId").getAsString());

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(1500);
        assertTrue(held(list).containsAll(Arrays.asList("Page 2", "Page 1")));
    }

    @Test
    public void receivedMessageShowsInOpenChatAndUnreadCount() throws Exception {
        openTabs();
        Fragment chat = open(LinkFragmentFactory.fragmentForResource(ResourceType.CHAT, "hello-1"));
        say("Are you at the booth?");
        poll();
        assertTrue(texts(chat).contains("Are you at the booth?"));
        assertEquals(0, unread());

        tab.consumeBackPress();
        settle(300);
        say("I'm at the coffee bar");
        poll();
        assertEquals(1, unread());
        assertTrue(texts(tab).contains("I'm at the coffee bar"));
    }

    @Test
    public void meetingWidgetAcceptsDeclinesAndCancels() throws Exception {
        String accepted = invite("att-1", "rep-1", "slot-1");
        String declined = invite("att-3", "rep-1", "slot-2");
        String cancelled = invite("rep-1", "att-4", "slot-3");
        openTabs();

        Fragment chat = open(LinkFragmentFactory.fragmentForResource(ResourceType.MEETING, "att-1"));
        assertTrue(texts(chat).contains("You have a meeting invite"));
        chat.getView().findViewById(R.id.meeting_primary_action).performClick();
        settle(1000);
        assertEquals("connected", status(accepted));
        assertTrue(texts(chat).contains("Meeting scheduled"));

        chat = open(LinkFragmentFactory.fragmentForResource(ResourceType.MEETING, "att-3"));
        chat.getView().findViewById(R.id.meeting_secondary_action).performClick();
        settle(300);
        assertTrue(texts(home).contains("Are you sure you want to decline the meeting invite from Grace Kim?"));
        assertEquals("sent", status(declined));
        choose("Continue");
        assertEquals("declined", status(declined));
        assertTrue(texts(chat).contains("The meeting invite was declined."));

        chat = open(LinkFragmentFactory.fragmentForResource(ResourceType.MEETING, "att-4"));
        assertTrue(texts(chat).contains("Meeting invite sent"));
        chat.getView().findViewById(R.id.meeting_primary_action).performClick();
        settle(1000);
        assertEquals("cancelled", status(cancelled));
    }

    @Test
    public void meetingInviteGoesToTheChosenSlot() throws Exception {
        openTabs();
        Fragment chat = open(LinkFragmentFactory.fragmentForResource(ResourceType.MEETING, "att-2"));
        chat.getView().findViewById(R.id.meeting_primary_action).performClick();
        settle(300);
        Activity meetings = follow();
        settle(1000);
        assertEquals(MeetingsActivity.class, meetings.getClass());
        List<String> slots = texts(meetings);
        assertTrue(slots.containsAll(Arrays.asList("WEDNESDAY, 16 OCTOBER", "2:00 PM")));

        click(meetings.getWindow().getDecorView(), "2:00 PM");
        settle(500);
        View send = meetings.findViewById(R.id.btn_meetings_send);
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

        JsonObject sent = server.meetings().get(server.meetings().size() - 1);
        assertEquals("rep-1", sent.get("senderId").getAsString());
        assertEquals("att-2", sent.get("receiverId").getAsString());
        assertEquals("slot-4", sent.getAsJsonObject("slot").get("id").getAsString());
        assertEquals("Shall we meet?", sent.get("message").getAsString());
        assertTrue(meetings.isFinishing());
    }

    @Test
    public void conversationsListOpensAChatOnceTheEventIsPublished() throws Exception {
        server.setEventStatus("draft");
        openTabs();
        assertTrue(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                .contains("available only after the event has been Published"));
        assertFalse(texts(tab).contains("Emma Fischer"));

        server.setEventStatus("published");
        openTabs();
        List<JsonObject> messages = server.messages(CHANNEL);
        String last = messages.get(messages.size() - 1).get("content").getAsString();
        assertTrue(texts(tab).containsAll(Arrays.asList("Emma Fischer", last)));
        ((RecyclerView) tab.getView().findViewById(R.id.message_list)).getChildAt(0).performClick();
        settle(2000);
        Fragment chat = tab.getChildFragmentManager().findFragmentById(R.id.container_framelayout);
        assertTrue(texts(chat).containsAll(Arrays.asList(last, "Send")));
    }

    @Test
    public void notificationsOpenTheirDetailOrLinkAndLoseTheBadge() throws Exception {
        openTabs();
        Fragment list = open(LinkFragmentFactory.fragmentForResource(ResourceType.NOTIFICATIONS, null));
        assertEquals(Arrays.asList("Visit our sponsors", "Keynote starts soon", "Welcome to Demo Expo 2024"),
                titles(list));
        TextView badge = drawerBadge();
        assertEquals("3", badge.getText().toString());

        click(list.getView(), "Welcome to Demo Expo 2024");
        settle(1000);
        assertEquals(Collections.singleton("ntf-1"), server.readNotifications("rep-1"));
        assertTrue(texts(tab).contains("Badges are ready at the registration desk."));
        assertEquals("2", badge.getText().toString());

        tab.consumeBackPress();
        settle(300);
        click(list.getView(), "Keynote starts soon");
        settle(2000);
        assertTrue(server.readNotifications("rep-1").contains("ntf-2"));
        assertTrue(texts(tab).contains("Opening Keynote: The Data-Driven Event"));
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void aMessageTheStandInRefusesStaysShownWithAnError() throws Exception {
        openTabs();
        Fragment chat = open(LinkFragmentFactory.fragmentForResource(ResourceType.CHAT, "hello-1"));
        int stored = server.messages(CHANNEL).size();
        server.failNext("POST", EVENT + "channels/");
        send(chat, "Lost in the network");
        assertTrue(texts(chat).contains("Lost in the network"));
        assertEquals(stored, server.messages(CHANNEL).size());
        assertEquals("The message could not be sent.", ShadowToast.getTextOfLatestToast());
    }

    /** Signed in, the app started anew (it syncs the event), then the attendees and messaging tabs. */
    private void openTabs() {
        if (home == null) {
            home = (BaseActivity) signInToLeads();
        }
        launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        settle(2000);
        tab = (BaseBackStackFragment) LinkFragmentFactory.fragmentForResource(ResourceType.MESSAGING, null);
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LinkFragmentFactory.fragmentForResource(ResourceType.ATTENDEES, null))
                .add(android.R.id.content, tab).commitNow();
        settle(2000);
    }

    /** Pushed into the messaging tab, as the main screen pushes what a link or menu opens. */
    private Fragment open(Fragment screen) {
        tab.showFragment(screen, true);
        settle(2000);
        return screen;
    }

    private static void send(Fragment chat, String text) {
        ((EditText) chat.getView().findViewById(R.id.send_message)).setText(text);
        chat.getView().findViewById(R.id.btn_send).performClick();
        settle(1000);
    }

    /** Lets the chat's poll of its channels run once. */
    private static void poll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        settle(1500);
    }

    /** The drawer's notifications row, whose badge counts the unread notifications. */
    private TextView drawerBadge() {
        View row = LayoutInflater.from(home).inflate(R.layout.nav_item, null);
        MenuItem item = new MenuItem();
        item.setName("Notifications");
        item.setLink(new LinkItem());
        item.getLink().resourceName = "notifications";
        new DrawerItemViewHolder(row, home.getScreenComponent().getModule().get(DataLoader.class)).bind(item);
        return (TextView) row.findViewById(R.id.profile_drawer_item_badge);
    }

    private int unread() {
        return home.getScreenComponent().getModule().get(SponsorRotator.class).getUnreadMessageCount();
    }

    /** att-1's app sends a message in hello-1. */
    private static void say(String content) throws Exception {
        post(EVENT + "channels/" + CHANNEL + "/messages",
                "{\"helloId\":\"hello-1\",\"senderId\":\"att-1\",\"content\":\"" + content + "\"}");
    }

    /** The sender's app sends a meeting invite; returns its id. */
    private static String invite(String from, String to, String slot) throws Exception {
        post(EVENT + "meetings", "{\"senderId\":\"" + from + "\",\"receiverId\":\"" + to + "\",\"slotId\":\""
                + slot + "\",\"message\":\"Let's meet\"}");
        return server.meetings().get(server.meetings().size() - 1).get("id").getAsString();
    }

    private static String status(String meetingId) {
        for (JsonObject meeting : server.meetings()) {
            if (meeting.get("id").getAsString().equals(meetingId)) {
                return meeting.get("status").getAsString();
            }
        }
        return null;
    }

    private static void post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

    /** Picks the row with this text in the open confirmation dialog. */
    private void choose(String row) {
        ListView list = find(home.getWindow().getDecorView(), ListView.class, row);
        View item = textView(list, row);
        while (item.getParent() != list) {
            item = (View) item.getParent();
        }
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        settle(1000);
    }

    /** Taps the text: the nearest view that handles the tap gets it. */
    private static void click(View root, String text) {
        View view = textView(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The texts of the messages the chat list holds (shown as it scrolls). */
    private static List<String> held(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((MessageAdapter) list.getAdapter()).getMessage(i).getContent());
        }
        return out;
    }

    private static List<String> titles(Fragment list) {
        List<String> titles = new ArrayList<>();
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.notification_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.notification_title)).getText().toString());
        }
        return titles;
    }

    private static List<String> texts(Fragment screen) {
        List<String> out = new ArrayList<>();
        collect(screen.getView(), out);
        return out;
    }

    private static View textView(View root, String text) {
        return find(root, TextView.class, text);
    }

    /** The first visible view of the type under root that shows (or holds a view that shows) the text. */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root)) {
            List<String> shown = new ArrayList<>();
            collect(root, shown);
            if (shown.contains(text) && (root instanceof TextView || type != TextView.class)) {
                return type.cast(root);
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
}
