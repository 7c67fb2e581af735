/*
 * A back-stack fragment listing the event's session sets. On each resume it asks
 * SessionListContract to load them, passing itself as the callback. onSessionSetsLoaded refills
 * the sessionSets list in place, and the inner adapter reads that list by position. A tapped row
 * shows the agenda fragment for that set's id, and the title comes from the arguments that create
 * stored.
 */
package com.norrilio.gevx2016.sessionsets;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.agenda.SessionFragmentFactory;
import com.norrilio.gevx2016.agenda.list.contract.SessionListContract;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.NavigationSource;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The event's session sets; a set opens the agenda of its sessions on this screen's stack.
 */
public class SessionSetFragmentFactory extends BaseBackStackFragment implements SessionListContract.SessionSetsCallback {

    /**
     * Argument key shared by create and getTitle.
     */
    private static final String ARG_TITLE = "title";

    @Inject SessionListContract sessionListContract;
    /**
     * Shared by the load callback and the adapter. It is final and changed in place, so the
     * adapter always reads the current contents.
     */
    private final List<SessionSet> sessionSets = new ArrayList<>();
    private RecyclerView list;
    private TextView emptyView;

    /**
     * The title goes into the arguments bundle, so it survives a recreate of the fragment.
     */
    public static Fragment create(NavigationSource navigationSource, String title) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        SessionSetFragmentFactory fragment = new SessionSetFragmentFactory();
        fragment.setArguments(args);
        return fragment;
    }

    /** Its own @Inject fields (the overload for back-stack fragments fills only theirs). */
    @Override
    protected void injectComponent(FragmentComponent component) {
        // Casting to Object is what picks that general overload at compile time.
        component.inject((Object) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_list, container, false);
        emptyView = (TextView) view.findViewById(R.id.simple_list_empty);
        // Only the text is set here. Visibility is left to the layout until the first load result
        // arrives.
        emptyView.setText(R.string.session_sets_empty);
        list = (RecyclerView) view.findViewById(R.id.simple_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with zero rows, because sessionSets is still empty.
        list.setAdapter(new SessionSetAdapter());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from an agenda shows fresh sets.
        sessionListContract.loadSessionSets(this);
    }

    @Override
    public void onSessionSetsLoaded(List<SessionSet> loaded) {
        // Drops a result that arrives after the fragment was detached, when list and emptyView no
        // longer belong to a shown screen.
        if (!isAdded()) {
            return;
        }
        // Clear before addAll so each load replaces the rows; repeated resumes would otherwise
        // append the same sets again.
        sessionSets.clear();
        sessionSets.addAll(loaded);
        list.getAdapter().notifyDataSetChanged();
        // For example, zero sets shows the empty text, and three sets hide it.
        emptyView.setVisibility(sessionSets.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void open(SessionSet sessionSet) {
        showFragment(SessionFragmentFactory.createById(sessionSet.id), true);
    }

    @Override
    public String getTitle() {
        return getArguments().getString(ARG_TITLE);
    }

    /**
     * Reads the outer sessionSets directly, so the row count always equals that list's size.
     */
    private class SessionSetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous subclass, because ViewHolder is abstract. It caches no child
            // views, so the title is looked up on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_text, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Made final so the click listener captures this row's set. Rebinding a recycled view
            // replaces the listener, so a click always opens the set currently shown.
            final SessionSet sessionSet = sessionSets.get(position);
            ((TextView) holder.itemView.findViewById(R.id.more_item_title)).setText(sessionSet.name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(sessionSet);
                }
            });
        }

        @Override
        public int getItemCount() {
            return sessionSets.size();
        }
    }
}
