/*
 * Binds the verify-code screen's layout views to the activity's fields and clears them again. bind
 * looks up each id with finder.findRequiredView and casts the view to the field's type; the
 * description string names the field in the error raised when an id is missing from the layout. It
 * also attaches click listeners to the resend text and the verify button. unbind nulls the same
 * eighteen fields, so a field added to one method must also be added to the other, or unbinding
 * keeps a reference to a view.
 */
package com.norrilio.gevx2016.aws;

import android.view.View;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class AWSVerifyCodeActivity$$ViewBinder<T extends com.norrilio.gevx2016.aws.AWSVerifyCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so each cast and each setOnClickListener call acts on the view
    // found on the line just before it.
    View view;
    view = finder.findRequiredView(source, R.id.include, "field 'mToolBarContainer'");
    target.mToolBarContainer = finder.castView(view, R.id.include, "field 'mToolBarContainer'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    // mToolBar is declared as a plain View in the activity, so no cast is needed.
    target.mToolBar = view;
    view = finder.findRequiredView(source, R.id.toolbarLogo, "field 'mToolBarLogo'");
    target.mToolBarLogo = finder.castView(view, R.id.toolbarLogo, "field 'mToolBarLogo'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mButtonBack'");
    target.mButtonBack = finder.castView(view, R.id.btn_back, "field 'mButtonBack'");
    view = finder.findRequiredView(source, R.id.image_view_logo, "field 'mLogoImageView'");
    target.mLogoImageView = finder.castView(view, R.id.image_view_logo, "field 'mLogoImageView'");
    view = finder.findRequiredView(source, R.id.logo_background, "field 'mLogoBackground'");
    target.mLogoBackground = finder.castView(view, R.id.logo_background, "field 'mLogoBackground'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mUnderLine'");
    target.mUnderLine = finder.castView(view, R.id.ll_bottom, "field 'mUnderLine'");
    view = finder.findRequiredView(source, R.id.ll_login_view, "field 'mLoginView'");
    target.mLoginView = finder.castView(view, R.id.ll_login_view, "field 'mLoginView'");
    view = finder.findRequiredView(source, R.id.page_header_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.page_header_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.text_verify_code_message, "field 'txtVerifyCodeMessage'");
    target.txtVerifyCodeMessage = finder.castView(view, R.id.text_verify_code_message, "field 'txtVerifyCodeMessage'");
    // This description names both a field and a click method, because this one view fills a field
    // and also has a listener attached below.
    view = finder.findRequiredView(source, R.id.text_resend_verification_code, "field 'mTextResendVerificationCode' and method 'onResendVerificationCodeClick'");
    target.mTextResendVerificationCode = finder.castView(view, R.id.text_resend_verification_code, "field 'mTextResendVerificationCode'");
    // The listener is attached to the same view that was just cast into
    // mTextResendVerificationCode, and it receives both this binder and the target.
    view.setOnClickListener(new ResendCodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.button_verify, "field 'mVerifyEmailButton' and method 'onVerifyButtonClicked'");
    target.mVerifyEmailButton = finder.castView(view, R.id.button_verify, "field 'mVerifyEmailButton'");
    // VerifyButtonClickListener forwards the click to target.onVerifyButtonClicked, which reads
    // the code and hands it to the presenter.
    view.setOnClickListener(new VerifyButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.parent_background, "field 'mParentBackground'");
    target.mParentBackground = finder.castView(view, R.id.parent_background, "field 'mParentBackground'");
    view = finder.findRequiredView(source, R.id.edit_text_verify_code, "field 'mVerifyCodeEditText'");
    target.mVerifyCodeEditText = finder.castView(view, R.id.edit_text_verify_code, "field 'mVerifyCodeEditText'");
    view = finder.findRequiredView(source, R.id.edit_text_verify_code_layout, "field 'mVerifyCodeTextLayout'");
    target.mVerifyCodeTextLayout = finder.castView(view, R.id.edit_text_verify_code_layout, "field 'mVerifyCodeTextLayout'");
    view = finder.findRequiredView(source, R.id.loading_container, "field 'mLoadingContainer'");
    target.mLoadingContainer = finder.castView(view, R.id.loading_container, "field 'mLoadingContainer'");
    view = finder.findRequiredView(source, R.id.loading_text, "field 'mLoadingText'");
    target.mLoadingText = finder.castView(view, R.id.loading_text, "field 'mLoadingText'");
    view = finder.findRequiredView(source, R.id.login_container, "field 'mLoginContainer'");
    target.mLoginContainer = finder.castView(view, R.id.login_container, "field 'mLoginContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mToolBarContainer = null;
    target.mToolBar = null;
    target.mToolBarLogo = null;
    target.mButtonBack = null;
    target.mLogoImageView = null;
    target.mLogoBackground = null;
    target.mUnderLine = null;
    target.mLoginView = null;
    target.mTitle = null;
    target.txtVerifyCodeMessage = null;
    target.mTextResendVerificationCode = null;
    target.mVerifyEmailButton = null;
    target.mParentBackground = null;
    target.mVerifyCodeEditText = null;
    target.mVerifyCodeTextLayout = null;
    target.mLoadingContainer = null;
    target.mLoadingText = null;
    target.mLoginContainer = null;
  }
}
