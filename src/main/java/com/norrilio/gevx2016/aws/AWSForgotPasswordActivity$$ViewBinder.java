/*
 * Wires the password-reset screen's views into an AWSForgotPasswordActivity and attaches its click
 * handlers. The bind method looks up each view by resource id in the source, casts it to the
 * target field's type and stores it on the activity. For the back button, update-password button
 * and resend-code text, it also installs a debouncing click listener that calls the matching
 * activity method. The unbind method later clears every field that bind set. The activity
 * therefore must have inflated its layout before bind is called, and should not touch these fields
 * after unbind.
 */
package com.norrilio.gevx2016.aws;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.actigage.leads.R;

/**
 * Works for AWSForgotPasswordActivity or any subclass T, so a subclass reuses these bindings
 * unchanged.
 */
public class AWSForgotPasswordActivity$$ViewBinder<T extends AWSForgotPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: ButterKnife's findRequiredView throws if the id is not in the
        // source, and castView throws if the view's class does not match the field. The quoted
        // text names the field in that error message.
        target.mToolBarContainer = finder.castView(finder.findRequiredView(source, R.id.include, "field 'mToolBarContainer'"), R.id.include, "field 'mToolBarContainer'");
        // The toolbar field is declared as a plain View, so the found view is stored without a
        // castView step.
        target.mToolBar = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mToolBarLogo = finder.castView(finder.findRequiredView(source, R.id.toolbarLogo, "field 'mToolBarLogo'"), R.id.toolbarLogo, "field 'mToolBarLogo'");
        // Holds a view that is needed twice, once for its field and once to attach a click
        // listener, so it is looked up only once per id.
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'mButtonBack' and method 'onBackButtonClick'");
        target.mButtonBack = finder.castView(view, R.id.btn_back, "field 'mButtonBack'");
        // The listener calls through the final target captured here. ButterKnife's
        // DebouncingOnClickListener drops a second click that arrives before its reset runs, so a
        // fast double tap leads to one back action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackButtonClick(v);
            }
        });
        target.mScrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'"), R.id.scrollView, "field 'mScrollView'");
        target.mLogoImageView = finder.castView(finder.findRequiredView(source, R.id.image_view_logo, "field 'mLogoImageView'"), R.id.image_view_logo, "field 'mLogoImageView'");
        target.mLogoBackground = finder.castView(finder.findRequiredView(source, R.id.logo_background, "field 'mLogoBackground'"), R.id.logo_background, "field 'mLogoBackground'");
        target.mUnderLine = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'mUnderLine'"), R.id.ll_bottom, "field 'mUnderLine'");
        target.mLoginView = finder.castView(finder.findRequiredView(source, R.id.ll_login_view, "field 'mLoginView'"), R.id.ll_login_view, "field 'mLoginView'");
        target.mTitle = finder.castView(finder.findRequiredView(source, R.id.page_header_title, "field 'mTitle'"), R.id.page_header_title, "field 'mTitle'");
        // The description names both the field and the handler, so a failed lookup says which of
        // the two could not be wired.
        view = finder.findRequiredView(source, R.id.button_update_password, "field 'mUpdatePasswordButton' and method 'onUpdatePasswordClick'");
        target.mUpdatePasswordButton = finder.castView(view, R.id.button_update_password, "field 'mUpdatePasswordButton'");
        // Debounced for the same reason as the back button, so one tap submits the new password
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUpdatePasswordClick(v);
            }
        });
        target.mParentBackground = finder.castView(finder.findRequiredView(source, R.id.parent_background, "field 'mParentBackground'"), R.id.parent_background, "field 'mParentBackground'");
        target.mNewPasswordEditText = finder.castView(finder.findRequiredView(source, R.id.edit_text_update_pass_code, "field 'mNewPasswordEditText'"), R.id.edit_text_update_pass_code, "field 'mNewPasswordEditText'");
        target.mNewPasswordLayout = finder.castView(finder.findRequiredView(source, R.id.edit_text_update_pass_code_layout, "field 'mNewPasswordLayout'"), R.id.edit_text_update_pass_code_layout, "field 'mNewPasswordLayout'");
        target.mResetCodeEditTextLayout = finder.castView(finder.findRequiredView(source, R.id.edit_text_reset_code_layout, "field 'mResetCodeEditTextLayout'"), R.id.edit_text_reset_code_layout, "field 'mResetCodeEditTextLayout'");
        target.mResetCodeEditText = finder.castView(finder.findRequiredView(source, R.id.edit_text_reset_code, "field 'mResetCodeEditText'"), R.id.edit_text_reset_code, "field 'mResetCodeEditText'");
        target.txtForgotPasswordMessage = finder.castView(finder.findRequiredView(source, R.id.text_forgot_password_message, "field 'txtForgotPasswordMessage'"), R.id.text_forgot_password_message, "field 'txtForgotPasswordMessage'");
        view = finder.findRequiredView(source, R.id.text_resend_verification_code, "field 'mTextResendResetCode' and method 'onResendVerificationCodeClick'");
        target.mTextResendResetCode = finder.castView(view, R.id.text_resend_verification_code, "field 'mTextResendResetCode'");
        // Debounced so a quick double tap requests a single new reset code.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResendVerificationCodeClick(v);
            }
        });
        target.mLoadingContainer = finder.castView(finder.findRequiredView(source, R.id.loading_container, "field 'mLoadingContainer'"), R.id.loading_container, "field 'mLoadingContainer'");
        target.mLoadingText = finder.castView(finder.findRequiredView(source, R.id.loading_text, "field 'mLoadingText'"), R.id.loading_text, "field 'mLoadingText'");
    }

    /**
     * Sets to null every field assigned in bind, so the activity stops holding the views. The
     * click listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mToolBarContainer = null;
        target.mToolBar = null;
        target.mToolBarLogo = null;
        target.mButtonBack = null;
        target.mScrollView = null;
        target.mLogoImageView = null;
        target.mLogoBackground = null;
        target.mUnderLine = null;
        target.mLoginView = null;
        target.mTitle = null;
        target.mUpdatePasswordButton = null;
        target.mParentBackground = null;
        target.mNewPasswordEditText = null;
        target.mNewPasswordLayout = null;
        target.mResetCodeEditTextLayout = null;
        target.mResetCodeEditText = null;
        target.txtForgotPasswordMessage = null;
        target.mTextResendResetCode = null;
        target.mLoadingContainer = null;
        target.mLoadingText = null;
    }
}
