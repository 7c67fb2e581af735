/*
 * Searches the data already stored in PrefsWrapper, not the server, each time the text field
 * changes: afterTextChanged calls search, which rebuilds the results list that the ArrayAdapter
 * shows. Results come in source order: sessions, people, attendees, exhibitors group by group,
 * then sponsors. Each Result keeps its title, resource type and id. onItemClick reads them back by
 * list position and sends the type's resource name and the id to SearchDetailActivity.
 */
package com.norrilio.gevx2016.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyGroup;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.searchdetail.SearchDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Global search: the event's sessions, speakers, attendees, exhibitors and sponsors whose title
 * contains the typed text, ignoring case. A picked result opens in SearchDetailActivity.
 */
public class SearchActivity extends AppCompatActivity implements TextWatcher, AdapterView.OnItemClickListener {
    /**
     * Backs the adapter directly, so it is changed in place and the adapter is notified
     * afterwards; it is never replaced.
     */
    private final List<Result> results = new ArrayList<>();
    private ArrayAdapter<Result> adapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ThemeManager.getInstance().applyColor(findViewById(R.id.toolbar), ThemeManager.ThemeColor.Primary);
        emptyView = findViewById(R.id.search_empty);
        // simple_list_item_1 shows each Result through its toString.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, results);
        ListView list = (ListView) findViewById(R.id.search_results);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        ((EditText) findViewById(R.id.search_input)).addTextChangedListener(this);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sets the transition right after finishing, so this screen slides down while the one
        // below stays.
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    final void search(String text) {
        results.clear();
        // The query is trimmed and lowercased once here, and add only lowercases each title. So
        // typing " Keynote " matches the title "Opening Keynote".
        String query = text.trim().toLowerCase();
        // A blank query leaves the list empty, which shows the empty view rather than every item.
        if (!query.isEmpty()) {
            PrefsWrapper prefs = PrefsWrapper.getInstance();
            // Any stored source may be null when nothing is stored, so each one is checked before
            // it is walked.
            if (prefs.getSessions() != null) {
                for (Session session : prefs.getSessions()) {
                    add(session.title, ResourceType.SESSIONS, session.id, query);
                }
            }
            // People and attendees are searched separately, so a person stored in both lists
            // appears twice, once for each type.
            addPeople(prefs.getPeople(), ResourceType.PEOPLE, query);
            addPeople(prefs.getAttendees(), ResourceType.ATTENDEES, query);
            if (prefs.getExhibitorsContentList() != null) {
                // Exhibitors are stored in groups, and each group's companies are searched in
                // turn.
                for (CompanyGroup group : prefs.getExhibitorsContentList()) {
                    addCompanies(group.getCompanies(), ResourceType.EXHIBITORS, query);
                }
            }
            SponsorsContent sponsors = prefs.getSponsorsContent();
            if (sponsors != null) {
                addCompanies(sponsors.getCompanies(), ResourceType.SPONSORS, query);
            }
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void addPeople(List<Person> people, ResourceType type, String query) {
        if (people != null) {
            for (Person person : people) {
                add(person.getSearchableTitle(), type, person.id, query);
            }
        }
    }

    private void addCompanies(List<Company> companies, ResourceType type, String query) {
        if (companies != null) {
            for (Company company : companies) {
                add(company.getSearchableTitle(), type, company.getId(), query);
            }
        }
    }

    private void add(String title, ResourceType type, String id, String query) {
        // Entries without a title are skipped rather than matched.
        if (title != null && title.toLowerCase().contains(query)) {
            results.add(new Result(title, type, id));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into results, because the adapter shows that same list.
        Result result = results.get(position);
        Intent intent = new Intent(this, SearchDetailActivity.class);
        intent.putExtra("resource", result.type.getResourceName());
        intent.putExtra("id", result.id);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        search(s.toString());
    }

    static class Result {
        final String title;
        final ResourceType type;
        final String id;

        Result(String title, ResourceType type, String id) {
            this.title = title;
            this.type = type;
            this.id = id;
        }

        @Override
        public String toString() {
            // The text the list shows: the title, a middle dot, then the type's resource name.
            return title + " · " + type.getResourceName();
        }
    }
}
