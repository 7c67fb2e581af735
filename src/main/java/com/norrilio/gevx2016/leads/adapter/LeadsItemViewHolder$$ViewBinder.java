/*
 * Fills and clears the three view fields of LeadsItemViewHolder. bind looks up each id in the
 * source as a required view and casts it into the matching field, and unbind nulls those same
 * fields.
 */
package com.norrilio.gevx2016.leads.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class LeadsItemViewHolder$$ViewBinder<T extends LeadsItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each description string names the field that the id belongs to, so a failed lookup can
    // report which field it was for.
    view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipe, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'mButtonDelete'");
    target.mButtonDelete = finder.castView(view, R.id.btn_delete, "field 'mButtonDelete'");
    view = finder.findRequiredView(source, R.id.personInfo, "field 'mLeadPersonInfoView'");
    target.mLeadPersonInfoView = finder.castView(view, R.id.personInfo, "field 'mLeadPersonInfoView'");
  }

  /**
   * rootView is final and set by the constructor, so it is left untouched here.
   */
  @Override public void unbind(T target) {
    target.mSwipeLayout = null;
    target.mButtonDelete = null;
    target.mLeadPersonInfoView = null;
  }
}
