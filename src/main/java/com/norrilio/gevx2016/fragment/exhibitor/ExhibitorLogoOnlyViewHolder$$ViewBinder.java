/*
 * Fills the four view fields of an ExhibitorLogoOnlyViewHolder from the views found under source,
 * and clears them again on unbind. It follows ButterKnife's generated ViewBinder pattern, which
 * ButterKnife.bind uses for the holder.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;

public class ExhibitorLogoOnlyViewHolder$$ViewBinder<T extends ExhibitorLogoOnlyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up as a required view by its id and then cast to the field's declared
   * type. A missing id or a view of the wrong type makes the Finder throw, and the quoted field
   * name appears in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exhibitors_logo, "field 'mCompanyLogoImageView'");
    target.mCompanyLogoImageView = finder.castView(view, R.id.exhibitors_logo, "field 'mCompanyLogoImageView'");
    view = finder.findRequiredView(source, R.id.exhibitor_listing_resource_header, "field 'actigageResourceHeaderView'");
    target.actigageResourceHeaderView = finder.castView(view, R.id.exhibitor_listing_resource_header, "field 'actigageResourceHeaderView'");
    view = finder.findRequiredView(source, R.id.exhibitors_text_container, "field 'mExhibitorsTextContainer'");
    target.mExhibitorsTextContainer = finder.castView(view, R.id.exhibitors_text_container, "field 'mExhibitorsTextContainer'");
    view = finder.findRequiredView(source, R.id.exhibitors_company_name, "field 'txtExhibitorsName'");
    target.txtExhibitorsName = finder.castView(view, R.id.exhibitors_company_name, "field 'txtExhibitorsName'");
  }

  /**
   * Nulls the same four fields so the holder drops its view references; itemView and company are
   * left untouched.
   */
  @Override public void unbind(T target) {
    target.mCompanyLogoImageView = null;
    target.actigageResourceHeaderView = null;
    target.mExhibitorsTextContainer = null;
    target.txtExhibitorsName = null;
  }
}
