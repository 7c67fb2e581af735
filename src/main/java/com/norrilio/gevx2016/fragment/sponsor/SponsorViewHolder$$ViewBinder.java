/*
 * ButterKnife view binder for SponsorViewHolder. bind finds each of eight required views by id in
 * the source, casts it to the field's type and assigns it to the holder. unbind sets the same
 * eight fields back to null. Both row layouts inflated by SponsorAdapter are bound through this
 * class, so each of them must contain all eight ids.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import android.view.View;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class SponsorViewHolder$$ViewBinder<T extends SponsorViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout missing one of these ids fails binding
     * instead of leaving the field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field description is the text that appears in the error when the view is
        // missing or of the wrong type.
        target.actigageResourceHeaderView = finder.castView((View) finder.findRequiredView(source, R.id.sponsors_listing_resource_header, "field 'actigageResourceHeaderView'"), R.id.sponsors_listing_resource_header, "field 'actigageResourceHeaderView'");
        target.mHeaderContainer = finder.castView((View) finder.findRequiredView(source, R.id.fragment_sponsor_item_category_header_container, "field 'mHeaderContainer'"), R.id.fragment_sponsor_item_category_header_container, "field 'mHeaderContainer'");
        target.mUnderline = finder.castView((View) finder.findRequiredView(source, R.id.fragment_sponsor_item_category_header_divider, "field 'mUnderline'"), R.id.fragment_sponsor_item_category_header_divider, "field 'mUnderline'");
        target.mHeaderText = finder.castView((View) finder.findRequiredView(source, R.id.fragment_sponsor_item_category_header_text, "field 'mHeaderText'"), R.id.fragment_sponsor_item_category_header_text, "field 'mHeaderText'");
        target.mTextContainer = finder.castView((View) finder.findRequiredView(source, R.id.sponsors_text_container, "field 'mTextContainer'"), R.id.sponsors_text_container, "field 'mTextContainer'");
        target.mCompanyLogoImageView = finder.castView((View) finder.findRequiredView(source, R.id.sponsors_logo, "field 'mCompanyLogoImageView'"), R.id.sponsors_logo, "field 'mCompanyLogoImageView'");
        target.mCompanyNameTextView = finder.castView((View) finder.findRequiredView(source, R.id.sponsors_company_name, "field 'mCompanyNameTextView'"), R.id.sponsors_company_name, "field 'mCompanyNameTextView'");
        target.mBoothNumberTextView = finder.castView((View) finder.findRequiredView(source, R.id.sponsors_company_subtitle, "field 'mBoothNumberTextView'"), R.id.sponsors_company_subtitle, "field 'mBoothNumberTextView'");
    }

    /**
     * Clears every bound view reference, matching the eight assignments in bind one for one.
     */
    @Override public void unbind(T target) {
        target.actigageResourceHeaderView = null;
        target.mHeaderContainer = null;
        target.mUnderline = null;
        target.mHeaderText = null;
        target.mTextContainer = null;
        target.mCompanyLogoImageView = null;
        target.mCompanyNameTextView = null;
        target.mBoothNumberTextView = null;
    }
}
