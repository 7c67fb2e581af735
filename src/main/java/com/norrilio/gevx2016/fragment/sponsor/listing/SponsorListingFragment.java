/*
 * Shows the stored sponsors in a list or grid, sorted first by the position of their category in
 * the content's category list and then by their own order. onCreateView reads the content from
 * prefs and shows an empty view when there are no companies. Otherwise it hands a sorted copy and
 * the categories to SponsorAdapter, and level supplies the category index that the comparator
 * uses.
 */
package com.norrilio.gevx2016.fragment.sponsor.listing;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.NavigationSource;
import com.norrilio.gevx2016.fragment.sponsor.SponsorAdapter;
import com.norrilio.gevx2016.fragment.sponsor.SponsorDetailFragment;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyCategory;
import com.norrilio.gevx2016.search.SearchItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The stored sponsors by level: in the order of their categories, each level under its header,
 * then by their own order. A click opens the sponsor pages in the hosting back stack.
 */
public class SponsorListingFragment extends BaseFragment {

    /**
     * Extends BaseItemClickListener so generic item clicks can be routed to onSponsorClicked.
     */
    public interface OnSponsorClickListener extends BaseItemClickListener {
        void onSponsorClicked(Company company);
    }

    /**
     * Set in onCreateView; level reads it, so level must not run before then.
     */
    private SponsorsContent content;

    /**
     * A column count of 1 or less gives a vertical list, and more gives a grid. The type is stored
     * as the enum's ordinal.
     */
    public static SponsorListingFragment newInstance(int columnCount, NavigationSource type) {
        SponsorListingFragment fragment = new SponsorListingFragment();
        Bundle args = new Bundle();
        args.putInt("column-count", columnCount);
        args.putInt("type", type.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sponsor_listing, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        int columnCount = getArguments().getInt("column-count");
        recyclerView.setLayoutManager(columnCount <= 1 ? new LinearLayoutManager(getActivity())
                : new GridLayoutManager(getActivity(), columnCount));
        content = PrefsWrapper.getInstance().getSponsorsContent();
        // Null content, a null company list or an empty one all count as empty, and no adapter is
        // set then.
        boolean empty = content == null || content.getCompanies() == null || content.getCompanies().isEmpty();
        view.findViewById(R.id.emptyView).setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!empty) {
            // Sorting a copy leaves the stored content's list in its original order.
            ArrayList<Company> companies = new ArrayList<>(content.getCompanies());
            Collections.sort(companies, new Comparator<Company>() {
                @Override
                public int compare(Company a, Company b) {
                    // Level is compared first, then order. For example, levels 0 and 2 give -2, so
                    // a sorts first; equal levels fall back to getOrder.
                    int byLevel = level(a) - level(b);
                    return byLevel != 0 ? byLevel : a.getOrder() - b.getOrder();
                }
            });
            SponsorAdapter adapter = new SponsorAdapter(companies, new OnSponsorClickListener() {
                @Override
                public void onSponsorClicked(Company company) {
                    ((BaseBackStackFragment) getParentFragment()).showFragment(SponsorDetailFragment.newInstance(content, company), true);
                }

                @Override
                public void onItemClicked(SearchItem item) {
                    // Items from the adapter are cast to Company before being handed on.
                    onSponsorClicked((Company) item);
                }
            }, new ListingConfig());
            // The adapter gets the categories as well, for its level headers.
            adapter.setCategories(content.getCompanyCategories());
            recyclerView.setAdapter(adapter);
        }
        return view;
    }

    /**
     * Position of the company's category among the content's categories; unknown ones go last.
     */
    int level(Company company) {
        List<CompanyCategory> categories = content.getCompanyCategories();
        // Without categories every company gets level 0, so order alone decides.
        if (categories == null) return 0;
        for (int i = 0; i < categories.size(); i++) {
            String id = categories.get(i).getId();
            // A single companyCategory is matched by id, ignoring case. Without one, the company's
            // categories id list is searched with exact equality.
            if (company.getCompanyCategory() != null ? id.equalsIgnoreCase(company.getCompanyCategory().getId())
                    : company.getCategories() != null && company.getCategories().contains(id)) {
                return i;
            }
        }
        // Companies that match nothing get categories.size(), one past the last index. For
        // example, with 3 categories they get 3 and sort after every level.
        return categories.size();
    }
}
