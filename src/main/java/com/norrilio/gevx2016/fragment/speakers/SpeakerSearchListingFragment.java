/*
 * Search screen for speakers. onCreate injects dependencies, including the AppConfig used as sort
 * order, before onViewCreated builds the adapter that needs it. onCreateView inflates the layout
 * and binds the @Bind fields through ButterKnife. onViewCreated wires the RecyclerView, theme
 * colours and search listeners, then calls filterSpeakers(null) to load the full list.
 * filterSpeakers sets matches for a non-blank query directly on SpeakerListAdapter, which copies
 * and sorts them. For a blank query it asks SpeakerRepository to load and hands the result to
 * SearchSpeakersCallback. SpeakerQueryListener and SearchCloseListener each receive this fragment.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.PersonSortUtils;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.AppUtils;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.people.PeopleRepository2;
import com.norrilio.gevx2016.repository.SpeakerRepository;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the speakers matching a search query.
 */
public class SpeakerSearchListingFragment extends BaseBackStackFragment {

    @Bind(R.id.searchView)                    SearchView       searchView;
    @Bind(R.id.recyclerView)                  RecyclerView     recyclerView;
    @Bind(R.id.toolbar)   View mToolBar;
    @Bind(R.id.linearLayout2)
    LinearLayout llDivider;
    @Bind(R.id.llHeaderListSpeakers)                LinearLayout     llHeaderListSpeakers;
    @Bind(R.id.tvSpeakers)  TextView tvSpeakerLabel;

    /**
     * Starts as the empty list handed to the adapter. filterSpeakers replaces the reference, and
     * setItems copies it, so the adapter never shares later lists with the fragment.
     */
    List<Person> people = new ArrayList<>();
    SpeakerListAdapter adapter;
    /**
     * Passed to SpeakerListAdapter as the sort configuration. It must be injected before
     * onViewCreated runs.
     */
    @Inject
    AppConfig sortOrder;

    @Override public String getTitleKey() {
        return ResourceType.PEOPLE.getResourceName();
    }

    @Override protected ResourceType getListingType() {
        return ResourceType.PEOPLE;
    }

    /**
     * Returns null until onCreateView has bound the views.
     */
    @Override protected View getToolbarView() {
        return mToolBar;
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speaker_search_listing, container, false);
        // Fills every @Bind field through the generated ViewBinder. onViewCreated relies on these
        // fields being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injecting in onCreate guarantees sortOrder is set before onViewCreated constructs the
        // adapter.
        getComponent().inject(this);
        setToolbarVisible(false);
    }

    @Override public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // The adapter starts with the fragment's empty list. Real rows arrive later through
        // setItems.
        adapter = new SpeakerListAdapter(getActivity(), people, sortOrder);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new SearchResultClickListener(this));

        ThemeManager.getInstance().applyColor(tvSpeakerLabel, ThemeManager.ThemeColor.Secondary);
        ThemeManager.getInstance().applyColor(llDivider, ThemeManager.ThemeColor.Primary);

        searchView.setFocusable(true);
        // Expanding the SearchView shows its text field at once instead of only the search icon.
        searchView.setIconified(false);
        // A null query takes the load-all branch, so the screen opens with every speaker. This
        // must come after the adapter is created, because filterSpeakers uses it.
        filterSpeakers(null);

        searchView.setOnQueryTextListener(new SpeakerQueryListener(this));

        searchView.setOnCloseListener(new SearchCloseListener(this));
    }

    @Override protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override protected List<ColoredView> getPrimaryItems() {
        return null;
    }

    @Override protected List<ColoredView> getSecondaryItems() {
        return null;
    }

    @Override protected void onResumeHook() {

    }

    public void hideKeyboard() {
        // Check if no view has focus:
        View view = getActivity().getCurrentFocus();
        // With no focused view there is no window token to use, so the keyboard is left as it is.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void filterSpeakers(String query)
    {
        // Null or blank queries reload the whole list. Any other query searches synchronously
        // through the repository.
        if(!AppUtils.isNullOrBlank(query)) {
            people = new ArrayList<>(SpeakerRepository.getInstance().search(query));
            // Only a non-empty result makes the header visible. An empty result leaves the header
            // as it was.
            if (people.size() > 0)
                llHeaderListSpeakers.setVisibility(View.VISIBLE);
            adapter.setItems(people);
        }
        else
        {
            llHeaderListSpeakers.setVisibility(View.VISIBLE);
            // The full list is delivered to SearchSpeakersCallback rather than set here.
            SpeakerRepository.getInstance().load(new SearchSpeakersCallback(this));
        }
    }

    @Override public String getAnalyticsName() {
        return null;
    }

    @Override public String getSubtitle() {
        return MenuManager.getInstance().getScreenTitle(ResourceType.PEOPLE);
    }

    /**
     * Keeps its own sorted copy of the people. It inflates view_speaker_list_item rows and
     * delegates all row filling to PersonViewHolderBinder.
     */
    public static class SpeakerListAdapter extends RecyclerView.Adapter<PeopleViewHolder> {
        private Context context;

        private List<Person> items = new ArrayList<>();
        private LayoutInflater inflater;
        private SpeakerItemClickListener clickListener;
        private DisplayImageOptions imageOptions;
        private AppConfig sortOrder;
        private PersonViewHolderBinder rowBinder;
        private final ListingConfig config;

        public SpeakerListAdapter(Context context, List<Person> items, AppConfig sortOrder) {
            this.context = context;
            // The constructor keeps the given list as is. Only setItems copies and sorts.
            this.items = items;
            this.inflater = LayoutInflater.from(context);
            this.sortOrder = sortOrder;
            // The default person drawable is shown while loading, for an empty URI and on failure.
            // Images are cached in memory and on disk.
            this.imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_person_default)
                    .showImageForEmptyUri(R.drawable.ic_person_default)
                    .showImageOnFail(R.drawable.ic_person_default)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
            this.rowBinder = new PersonViewHolderBinder(ActigageApplication.defaultCircularDrawable, ActigageApplication.defaultNormalDrawable);
            this.config = new ListingConfig();
        }

        public void setClickListener(SpeakerItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override public int getItemCount() {
            // Yields items.size() in every case, so an empty list gives zero rows.
            return items.size() != 0? items.size() : 0;
        }

        public void setItems(List<Person> items) {
            this.items = new ArrayList<>(items);
            // The comparator is built from the sort config, the list size and the speaker role. It
            // sorts the copy, leaving the caller's list untouched, and notifyDataSetChanged then
            // redraws every row.
            Comparator<Person> comparator = PersonSortUtils.newPersonComparator(this.sortOrder, items.size(), PeopleRepository2.PersonRole.SPEAKER);
            Collections.sort(this.items, comparator);
            notifyDataSetChanged();
        }

        @Override public PeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = inflater.inflate(R.layout.view_speaker_list_item, parent, false);
            return new PeopleViewHolder(view);
        }

        @Override public void onBindViewHolder(PeopleViewHolder holder, int position) {
            // One shared ListingConfig is reset before each row, so every row is bound with search
            // mode and the header both off.
            this.config.setFromSearch(false);
            this.config.setShowHeader(false);
            // Passes the whole list plus the position, so the binder reads the row's item itself.
            // clickListener is null until setClickListener is called.
            this.rowBinder.bind(null, holder, this.items,  position, this.config, this.clickListener);
        }

        /**
         * Narrows BaseItemClickListener so setClickListener accepts only speaker-list listeners.
         */
        public static interface SpeakerItemClickListener extends BaseItemClickListener { }
    }
}
