/*
 * Shows the details of one chosen meeting slot with a message box for an invite. The slot travels
 * as JSON in the arguments, is decoded in onCreate, and is bound to the views in onCreateView. A
 * static InviteListener, set by newInstance or taken from the host activity, is told whether
 * sending is allowed. Through CounterTextWatcher it also receives the message text as the user
 * types.
 */
package com.norrilio.gevx2016.meetings.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.action.ActionItem;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.meetings.model.InviteListener;
import com.norrilio.gevx2016.meetings.model.MeetingSlot;
import com.norrilio.gevx2016.util.GsonHelper;
import com.norrilio.gevx2016.widget.MeetingDetailView;

import java.util.List;

public class SendMeetingInviteFragment extends BaseFragment {
    /**
     * Static, so every instance shares it; the latest newInstance call, or an InviteListener host
     * in onCreate, decides its value.
     */
    static InviteListener listener;
    /**
     * Otto bus set by SendMeetingInviteFragmentInjector.
     */
    com.squareup.otto.Bus eventBus;
    @Bind(R.id.timeSlotDetailView)
    MeetingDetailView mMeetingDetailView;
    @Bind(R.id.tvCounter)
    TextView mTvCounter;
    @Bind(R.id.etSendInviteMessage)
    EditText mEtSendInviteMessage;
    @Bind(R.id.topDivider)
    ImageView mTopDivider;

    /**
     * Null when no arguments were given, in which case bindMeetingSlot leaves the views unset.
     */
    private MeetingSlot meetingSlot;

    public SendMeetingInviteFragment() {
    }

    /**
     * inviteSlot must be non-null, because toJson is called on it. It is read back from
     * "selected_meeting_slot" in onCreate().
     */
    public static SendMeetingInviteFragment newInstance(MeetingSlot inviteSlot,
                                                        InviteListener changeListener) {
        SendMeetingInviteFragment fragment = new SendMeetingInviteFragment();
        Bundle args = new Bundle();
        args.putString("selected_meeting_slot", inviteSlot.toJson());
        fragment.setArguments(args);
        // Assigned here, so the listener is in place before the fragment's views exist.
        listener = changeListener;
        return fragment;
    }

    @Override
    protected android.view.View getCustomView() {
        return null;
    }

    @Override
    protected List<ActionItem> getActions() {
        return null;
    }

    @Override
    protected LinkFragmentFactory.ResourceType getResourceType() {
        return null;
    }

    @Override
    protected List<ActionItem> getOverflowActions() {
        return null;
    }

    @Override
    protected void reloadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_send_meeting_invite, container, false);
        ButterKnife.bind(this, view);

        bindMeetingSlot(meetingSlot);

        return view;
    }

    private void bindMeetingSlot(MeetingSlot meetingSlot) {
        // Without a slot nothing is wired up: the counter, send state and text watcher all stay
        // untouched.
        if (ValidationUtils.isNull(meetingSlot)) {
            return;
        }

        // Registers InviteMessageLayoutListener for every global layout pass of the message
        // field's view tree.
        mEtSendInviteMessage.getViewTreeObserver().addOnGlobalLayoutListener(new
                InviteMessageLayoutListener(this));

        mMeetingDetailView.setMeetingSlot(meetingSlot, false);
        ThemeManager.getInstance().applyColor(mTopDivider, ThemeManager.ThemeColor.Secondary);
        // Starts the counter at "0/400" to match the empty field, and disables sending until text
        // is typed.
        mTvCounter.setText("0/400");
        if (listener != null) {
            listener.setSendEnabled(false);
        }
        // Added last, after the initial state is set; from then on each edit updates the counter,
        // message and send state.
        mEtSendInviteMessage.addTextChangedListener(new CounterTextWatcher(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentComponent().inject(this);
        // A fragment restored by the system was not made by newInstance; its host is the listener.
        if (getActivity() instanceof InviteListener) {
            listener = (InviteListener) getActivity();
        }
        // Resizes the window for the soft keyboard, so the message field stays on screen while
        // typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE);
        if (getArguments() != null) {
            // Expects the string that MeetingSlot.toJson produced in newInstance.
            meetingSlot = GsonHelper.getInstance()
                    .fromJson(getArguments().getString("selected_meeting_slot"), MeetingSlot.class);
        }
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
