/*
 * Binds the search-list row holder's logo, name and subtitle views from a row layout, and clears
 * them on unbind.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.view.View;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class ExhibitorSearchListingFragment$SearchListingExhibitorAdapter$ViewHolder$$ViewBinder<T extends ExhibitorSearchListingFragment.SearchListingExhibitorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The required lookup fails with the field's name if the row layout lacks this id; castView
    // then fails if the view is not an ImageView.
    view = finder.findRequiredView(source, R.id.exhibitors_logo, "field 'mCompanyLogoImageView'");
    target.mCompanyLogoImageView = finder.castView(view, R.id.exhibitors_logo, "field 'mCompanyLogoImageView'");
    view = finder.findRequiredView(source, R.id.exhibitors_company_name, "field 'mCompanyNameTextView'");
    target.mCompanyNameTextView = finder.castView(view, R.id.exhibitors_company_name, "field 'mCompanyNameTextView'");
    view = finder.findRequiredView(source, R.id.exhibitors_company_subtitle, "field 'mBoothNumberTextView'");
    target.mBoothNumberTextView = finder.castView(view, R.id.exhibitors_company_subtitle, "field 'mBoothNumberTextView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the row's view references so the holder no longer points at them.
    target.mCompanyLogoImageView = null;
    target.mCompanyNameTextView = null;
    target.mBoothNumberTextView = null;
  }
}
