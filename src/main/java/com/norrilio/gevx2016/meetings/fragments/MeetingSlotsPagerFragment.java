/*
 * Shows meeting slots as swipeable pages, one per group from MeetingSlotsHelper, with each tab
 * titled by its group's date, or an empty-state container when there are no slots. The list
 * arrives as JSON in the arguments and is decoded in onCreate. onCreateView then splits it into
 * groups and builds a MeetingSlotsPagerAdapter whose pages are TimeSlotGridFragments. A tap in a
 * page calls onSlotSelected, which updates the selection flags in the shared list, regroups it so
 * every page is rebuilt, and posts a SlotSelectedEvent on the Otto bus. Back presses move to the
 * previous tab before the host handles them.
 */
package com.norrilio.gevx2016.meetings.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.action.ActionItem;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.DateFormatter;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.fragment.BackHandlingFragment;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.meetings.model.MeetingSlot;
import com.norrilio.gevx2016.meetings.model.MeetingSlotGroup;
import com.norrilio.gevx2016.meetings.model.MeetingSlotSelectionListener;
import com.norrilio.gevx2016.meetings.model.SlotSelectedEvent;
import com.norrilio.gevx2016.model.helper.MeetingSlotsHelper;
import com.norrilio.gevx2016.util.GsonHelper;
import com.norrilio.gevx2016.widget.ActigageSmartTitleTabLayout;

import java.util.List;

/**
 * Fragment for holding MeetingSlots in paginated view
 */
public class MeetingSlotsPagerFragment extends BaseFragment implements
        MeetingSlotSelectionListener, BackHandlingFragment {

    /**
     * Otto bus set by MeetingSlotsPagerFragmentInjector during onCreate; onSlotSelected posts to
     * it.
     */
    com.squareup.otto.Bus eventBus;
    @Bind(R.id.pager)
    ViewPager mViewPager;
    @Bind(R.id.slidingTab)
    ActigageSmartTitleTabLayout mTabLayout;
    @Bind(R.id.no_meeting_slots_container)
    LinearLayout mNoMeetingSlotsContainer;
    /**
     * Flat slot list decoded from the arguments; it holds the selection flags and is regrouped
     * after every selection. It stays null if no arguments were set.
     */
    private List<MeetingSlot> meetingSlots;
    /**
     * Created by setupPager only when the list is non-empty; selectSlot relies on it.
     */
    private MeetingSlotsPagerAdapter pagerAdapter;

    public MeetingSlotsPagerFragment() {
    }

    /**
     * The list travels as a JSON string under "meeting_slots_list" and is read back with the same
     * key in onCreate().
     */
    public static MeetingSlotsPagerFragment newInstance(List<MeetingSlot> meetingSlotList) {
        MeetingSlotsPagerFragment fragment = new MeetingSlotsPagerFragment();
        Bundle args = new Bundle();
        // The token keeps the generic element type, so Gson writes a List<MeetingSlot>; onCreate
        // decodes it with an equivalent token.
        args.putString("meeting_slots_list", GsonHelper.getInstance().toJson(meetingSlotList, new
                SlotListTypeToken().getType()));
        fragment.setArguments(args);
        return fragment;
    }

    private void setupPager(List<MeetingSlotGroup> slots) {
        // The child fragment manager nests the pages inside this fragment, which also lets each
        // page find this fragment through getParentFragment.
        pagerAdapter = new MeetingSlotsPagerAdapter(this.getChildFragmentManager(), slots, this);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps every page alive off screen: 4 groups give a limit of 4, so swiping never destroys
        // a page.
        mViewPager.setOffscreenPageLimit(slots.size());
        // Tab titles come from the adapter's getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        // pagerAdapter.getCount() is the group count, so 3 groups passes 3.
        mTabLayout.setMinTabWidth(pagerAdapter.getCount());

    }

    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mNoMeetingSlotsContainer.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mNoMeetingSlotsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * These overrides return null or do nothing, so this fragment contributes no custom view,
     * actions, resource type or overflow actions.
     */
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
                .inflate(R.layout.fragment_meeting_slots_pager, container, false);
        ButterKnife.bind(this, view);
        mTabLayout.setTabTextAppearance(R.style.MyCustomTabText);
        // When the list is empty only the empty-state container shows, and pagerAdapter is never
        // created.
        if (ValidationUtils.isEmptyCollection(meetingSlots)) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
            setupPager(new MeetingSlotsHelper().splitMeetingSlotsToGroups(meetingSlots));
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because eventBus is filled here and used later by
        // onSlotSelected.
        getFragmentComponent().inject(this);

        if (getArguments() != null) {
            // Reads the JSON that newInstance stored under the same key.
            meetingSlots = GsonHelper.getInstance().fromJson(getArguments().getString("meeting_slots_list"), new
                    PagerSlotListType(this).getType());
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

    @Override
    public boolean onBackPressed() {
        // On the first page this returns false, so the caller handles the back press; otherwise
        // the previous tab is selected, for example going from page 2 to tab 1.
        int currPage = mViewPager.getCurrentItem();
        if (currPage > 0) {
            mTabLayout.getTabAt(currPage - 1).select();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onSlotSelected(MeetingSlot meetingSlot) {
        // The selection is applied to the local list and pages first, then announced on the bus.
        selectSlot(meetingSlot);
        eventBus.post(new SlotSelectedEvent(meetingSlot));
    }

    private void selectSlot(MeetingSlot meetingSlot) {
        // Slots whose ID matches, ignoring case, become selected and all others are cleared, so
        // with unique IDs exactly one slot is selected.
        for (MeetingSlot slot : meetingSlots) {
            if (slot.getId().equalsIgnoreCase(meetingSlot.getId())) {
                slot.setSelected(true);
            } else {
                slot.setSelected(false);
            }
        }
        // The mutated list is regrouped and handed to updateSlots, so every page is rebuilt with
        // the new selection flags.
        pagerAdapter.updateSlots(new MeetingSlotsHelper().splitMeetingSlotsToGroups(meetingSlots));
    }

    /**
     * Pager adapter showing one page of meeting slots per group.
     */
    public static class MeetingSlotsPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * One group per page; updateSlots replaces the whole list.
         */
        private List<MeetingSlotGroup> slots;
        /**
         * Passed to every TimeSlotGridFragment so taps reach the owning fragment.
         */
        private MeetingSlotSelectionListener listener;

        public MeetingSlotsPagerAdapter(FragmentManager fm, List<MeetingSlotGroup> slots,
                                        MeetingSlotSelectionListener listener) {
            super(fm);
            this.slots = slots;
            this.listener = listener;
        }

        public void updateSlots(List<MeetingSlotGroup> slots) {
            this.slots = slots;
            // The pager then asks getCount and getItem again for the new group list.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return slots.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its group's slots serialized into a new fragment, so a page only sees
            // later changes by being recreated.
            return TimeSlotGridFragment.newInstance(slots.get(position).getSlots(), listener);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The second formatter argument depends on the group count: 3 when there are more than
            // two groups, -1 for one or two. Month-first order comes from the app settings, and
            // the result is upper-cased.
            return DateFormatter
                    .formatDate(slots.get(position).getDate(), slots.size() > 2 ? 3 : -1,
                            AppConfig.getInstance().getSettings().getDateTitleMonthFirst())
                    .toUpperCase();
        }

        // Forces every page to be recreated when the data set changes
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;

        }
    }
}
