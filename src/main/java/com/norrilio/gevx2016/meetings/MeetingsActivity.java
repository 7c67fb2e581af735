/*
 * The activity drives MeetingManager. onCreate starts the slot load; its progress toggles the
 * spinner, and its result puts a day pager into the container. A SlotSelectedEvent from the bus
 * swaps in the invite form on the back stack and shows Send, and the form then reports its text
 * and enabled state through InviteListener. Send hands person, slot and text to the manager and
 * finishes on success. Bus registration and the manager's slot callback last from onCreate to
 * onDestroy.
 */
package com.norrilio.gevx2016.meetings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.BaseActivity;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.fragment.BackHandlingFragment;
import com.norrilio.gevx2016.meetings.api.MeetingApi;
import com.norrilio.gevx2016.meetings.callbacks.MeetingSlotsCallback;
import com.norrilio.gevx2016.meetings.fragments.MeetingSlotsPagerFragment;
import com.norrilio.gevx2016.meetings.fragments.SendMeetingInviteFragment;
import com.norrilio.gevx2016.meetings.manager.MeetingManager;
import com.norrilio.gevx2016.meetings.model.InviteListener;
import com.norrilio.gevx2016.meetings.model.Meeting;
import com.norrilio.gevx2016.meetings.model.MeetingSlot;
import com.norrilio.gevx2016.meetings.model.SlotSelectedEvent;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

/**
 * Sends a meeting invite to the person of extra "people-id": the free slots by day, then the
 * chosen slot with the invite text; Send is enabled only while there is text.
 */
public class MeetingsActivity extends BaseActivity implements MeetingSlotsCallback, InviteListener {

    /**
     * Set by getScreenComponent().inject in onCreate, so both are null before that call.
     */
    @Inject public MeetingManager meetingManager;
    @Inject public Bus bus;

    /**
     * Read once from the intent; used both to load the slots and as the receiver of the invite.
     */
    private String personId;
    /**
     * Set by onSlotSelected; sendInvite sends whichever slot was picked last.
     */
    private MeetingSlot selectedSlot;
    /**
     * Filled by the invite form through setInviteMessage.
     */
    private String inviteMessage;
    private Button sendButton;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before bus and meetingManager are used further down.
        getScreenComponent().inject(this);
        setContentView(R.layout.activity_meetings);
        sendButton = (Button) findViewById(R.id.btn_meetings_send);
        // Found before loadSlots, which calls onLoadingChanged(true) right away and so needs
        // progressBar already set.
        progressBar = (ProgressBar) findViewById(R.id.meetings_progress);
        findViewById(R.id.btn_meetings_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendInvite();
            }
        });

        personId = getIntent().getStringExtra("people-id");
        // Registered so that onSlotSelected receives SlotSelectedEvent posts; onDestroy undoes
        // this.
        bus.register(this);
        meetingManager.loadSlots(personId, this);
    }

    @Override
    protected void onDestroy() {
        // release drops the manager's callback, so a slot reply that arrives later no longer
        // reaches this finished activity.
        bus.unregister(this);
        meetingManager.release();
        super.onDestroy();
    }

    @Override
    public void onSlotsLoaded(List<MeetingSlot> slotList) {
        // commitAllowingStateLoss is used because the reply can arrive after the state is saved,
        // where commit() would throw. No back-stack entry is added, so the pager is the base of
        // the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.meetings_container, MeetingSlotsPagerFragment.newInstance(slotList))
                .commitAllowingStateLoss();
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onSlotSelected(SlotSelectedEvent event) {
        selectedSlot = event.getMeetingSlot();
        // Cleared so that text typed for an earlier slot is not sent with this one; the form sets
        // it again.
        inviteMessage = null;
        // Added to the back stack so that back returns to the slot pager; onBackPressed counts on
        // this being the only source of entries.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.meetings_container, SendMeetingInviteFragment.newInstance(selectedSlot, this))
                .addToBackStack(null)
                .commitAllowingStateLoss();
        sendButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setInviteMessage(String message) {
        inviteMessage = message;
    }

    @Override
    public void setSendEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    private void sendInvite() {
        // Disabled for the duration of the request to block a second send; failure enables it
        // again, and success finishes the screen.
        sendButton.setEnabled(false);
        meetingManager.sendInvite(personId, selectedSlot, inviteMessage, new MeetingApi.Callback<Meeting>() {
            @Override
            public void onSuccess(Meeting meeting) {
                Toast.makeText(MeetingsActivity.this, R.string.meeting_invite_sent, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(Exception exception) {
                sendButton.setEnabled(true);
                Toast.makeText(MeetingsActivity.this, R.string.meeting_invite_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The slot pager goes back a day first; the invite form goes back to the slots. */
    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.meetings_container);
        if (current instanceof BackHandlingFragment && ((BackHandlingFragment) current).onBackPressed()) {
            return;
        }
        // Entries come only from onSlotSelected, so a non-empty stack means the invite form is
        // showing; popping returns to the slots, and Send is hidden again.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            sendButton.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit passes through here (the close button, back at the root and a sent invite),
        // so each one slides the screen down.
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    protected boolean isPrivateAppEnabled() {
        return false;
    }

    @Override
    protected void refreshContent() {
    }

    @Override
    protected List<ColoredView> getMenuItems() {
        return null;
    }

    @Override
    protected SimplePersonInfoView getChatPersonView() {
        return null;
    }

    @Override
    protected View getPrimaryView() {
        return null;
    }

    @Override
    protected View getSecondaryView() {
        return null;
    }

    @Override
    protected View getTopNavBar() {
        // Only the top bar is supplied; the other view getters return null.
        return findViewById(R.id.meetings_top_bar);
    }

    @Override
    protected ImageView getNavImage() {
        return null;
    }
}
