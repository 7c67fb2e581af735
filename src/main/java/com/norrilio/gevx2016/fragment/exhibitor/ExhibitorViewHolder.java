/*
 * Holds the views of one exhibitor row, bound by ButterKnife, along with the Company that row
 * shows.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;

public class ExhibitorViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.exhibitor_listing_resource_header)
    ActigageResourceHeaderView actigageResourceHeaderView;

    @Bind(R.id.exhibitors_company_name)
    public TextView mCompanyNameTextView;

    @Bind(R.id.exhibitors_logo)
    public ImageView mCompanyLogoImageView;

    @Bind(R.id.exhibitors_company_subtitle)
    public TextView mBoothNumberTextView;

    @Bind(R.id.exhibitors_text_container)
    public ViewGroup mTextContainer;

    public Company company;

    /**
     * Hides RecyclerView.ViewHolder's public itemView field; both are set to the same view.
     */
    public final View itemView;

    public ExhibitorViewHolder(View view) {
        super(view);
        itemView = view;
        ButterKnife.bind(this, view);
    }

    @Override
    public String toString() {
        // Reads the bound subtitle view, so it works only after the constructor's bind has run.
        return super.toString() + " '" + mBoothNumberTextView.getText() + "'";
    }
}
