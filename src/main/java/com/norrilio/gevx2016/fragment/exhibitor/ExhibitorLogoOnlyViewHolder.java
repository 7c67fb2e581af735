/*
 * RecyclerView row holder for an exhibitor shown with its logo. Its annotated view fields are
 * filled by ButterKnife.bind in the constructor, through the matching generated binder, and the
 * holder also carries the Company the row currently shows.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;

public class ExhibitorLogoOnlyViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.exhibitors_logo)
    public ImageView mCompanyLogoImageView;

    @Bind(R.id.exhibitor_listing_resource_header)
    ActigageResourceHeaderView actigageResourceHeaderView;

    @Bind(R.id.exhibitors_text_container)
    LinearLayout mExhibitorsTextContainer;

    @Bind(R.id.exhibitors_company_name)
    TextView txtExhibitorsName;

    /**
     * Final copy of the row view that was passed to the super constructor.
     */
    public final View itemView;
    /**
     * Not set here; it stays null until code that binds a row assigns it.
     */
    public Company company;

    public ExhibitorLogoOnlyViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }
}
