/*
 * RecyclerView adapter for the logo-only exhibitor rows, chosen by the listing fragment when the
 * exhibitor layout type is SIMPLE. It follows the same flow as ExhibitorAdapter, but inflates the
 * logo-only item layout and binds through ExhibitorViewHolderBinder2. That binder requires the
 * list to be an ArrayList.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actigage.leads.R;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.model.Company;

import java.util.List;

public class SimpleExhibitorAdapter extends ExhibitorListAdapterBase {

    private List<Company> companies;
    private final ExhibitorListingFragment.ExhibitorItemSelectListener listener;
    private final ExhibitorViewHolderBinder2 binder;
    private final ListingConfig config;

    public SimpleExhibitorAdapter(List<Company> items, ExhibitorListingFragment.ExhibitorItemSelectListener listener) {
        this.companies = items;
        this.listener = listener;
        binder = new ExhibitorViewHolderBinder2();
        config = new ListingConfig();
    }

    @Override
    public void populate(List<Company> list) {
        companies = list;
        // Sorting happens on every populate; the caller must then call notifyDataSetChanged, as
        // ExhibitorGroupsUpdateTask does.
        sortList(companies);
    }

    @Override
    public int getItemCount() {
        return companies == null ? 0 : companies.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reset on every bind so the shared config never shows the header in this list.
        config.setShowHeader(false);
        config.setFromSearch(false);
        // Passes the adapter's list and position; the binder builds a new click handler for the
        // row from them.
        binder.bind(null, holder, companies, position, config, listener);
    }

    @Override
    public ExhibitorLogoOnlyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_exhibitor_logo_only_item_listing, parent, false);
        return new ExhibitorLogoOnlyViewHolder(view);
    }
}
