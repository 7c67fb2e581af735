/*
 * Row view holder for sponsor lists. It binds the header, category header, text, logo, name and
 * booth views through ButterKnife, tints the category header with the primary theme color, and
 * holds the company that SponsorViewHolderBinder sets on each bind for the click listeners to
 * read.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;

public class SponsorViewHolder extends RecyclerView.ViewHolder {

    /**
     * Same object as itemView; the binder sets the row click listener on it.
     */
    public final View rootView;

    @Bind(R.id.sponsors_listing_resource_header)
    ActigageResourceHeaderView actigageResourceHeaderView;

    @Bind(R.id.fragment_sponsor_item_category_header_container)
    ViewGroup mHeaderContainer;

    @Bind(R.id.fragment_sponsor_item_category_header_divider)
    ImageView mUnderline;

    @Bind(R.id.fragment_sponsor_item_category_header_text)
    TextView mHeaderText;

    @Bind(R.id.sponsors_text_container)
    ViewGroup mTextContainer;

    @Bind(R.id.sponsors_logo)
    ImageView mCompanyLogoImageView;

    @Bind(R.id.sponsors_company_name)
    TextView mCompanyNameTextView;

    @Bind(R.id.sponsors_company_subtitle)
    TextView mBoothNumberTextView;

    /**
     * Replaced on every bind, and read only when a click happens.
     */
    public Company company;

    public SponsorViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        // Must run before the theme calls below, since they use the views it fills in.
        ButterKnife.bind(this, itemView);

        ThemeManager.getInstance().applyThemeColor(mUnderline, ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyThemeColor(mHeaderText, ThemeManager.ThemeColor.Primary);
    }

    @Override
    public String toString() {
        // Adds the current booth line text to the default description, for example  'Booth Number:
        // B12'.
        return super.toString() + " '" + mBoothNumberTextView.getText() + "'";
    }
}
