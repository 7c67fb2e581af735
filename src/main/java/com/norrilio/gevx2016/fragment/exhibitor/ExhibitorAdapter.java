/*
 * RecyclerView adapter for the detailed exhibitor rows, chosen by ExhibitorListingFragment when
 * the company config's exhibitor layout type is not SIMPLE. It holds the company list, sorts it on
 * each populate, inflates one row view per holder and hands every bind to one shared
 * ExhibitorViewHolderBinder along with a reused ListingConfig.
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

public class ExhibitorAdapter extends ExhibitorListAdapterBase {

    /**
     * Stays null until populate runs when the adapter is built with null items, as the listing
     * fragment does; getItemCount treats null as zero rows.
     */
    private List<Company> companies;
    private final ExhibitorListingFragment.ExhibitorItemSelectListener listener;
    private final ExhibitorViewHolderBinder binder;
    private final ListingConfig config;

    public ExhibitorAdapter(List<Company> items, ExhibitorListingFragment.ExhibitorItemSelectListener listener) {
        this.companies = items;
        this.listener = listener;
        binder = new ExhibitorViewHolderBinder();
        config = new ListingConfig();
    }

    @Override
    public void populate(List<Company> list) {
        companies = list;
        sortList(companies);
    }

    @Override
    public int getItemCount() {
        return companies == null ? 0 : companies.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The one ListingConfig is reset before every bind, so each row is drawn with no header
        // and as a non-search row whatever state it held before.
        config.setShowHeader(false);
        config.setFromSearch(false);
        // A null context is passed, and the binder gets the whole list and the position so it can
        // look up the row itself.
        binder.bind(null, holder, companies, position, config, listener);
    }

    @Override
    public ExhibitorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_exhibitor_item_listing, parent, false);
        return new ExhibitorViewHolder(view);
    }
}
