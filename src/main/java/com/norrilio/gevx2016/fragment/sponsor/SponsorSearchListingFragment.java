/*
 * Lists sponsors from the stored SponsorsContent and filters them as the user types. onCreate
 * reads the content from prefs. onCreateView builds the list and search box and runs a null
 * search, so every sponsor shows at first; search then rebuilds the adapter's list on each query.
 * Row clicks and search box events go through listener objects that hold this fragment.
 */
package com.norrilio.gevx2016.fragment.sponsor;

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
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AppUtils;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;
import com.norrilio.gevx2016.model.Company;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the stored sponsors by name, ignoring case; a blank query lists them all. A hit opens
 * the sponsor pages in the hosting back stack.
 */
public class SponsorSearchListingFragment extends BaseBackStackFragment {

    /**
     * Not set in this class; onCreate dereferences it, so it must be filled in through
     * injectComponent before then.
     */
    PrefsWrapper prefsWrapper;
    BannerManager bannerManager;
    /**
     * Null when nothing is stored, and search then shows no rows.
     */
    SponsorsContent sponsorContent;
    /**
     * Kept as a field so clearSearch can take its window token.
     */
    SearchView searchView;
    /**
     * Created in onCreateView, so search and clearSearch must not run before the view exists.
     */
    private SearchListingSponsorAdapter adapter;

    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public String getSectionName() {
        return LinkFragmentFactory.ResourceType.SPONSORS.getResourceName();
    }

    /**
     * Assumes the parent fragment is a BaseBackStackFragment, or the cast throws.
     */
    public BaseBackStackFragment getBackStackFragment() {
        return (BaseBackStackFragment) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sponsorContent = prefsWrapper.getSponsorsContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exhibitor_search_listing, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SearchListingSponsorAdapter();
        // The listener is assigned directly on the adapter before it is attached to the list.
        adapter.listener = new SearchSponsorSelectListener(this);
        recyclerView.setAdapter(adapter);
        searchView = (SearchView) view.findViewById(R.id.searchView);
        // Expanded at once so the query field shows open instead of as an icon.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        searchView.setOnCloseListener(new SearchCloseListener(this));
        // A null query counts as blank, so this fills the list with every stored sponsor.
        search(null);
        return view;
    }

    /**
     * This is a case-insensitive substring match on the company name, using the trimmed query. For
     * example, " Ab " becomes "ab" and matches "Cabin". Each call builds a new result list.
     */
    void search(String query) {
        List<Company> found = new ArrayList<>();
        if (sponsorContent != null) {
            for (Company company : sponsorContent.getCompanies()) {
                // isNullOrBlank is checked first, so query.trim() is reached only for a non-blank
                // query.
                if (AppUtils.isNullOrBlank(query) || company.getCompanyName().toLowerCase().contains(query.trim().toLowerCase())) {
                    found.add(company);
                }
            }
        }
        // The result replaces the adapter's list even when it is empty, which shows no rows.
        adapter.setCompanies(found);
    }

    /**
     * Empties the results and drops the keyboard.
     */
    void clearSearch() {
        // A fresh empty list is handed over rather than the current one being cleared.
        adapter.setCompanies(new ArrayList<Company>());
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden with the search view's window token, so this needs the view from
        // onCreateView.
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }

    /**
     * Rows of name, booth and logo (the exhibitor row layout).
     */
    static class SearchListingSponsorAdapter extends RecyclerView.Adapter<SearchListingSponsorAdapter.ViewHolder> {

        /**
         * The type of the callback the fragment puts on listener in onCreateView; it receives a
         * row's company.
         */
        interface SponsorSelectListener {
            void onSponsorSelected(Company sponsor);
        }

        /**
         * Stays null until the fragment assigns it after construction.
         */
        SponsorSelectListener listener;
        /**
         * Starts empty so getItemCount is 0 before the first setCompanies.
         */
        private List<Company> companies = new ArrayList<>();

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView booth;
            final ImageView logo;
            /**
             * Rewritten on every bind because holders are reused, so it always names the company
             * the row currently shows.
             */
            Company company;

            ViewHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.exhibitors_company_name);
                booth = (TextView) view.findViewById(R.id.exhibitors_company_subtitle);
                logo = (ImageView) view.findViewById(R.id.exhibitors_logo);
                // The exhibitor row layout's section header is hidden, since these results have no
                // sections.
                view.findViewById(R.id.exhibitor_listing_resource_header).setVisibility(View.GONE);
                // One click listener is made per holder, once at creation, and given both the
                // adapter and this holder.
                view.setOnClickListener(new SearchSponsorClickListener(SearchListingSponsorAdapter.this, this));
            }
        }

        /**
         * Keeps the passed list itself, not a copy, and redraws every row.
         */
        void setCompanies(List<Company> companies) {
            this.companies = companies;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return companies.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_exhibitor_item_listing, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.company = companies.get(position);
            holder.name.setText(holder.company.getCompanyName());
            // Shown as, for example, "Booth Number: A12"; a null booth number prints "null".
            holder.booth.setText(String.format("Booth Number: %s", holder.company.getBoothNumber()));
            // Universal Image Loader loads the logo URL into the view asynchronously.
            ImageLoader.getInstance().displayImage(holder.company.getCompanyLogo(), holder.logo);
        }
    }
}
