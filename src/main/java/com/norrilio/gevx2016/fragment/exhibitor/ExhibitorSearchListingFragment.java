/*
 * Lists every exhibitor company from stored content and narrows the list as the user types in a
 * search field. onCreate reads the companies from the stored content. onViewCreated binds views,
 * builds the adapter, applies theme colors, opens the search field and shows the full list, then
 * attaches the query and close listeners. filterCompanies rebuilds the shown list from the full
 * content each time, so filters never stack. Row clicks go through the adapter's listener to an
 * item click handler built with this fragment.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AppUtils;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.fragment.exhibitor.model.ExhibitorsContent;
import com.norrilio.gevx2016.model.Company;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorSearchListingFragment extends BaseBackStackFragment  {
    @Bind({R.id.recyclerView})
    RecyclerView recyclerView;

    @Bind({R.id.toolbar})
    View mToolBar;

    @Override
    public String getSectionName() {
        return LinkFragmentFactory.ResourceType.EXHIBITORS.getResourceName();
    }

    @Override
    protected LinkFragmentFactory.ResourceType getSectionType() {
        return LinkFragmentFactory.ResourceType.EXHIBITORS;
    }

    @Override
    protected View getToolbar() {
        return mToolBar;
    }

    ExhibitorsContent exhibitorsContent;

    /**
     * Read in onCreate; it must be set by then.
     */
    PrefsWrapper repository;

    BannerManager bannerManager;

    @Bind({R.id.searchView})
    SearchView searchView;

    @Bind({R.id.llHeaderListExhibitors})
    LinearLayout llHeaderListExhibitors;

    @Bind({R.id.tvExhibitors})
    TextView tvExhibitorLabel;

    @Bind({R.id.linearLayout2})
    LinearLayout llDivider;

    /**
     * The cast throws ClassCastException unless the fragment returned by getParentFragment() is an
     * ExhibitorContainerFragment.
     */
    public ExhibitorContainerFragment getHostListener(){
        return (ExhibitorContainerFragment)getParentFragment();
    }

    public void hideKeyboard() {
        // Must run while attached to an activity. getCurrentFocus is null when no view has focus,
        // and then there is no keyboard to hide.
        View v = getActivity().getCurrentFocus();
        if(v != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // exhibitorsContent stays the source of the full list for every later filter.
        exhibitorsContent = repository.getExhibitorsContent();
        companies = exhibitorsContent.getCompanies();
    }

    private List<Company>  companies = new ArrayList<>();
    private SearchListingExhibitorAdapter adapter;

    // An empty query shows every company; otherwise names are matched case-insensitively.
    public void filterCompanies(String query){

        // Needs onViewCreated to have run first, because adapter and llHeaderListExhibitors are
        // null until then.
        if(AppUtils.isNullOrBlank(query)) {
            companies = new ArrayList<>(exhibitorsContent.getCompanies());
            // The header is shown only when there is at least one company, and it is never hidden
            // here; with an empty list it keeps whatever visibility it had.
            if(companies.size()>0)
            llHeaderListExhibitors.setVisibility(View.VISIBLE);
            adapter.setCompanies(companies);
        } else {
            // Shown for any non-blank query, even one with zero matches.
            llHeaderListExhibitors.setVisibility(View.VISIBLE);

            companies = new ArrayList<>();
            // Each filter starts from the full content, not the current result, so deleting
            // characters widens the list again. Matching is substring, not prefix: "AC" becomes
            // "ac" and matches "Acme" and "Pacific".
            for(Company company : exhibitorsContent.getCompanies()){
                if(company.getCompanyName().toLowerCase().contains(query.toLowerCase())){
                    companies.add(company);
                }
            }
            adapter.setCompanies(companies);
        }
    }

    @Override
    public String getAnalyticsScreenName() {
        return MenuManager.getInstance().getScreenTitle(LinkFragmentFactory.ResourceType.EXHIBITORS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exhibitor_search_listing, container, false);
        ButterKnife.bind(ExhibitorSearchListingFragment.this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter first gets the list read in onCreate; filterCompanies(null) below replaces
        // it with a copy.
        adapter = new SearchListingExhibitorAdapter(getActivity(), companies);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnExhibitorClickListener(new ExhibitorSearchItemClickListener(ExhibitorSearchListingFragment.this));

        ThemeManager.getInstance().applyColor(tvExhibitorLabel, ThemeManager.ThemeColor.Secondary);
        ThemeManager.getInstance().applyColor(llDivider, ThemeManager.ThemeColor.Primary);

        searchView.setFocusable(true);
        // Opens the search field expanded instead of as an icon.
        searchView.setIconified(false);

        // Shows the full list and header before any query listener is attached, so this call
        // triggers no listener.
        filterCompanies(null);

        // Query text changes and closing the search field are handed to these listener classes,
        // each built with this fragment.
        searchView.setOnQueryTextListener(new ExhibitorSearchQueryListener(ExhibitorSearchListingFragment.this));

        searchView.setOnCloseListener(new SearchCloseListener(ExhibitorSearchListingFragment.this));


    }

    @Override
    protected void injectComponent(FragmentComponent component){
        component.inject(this);
    }

    @Override
    protected List<ColoredView> getOptionalItems() {
        return null;
    }

    @Override
    protected List<ColoredView> getHiddenItems() {
        return null;
    }

    @Override
    protected void refreshViews() {

    }

    @Override
    public String getTitle2() {
        return null;
    }

    /**
     * Static, so the adapter holds no reference to the fragment; it reaches back only through the
     * click listener.
     */
    static class SearchListingExhibitorAdapter extends RecyclerView.Adapter<SearchListingExhibitorAdapter.ViewHolder> {
        private List<Company> companies = new ArrayList<>();

        OnExhibitorClickListener listener;

        private Context context;

        class ViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.exhibitors_company_name)
            TextView mCompanyNameTextView;

            @Bind(R.id.exhibitors_logo)
            ImageView mCompanyLogoImageView;

            @Bind(R.id.exhibitors_company_subtitle)
            TextView mBoothNumberTextView;

            Company company;

            View itemView;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(SearchListingExhibitorAdapter.ViewHolder.this, view);
                // This field hides RecyclerView.ViewHolder's own itemView and is set after
                // binding; both refer to the same view.
                itemView = view;
            }
        }

        private LayoutInflater inflater;
        private DisplayImageOptions displayOptions;

        public SearchListingExhibitorAdapter(Context context, List<Company> companies) {
            this.context = context;
            // Keeps the caller's list itself, not a copy; setCompanies later replaces it with a
            // copy.
            this.companies = companies;
            inflater = LayoutInflater.from(context);
            // The default person icon stands in while loading, for an empty URI and on failure.
            // Loaded logos are cached in memory and on disk.
            this.displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_person_default)
                    .showImageForEmptyUri(R.drawable.ic_person_default)
                    .showImageOnFail(R.drawable.ic_person_default)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
        }

        @Override
        public int getItemCount() {
            // Gives the same result as companies.size(), and throws if companies is null.
            return (companies.size() != 0) ? companies.size() : 0;
        }

        public interface OnExhibitorClickListener{
            public void onExhibitorClicked(Company company);
        }


        public void setOnExhibitorClickListener(OnExhibitorClickListener listener)
        {
            this.listener = listener;
        }

        @Override
        public SearchListingExhibitorAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int textViewResourceId) {
            // The view type is ignored, so every row uses the same layout.
            View view = inflater.inflate(R.layout.fragment_exhibitor_item_listing, viewGroup, false);
            return new SearchListingExhibitorAdapter.ViewHolder(view);
        }

        public void setCompanies(List<Company> companies){
            // Copying keeps later changes to the caller's list from altering the rows without a
            // notify.
            this.companies = new ArrayList<>(companies);
            // Rebinds all visible rows, since no item-level change is reported.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(SearchListingExhibitorAdapter.ViewHolder holder, int position) {
            holder.company = companies.get(position);
            holder.mCompanyNameTextView.setText(companies.get(position).getCompanyName());

            // A null booth number is formatted by %s as the text "null".
            holder.mBoothNumberTextView.setText(String.format("Booth Number: %s", companies.get(position).getBoothNumber()));

            ImageLoader.getInstance().displayImage(companies.get(position).getCompanyLogo()
                    ,holder.mCompanyLogoImageView, displayOptions);

            // A new listener is made on each bind with this holder, whose company was set above,
            // so a recycled holder reports its current company.
            holder.itemView.setOnClickListener(new AdapterClickListener(SearchListingExhibitorAdapter.this, holder));
        }


    }
}
