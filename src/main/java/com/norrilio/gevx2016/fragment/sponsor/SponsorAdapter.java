/*
 * RecyclerView adapter for a list of sponsor companies. It picks the row layout from the app-wide
 * company config, which is the image-only layout when the sponsor layout type is SIMPLE and the
 * full item layout otherwise. Binding is delegated to one SponsorViewHolderBinder, with the click
 * listener and the ListingConfig. The setters swap the company list and forward the categories and
 * header flag into the binder and the config, which later binds read.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.fragment.sponsor.listing.SponsorListingFragment;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyCategory;
import com.norrilio.gevx2016.model.config.company.CompanyConfig;

import java.util.List;

public class SponsorAdapter extends RecyclerView.Adapter<SponsorViewHolder> {

    /**
     * A null list is allowed and is shown as zero rows by getItemCount.
     */
    private List<Company> companies;
    private List<CompanyCategory> categories;
    private ListingConfig config;
    private SponsorViewHolderBinder binder;
    private boolean hideHeader;
    private final SponsorListingFragment.OnSponsorClickListener listener;

    public SponsorAdapter(List<Company> companies, SponsorListingFragment.OnSponsorClickListener listener, ListingConfig config) {
        super();
        this.companies = companies;
        this.listener = listener;
        this.config = config;
        // One binder per adapter, which keeps the categories given through setCategories for every
        // bind.
        binder = new SponsorViewHolderBinder();
    }

    @Override
    public SponsorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and every row uses the layout chosen by the global config at
        // creation time.
        if (AppConfig.getInstance().getCompanyConfig().getLayoutTypeSponsors() == CompanyConfig.LayoutType.SIMPLE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sponsor_item_listing_image_only, parent, false);
            SponsorViewHolder viewHolder = new SponsorViewHolder(v);
            return viewHolder;

        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sponsor_item_listing, parent, false);
            SponsorViewHolder viewHolder = new SponsorViewHolder(v);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(SponsorViewHolder holder, int position) {
        if (AppConfig.getInstance().getCompanyConfig().getLayoutTypeSponsors() == CompanyConfig.LayoutType.SIMPLE) {
            // This mutates the shared ListingConfig, so image-only mode stays on for all later
            // binds once it is set.
            config.setImageOnlyMode(true);
        }
        // Context is passed as null; the binder's bind never reads it.
        binder.bind(null, holder, companies, position, config, listener);
    }

    public void setCompanies(List<Company> companies) {
        // Only the reference is replaced; the RecyclerView shows the new rows once the caller
        // notifies it.
        this.companies = companies;
    }

    @Override
    public int getItemCount() {
        return (companies == null) ? 0 : companies.size();
    }

    public void setCategories(List<CompanyCategory> categories) {
        this.categories = categories;
        this.binder.setCategories(this.categories);
    }

    public void setHideHeader(boolean hideHeader) {
        this.hideHeader = hideHeader;
        // The flag is stored inverted in the config, so setHideHeader(true) makes
        // shouldShowHeader() false for the following binds.
        this.config.setShowHeader(!this.hideHeader);
    }
}
