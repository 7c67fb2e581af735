/*
 * Wires the view fields of PersonDetailFragment to the views of an inflated layout through
 * ButterKnife's Finder. bind looks up each required id in source and casts it to the field's
 * declared type, and unbind sets the same ten fields back to null. The fragment's onCreateView
 * reaches this class through ButterKnife.bind(this, view).
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.view.View;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class PersonDetailFragment$$ViewBinder<T extends PersonDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error; castView then converts the found View to the field's type.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_job_title, "field 'tvJobTitle'");
    target.tvJobTitle = finder.castView(view, R.id.tv_job_title, "field 'tvJobTitle'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_description, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.interests_view, "field 'mTagsView'");
    target.mTagsView = finder.castView(view, R.id.interests_view, "field 'mTagsView'");
    view = finder.findRequiredView(source, R.id.actionButtonView, "field 'actionButtonView'");
    target.actionButtonView = finder.castView(view, R.id.actionButtonView, "field 'actionButtonView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    // parentView is declared as a plain View, so the found view is assigned without a castView
    // call.
    view = finder.findRequiredView(source, R.id.ll_speaker_detail, "field 'parentView'");
    target.parentView = view;
  }

  /**
   * Clears exactly the fields bind assigned, so the fragment holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvJobTitle = null;
    target.tvCompany = null;
    target.tvInfo = null;
    target.mTagsView = null;
    target.actionButtonView = null;
    target.mScrollView = null;
    target.parentView = null;
  }
}
