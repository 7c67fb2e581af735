/*
 * Binds the edit-leads screen's views into the matching fields of an EditLeadsActivity and hooks
 * its back and save buttons to that activity's handlers. unbind clears the same fields again. bind
 * looks up each view by resource id in the given source and casts it to the field's type.
 * ButterKnife's findRequiredView throws when a view is absent, so the layout must contain every id
 * used here.
 */
package com.norrilio.gevx2016.leads.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.actigage.leads.R;

public class EditLeadsActivity$$ViewBinder<T extends EditLeadsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted descriptions passed with each id only serve to name the field (and method) in the
   * error raised when that view is missing.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'"), R.id.titleBar, "field 'mTitleBar'");
    // No castView here because mToolBar is declared as a plain View.
    target.mToolBar = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolbarLogo = finder.castView(finder.findRequiredView(source, R.id.toolbarLogo, "field 'mToolbarLogo'"), R.id.toolbarLogo, "field 'mToolbarLogo'");
    // The looked-up view is kept in the local so the same instance can both be cast into btnBack
    // and receive the click listener.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onCloseClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // A debouncing listener, so a burst of rapid taps does not call onCloseClicked once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveLeadClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    // Save gets the same debouncing treatment, so repeated taps do not each start a save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveLeadClicked();
      }
    });
    target.mAttendeeDetail = finder.castView(finder.findRequiredView(source, R.id.attendeeDetail, "field 'mAttendeeDetail'"), R.id.attendeeDetail, "field 'mAttendeeDetail'");
    target.mLeadQualityHeaderView = finder.castView(finder.findRequiredView(source, R.id.lead_quality_header_view, "field 'mLeadQualityHeaderView'"), R.id.lead_quality_header_view, "field 'mLeadQualityHeaderView'");
    target.ratingBarLead = finder.castView(finder.findRequiredView(source, R.id.ratingBarLead, "field 'ratingBarLead'"), R.id.ratingBarLead, "field 'ratingBarLead'");
    target.txtComments = finder.castView(finder.findRequiredView(source, R.id.txt_add_notes_lead, "field 'txtComments'"), R.id.txt_add_notes_lead, "field 'txtComments'");
    target.txtCommentHint = finder.castView(finder.findRequiredView(source, R.id.txt_add_notes_lead_hint, "field 'txtCommentHint'"), R.id.txt_add_notes_lead_hint, "field 'txtCommentHint'");
    target.mScrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'"), R.id.scrollView, "field 'mScrollView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the eleven fields that bind assigned, in the same order. The click listeners
    // set on the views are left untouched.
    target.mTitleBar = null;
    target.mToolBar = null;
    target.mToolbarLogo = null;
    target.btnBack = null;
    target.btnSave = null;
    target.mAttendeeDetail = null;
    target.mLeadQualityHeaderView = null;
    target.ratingBarLead = null;
    target.txtComments = null;
    target.txtCommentHint = null;
    target.mScrollView = null;
  }
}
