/*
 * Fragment that refills one shared list from AddNotesPresenter on each resume, sorts it by label
 * and shows it through the inner NoteAdapter. The same label method builds both the sort key and
 * each row's heading. The open method picks the note screen from the note's objType, so label and
 * open must agree on how a kind string maps to a session, speaker or company. Fields are injected
 * through injectComponent before the views are used.
 */
package com.norrilio.gevx2016.activity.addnotes.listing.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.addnotes.CompanyAddNotesActivity;
import com.norrilio.gevx2016.activity.addnotes.PersonAddNotesActivity;
import com.norrilio.gevx2016.activity.addnotes.SessionAddNotesActivity;
import com.norrilio.gevx2016.activity.addnotes.model.AddNote;
import com.norrilio.gevx2016.activity.addnotes.presenter.AddNotesPresenter;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.util.GsonHelper;
import com.norrilio.gevx2016.util.PersonFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * My notes: the saved notes, each under what it is on; a note opens its note screen again.
 */
public class AddNotesListFragment extends BaseBackStackFragment {

    @Inject public AddNotesPresenter addNotesPresenter;
    @Inject BannerManager bannerManager;
    /**
     * This is the one list the adapter reads; it is only refilled in place, so the adapter never
     * needs a new reference.
     */
    private final List<AddNote> notes = new ArrayList<>();
    private RecyclerView list;
    private TextView emptyView;

    /** The router passes a list mode (1); there is only the one list. */
    public static AddNotesListFragment create(int mode) {
        return new AddNotesListFragment();
    }

    /** Its own @Inject fields (the overload for back-stack fragments fills only theirs). */
    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject((Object) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the generic simple list layout; only the empty text is specific to notes.
        View view = inflater.inflate(R.layout.fragment_simple_list, container, false);
        emptyView = (TextView) view.findViewById(R.id.simple_list_empty);
        emptyView.setText(R.string.my_notes_empty);
        list = (RecyclerView) view.findViewById(R.id.simple_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new NoteAdapter());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so a note saved on a note screen shows on return.
        notes.clear();
        notes.addAll(addNotesPresenter.getNotes());
        // Compares the full label ignoring case, so notes group by type label first: "Session: b"
        // sorts before "Speaker: a".
        Collections.sort(notes, new Comparator<AddNote>() {
            @Override
            public int compare(AddNote a, AddNote b) {
                return label(a).compareToIgnoreCase(label(b));
            }
        });
        list.getAdapter().notifyDataSetChanged();
        // The empty text is shown only when no notes are stored.
        emptyView.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** "<type label>: <title or name of what the note is on>". */
    private String label(AddNote note) {
        String name;
        // Any objType other than the session or speaker key is parsed as a Company, which covers
        // the sponsor and exhibitor kinds.
        if (getString(R.string.key_session).equalsIgnoreCase(note.objType)) {
            name = GsonHelper.getInstance().fromJson(note.objString, Session.class).title;
        } else if (getString(R.string.key_speaker).equalsIgnoreCase(note.objType)) {
            name = PersonFormatter.formatName(GsonHelper.getInstance().fromJson(note.objString, Person.class));
        } else {
            name = GsonHelper.getInstance().fromJson(note.objString, Company.class).getCompanyName();
        }
        // For example, a session titled Keynote under the type label Session gives "Session:
        // Keynote".
        return note.objTypeName + ": " + name;
    }

    private void open(AddNote note) {
        Intent intent;
        if (getString(R.string.key_session).equalsIgnoreCase(note.objType)) {
            intent = new Intent(getActivity(), SessionAddNotesActivity.class).putExtra("session-obj", note.objString);
        } else if (getString(R.string.key_speaker).equalsIgnoreCase(note.objType)) {
            intent = new Intent(getActivity(), PersonAddNotesActivity.class).putExtra("people-obj", note.objString);
        } else {
            // Only the company screen is given objType, because both sponsor and exhibitor notes
            // open this one activity.
            intent = new Intent(getActivity(), CompanyAddNotesActivity.class).putExtra("objType", note.objType)
                    .putExtra("company-obj", note.objString);
        }
        intent.putExtra("edit", true);
        intent.putExtra("clickable", true);
        startActivity(intent);
        // Called right after startActivity so the new screen slides up while this one stays in
        // place.
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    @Override
    public String getTitle() {
        return MenuManager.getInstance().getScreenTitle(ResourceType.MY_NOTES);
    }

    private class NoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; row views
            // are looked up on each bind instead of being cached.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_note, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Final so the click listener below captures this note; the listener is replaced on
            // each bind because holders are recycled.
            final AddNote note = notes.get(position);
            ((TextView) holder.itemView.findViewById(R.id.note_target)).setText(label(note));
            ((TextView) holder.itemView.findViewById(R.id.note_text)).setText(note.note);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(note);
                }
            });
        }

        @Override
        public int getItemCount() {
            return notes.size();
        }
    }
}
