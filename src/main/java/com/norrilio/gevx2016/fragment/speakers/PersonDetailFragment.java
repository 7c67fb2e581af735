/*
 * Shows one person's detail screen: name, job title, company, an HTML profile, a photo, interest
 * tags, a session list for speakers, and an action row with rate, note, connect and decline
 * buttons. onViewCreated reads the person id or the person's JSON from the arguments. onResume
 * refetches the person through peopleRepository and registers the hello and meeting listeners, and
 * onPause removes those same instances. showPerson fills every part, and the action row shows only
 * while some ActionType entry in actionStates is true. The connect button gets an integer state
 * from getHelloState or getMeetingState, and onActionButtonClick dispatches on the clicked
 * button's integer tag.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.FeatureFlags;
import com.norrilio.gevx2016.PersonSortUtils;
import com.norrilio.gevx2016.activity.addnotes.PersonAddNotesActivity;
import com.norrilio.gevx2016.activity.addnotes.presenter.AddNotesPresenter;
import com.norrilio.gevx2016.activity.addnotes.model.Note;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.activity.ratesession.interactor.RateSessionInteractor;
import com.norrilio.gevx2016.activity.ratespeaker.SpeakerRatingActivity;
import com.norrilio.gevx2016.agenda.AgendaListingFragment;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.AppUtils;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.repository.SpeakerRepository;
import com.norrilio.gevx2016.engine.api.model.RatingResponse;
import com.norrilio.gevx2016.events.LoginChangedEvent;
import com.norrilio.gevx2016.events.SendHelloRequest;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.fragment.UrlPolicy;
import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.hello.model.HelloConfig;
import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.hello.ui.chat.ChatFragment;
import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.hellodata.store.ChannelManager;
import com.norrilio.gevx2016.hellodata.store.FilterStore;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.meetings.MeetingStatus;
import com.norrilio.gevx2016.meetings.api.MeetingApi;
import com.norrilio.gevx2016.meetings.model.Meeting;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.Tag;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.people.PeopleRepository2;
import com.norrilio.gevx2016.data.CacheMode;
import com.norrilio.gevx2016.searchdetail.SearchDetailActivity;
import com.norrilio.gevx2016.theme.color.SessionColorResolver;
import com.norrilio.gevx2016.util.GsonHelper;
import com.norrilio.gevx2016.util.PersonFormatter;
import com.norrilio.gevx2016.util.TextFormatter;
import com.norrilio.gevx2016.web.SessionWebViewClient;
import com.norrilio.gevx2016.widget.ActigageWebView;
import com.norrilio.gevx2016.widget.ActionButtonView;
import com.norrilio.gevx2016.widget.CircleImageView;
import com.norrilio.gevx2016.widget.HelloMeetingButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;

public class PersonDetailFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set in onViewCreated from AppInfo and used as the owner id when loading hellos and meetings;
     * getHelloState and getMeetingState declare their own local of the same name taken from
     * authManager instead.
     */
    private String currentUserId;

    /**
     * Each constant keys one entry of actionStates, and updateDividers scans all of them.
     */
    enum ActionType {
        RATE, NOTE, HELLO
    }

    @Inject
    AnalyticsTracker clientConfig;

    @Inject
    AppInfo appConfig;

    @Inject
    ChannelManager helloConfig;

    @Inject
    PeopleRepository2 peopleRepository;

    @Inject
    DataLoader speakerApi;

    @Inject
    HelloLoader helloApi;

    @Inject
    UserSession authManager;

    @Inject
    com.squareup.otto.Bus eventBus;

    @Inject
    RateSessionInteractor ratingRepository;

    @Inject
    AddNotesPresenter notesRepository;

    @Inject
    SpeakerRepository dataStore;

    @Inject
    MeetingApi meetingApi;

    @Inject
    SessionColorResolver agendaFilter;

    @Inject
    FilterStore helloEventSource;

    @Inject
    BannerManager bannerManager;

    @Inject
    DataLoader dataLoader2;

    @Inject
    com.path.android.jobqueue.JobManager webViewHelper;

    /**
     * True means that action's button is shown. A key that was never put counts as false in
     * updateDividers.
     */
    private HashMap<ActionType, Boolean> actionStates = new HashMap<>();

    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.tv_job_title)
    TextView tvJobTitle;

    @Bind(R.id.tv_company)
    TextView tvCompany;

    @Bind(R.id.tv_description)
    ActigageWebView tvInfo;

    @Bind(R.id.iv_photo)
    CircleImageView ivPhoto;

    @Bind(R.id.interests_view)
    FlowLayout mTagsView;

    @Bind(R.id.actionButtonView)
    ActionButtonView actionButtonView;

    @Bind(R.id.scrollView)
    NestedScrollView mScrollView;

    @Bind(R.id.ll_speaker_detail)
    View parentView;

    /**
     * Comes from the "speaker_id" argument and is replaced by the parsed person's id when a person
     * JSON argument exists; onViewCreated throws if it ends up null.
     */
    String personId;

    /**
     * Null until parsed from the arguments; isRatable also fills it from peopleRepository when it
     * is still null.
     */
    Person person;

    /**
     * Read by updateHelloButtons; null makes getHelloState return 1.
     */
    Hello hello;

    /**
     * Read by updateHelloButtons; null makes getMeetingState return 1.
     */
    Meeting meeting;

    AgendaListingFragment.AgendaAdapter agendaAdapter;

    /**
     * Handed by reference to the agenda adapter; setupAgenda sorts this list in place before
     * building the adapter.
     */
    List<Session> sessions = new ArrayList<>();

    /**
     * Set in onAttach only when the host context implements SessionSelectListener and cleared in
     * onDetach, so it may be null.
     */
    SessionSelectListener listener;

    /**
     * One instance per fragment, so the removeCallback in onPause matches the addCallback in
     * onResume.
     */
    private FilterStore.HelloChangeCallback helloCallback = new HelloChangeHandler(this);

    private MeetingApi.MeetingCallback<Meeting> meetingCallback = new MeetingChangeHandler(this);

    /**
     * Only the id is stored, so person stays null until it is loaded. The factory also turns the
     * toolbar flag off and sets the analytics restriction flag to true.
     */
    public static PersonDetailFragment newInstanceForSpeakerId(String id) {
        PersonDetailFragment speakerDetailFragment = new PersonDetailFragment();

        Bundle args = new Bundle();
        args.putString("speaker_id", id);
        args.putBoolean("has_toolbar", false);
        args.putBoolean("key-should-restrict-analysis", true);
        speakerDetailFragment.setArguments(args);

        return speakerDetailFragment;
    }

    /**
     * onViewCreated parses this string with Gson as a Person, so Person.toString must produce that
     * JSON.
     */
    public static PersonDetailFragment newInstanceForPerson(Person person) {
        Bundle args = new Bundle();
        PersonDetailFragment fragment = new PersonDetailFragment();
        args.putString("person", person.toString());
        fragment.setArguments(args);
        return fragment;
    }

    public static PersonDetailFragment newInstanceWithToolbar(Person person, boolean hasToolbar, boolean shouldRestrictAnalytics) {
        PersonDetailFragment fragment = new PersonDetailFragment();
        Bundle args = new Bundle();
        args.putString("person", person.toString());
        args.putBoolean("has_toolbar", hasToolbar);
        args.putBoolean("key-should-restrict-analysis", shouldRestrictAnalytics);
        fragment.setArguments(args);
        return fragment;
    }

    public static PersonDetailFragment newInstanceRestricted(Person person, boolean shouldRestrictAnalytics) {
        Bundle args = new Bundle();
        PersonDetailFragment fragment = new PersonDetailFragment();
        args.putBoolean("key-should-restrict-analysis", shouldRestrictAnalytics);
        args.putString("person", person.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement SessionSelectListener leaves listener null rather than
        // failing.
        if (context instanceof SessionSelectListener) {
            listener = (SessionSelectListener) context;
        }
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // Must run before onCreateView, which already uses the injected eventBus.
        getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        View view = inflater.inflate(R.layout.fragment_speaker_detail, container, false);
        // Views are bound before registering, because a delivered LoginChangedEvent refreshes
        // views; the registration is undone in onDestroyView.
        ButterKnife.bind(this, view);
        eventBus.register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are always present when the fragment comes from one of the factories. For
        // example, newInstanceForSpeakerId("42") gives personId "42" and no JSON, while the person
        // factories give no "speaker_id" and let the JSON supply the id.
        personId = getArguments().getString("speaker_id");
        currentUserId = AppInfo.getInstance().getUserId();
        String personJson = getArguments().getString("person", null);
        if (personJson != null) {
            Person person = GsonHelper.getInstance().fromJson(personJson, Person.class);
            if (person != null) {
                personId = person.id;
                this.person = person;
            }
        }
        // Neither argument produced an id, so the screen has nothing to load.
        if (personId == null) {
            throw new IllegalArgumentException("Person does not exist");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tvInfo.onResume();

        //Reloading the person
        peopleRepository.fetchPerson(CacheMode.DIRTY_CLEAN, personId, new com.norrilio.gevx2016.fragment.speakers.PersonLoadCallback(this));
        // Registered after the refetch is started; onPause removes both listeners before
        // super.onPause.
        helloEventSource.addCallback(helloCallback);
        meetingApi.addListener(meetingCallback);
    }

    @Override
    protected void onResumeHook() {
    }

    @Override
    public void onPause() {
        tvInfo.onPause();
        helloEventSource.removeCallback(helloCallback);
        meetingApi.removeListener(meetingCallback);
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroyView() {
        eventBus.unregister(this);
        super.onDestroyView();
    }

    @com.squareup.otto.Subscribe
    public void onProfileLoginChanged(LoginChangedEvent event) {
        // A detached fragment has no activity to run on.
        if (!isAdded()) return;
        // Runs the refresh through runOnUiThread, so it executes on the UI thread whatever thread
        // posted the event.
        getActivity().runOnUiThread(new PersonDetailRefreshRunnable(this));
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected List<ColoredView> getPrimaryItems() {
        return null;
    }

    @Override
    protected List<ColoredView> getSecondaryItems() {
        return null;
    }

    @Override
    public String getSubtitle() {
        // For example, first name "A" and last name "B" give "A B".
        if (person != null) {
            return person.firstName + " " + person.lastName;
        }
        return null;
    }

    @Override
    public String getTitle() {
        // Speakers map to the PEOPLE menu entry and everyone else to ATTENDEES; before the person
        // is known the title falls back to "People".
        if (person != null) {
            ResourceType type = person.isSpeaker ? ResourceType.PEOPLE : ResourceType.ATTENDEES;
            return MenuManager.getInstance().getScreenTitle(type);
        } else {
            return "People";
        }
    }

    @Override
    public String getResourceName() {
        if (person != null) {
            // Uses the same speaker/attendee choice as getTitle, but returns the type's resource
            // name.
            ResourceType type = person.isSpeaker ? ResourceType.PEOPLE : ResourceType.ATTENDEES;
            return type.getResourceName();
        } else {
            return "People";
        }
    }

    @Override
    protected ResourceType getFragmentType() {
        // Returns null until the person is known.
        if (person != null) {
            ResourceType type = person.isSpeaker ? ResourceType.PEOPLE : ResourceType.ATTENDEES;
            return type;
        } else {
            return null;
        }
    }

    /**
     * Binds every part of the screen to the given person.
     */
    void showPerson(Person person) {
        // setupTags and the availability checks inside setupActions read the person field rather
        // than this argument, so the field must already hold this person.
        bindPersonDetails(person);
        setupTags();
        setupActions(person);
        setupAgenda(person);
    }

    /**
     * Does nothing until the person is loaded or while the fragment is detached; otherwise it
     * reuses the same UI-thread refresh as a login change.
     */
    protected final void refreshViews() {
        if (person == null) {
            return;
        }
        if (isAdded()) {
            getActivity().runOnUiThread(new PersonDetailRefreshRunnable(this));
        }
    }

    /**
     * Looks up the logged-in user's own Person record and reads its isTester flag; the result is
     * false when there is no user or no record.
     */
    private boolean isCurrentUserTester() {
        User user = authManager.getUser();
        return user != null && peopleRepository.getPerson(user.getId()) != null && peopleRepository.getPerson(user.getId()).isTester;
    }

    /**
     * Fetches this person's sessions with CacheMode.DIRTY_CLEAN and passes them to
     * ReloadPersonCallback; it is skipped when detached or before the person is known.
     */
    final void reloadPerson() {
        if (!isAdded()) return;
        if (person == null) return;
        peopleRepository.fetchSessions(CacheMode.DIRTY_CLEAN, person.id, new ReloadPersonCallback(this));
    }

    private void loadHelloStatus(String id) {
        // Loads every hello owned by the current user; the callback receives the viewed person's
        // id together with the list.
        helloApi.loadHellos(currentUserId, new HelloListCallback(this, id));
    }

    private void loadMeetingStatus(String id) {
        // Same pattern as loadHelloStatus, using the meeting API.
        meetingApi.loadMeetings(currentUserId, new MeetingListCallback(this, id));
    }

    final void loadSpeaker() {
        speakerApi.load(new NotificationListCallback(this));
    }

    private void setupAgenda(Person person) {
        // Only speakers get a session list; for attendees the RecyclerView is left unconfigured.
        if (!person.isSpeaker) {
            return;
        }

        if (sessions != null) {
            // Sorts by Session's natural ordering, in place, in the same list the adapter will
            // display.
            Collections.sort(sessions);
        }

        ListingConfig listingConfig = new ListingConfig();
        listingConfig.setShowHeader(true);
        listingConfig.setIsMinimized(true);
        listingConfig.setChild(true);
        listingConfig.setFromSpeakers(true);
        listingConfig.setSessionListingScreen(false);
        // The config is built first, but the adapter needs an activity context, so a detached
        // fragment stops here.
        if (getActivity() == null) {
            return;
        }
        agendaAdapter = new AgendaListingFragment.AgendaAdapter(getActivity(), sessions,
                listingConfig, agendaFilter);
        agendaAdapter.setItemClickListener(new AgendaSelectListener(this));
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // Auto-measure together with a non-fixed size lets the RecyclerView take the height of its
        // items inside the NestedScrollView.
        mLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(agendaAdapter);
    }

    /**
     * Recomputes visibility for the rate and note buttons only, without touching their rated or
     * saved states, then refreshes the dividers. It reads person.isSpeaker, so the person must be
     * known.
     */
    final void updateActionButtons() {
        if (isRatable()) {
            actionStates.put(ActionType.RATE, true);
            showRateButton();
        } else {
            actionStates.put(ActionType.RATE, false);
            hideRateButton();
        }
        boolean featureEnabled = isFeatureEnabled(person.isSpeaker);
        if (featureEnabled) {
            actionStates.put(ActionType.NOTE, true);
            showNoteButton();
        } else {
            actionStates.put(ActionType.NOTE, false);
            hideNoteButton();
        }
        updateDividers();
    }

    public void showNoteSavedState() {
        if (getActivity() == null) {
            return;
        }
        // State 11 is the value this class uses after a note exists; setupActions picks it when
        // notesRepository has a note for the person.
        actionButtonView.getNoteBtn().setState(11, null, false);
    }

    public void showNotePrompt() {
        if (getActivity() == null) {
            return;
        }
        // State 10 is the value used when no note is stored.
        actionButtonView.getNoteBtn().setState(10, null, false);
    }

    public void hideNoteButton() {
        actionButtonView.getNoteBtn().setVisibility(View.GONE);
    }

    public void showNoteButton() {
        actionButtonView.getNoteBtn().setVisibility(View.VISIBLE);
    }

    /**
     * Implemented by the hosting context; onAttach keeps a reference only when the host implements
     * it.
     */
    public interface SessionSelectListener extends BaseItemClickListener {
        void onSessionSelected(Session session);
    }


    /**
     * Reads the "actigage_leads" feature. The per-event table has no notes switches, so notes on
     * speakers and attendees follow its people (showSpeakers) column.
     */
    private boolean isFeatureEnabled(boolean isSpeaker) {
        return FeatureFlags.findFeature("actigage_leads").showSpeakers;
    }

    /**
     * Falls back to the repository copy when the argument is null, but assigns only the parameter
     * and leaves the person field unchanged. Networking applies only to non-speakers, needs hello
     * or meeting enabled in the channel config, and also needs networking enabled app-wide.
     */
    private boolean isHelloOrMeetingAvailable(Person person) {
        if (person == null) {
            person = peopleRepository.getPerson(personId);
        }
        if (person == null) {
            return false;
        }
        return !person.isSpeaker && (helloConfig.getConfig().isMeetingEnabled() || helloConfig.getConfig().isHelloEnabled()) && AppConfig.getInstance().isNetworkingEnabled();
    }

    /**
     * All three conditions must hold: the person can be rated, is a speaker, and the rating module
     * is on. For example, a speaker with canBeRated false gets no rate button.
     */
    private boolean isRatable() {
        if (person == null) {
            person = peopleRepository.getPerson(personId);
        }
        if (person == null) {
            return false;
        }
        return person.canBeRated && person.isSpeaker && AppConfig.getInstance().getModules().isRatingModule();
    }

    /**
     * The person travels as serialized JSON under "people-obj", and the edit flag tells the notes
     * screen whether a note already exists.
     */
    void openAddNotes(Person p, boolean isEdit) {
        Intent intent = new Intent(getActivity(), PersonAddNotesActivity.class);
        intent.putExtra("edit", isEdit);
        intent.putExtra("people-obj", p.serializedJson());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    /**
     * Same transition as openAddNotes, with the person passed under "person".
     */
    void openSpeakerRating(Person p) {
        Intent intent = new Intent(getActivity(), SpeakerRatingActivity.class);
        intent.putExtra("person", p.serializedJson());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    /**
     * -10 marks a config type that is neither MESSAGE nor MEETING, and the method then leaves the
     * buttons untouched. Otherwise the connect button is shown and enabled with the computed
     * state, and the branches below adjust it. For example, MESSAGE with state 7 for a logged-in
     * user whose tester flag matches the person's shows connect as 3 and decline as 4. When the
     * tester flags differ, connect is shown disabled and decline is hidden.
     */
    final void updateHelloButtons() {
        int helloState = -10;
        if (helloConfig.getConfig().getType() == HelloConfig.Type.MESSAGE) {
            helloState = getHelloState(hello);
        } else if (helloConfig.getConfig().getType() == HelloConfig.Type.MEETING) {
            helloState = getMeetingState(meeting);
        }
        if (helloState == -10) {
            return;
        }
        actionButtonView.getConnectBtn().setVisibility(View.VISIBLE);
        actionButtonView.getConnectBtn().setState(helloState, helloConfig.getConfig().getType(), false);
        setButtonEnabled(actionButtonView.getConnectBtn(), true);
        if (authManager.isLoggedIn()) {
            // Compares the viewer's tester flag with the person's; the person field must be
            // non-null here.
            if (isCurrentUserTester() == person.isTester) {
                // State 3 under MESSAGE adds a decline button set to state 4 next to connect.
                if (helloState == 3 && helloConfig.getConfig().getType() == HelloConfig.Type.MESSAGE) {
                    actionButtonView.getDeclineBtn().setState(4, helloConfig.getConfig().getType(), false);
                    actionButtonView.getDeclineBtn().setVisibility(View.VISIBLE);
                } else if (helloState == 7 && helloConfig.getConfig().getType() == HelloConfig.Type.MESSAGE) {
                    actionButtonView.getConnectBtn().setVisibility(View.VISIBLE);
                    actionButtonView.getConnectBtn().setState(3, helloConfig.getConfig().getType(), false);
                    actionButtonView.getDeclineBtn().setVisibility(View.VISIBLE);
                    actionButtonView.getDeclineBtn().setState(4, helloConfig.getConfig().getType(), false);
                } else if (helloState == 2 && helloConfig.getConfig().getType() == HelloConfig.Type.MESSAGE) {
                    setButtonEnabled(actionButtonView.getConnectBtn(), false);
                }
                actionStates.put(ActionType.HELLO, true);
            } else {
                actionStates.put(ActionType.HELLO, true);
                actionButtonView.getConnectBtn().setVisibility(View.VISIBLE);
                setButtonEnabled(actionButtonView.getConnectBtn(), false);
                actionButtonView.getDeclineBtn().setVisibility(View.GONE);
            }
        } else {
            actionStates.put(ActionType.HELLO, true);
            actionButtonView.getConnectBtn().setVisibility(View.VISIBLE);
            setButtonEnabled(actionButtonView.getConnectBtn(), true);
            actionButtonView.getDeclineBtn().setVisibility(View.GONE);
        }
        updateDividers();
    }

    /**
     * Shows the action row and both dividers when any ActionType entry is true. For example, RATE
     * false, NOTE absent and HELLO true gives VISIBLE; all false or absent hides the whole row.
     */
    final void updateDividers() {
        boolean showDivider = false;
        for (ActionType type : ActionType.values()) {
            showDivider = actionStates.get(type) != null ? actionStates.get(type) : false;
            if (showDivider) {
                break;
            }
        }
        actionButtonView.getTopDivider().setVisibility(showDivider ? View.VISIBLE : View.GONE);
        actionButtonView.getBottomDivider().setVisibility(showDivider ? View.VISIBLE : View.GONE);
        actionButtonView.getActionButtonView().setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets connect to state 1 and hides decline.
     */
    final void showConnectButton() {
        actionButtonView.getConnectBtn().setVisibility(View.VISIBLE);
        actionButtonView.getConnectBtn().setState(1, helloConfig.getConfig().getType(),
                false);

        actionButtonView.getDeclineBtn().setVisibility(View.GONE);
    }

    private void setupActions(Person person) {
        // The runnable is queued on the view's message queue, so it runs after this method has
        // returned.
        parentView.post(new ParentPostRunnable(this));
        // The click listeners are recreated on every call and capture the person passed in.
        actionButtonView.getNoteBtn().setOnClickListener(new NoteClickListener(this, person));
        actionButtonView.getRateBtn().setOnClickListener(new RateClickListener(this, person));
        actionButtonView.getConnectBtn().setOnClickListener(new ConnectClickListener(this));
        actionButtonView.getDeclineBtn().setOnClickListener(new DeclineClickListener(this));

        if (isHelloOrMeetingAvailable(person)) {
            // Draws the buttons from whatever hello or meeting is already held, then requests
            // fresh status; hello is loaded in preference to meetings when both are enabled.
            updateHelloButtons();
            if (helloConfig.getConfig().isHelloEnabled()) {
                loadHelloStatus(person.id);
            } else if (helloConfig.getConfig().isMeetingEnabled()) {
                loadMeetingStatus(person.id);
            }
        } else {
            actionStates.put(ActionType.HELLO, false);
            actionButtonView.getConnectBtn().setVisibility(View.GONE);
        }

        if (isRatable()) {
            RatingResponse r = ratingRepository.getRating(person.id);
            showRateButton();
            actionStates.put(ActionType.RATE, true);
            // A stored rating for this person shows the rated state (9); otherwise the prompt
            // state (8) is shown.
            if (r != null) {
                showRatedState();
            } else {
                showRatePrompt();
            }
        } else {
            hideRateButton();
            actionStates.put(ActionType.RATE, false);
        }

        boolean featureEnabled = isFeatureEnabled(person.isSpeaker);
        if (featureEnabled) {
            // A stored note picks the saved state, and its absence picks the prompt.
            Note n = notesRepository.getNote(person.id);
            showNoteButton();
            actionStates.put(ActionType.NOTE, true);
            if (n != null) {
                showNoteSavedState();
            } else {
                showNotePrompt();
            }
        }
        updateDividers();
    }

    // Maps the hello between the current user and this person to a connect button state
    private int getHelloState(Hello hello) {
        // Checks run in order and the first match wins. With current user u1: from u1 with "sent",
        // "created" or "declined" gives 2; to u1 with "sent" gives 3; either side u1 with
        // "accepted" gives 5; to u1 with any other status except "declined" gives 7; to u1 with
        // "declined" gives 6. A hello involving neither side gives 1.
        User user = authManager.getUser();
        if (user == null) return 1;
        String currentUserId = user.getId();
        if (hello == null) return 1;
        int state = 1;
        if (hello.getFrom().equals(currentUserId) &&
                (hello.getStatus().equals("sent") ||
                        hello.getStatus().equals("created") ||
                        hello.getStatus().equals("declined"))) {
            state = 2;
        } else if (hello.getTo().equals(currentUserId)
                && hello.getStatus().equals("sent")) {
            state = 3;
        } else if ((hello.getTo().equals(currentUserId) || hello.getFrom().equals(currentUserId))
                && hello.getStatus().equals("accepted")) {
            state = 5;
        } else if (hello.getTo().equals(currentUserId)
                && !hello.getStatus().equals("declined")) {
            state = 7;
        } else if (hello.getTo().equals(currentUserId)
                && hello.getStatus().equals("declined")) {
            state = 6;
        }
        return state;
    }

    private void showLoginDialog() {
        // The dialog cannot be dismissed by touching outside it; "Log In" hands off to
        // LoginClickListener and "Cancel" just closes.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.attendee_login_message)
                .setTitle(R.string.attendee_login_title)
                .setPositiveButton("Log In", new LoginClickListener(this))
                .setNegativeButton("Cancel", null).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new LoginDialogShowListener(this));
        if (!dialog.isShowing()) dialog.show();
    }

    private void bindPersonDetails(Person person) {
        tvName.setText(PersonFormatter.formatName(person));
        tvJobTitle.setText(person.jobTitle);
        tvCompany.setText(person.company);
        // A new web view client is installed on every bind, with the ALLOW URL policy.
        tvInfo.setWebViewClient(
                new SessionWebViewClient(getActivity(), appConfig,
                        clientConfig.getClient(), webViewHelper, this, null, UrlPolicy.Policy.ALLOW));

        // The profile is wrapped in a minimal page with a device-dpi viewport and zero body
        // margin, then loaded with a null base URL. A blank profile leaves whatever the web view
        // already shows.
        if (!ValidationUtils.isBlank(person.profile)) {
            tvInfo.loadDataWithBaseURL(null, TextFormatter.formatHtml("<head><meta name='viewport' content='target-densityDpi=device-dpi'/></head><body style=\"margin: 0; padding: 0\">" + person.profile.trim() + "</body>"), "text/html", "utf-8", null);
        }
        // Attendee photos are cropped to a circle; speaker photos are not.
        ivPhoto.setEnableCircleCrop(!person.isSpeaker);
        // A null or empty avatar shows the matching placeholder directly; otherwise the image
        // loader uses the speaker or attendee display options.
        if (person.avatar != null && !person.avatar.isEmpty()) {
            ImageLoader.getInstance().displayImage(person.avatar,
                    ivPhoto, person.isSpeaker ? PersonSortUtils.buildDisplayOptions(
                            ActigageApplication.speakerPlaceholder) : PersonSortUtils.getDisplayOptions(ActigageApplication.attendeePlaceholder));
        } else {
            ivPhoto.setImageDrawable(person.isSpeaker ? ActigageApplication.speakerPlaceholder
                    : ActigageApplication.attendeePlaceholder);
        }
    }

    /**
     * Reads the person field. A rebuild happens only when the number of interests differs from the
     * number of tag views; for example, 3 interests and 3 existing children return early.
     */
    final void setupTags() {
        if (person.interests.size() > 0) {
            if (person.interests.size() == mTagsView.getChildCount()) {
                return;
            }
            mTagsView.removeAllViews();
            int cornerRadius = (int) getResources().getDimension(R.dimen.tag_corner_radius);
            int tagHeight = (int) getResources().getDimension(R.dimen.tag_height);
            int horizontalPadding = (int) getResources().getDimension(R.dimen.tag_padding_left_right);
            int tagMargin = (int) getResources().getDimension(R.dimen.tag_margin_right_bottom);
            // One GradientDrawable in the theme's base colour is shared as the background of every
            // tag button. Color.parseColor throws if the theme's colour string is malformed.
            GradientDrawable tagBackground = new GradientDrawable();
            tagBackground.setColor(Color.parseColor(ThemeManager.getInstance().getTheme(ActigageApplication.appContext).getBaseColour()));
            tagBackground.setCornerRadius(cornerRadius);
            for (Tag tag : person.interests) {
                Button tagButton = new Button(ActigageApplication.appContext);
                tagButton.setText(tag.name.toUpperCase());
                // Tags are display-only, so the buttons do not take clicks.
                tagButton.setClickable(false);
                tagButton.setBackgroundDrawable(tagBackground);
                tagButton.setTextColor(Color.WHITE);
                tagButton.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                tagButton.setGravity(Gravity.CENTER);
                ViewGroup.MarginLayoutParams tagParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                tagParams.setMargins(0, 0, tagMargin, tagMargin);
                mTagsView.addView(tagButton, tagParams);
            }
        } else {
            if (mTagsView.getChildCount() > 0) {
                mTagsView.removeAllViews();
            }
            LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            emptyParams.setMargins(0, 0, 0, 0);
            mTagsView.setLayoutParams(emptyParams);
            mTagsView.setPadding(0, 0, 0, 0);
        }
    }

    private void showProfileIncompleteDialog() {
        // "Edit Profile" hands off to EditProfileClickListener; "Cancel" only closes the dialog.
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.attendee_profile_completion_message)
                .setTitle(R.string.attendee_profile_competion_title)
                .setPositiveButton("Edit Profile", new EditProfileClickListener(this))
                .setNegativeButton("Cancel", null).create().show();
    }

    private void openMeetingChat() {
        // The chat is pushed onto the back stack of the container fragment when there is one, or
        // shown by a SearchDetailActivity host; in any other host nothing opens.
        Fragment f = findContainer(getParentFragment());
        if (f != null && f instanceof BaseBackStackFragment) {
            ((BaseBackStackFragment) f).showFragment(ChatFragment.newInstanceForPerson(person.id), true);
        } else if (getActivity() != null && getActivity() instanceof SearchDetailActivity) {
            ((SearchDetailActivity) getActivity()).showFragment(ChatFragment.newInstanceForPerson(person.id));
        }
    }

    /**
     * Requires a loaded hello, whose id and channel address the chat. Without a back-stack
     * container, the request is posted on the event bus as a SendHelloRequest.
     */
    private void openHelloChat() {
        Message m = new Message();
        m.setHelloId(hello.getId());
        m.setChannel(hello.getChannel());
        if (findContainer(this) instanceof BaseBackStackFragment) {
            ((BaseBackStackFragment) findContainer(this)).showFragment(
                    ChatFragment.newInstanceForMessage(m, personId), true);
        } else {
            eventBus.post(new SendHelloRequest(m, person.id));
        }
    }

    /**
     * Accepts the existing hello, so hello must be non-null; the button spins until
     * ConnectCallback handles the result.
     */
    private void sendConnectRequest() {
        actionButtonView.getConnectBtn().setLoading(true);
        helloApi.accept(hello.getId(), new ConnectCallback(this));
    }

    /**
     * Declines the existing hello, which must be non-null; DeclineCallback receives the result.
     */
    final void declineConnectRequest() {
        actionButtonView.getDeclineBtn().setLoading(true);
        helloApi.decline(hello.getId(), new DeclineCallback(this));
    }

    /**
     * A user whose first or last name is blank gets the profile dialog and no request is sent.
     */
    private void requestConnect(User user) {
        if (user == null) return;
        if (ValidationUtils.isBlank(user.getFirstName())
                || ValidationUtils.isBlank(user.getLastName())) {
            showProfileIncompleteDialog();
        } else {
            actionButtonView.getConnectBtn().setLoading(true);
            helloApi.sendHello(user.getId(), person.id, new HelloConnectCallback(this, user));
        }
    }

    /**
     * Checks run in order and the first match wins. With current user u1: sender u1 with SENT,
     * RECEIVED or CREATED gives 2; receiver u1 with those statuses gives 3; CONNECTED gives 5 for
     * anyone; CANCELLED gives 1; receiver u1 with any other status except DECLINED gives 7;
     * DECLINED gives 6. A sender u1 with an unlisted status stays 1.
     */
    private int getMeetingState(Meeting meeting) {
        User user = authManager.getUser();
        if (user == null) return 1;
        String currentUserId = user.getId();
        if (meeting == null) return 1;
        int state = 1;
        if (meeting.getSenderId().equals(currentUserId) &&
                (meeting.getStatus() == MeetingStatus.SENT ||
                        meeting.getStatus() == MeetingStatus.RECEIVED ||
                        meeting.getStatus() == MeetingStatus.CREATED)) {
            state = 2;
        } else if (meeting.getReceiverId().equals(currentUserId) &&
                (meeting.getStatus() == MeetingStatus.SENT ||
                        meeting.getStatus() == MeetingStatus.RECEIVED ||
                        meeting.getStatus() == MeetingStatus.CREATED)) {
            state = 3;
        } else if (meeting.getStatus() == MeetingStatus.CONNECTED) {
            state = 5;
        } else if (meeting.getStatus() == MeetingStatus.CANCELLED) {
            state = 1;
        } else if (meeting.getReceiverId().equals(currentUserId) && meeting.getStatus() != MeetingStatus.DECLINED) {
            state = 7;
        } else if (meeting.getStatus() == MeetingStatus.DECLINED) {
            state = 6;
        }
        return state;
    }

    public void hideRateButton() {
        actionButtonView.getRateBtn().setVisibility(View.GONE);
    }

    public void showRatePrompt() {
        if (getActivity() == null) { return; }
        actionButtonView.getRateBtn().setState(8, null, false);
    }

    public void showRateButton() {
        // Even when called, the button shows only for speakers.
        actionButtonView.getRateBtn().setVisibility(person.isSpeaker ? View.VISIBLE : View.GONE);
    }

    public void showRatedState() {
        if (getActivity() == null) {
            return;
        }
        actionButtonView.getRateBtn().setState(9, null, false);
    }

    /**
     * A disabled button is dimmed to 60% opacity and ignores clicks; enabling restores full
     * opacity.
     */
    private void setButtonEnabled(HelloMeetingButton btn, boolean enabled) {
        btn.setClickable(enabled);
        btn.setEnabled(enabled);
        if (!enabled) {
            btn.setAlpha(0.6f);
        } else {
            btn.setAlpha(1.0f);
        }
    }

    /**
     * Hands the button update to the UI thread, and skips it entirely when the fragment is
     * detached.
     */
    void refreshButton(HelloMeetingButton btn) {
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new ButtonUpdateRunnable(this, btn));
    }

    /**
     * Offline taps only show a connection error. Otherwise the button's integer tag chooses the
     * action: 1 means login when there is no user, else a meeting chat or a new hello; 2 and 6 act
     * only for meetings; 3 opens a meeting chat or accepts the hello; 5 opens the matching chat.
     * Any other tag does nothing.
     */
    void onActionButtonClick(HelloMeetingButton btn) {
        if (!AppInfo.getInstance().isConnected()) {
            AppUtils.showConnectionError(getActivity());
            return;
        }
        switch ((int) btn.getTag()) {
            case 1:
                User user = authManager.getUser();
                if (user == null) {
                    showLoginDialog();
                } else {
                    if (helloConfig.getConfig().getType() == HelloConfig.Type.MEETING) {
                        openMeetingChat();
                    } else {
                        requestConnect(user);
                    }
                }
                break;
            case 2:
                if (helloConfig.getConfig().getType() == HelloConfig.Type.MEETING) {
                    openMeetingChat();
                }
                break;
            case 3:
                if (helloConfig.getConfig().getType() == HelloConfig.Type.MEETING) {
                    openMeetingChat();
                } else {
                    sendConnectRequest();
                }
                break;
            case 5:
                if (helloConfig.getConfig().getType() == HelloConfig.Type.MEETING) {
                    openMeetingChat();
                } else {
                    openHelloChat();
                }
                break;
            case 6:
                if (helloConfig.getConfig().getType() == HelloConfig.Type.MEETING) {
                    openMeetingChat();
                }
                break;
        }
    }


}
