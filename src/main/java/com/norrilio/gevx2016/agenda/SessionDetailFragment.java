/*
 * Shows one agenda session's details, namely title, day and time range, venue, HTML description,
 * banner and speaker list, along with action buttons for bookmarking, rating and notes. The
 * fragment is built from a session id alone: onCreate injects the dependencies and creates a
 * SessionDetailPresenter for that id, onCreateView binds the views and registers both the fragment
 * and the presenter on the Otto bus, and onViewCreated wires the speaker list and buttons and asks
 * for the session. The presenter answers through the SessionDetailView methods, button clicks go
 * back to the presenter, and bookmark changes made elsewhere arrive as bus events. The
 * calendar-permission flow starts from the bookmark dialog and ends in onRequestPermissionsResult.
 */
package com.norrilio.gevx2016.agenda;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.activity.addnotes.SessionAddNotesActivity;
import com.norrilio.gevx2016.activity.addnotes.presenter.AddNotesPresenter;
import com.norrilio.gevx2016.activity.ratesession.SessionRatingActivity;
import com.norrilio.gevx2016.activity.ratesession.interactor.RateSessionInteractor;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.agenda.list.contract.SessionListContract;
import com.norrilio.gevx2016.agenda.presenter.SessionDetailPresenter;
import com.norrilio.gevx2016.agenda.presenter.SessionDetailView;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.core.AppRepository;
import com.norrilio.gevx2016.events.BookmarkChangedEvent;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.fragment.speakers.PeopleViewHolder;
import com.norrilio.gevx2016.fragment.speakers.SpeakerViewHolderBinder;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.SpeakerWithGroup;
import com.norrilio.gevx2016.people.PeopleListing.PeopleAdapter.PersonClickCallback;
import com.norrilio.gevx2016.people.PeopleRepository2;
import com.norrilio.gevx2016.theme.color.SessionColorResolver;
import com.norrilio.gevx2016.util.DebugLog;
import com.norrilio.gevx2016.util.FeatureFlags;
import com.norrilio.gevx2016.util.SessionTimeFormatter;
import com.norrilio.gevx2016.utils.PermissionHelper;
import com.norrilio.gevx2016.utils.StringFormatter;
import com.norrilio.gevx2016.web.SessionWebViewClient;
import com.norrilio.gevx2016.widget.ActigageWebView;
import com.norrilio.gevx2016.widget.ActionButtonView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;

public class SessionDetailFragment extends BaseFragment implements SessionDetailView {

    /**
     * Key for the session id. All three factories store the id under it, and onCreate(Bundle) reads it
     * back. Only the id travels in the arguments; the Session object itself does not.
     */
    private static final String ARG_SESSION_ID = "session-id";
    private static final String ARG_RESTRICT_ANALYSIS = "key-should-restrict-analysis";
    /**
     * Null until a session arrives through onSessionUpdated (which only fills it while still
     * null), onSessionLoaded or the loadSession callback in onViewCreated; the rate and note
     * clicks ignore taps while it is null.
     */
    Session session;
    /**
     * Becomes true the first time setUserVisibleHint(...) finds a speaker adapter to notify. It is never reset, so
     * later calls skip the notify.
     */
    boolean adapterNotified;
    /**
     * All injected fields are filled by getComponent().inject(this) in onCreate, so none of them
     * can be used before that call.
     */
    @Inject SessionListContract sessionListContract;
    @Inject RateSessionInteractor ratingContract;
    @Inject com.path.android.jobqueue.JobManager analyticsTracker;
    @Inject UserSession userSession;
    @Inject AddNotesPresenter notesContract;
    @Inject AppInfo screenHelper;
    @Inject SessionColorResolver speakerContract;
    @Inject com.squareup.otto.Bus eventBus;
    @Inject PeopleRepository2 peopleContract;
    @Inject BannerManager bannerContract;
    @Inject AddNotesPresenter addNotesContract;
    @Inject AppRepository appRepository;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.session_detail_banner_img_view) ImageView mBannerImgView;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.fragment_page_header_title)
    TextView tvTitle;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_description)
    ActigageWebView tvDescription;
    @Bind(R.id.tags_view)
    FlowLayout tagsView;
    @Bind(R.id.iv_location)
    ImageView ivLocation;
    @Bind(R.id.actionButtonView)
    ActionButtonView actionButtonView;
    @Bind(R.id.ll_session_detail)
    View parentView;
    @Bind(R.id.scrollView) NestedScrollView mScrollView;
    /**
     * Created in onCreate and used to ask for session write access once calendar permissions are
     * granted.
     */
    PermissionHelper permissionHelper;
    SpeakerClickListener itemListener;
    /**
     * Null until onViewCreated creates it, which is why showSpeakers and setUserVisibleHint check
     * it before use.
     */
    SpeakerAdapter speakerAdapter;

    /**
     * Created in onCreate, so it exists before onCreateView binds it to the bus and before any
     * button click reaches it.
     */
    SessionDetailPresenter presenter;
    /**
     * Read from the arguments in onCreate; it stays null when the fragment has no arguments, and
     * onSessionUpdated dereferences it without a check, so it must be set before updates arrive.
     */
    String sessionId;

    /**
     * The host activity implements this. onAttach picks it up, and onDetach() clears it again.
     */
    public interface SpeakerClickListener extends BaseItemClickListener {
        void onSpeakerClicked(Person person);
    }

    @Override
    public void showRateAction() {
        if (getActivity() == null) return;
        // Does nothing once the fragment is detached; the state value is passed to the rate button
        // unchanged.
        actionButtonView.getRateBtn().setState(8, null, false);
    }

    @Override
    public void showNoteButton() {
        // Unlike the state setters, this has no activity check, so it must only run while the
        // views are bound.
        actionButtonView.getNoteBtn().setVisibility(View.VISIBLE);
    }

    @Override
    public void showSpeakerMessage(final String message) {
        if (getActivity() == null) return;
        // The toast is posted with runOnUiThread so this can be called off the UI thread;
        // getActivity() is read again inside run().
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showNoteSubmitAction() {
        if (getActivity() == null) return;
        actionButtonView.getNoteBtn().setState(11,
                null, false);
    }

    @Override
    public String getPageResourceName() {
        return ResourceType.SESSIONS.getResourceName();
    }

    @Override
    public String getAnalyticsScreenName() {
        return MenuManager.getInstance().getScreenTitle(ResourceType.SESSIONS);
    }

    public static SessionDetailFragment newInstance(Session session) {
        // The session must be non-null, because only its id is read and stored in the arguments.
        SessionDetailFragment fragment = new SessionDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, session.id);
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstanceRestricted(Session session, boolean shouldRestrictAnalysis) {
        // Same as newInstance, but it also stores the restrict flag under its own key.
        SessionDetailFragment fragment = new SessionDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, session.id);
        args.putBoolean(ARG_RESTRICT_ANALYSIS, shouldRestrictAnalysis);
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstanceById(String sessionId) {
        // For callers that only have an id; the session itself is loaded later in onViewCreated.
        Fragment fragment = new SessionDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes what onCreateView set up, so each created view holds exactly one bus registration
        // and one presenter binding.
        presenter.unbind(eventBus);
        eventBus.unregister(this);
    }

    @Override
    public String getTitle() {
        // Null until a session has been stored.
        return session != null ? session.title : null;
    }

    /**
     * Updates whose id differs from sessionId are dropped. The comparison ignores case. The UI
     * refresh is posted to the UI thread and skipped when isAdded() is false.
     */
    @Override
    public void onSessionUpdated(final Session session) {
        // The assignment runs before the id comparison, so the first session seen is kept in the
        // field even when its id does not match.
        if (this.session == null) this.session = session;
        if (!sessionId.equalsIgnoreCase(session.id)) {
            return;
        }
        if (!isAdded()) return;
        // run() uses the parameter session, not the field, so the bookmark tint follows this
        // update even when the field still holds an older object.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                speakerAdapter.notifyDataSetChanged();
                updateBookmarkState(session);
                setDividersVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener makes speaker taps after detach do nothing, because the click
        // callback set in onViewCreated checks it for null.
        itemListener = null;
    }

    @Override
    public void onSessionLoaded(Session session) {
        // A null result leaves every view as it was.
        if (session == null) return;
        SessionDetailFragment.this.session = session;
        actionButtonView.getLlMyAgenda().setVisibility(View.VISIBLE);
        // The checked state is set before the listener is attached on the next line, so restoring
        // the saved bookmark does not fire bookmarkCheckListener and send a bookmark request back
        // to the presenter.
        actionButtonView.getBookMarkBtn().setChecked(SessionDetailFragment.this.session.bookmarked);
        actionButtonView.getBookMarkBtn().setOnCheckedChangeListener(bookmarkCheckListener);
        updateBookmarkState(SessionDetailFragment.this.session);
        bindSession(session);
    }

    private void bindSession(Session session) {
        tvTitle.setText(session.title);
        // With formatDay giving D and formatTime giving S and E for start and end, the text reads
        // "D  •  S - E", with two spaces on each side of the bullet.
        tvTime.setText(String.format("%s  •  %s - %s", SessionTimeFormatter.formatDay(session),
                SessionTimeFormatter.formatTime(session, SessionTimeFormatter.TimeBoundary.START),
                SessionTimeFormatter.formatTime(session, SessionTimeFormatter.TimeBoundary.END)));
        // A venue that is null or only whitespace, such as "  ", hides both the text and its icon;
        // the text is still set, so a later visible state shows the current value.
        int venueVisibility = session.venue == null || session.venue.trim().isEmpty() ? View.GONE : View.VISIBLE;
        tvLocation.setVisibility(venueVisibility);
        ivLocation.setVisibility(venueVisibility);
        tvLocation.setText(session.venue);
        // A null description leaves whatever the web view showed before; otherwise the text is
        // loaded as UTF-8 HTML with no base URL.
        if (session.description != null) {
            tvDescription.loadDataWithBaseURL(null, session.description, "text/html", "utf-8", null);
        }
        // Without a banner the image view is hidden; otherwise Universal Image Loader loads the
        // banner into it.
        mBannerImgView.setVisibility(session.banner == null ? View.GONE : View.VISIBLE);
        if (session.banner != null) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(session.banner, mBannerImgView);
        }
    }

    @Override
    public void showRateRetryAction() {
        if (getActivity() == null) return;
        // Same guard as showRateAction, with a different state for the rate button.
        actionButtonView.getRateBtn().setState(9, null, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The description web view is paused here and resumed in onResume, so it stops its work
        // while the fragment is not in front.
        tvDescription.onPause();
    }

    @Override
    public void hideMyAgenda() {
        // Hides the bookmark row that onSessionLoaded makes visible.
        actionButtonView.getLlMyAgenda().setVisibility(View.GONE);
    }

    @Override
    protected List<ColoredView> getSubItems() {
        return null;
    }

    /**
     * Data is dropped when isAdded() is false or before onViewCreated has created the adapter. The
     * adapter copies the list, and the notify is posted to the UI thread.
     */
    @Override
    public void showSpeakers(final List<SpeakerWithGroup> speakers) {
        if(!isAdded()) {
            DebugLog.log("SPEAKER_GROUP", "is not added. return");
            return;
        }
        if (speakerAdapter == null ) {
            DebugLog.log("SPEAKER_GROUP", "is not added. return");
            return;
        }
        DebugLog.log("SPEAKER_GROUP", "Updating mAdapter: " + speakers);
        // The list is replaced on the calling thread, while the notify below runs on the UI
        // thread.
        speakerAdapter.setSpeakers(speakers);
        DebugLog.log("ADAPTER_CHECK", "showSpeakerWithGroupItems: updating mAdapter");

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                speakerAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Otto delivers these only while the fragment is registered, which is from onCreateView until
     * onDestroyView.
     */
    @com.squareup.otto.Subscribe
    public void onBookmarkChanged(BookmarkChangedEvent event) {
        if (ValidationUtils.isNull(event)) return;
        if (ValidationUtils.isNull((Object) event.getSessionId())) return;
        if (session == null) return;
        // Ids are compared ignoring case. Only the flag and the tint change here; the bookmark
        // checkbox's checked state is not touched.
        if (session.id.equalsIgnoreCase(event.getSessionId())) {
            session.bookmarked = event.isBookmarked();
            updateBookmarkState(session);
        }
    }

    @Override
    protected void setupHeader() {

    }

    @Override
    protected ResourceType getPageType() {
        return null;
    }

    @Override
    public void hideRateButton() {
        // Pairs with showRateButton, both of which toggle only visibility and leave the button
        // state from showRateAction or showRateRetryAction as it was.
        actionButtonView.getRateBtn().setVisibility(View.GONE);
    }

    @Override
    public void showRateButton() {
        actionButtonView.getRateBtn().setVisibility(View.VISIBLE);
    }

    @Override
    public void openRateSession(Session session) {
        Intent intent = new Intent(getActivity(), SessionRatingActivity.class);
        // The whole session travels as a JSON string under "session", unlike openAddNotes, which
        // uses "session-obj".
        intent.putExtra("session", session.serializedJson());
        startActivity(intent);
        // Needs an attached activity, since getActivity() is used without a null check.
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionRequestCode is a compile-time constant, which is what allows it as a case
        // label.
        switch (requestCode) {
            case permissionRequestCode:
                // Each branch returns, so only the first result decides: [GRANTED, DENIED] takes
                // the granted path. An empty array, as from a cancelled request, changes nothing.
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        // A denial turns off the calendar prompt that bookmarkCheckListener shows
                        // on later bookmarks.
                        PrefsWrapper.getInstance().setShowCustomCalendarMessage(false);
                        return;
                    }

                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        // Once granted, the helper is asked for write access for this session; if
                        // it reports a denial, permissionDeniedCallback can send the user to
                        // settings.
                        permissionHelper.askSessionWritePermission(getContext(), session, permissionDeniedCallback);
                        return;
                    }
                }
        }
       }

    /**
     * Its onAccepted runs from the bookmark dialog's positive button; onDenied does nothing.
     */
    PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
        @Override
        public void onAccepted() {
            requestCalendarPermissions();
        }

        @Override
        public void onDenied() {

        }
    };

    PermissionHelper.PermissionDeniedCallback permissionDeniedCallback = new PermissionHelper.PermissionDeniedCallback() {
        @Override
        public void onPositiveClick() {
            // Opens this app's details page in system settings, addressed by a "package" URI built
            // from the package name, so the user can grant the permission there.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }

        @Override
        public void onNegativeClick() {

        }
    };

    private void updateBookmarkState(Session session) {
        int color;
        // Bookmarked sessions take the theme's primary colour; others take the
        // detail_action_color_tint resource. The same colour then tints the button background and
        // the label.
        if (session.bookmarked) {
            color = ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary);
        } else {
            color = ContextCompat.getColor(actionButtonView.getBookMarkBtn().getContext(),
                    R.color.detail_action_color_tint);
        }
        // MULTIPLY blends the colour into the existing background drawable rather than replacing
        // it.
        actionButtonView.getBookMarkBtn().getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        String label = StringFormatter.capitalize(MenuManager.getInstance().getScreenTitle(ResourceType.SESSIONS));
        // The label is "My " plus the capitalized screen title that MenuManager gives for
        // sessions.
        actionButtonView.getTxtBookMark().setText("My " + label);
        actionButtonView.getTxtBookMark().setTextColor(color);
    }

    private void setDividersVisibility(int visibility) {
        // Both dividers always change together.
        actionButtonView.getBottomDivider().setVisibility(visibility);
        actionButtonView.getTopDivider().setVisibility(visibility);
    }

    @Override
    protected List<ColoredView> getToolbarItems() {
        return null;
    }

    @Override
    protected View getFooterView() {
        return null;
    }

    @Override
    public void showRatingNotAvailable() {
        // Dismissing the alert shows a short follow-up toast through showMessage.
        showAlert("Not Available", "You may only rate this session after it has started.",
                "Dismiss", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showMessage(String.format("Please try again later."));
                    }
                });
    }

    private void showMessage(final String msg) {
        // Needs an attached activity, since getActivity() is not checked here.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.log("SessionDetailFragment", "onCreateView: showPeopleWithCategories");
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_session_detail, container, false);
        ButterKnife.bind(this, view);
        // Registration comes after ButterKnife.bind, so any subscriber call, such as
        // onBookmarkChanged, finds the views in place.
        eventBus.register(this);
        presenter.bind(eventBus);
        // Both dividers carry the session id as their tag.
        actionButtonView.getBottomDivider().setTag(sessionId);
        actionButtonView.getTopDivider().setTag(sessionId);
        return view;
    }

    @Override
    @SuppressWarnings("all")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before onViewCreated, when speakerAdapter is still null; the flag
        // then stays false and a later call tries again.
        super.setUserVisibleHint(isVisibleToUser);
        if (!adapterNotified) {
            if (speakerAdapter != null) {
                speakerAdapter.notifyDataSetChanged();
                adapterNotified = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one, so presenter.resume must cope with being
        // called repeatedly.
        tvDescription.onResume();
        presenter.resume();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves itemListener null, and speaker taps
        // are then ignored.
        if (context instanceof SpeakerClickListener) {
            itemListener = (SpeakerClickListener) context;
        }
    }

    @Override
    public void showNoteAction() {
        if (getActivity() == null) return;
        // Same guard as the rate states, with a different state for the note button.
        actionButtonView.getNoteBtn().setState(10,
                null, false);
    }

    @Override
    public void hideNoteButton() {
        actionButtonView.getNoteBtn().setVisibility(View.GONE);
    }

    @Override
    public void openAddNotes(Session session, boolean isEdit) {
        // The edit flag and the session JSON are the two extras the notes screen receives; it
        // opens with the same slide-up transition as the rating screen.
        Intent existingNote = new Intent(getActivity(), SessionAddNotesActivity.class);
        existingNote.putExtra("edit", isEdit);
        existingNote.putExtra("session-obj", session.serializedJson());
        startActivity(existingNote);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLog.log("SessionDetailFragment", "onViewCreated: showPeopleWithCategories");
        tvDescription.setWebViewClient(new SessionWebViewClient(getActivity(), screenHelper,
                userSession.getUserInfo(), analyticsTracker, this, presenter));
        // The adapter starts empty, and showSpeakers fills it later; speakers delivered before
        // this line are dropped.
        speakerAdapter = new SpeakerAdapter(getActivity(), new ArrayList<SpeakerWithGroup>());
        speakerAdapter.setClickListener(new PersonClickCallback() {
            @Override
            public void onPersonClicked(Person person, int index) {
                // The listener is read at tap time, so taps after onDetach do nothing. The row
                // index is not used.
                if (itemListener != null) itemListener.onSpeakerClicked(person);
            }
        });
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        // Auto-measure, a non-fixed size and nested scrolling disabled below let the list measure
        // all of its rows and leave scrolling to the enclosing NestedScrollView.
        manager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(speakerAdapter);
        actionButtonView.getRateBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a session is stored are ignored rather than sent to the presenter.
                if (session != null) presenter.handleRateClicked(session);
            }
        });
        actionButtonView.getNoteBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session != null) presenter.handleNoteClicked(session);
            }
        });
        android.support.v4.view.ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        DebugLog.log("SessionDetailFragment", "onCreateView: end");

        // With no session id nothing is loaded here. The callback sets only the bookmark checkbox
        // and tint; title, time and the other fields come from onSessionLoaded.
        if (sessionId != null)
            sessionListContract.loadSession(sessionId, true, new SessionListContract.SessionCallback() {
                @Override
                public void onSessionLoaded(Session session) {
                    // The field is set before the id comparison, so a session with another id is
                    // stored but not applied.
                    SessionDetailFragment.this.session = session;
                    if (!sessionId.equalsIgnoreCase(session.id)) return;
                    DebugLog.log(SessionDetailFragment.class.getSimpleName(), "Session Loaded: "+session);
                    actionButtonView.getBookMarkBtn().setChecked(session.bookmarked);
                    updateBookmarkState(session);
                }

                @Override
                public void onSessionEmpty() {
                }
            });
        // Posting delays the scroll until after the pending layout pass, when the list and
        // description have their heights; a scroll made immediately would run before that layout.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, 0);
            }
        });
        DebugLog.log("SessionDetailFragment", "onViewCreated: showPeopleWithCategories");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // permitAll lifts every StrictMode check for the calling thread, which affects all code on
        // that thread, not just this fragment.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        DebugLog.log("SessionDetailFragment", "onCreate: showPeopleWithCategories");
        // Injection must come before the presenter is built, because the presenter takes the
        // injected contracts.
        getComponent().inject(this);
        if (getArguments() != null) sessionId = getArguments().getString(ARG_SESSION_ID);
        // The presenter gets sessionId as read above, which is null when the fragment has no
        // arguments.
        presenter = new SessionDetailPresenter(sessionId, this, sessionListContract,
                peopleContract, ratingContract, addNotesContract);
        permissionHelper = new PermissionHelper();
        DebugLog.log("SessionDetailFragment", "onCreate: end");
    }

    final boolean isCalendarEnabled() {
        // True only when the My Schedule module, the rating module and the feature flag are all
        // off; if any one is on, the result is false.
        return !AppConfig.getInstance().getConfig().isMyScheduleModule()
                && !AppConfig.getInstance().getConfig().isRatingModule()
                && !FeatureFlags.isEnabled();
    }

    final void requestCalendarPermissions() {
        // Requested through the fragment, so the answer comes back to this fragment's
        // onRequestPermissionsResult under the same request code.
        requestPermissions(new String[]{android.Manifest.permission.READ_CALENDAR,
                        android.Manifest.permission.WRITE_CALENDAR}, permissionRequestCode);
    }

    /**
     * final with a constant initializer, which makes it usable as the switch case in
     * onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 100;

    /**
     * Attached in onSessionLoaded only after session is set, which keeps the null check below from
     * throwing for user taps.
     */
    private CompoundButton.OnCheckedChangeListener bookmarkCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (session == null) throw new IllegalStateException("Object can't be null");
            presenter.handleBookmarkClicked(isChecked, session);
            // A new bookmark offers the session for the device calendar too, until the calendar
            // permission has been denied.
            if (isChecked && PrefsWrapper.getInstance().showCustomCalendarMessage()) {
                // The positive button leads through permissionCallback to
                // requestCalendarPermissions, and the cancel button simply closes the dialog.
                new android.support.v7.app.AlertDialog.Builder(getActivity())
                        .setMessage(R.string.session_calendar_prompt)
                        .setPositiveButton(R.string.session_calendar_add, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                permissionCallback.onAccepted();
                            }
                        })
                        .setNegativeButton(R.string.dialog_ratings_cancel, null)
                        .show();
            }
        }
    };

    /**
     * Holds the speaker rows for the detail page; each row is bound by a SpeakerViewHolderBinder
     * that uses the application's default circular and normal drawables.
     */
    static class SpeakerAdapter extends RecyclerView.Adapter<PeopleViewHolder> {

        private LayoutInflater inflater;
        private List<SpeakerWithGroup> speakers;
        private SpeakerViewHolderBinder speakerBinder;
        private PersonClickCallback clickListener;

        public SpeakerAdapter(Context ctx, List<SpeakerWithGroup> speakers) {
            // The constructor keeps the given list as is, so it must be non-null for getItemCount;
            // setSpeakers copies instead.
            this.speakers = speakers;
            inflater = LayoutInflater.from(ctx);
            speakerBinder = new SpeakerViewHolderBinder(ActigageApplication.defaultCircularDrawable,
                    ActigageApplication.defaultNormalDrawable);
        }

        public void setClickListener(PersonClickCallback listener) {
            clickListener = listener;
        }

        @Override
        public int getItemCount() {
            return speakers.size();
        }

        public void setSpeakers(List<SpeakerWithGroup> speakers) {
            // The copy means later edits to the caller's list do not reach the rows, and the
            // caller must notify the adapter afterwards, as showSpeakers does.
            this.speakers = new ArrayList<>(speakers);
        }

        public List<SpeakerWithGroup> getSpeakers() {
            // Returns the adapter's own list, not a copy.
            return speakers;
        }

        @Override
        public PeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There is a single row layout, so viewType is not consulted.
            View view = inflater.inflate(R.layout.view_speaker_list_item, parent, false);
            return new PeopleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PeopleViewHolder holder, int position) {
            // The binder receives the whole list, the position and the click listener, which stays
            // null until setClickListener is called.
            speakerBinder.bind(holder, speakers, position, clickListener);
        }
    }
}
