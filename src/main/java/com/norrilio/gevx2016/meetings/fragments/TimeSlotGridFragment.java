/*
 * Shows one page of meeting slots as a three-column RecyclerView grid backed by
 * TimeSlotGridAdapter. The slot list arrives as JSON in the arguments and is decoded in onCreate;
 * the grid itself is built in onViewCreated, after binding. Taps go to a static
 * MeetingSlotSelectionListener, set by newInstance or replaced by the parent fragment when the
 * parent implements that interface.
 */
package com.norrilio.gevx2016.meetings.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.action.ActionItem;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.meetings.adapter.TimeSlotGridAdapter;
import com.norrilio.gevx2016.meetings.model.MeetingSlot;
import com.norrilio.gevx2016.meetings.model.MeetingSlotSelectionListener;
import com.norrilio.gevx2016.util.GsonHelper;

import java.util.List;

/**
 * Fragment to display meeting slots in a three-column grid.
 */
public class TimeSlotGridFragment extends BaseFragment {

    @Bind(R.id.time_slot_list)
    RecyclerView mTimeSlotView;

    /**
     * Static and shared by every grid page; newInstance and onViewCreated both overwrite it, so
     * all pages report to the most recently set listener.
     */
    private static MeetingSlotSelectionListener listener;

    /**
     * This page's own decoded copy of the slots, so changes in the parent only appear here when
     * the page is recreated.
     */
    private List<MeetingSlot> meetingSlots;
    /**
     * Stays null when the slot list is empty, because no adapter is created then.
     */
    private TimeSlotGridAdapter adapter;

    /**
     * The slot list is stored as JSON under "meeting_slots_list" and decoded again in onCreate().
     */
    public static TimeSlotGridFragment newInstance(List<MeetingSlot> slotList,
                                                   MeetingSlotSelectionListener selectionListener) {
        TimeSlotGridFragment fragment = new TimeSlotGridFragment();
        Bundle args = new Bundle();
        args.putString("meeting_slots_list", GsonHelper.getInstance().toJson(slotList,
                new GridSlotListType().getType()));
        fragment.setArguments(args);
        // Set before the fragment is attached, so onViewCreated can hand it to the adapter.
        listener = selectionListener;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before the arguments are read or any other setup.
        getFragmentComponent().inject(this);

        if (getArguments() != null) {
            meetingSlots = GsonHelper.getInstance().fromJson(getArguments().getString("meeting_slots_list"), new
                    TimeSlotGridSlotListType(this).getType());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_time_slot_grid, container, false);

        // Binding here lets onViewCreated use mTimeSlotView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment restored by the system was not made by newInstance; its parent is the listener.
        if (getParentFragment() instanceof MeetingSlotSelectionListener) {
            listener = (MeetingSlotSelectionListener) getParentFragment();
        }

        // Three spans per row, so 7 slots fill rows of 3, 3 and 1.
        mTimeSlotView.setLayoutManager(new GridLayoutManager(this.getActivity(), 3));
        // An empty or missing list leaves the grid without an adapter, so the page shows nothing.
        if (!ValidationUtils.isEmptyCollection(meetingSlots)) {
            adapter = new TimeSlotGridAdapter(this.getActivity(), meetingSlots, listener);
            mTimeSlotView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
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
