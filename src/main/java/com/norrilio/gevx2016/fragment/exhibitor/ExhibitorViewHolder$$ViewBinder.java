/*
 * Binds ExhibitorViewHolder's header, logo, text container, name and subtitle views from a row
 * layout, and clears them on unbind.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.view.View;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class ExhibitorViewHolder$$ViewBinder<T extends ExhibitorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these five ids fails here and names the
    // field.
    view = finder.findRequiredView(source, R.id.exhibitor_listing_resource_header, "field 'actigageResourceHeaderView'");
    // castView checks each view against the target field's declared type.
    target.actigageResourceHeaderView = finder.castView(view, R.id.exhibitor_listing_resource_header, "field 'actigageResourceHeaderView'");
    view = finder.findRequiredView(source, R.id.exhibitors_logo, "field 'mCompanyLogoImageView'");
    target.mCompanyLogoImageView = finder.castView(view, R.id.exhibitors_logo, "field 'mCompanyLogoImageView'");
    view = finder.findRequiredView(source, R.id.exhibitors_text_container, "field 'mTextContainer'");
    target.mTextContainer = finder.castView(view, R.id.exhibitors_text_container, "field 'mTextContainer'");
    view = finder.findRequiredView(source, R.id.exhibitors_company_name, "field 'mCompanyNameTextView'");
    target.mCompanyNameTextView = finder.castView(view, R.id.exhibitors_company_name, "field 'mCompanyNameTextView'");
    view = finder.findRequiredView(source, R.id.exhibitors_company_subtitle, "field 'mBoothNumberTextView'");
    target.mBoothNumberTextView = finder.castView(view, R.id.exhibitors_company_subtitle, "field 'mBoothNumberTextView'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound reference so the holder no longer keeps the row's views.
    target.actigageResourceHeaderView = null;
    target.mCompanyLogoImageView = null;
    target.mTextContainer = null;
    target.mCompanyNameTextView = null;
    target.mBoothNumberTextView = null;
  }
}
