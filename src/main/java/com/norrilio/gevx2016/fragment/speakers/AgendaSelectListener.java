package com.norrilio.gevx2016.fragment.speakers;

import com.norrilio.gevx2016.agenda.SessionDetailFragment;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.search.SearchItem;

/**
 * A session in the speaker's agenda: the host activity hears of it when it listens, otherwise its
 * detail is pushed onto the nearest back stack.
 */
class AgendaSelectListener implements PersonDetailFragment.SessionSelectListener {
    final PersonDetailFragment fragment;

    AgendaSelectListener(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSessionSelected(Session session) {
        if (fragment.listener != null) {
            fragment.listener.onSessionSelected(session);
            return;
        }
        ((BaseBackStackFragment) fragment.findContainer(fragment.getParentFragment()))
                .showFragment(SessionDetailFragment.newInstance(session), true);
    }

    @Override
    public void onItemClicked(SearchItem item) {
    }
}
