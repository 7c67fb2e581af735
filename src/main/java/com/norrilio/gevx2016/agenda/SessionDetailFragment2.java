/*
 * Shows a swipeable pager of session details, one page per session. newInstance stores only the
 * sessions' ids and the opening position in the arguments. onCreate reads that position, and
 * onCreateView sets up an empty pager and asks the session contract for the sessions, allowing
 * cached ones. showSessions then matches the loaded sessions against the stored ids, fills the
 * adapter and moves to currentPage. The adapter builds one SessionDetailFragment per session, only
 * when the pager asks for that page.
 */
package com.norrilio.gevx2016.agenda;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actigage.leads.R;
import com.norrilio.gevx2016.agenda.list.contract.SessionListContract;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.model.Session;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The details of a list of sessions, one page each, opened at one of them; swiping moves to the
 * next session and tracks it (PageChangeListener).
 */
public class SessionDetailFragment2 extends BaseFragment {

    /**
     * Argument keys. The bundle holds ids, not Session objects, so showSessions has to look each
     * id up again among freshly loaded sessions.
     */
    private static final String ARG_SESSION_IDS = "session-ids";
    private static final String ARG_POSITION = "position";

    @Inject SessionListContract sessionListContract;
    SessionPagerAdapter sessionPagerAdapter;
    ViewPager pager;
    /**
     * The page that showSessions opens. onCreate sets it from the position argument.
     */
    int currentPage;

    public static SessionDetailFragment2 newInstance(List<Session> sessions, int position) {
        ArrayList<String> ids = new ArrayList<>();
        for (Session session : sessions) {
            ids.add(session.id);
        }
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_SESSION_IDS, ids);
        args.putInt(ARG_POSITION, position);
        SessionDetailFragment2 fragment = new SessionDetailFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        currentPage = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_pager, container, false);
        pager = (ViewPager) view.findViewById(R.id.session_pager);
        // The child fragment manager makes the page fragments belong to this fragment. The adapter
        // starts with no sessions, so the pager stays empty until showSessions fills it.
        sessionPagerAdapter = new SessionPagerAdapter(getChildFragmentManager());
        pager.setAdapter(sessionPagerAdapter);
        pager.addOnPageChangeListener(new PageChangeListener(this));
        sessionListContract.loadSessions(true, new SessionsLoadListener(this));
        return view;
    }

    /** Pages for the listed sessions, in the listed order. */
    void showSessions(List<Session> sessions) {
        // Clearing first stops a repeated load from appending a second copy of every page. The
        // outer loop over the stored ids fixes the page order. An id with no loaded session gets
        // no page, and later pages move up one: ids [a, b, c] with b not loaded give pages [a, c].
        sessionPagerAdapter.sessions.clear();
        for (String id : getArguments().getStringArrayList(ARG_SESSION_IDS)) {
            for (Session session : sessions) {
                if (session.id.equals(id)) {
                    sessionPagerAdapter.sessions.add(session);
                }
            }
        }
        // This call must come before setCurrentItem so the pager knows the new page count. Passing
        // false switches pages without the scroll animation.
        sessionPagerAdapter.notifyDataSetChanged();
        pager.setCurrentItem(currentPage, false);
    }

    @Override
    public String getAnalyticsScreenName() {
        return MenuManager.getInstance().getScreenTitle(ResourceType.SESSIONS);
    }

    static class SessionPagerAdapter extends FragmentStatePagerAdapter {
        final List<Session> sessions = new ArrayList<>();

        SessionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return SessionDetailFragment.newInstance(sessions.get(position));
        }

        @Override
        public int getCount() {
            return sessions.size();
        }
    }
}
