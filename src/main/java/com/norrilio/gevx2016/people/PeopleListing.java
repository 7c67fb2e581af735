/*
 * One page of the people pager. The role and category come from the arguments. Each onResume
 * fetches the role's people, then showPeople reads the page's list back from the repository, sorts
 * it and configures the adapter. Row and button events reach openPerson and meet through the
 * adapter callback. Both push their target through the parent PeopleListingPagerFragment, so this
 * fragment must sit inside one.
 */
package com.norrilio.gevx2016.people;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actigage.leads.R;
import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.PersonSortUtils;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.data.CacheMode;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.speakers.PeopleViewHolder;
import com.norrilio.gevx2016.fragment.speakers.PersonViewHolderBinder;
import com.norrilio.gevx2016.fragment.speakers.SpeakerPagerFragment;
import com.norrilio.gevx2016.hello.ui.chat.ChatFragment;
import com.norrilio.gevx2016.hellodata.store.ChannelManager;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.meetings.manager.MeetingManager;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.search.SearchItem;
import com.norrilio.gevx2016.session.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * One category page of people of one role (a null category lists everyone of the role). A row
 * opens the person pager; the meet button opens the meeting chat, or asks a logged-out user to log
 * in first.
 */
public class PeopleListing extends BaseFragment {

    @Inject
    PeopleRepository2 peopleRepository;
    @Inject
    UserSession loginRepository;
    @Inject
    MeetingManager meetingManager;
    @Inject
    ChannelManager helloConfig;

    PeopleAdapter adapter;
    private PeopleRepository2.PersonRole role;
    private String categoryId;
    private View emptyView;

    public static PeopleListing newInstance(PeopleRepository2.PersonRole role, String categoryId, boolean shouldRestrictAnalysis) {
        PeopleListing fragment = new PeopleListing();
        Bundle args = new Bundle();
        // The role is stored as its ordinal and turned back with values() in onCreate.
        args.putInt("person-type", role.ordinal());
        // categoryId may be null, which means every person of the role.
        args.putString("people-id", categoryId);
        args.putBoolean("key-should-restrict-analysis", shouldRestrictAnalysis);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        // The index is read straight from the arguments, so newInstance must always have put it
        // there.
        role = PeopleRepository2.PersonRole.values()[getArguments().getInt("person-type")];
        categoryId = getArguments().getString("people-id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_people_listing, container, false);
        emptyView = view.findViewById(R.id.emptyView);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Row taps open the pager. Every action, of which MEET is the only one, goes to meet.
        adapter = new PeopleAdapter(new PeopleAdapter.PersonClickCallback() {
            @Override
            public void onPersonClicked(Person person, int position) {
                openPerson(person);
            }

            @Override
            public void onAction(Action action, Person person) {
                meet(person);
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result itself is not used. showPeople re-reads the per-category list the repository
        // holds, so every outcome, error included, redraws from that cache.
        peopleRepository.fetchPeople(CacheMode.CLEAN, role, new PeopleRepository2.DataCallback<List<Person>>() {
            @Override
            public void onSuccess(List<Person> result) {
                showPeople();
            }

            @Override
            public void onComplete() {
                showPeople();
            }

            @Override
            public void onError(Exception ex) {
                showPeople();
            }
        });
    }

    /**
     * The page's people from the repository, sorted as the event says, with the meet button set
     * up for the signed-in user.
     */
    void showPeople() {
        // Callbacks can come after the fragment is detached, and showPeople touches views and the
        // context.
        if (!isAdded()) return;
        // The repository's default answers null, and a null list is treated as empty.
        List<Person> people = peopleRepository.getPeople(role, categoryId);
        if (people == null) people = new ArrayList<>();
        // The comparator is built from the app config, the list size and the role.
        Collections.sort(people, PersonSortUtils.newPersonComparator(AppConfig.getInstance(), people.size(), role));
        User user = loginRepository.getUser();
        // The meet button shows only when meetings are on in the channel config and networking is
        // on in the app config.
        adapter.config.setShowMeeting(helloConfig.getConfig().isMeetingEnabled() && AppConfig.getInstance().isNetworkingEnabled());
        adapter.config.setLoggedInUser(user);
        // The user's own Person record is looked up by user id. It stays null when nobody is
        // signed in.
        adapter.config.setLoggedInPerson(user == null ? null : peopleRepository.getPerson(user.getId()));
        adapter.config.setMeetingsRepository(meetingManager);
        // The config has to be complete before setPeople, because setPeople triggers the rebind
        // that reads it.
        adapter.setPeople(people);
        emptyView.setVisibility(people.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openPerson(Person person) {
        ((PeopleListingPagerFragment) getParentFragment()).showFragment(
                SpeakerPagerFragment.newInstanceByType(role, categoryId == null ? "10001" : categoryId, person.id), true);
    }

    private void meet(Person person) {
        // A logged-out user gets a dialog instead of the chat. Its positive button hands this
        // fragment and the person to LoginClickListener.
        if (!loginRepository.isLoggedIn()) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.attendee_login_title)
                    .setMessage(R.string.attendee_login_message)
                    .setPositiveButton("Log In", new LoginClickListener(this, person))
                    .setNegativeButton("Cancel", null).create().show();
        } else {
            ((PeopleListingPagerFragment) getParentFragment()).showFragment(ChatFragment.newInstanceForPerson(person.id), true);
        }
    }

    /**
     * Person rows bound by PersonViewHolderBinder.
     */
    public static class PeopleAdapter extends RecyclerView.Adapter<PeopleViewHolder> {

        /**
         * Hears row clicks (with the row position) and the row's meet button.
         */
        public interface PersonClickCallback extends BaseItemClickListener {
            /**
             * MEET is the only action.
             */
            enum Action {
                MEET
            }

            void onPersonClicked(Person person, int position);

            /**
             * Implementing this is optional. The default ignores actions.
             */
            default void onAction(Action action, Person person) {
            }

            /**
             * Search-item clicks from BaseItemClickListener are ignored by default.
             */
            @Override
            default void onItemClicked(SearchItem item) {
            }
        }

        /**
         * Shared with the binder on every bind. showPeople fills it before it hands over the
         * people.
         */
        final ListingConfig config = new ListingConfig();
        private final ArrayList<Person> people = new ArrayList<>();
        private final PersonViewHolderBinder binder = new PersonViewHolderBinder(
                ActigageApplication.defaultCircularDrawable, ActigageApplication.defaultNormalDrawable);
        private final PersonClickCallback callback;

        PeopleAdapter(PersonClickCallback callback) {
            this.callback = callback;
        }

        /**
         * The entries are copied into the adapter's own list, so later changes to the caller's
         * list do not reach the rows.
         */
        void setPeople(List<Person> list) {
            people.clear();
            people.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return people.size();
        }

        @Override
        public PeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PeopleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_speaker_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(PeopleViewHolder holder, int position) {
            // The binder does the whole row: views, config and click wiring, given the full list
            // and the position.
            binder.bind(holder.itemView.getContext(), holder, people, position, config, callback);
        }
    }
}
