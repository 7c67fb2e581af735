/*
 * ButterKnife view binder for LeadsListingFragment: bind looks up each required view in the
 * inflated layout, casts it into the matching fragment field and attaches the two click listeners;
 * unbind clears the fields again.
 */
package com.norrilio.gevx2016.leads.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class LeadsListingFragment$$ViewBinder<T extends com.norrilio.gevx2016.leads.fragments.LeadsListingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the given description, if the id is missing, so the layout
    // must contain every id bound here.
    view = finder.findRequiredView(source, R.id.add_leads_label, "field 'txtAddLeadsLabel' and method 'onAddLeadsLabelClicked'");
    target.txtAddLeadsLabel = finder.castView(view, R.id.add_leads_label, "field 'txtAddLeadsLabel'");
    // The same view receives both the field assignment and the click listener, which gets this
    // binder and the target.
    view.setOnClickListener(new AddLeadsLabelClickListener(this, target));
    target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'"), R.id.titleBar, "field 'mTitleBar'");
    target.mNoLeadsContainer = finder.castView(finder.findRequiredView(source, R.id.no_leads_container, "field 'mNoLeadsContainer'"), R.id.no_leads_container, "field 'mNoLeadsContainer'");
    target.mParentView = finder.castView(finder.findRequiredView(source, R.id.leads_list_parent_view, "field 'mParentView'"), R.id.leads_list_parent_view, "field 'mParentView'");
    target.mLeadsListView = finder.castView(finder.findRequiredView(source, R.id.leads_list, "field 'mLeadsListView'"), R.id.leads_list, "field 'mLeadsListView'");
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'");
    // scan_leads_btn gets only a click listener and no field.
    view = finder.findRequiredView(source, R.id.scan_leads_btn, "method 'onScanEmptyViewClicked'");
    view.setOnClickListener(new ScanEmptyViewClickListener(this, target));
  }

  /**
   * Only the six view fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.txtAddLeadsLabel = null;
    target.mTitleBar = null;
    target.mNoLeadsContainer = null;
    target.mParentView = null;
    target.mLeadsListView = null;
    target.mProgressBar = null;
  }
}
