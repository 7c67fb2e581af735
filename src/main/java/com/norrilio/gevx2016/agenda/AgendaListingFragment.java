/*
 * Fragment whose three arguments choose the list: a title, a bookmarked-only flag and an optional
 * session set id. load runs on resume and whenever the child back stack empties. With a set id it
 * first fetches the session sets to learn that set's session ids, then fetches the sessions.
 * onSessionsLoaded filters the sessions into the list that AgendaAdapter reads by reference. The
 * fragment itself receives row taps, bookmark taps and the load results.
 */
package com.norrilio.gevx2016.agenda;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.agenda.adapter.BookmarkListener;
import com.norrilio.gevx2016.agenda.list.contract.SessionListContract;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.speakers.PersonDetailFragment;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.search.SearchItem;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;
import com.norrilio.gevx2016.theme.color.SessionColorResolver;
import com.norrilio.gevx2016.util.SessionTimeFormatter;
import com.norrilio.gevx2016.widget.BookmarkButtonView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The event's sessions by day and time: all of them, only the bookmarked ones (My schedule) or
 * those of one session set. A row opens the session details on this screen's stack; its button
 * bookmarks the session.
 */
public class AgendaListingFragment extends BaseBackStackFragment implements PersonDetailFragment.SessionSelectListener,
        BookmarkListener, SessionListContract.Callback {

    /**
     * Argument keys shared by newInstance and the getters below.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_BOOKMARKED = "bookmarked";
    private static final String ARG_SESSION_SET = "session-set";

    @Inject SessionListContract sessionListContract;
    @Inject SessionColorResolver colorResolver;
    private final List<Session> sessions = new ArrayList<>();
    /**
     * Null means no set filter. Once a set id is given this is never null again, and an empty list
     * hides every session.
     */
    private List<String> setSessionIds;
    private AgendaAdapter adapter;
    private TextView emptyView;

    /**
     * Pass a null sessionSetId to list sessions without a set filter.
     */
    public static AgendaListingFragment newInstance(String title, boolean bookmarkedOnly, String sessionSetId) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_BOOKMARKED, bookmarkedOnly);
        args.putString(ARG_SESSION_SET, sessionSetId);
        AgendaListingFragment fragment = new AgendaListingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Its own @Inject fields (the overload for back-stack fragments fills only theirs). */
    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject((Object) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_list, container, false);
        emptyView = (TextView) view.findViewById(R.id.simple_list_empty);
        // The empty text follows the bookmarked flag, not the set filter.
        emptyView.setText(getArguments().getBoolean(ARG_BOOKMARKED) ? R.string.my_schedule_empty : R.string.agenda_empty);
        ListingConfig config = new ListingConfig();
        config.setShowHeader(true);
        // The adapter keeps this fragment's sessions list itself, so clearing, refilling and
        // notifying is enough to redraw.
        adapter = new AgendaAdapter(getActivity(), sessions, config, colorResolver);
        adapter.setItemClickListener(this);
        adapter.setBookmarkListener(this);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.simple_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    /** Back on the list from a session's details: bookmarks may have changed there. */
    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        // Reloads only once every child screen is popped, when the list is visible again.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            load();
        }
    }

    private void load() {
        final String sessionSetId = getArguments().getString(ARG_SESSION_SET);
        // Without a set id setSessionIds stays null, so only the bookmark filter applies.
        if (sessionSetId == null) {
            sessionListContract.loadSessions(true, this);
            return;
        }
        sessionListContract.loadSessionSets(new SessionListContract.SessionSetsCallback() {
            @Override
            public void onSessionSetsLoaded(List<SessionSet> sessionSets) {
                // Reset before the scan, so a missing set, or one with null ids, leaves an empty
                // filter and the screen shows empty; if several sets share the id, the last one
                // wins.
                setSessionIds = new ArrayList<>();
                for (SessionSet sessionSet : sessionSets) {
                    if (sessionSetId.equals(sessionSet.id) && sessionSet.sessionIds != null) {
                        setSessionIds = sessionSet.sessionIds;
                    }
                }
                // Sessions are requested only after the set ids are known, so the filter in
                // onSessionsLoaded already sees them.
                sessionListContract.loadSessions(true, AgendaListingFragment.this);
            }
        });
    }

    @Override
    public void onSessionsLoaded(List<Session> loaded) {
        // Cleared first so that each load replaces the list rather than appending to it.
        sessions.clear();
        boolean bookmarkedOnly = getArguments().getBoolean(ARG_BOOKMARKED);
        for (Session session : loaded) {
            // Both filters must pass: with bookmarkedOnly true and set ids [a, b], a bookmarked
            // session c is still dropped.
            if ((!bookmarkedOnly || session.bookmarked) && (setSessionIds == null || setSessionIds.contains(session.id))) {
                sessions.add(session);
            }
        }
        showSessions();
    }

    @Override
    public void onSessionsEmpty() {
        // An empty result still clears the list and shows the empty text.
        sessions.clear();
        showSessions();
    }

    private void showSessions() {
        // A load may finish after the fragment is detached; its views are then left alone.
        if (!isAdded()) {
            return;
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(sessions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSessionSelected(Session session) {
        // Hands the details screen the whole filtered list and the tapped row's index, found by
        // indexOf.
        showFragment(SessionDetailFragment2.newInstance(sessions, sessions.indexOf(session)), true);
    }

    @Override
    public void onItemClicked(SearchItem item) {
    }

    /** Toggles the bookmark; My schedule drops a session whose bookmark is removed. */
    @Override
    public void onBookmarkSelected(Session session) {
        // Reloading right after the toggle is what refreshes the row and reapplies the filters.
        sessionListContract.bookmark(session, !session.bookmarked);
        sessionListContract.loadSessions(true, this);
    }

    @Override
    public String getTitle() {
        // The title comes from the arguments as given; it is null if none was passed.
        return getArguments().getString(ARG_TITLE);
    }

    /**
     * Session rows, with the day above the first session of each day when the config shows
     * headers. The list is the caller's; it notifies the adapter of changes.
     */
    public static class AgendaAdapter extends RecyclerView.Adapter<AgendaAdapter.SessionHolder> {
        private final LayoutInflater inflater;
        private final List<Session> sessions;
        private final ListingConfig listingConfig;
        private final SessionColorResolver colorResolver;
        /**
         * Read once from the theme when the adapter is built, then passed with every session id to
         * the colour resolver.
         */
        private final String baseColour;
        private PersonDetailFragment.SessionSelectListener itemClickListener;
        private BookmarkListener bookmarkListener;

        public AgendaAdapter(Context context, List<Session> sessions, ListingConfig listingConfig,
                             SessionColorResolver colorResolver) {
            this.inflater = LayoutInflater.from(context);
            this.sessions = sessions;
            this.listingConfig = listingConfig;
            this.colorResolver = colorResolver;
            this.baseColour = ThemeManager.getInstance().getTheme(context).getBaseColour();
        }

        public void setItemClickListener(PersonDetailFragment.SessionSelectListener listener) {
            itemClickListener = listener;
        }

        /** Without one the rows show no bookmark button. */
        public void setBookmarkListener(BookmarkListener listener) {
            bookmarkListener = listener;
        }

        @Override
        public int getItemCount() {
            return sessions.size();
        }

        @Override
        public SessionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SessionHolder(inflater.inflate(R.layout.item_agenda_session, parent, false));
        }

        @Override
        public void onBindViewHolder(SessionHolder holder, int position) {
            final Session session = sessions.get(position);
            String day = SessionTimeFormatter.formatDay(session);
            // A header shows on row 0 and wherever the day differs from the row above; days Mon,
            // Mon, Tue put headers on rows 0 and 2. This assumes the rows are grouped by day;
            // otherwise a day gets several headers.
            boolean firstOfDay = position == 0 || !day.equals(SessionTimeFormatter.formatDay(sessions.get(position - 1)));
            holder.day.setVisibility(listingConfig.shouldShowHeader() && firstOfDay ? View.VISIBLE : View.GONE);
            // The text is set even when hidden, so a recycled holder never keeps another row's
            // day.
            holder.day.setText(day);
            // Rendered as the start and end times joined by " - ".
            holder.time.setText(String.format("%s - %s",
                    SessionTimeFormatter.formatTime(session, SessionTimeFormatter.TimeBoundary.START),
                    SessionTimeFormatter.formatTime(session, SessionTimeFormatter.TimeBoundary.END)));
            holder.title.setText(session.title);
            holder.title.setTextColor(colorResolver.resolveSessionColor(session.id, baseColour));
            holder.venue.setText(session.venue);
            // Visibility is set on every bind, since recycled holders keep whatever the last row
            // set.
            holder.bookmark.setVisibility(bookmarkListener != null ? View.VISIBLE : View.GONE);
            if (bookmarkListener != null) {
                // Rebinding the button to this session keeps a recycled holder from toggling the
                // previous row's session.
                holder.bookmark.setBookMarkView(session);
                holder.bookmark.setBookmarkSelectedListener(bookmarkListener);
            }
            // A new listener per bind captures this row's final session.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until setItemClickListener is called.
                    if (itemClickListener != null) itemClickListener.onSessionSelected(session);
                }
            });
        }

        static class SessionHolder extends RecyclerView.ViewHolder {
            final TextView day;
            final TextView time;
            final TextView title;
            final TextView venue;
            final BookmarkButtonView bookmark;

            SessionHolder(View view) {
                super(view);
                // Views are found once per holder and reused across binds.
                day = (TextView) view.findViewById(R.id.agenda_day_header);
                time = (TextView) view.findViewById(R.id.tv_time);
                title = (TextView) view.findViewById(R.id.fragment_page_header_title);
                venue = (TextView) view.findViewById(R.id.tv_location);
                bookmark = (BookmarkButtonView) view.findViewById(R.id.agenda_bookmark);
            }
        }
    }
}
