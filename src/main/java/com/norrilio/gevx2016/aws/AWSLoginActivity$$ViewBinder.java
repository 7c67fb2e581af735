/*
 * Connects AWSLoginActivity's bound fields and click handlers to the views of its inflated layout.
 * bind looks up each required view by id in source, casts it to the field's type and stores it on
 * target. It also wraps three of those views in click listeners that call back into the activity,
 * and unbind clears the same fields. bind must run after the activity's content view is set,
 * because every lookup reads from it.
 */
package com.norrilio.gevx2016.aws;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.actigage.leads.R;

public class AWSLoginActivity$$ViewBinder<T extends AWSLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. A layout that lacks one of these ids, or holds a view of
   * another type under it, makes bind fail with the quoted field and method text in its message
   * instead of leaving a field null. The target fields are assigned directly from this class, so
   * they cannot be private.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mButtonBack' and method 'onBackButtonClick'");
    target.mButtonBack = finder.castView(view, R.id.btn_back, "field 'mButtonBack'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap on back gives a single onBackButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_close, "field 'mButtonClose' and method 'onCloseButtonClick'");
    target.mButtonClose = finder.castView(view, R.id.btn_close, "field 'mButtonClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseButtonClick(p0);
      }
    });
    // From here on, views are bound only as fields and get no listener.
    view = finder.findRequiredView(source, R.id.container_above, "field 'mContainerAbove'");
    target.mContainerAbove = finder.castView(view, R.id.container_above, "field 'mContainerAbove'");
    view = finder.findRequiredView(source, R.id.page_header_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.page_header_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.edit_text_email_id, "field 'mEmailEditText'");
    target.mEmailEditText = finder.castView(view, R.id.edit_text_email_id, "field 'mEmailEditText'");
    view = finder.findRequiredView(source, R.id.edit_text_email_id_layout, "field 'mEmailEditTextLayout'");
    target.mEmailEditTextLayout = finder.castView(view, R.id.edit_text_email_id_layout, "field 'mEmailEditTextLayout'");
    view = finder.findRequiredView(source, R.id.button_continue, "field 'mNextButton' and method 'onNextButtonClick'");
    target.mNextButton = finder.castView(view, R.id.button_continue, "field 'mNextButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_view_logo, "field 'mLogoImageView'");
    target.mLogoImageView = finder.castView(view, R.id.image_view_logo, "field 'mLogoImageView'");
    view = finder.findRequiredView(source, R.id.logo_background, "field 'mLogoBackground'");
    target.mLogoBackground = finder.castView(view, R.id.logo_background, "field 'mLogoBackground'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mUnderLine'");
    target.mUnderLine = finder.castView(view, R.id.ll_bottom, "field 'mUnderLine'");
    view = finder.findRequiredView(source, R.id.loading_text, "field 'mLoadingText'");
    target.mLoadingText = finder.castView(view, R.id.loading_text, "field 'mLoadingText'");
    view = finder.findRequiredView(source, R.id.loading_container, "field 'mLoadingContainer'");
    target.mLoadingContainer = finder.castView(view, R.id.loading_container, "field 'mLoadingContainer'");
    view = finder.findRequiredView(source, R.id.ll_login_view, "field 'mLoginView'");
    target.mLoginView = finder.castView(view, R.id.ll_login_view, "field 'mLoginView'");
    view = finder.findRequiredView(source, R.id.parent_background, "field 'mParentBackground'");
    target.mParentBackground = finder.castView(view, R.id.parent_background, "field 'mParentBackground'");
    view = finder.findRequiredView(source, R.id.login_container, "field 'mLoginContainer'");
    target.mLoginContainer = finder.castView(view, R.id.login_container, "field 'mLoginContainer'");
  }

  /**
   * Clears the same fifteen fields that bind sets. The click listeners that bind attached stay on
   * the views themselves; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mButtonBack = null;
    target.mButtonClose = null;
    target.mContainerAbove = null;
    target.mTitle = null;
    target.mEmailEditText = null;
    target.mEmailEditTextLayout = null;
    target.mNextButton = null;
    target.mLogoImageView = null;
    target.mLogoBackground = null;
    target.mUnderLine = null;
    target.mLoadingText = null;
    target.mLoadingContainer = null;
    target.mLoginView = null;
    target.mParentBackground = null;
    target.mLoginContainer = null;
  }
}
