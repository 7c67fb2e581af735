/*
 * Wires EventContainerPasscodeActivity's views. bind looks up each required view by id in the
 * source, casts it to the field's type and assigns it to the activity. It also attaches the
 * continue button's click listener. unbind clears the same twelve fields. Each lookup and cast
 * takes a description naming the field, or the method, which ButterKnife puts in the error when a
 * view is missing or has the wrong type.
 */
package com.norrilio.gevx2016.activity.event;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class EventContainerPasscodeActivity$$ViewBinder<T extends EventContainerPasscodeActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Every lookup is required, so a layout missing any of these ids fails inside bind instead of
    // leaving a null field.
    target.mPasscodeEditText = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.edit_text_passcode, "field 'mPasscodeEditText'"), R.id.edit_text_passcode, "field 'mPasscodeEditText'"));
    // The continue button is looked up once and used for both the field and the click listener, so
    // its description names the method as well.
    View view = (View)finder.findRequiredView(source, R.id.button_continue, "field 'mContinueButton' and method 'onContinueButtonClick'");
    target.mContinueButton = ((Button)finder.castView(view, R.id.button_continue, "field 'mContinueButton'"));
    // Clicks go through a debouncing listener that calls onContinueButtonClick on the target.
    view.setOnClickListener(new PasscodeContinueClickListener(this, target));
    target.mLogoImageView = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image_view_logo, "field 'mLogoImageView'"), R.id.image_view_logo, "field 'mLogoImageView'"));
    target.mLogoBackground = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.logo_background, "field 'mLogoBackground'"), R.id.logo_background, "field 'mLogoBackground'"));
    target.mTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.page_header_title, "field 'mTitle'"), R.id.page_header_title, "field 'mTitle'"));
    target.mUnderLine = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_bottom, "field 'mUnderLine'"), R.id.ll_bottom, "field 'mUnderLine'"));
    target.mLoadingText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.loading_text, "field 'mLoadingText'"), R.id.loading_text, "field 'mLoadingText'"));
    target.mLoadingContainer = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.loading_container, "field 'mLoadingContainer'"), R.id.loading_container, "field 'mLoadingContainer'"));
    target.mLoginView = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_login_view, "field 'mLoginView'"), R.id.ll_login_view, "field 'mLoginView'"));
    target.mParentBackground = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.parent_background, "field 'mParentBackground'"), R.id.parent_background, "field 'mParentBackground'"));
    target.mContainerAbove = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.container_above, "field 'mContainerAbove'"), R.id.container_above, "field 'mContainerAbove'"));
    target.mLoginContainer = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.login_container, "field 'mLoginContainer'"), R.id.login_container, "field 'mLoginContainer'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // Only the view fields are cleared; the click listener stays on the button view.
    target.mPasscodeEditText = null;
    target.mContinueButton = null;
    target.mLogoImageView = null;
    target.mLogoBackground = null;
    target.mTitle = null;
    target.mUnderLine = null;
    target.mLoadingText = null;
    target.mLoadingContainer = null;
    target.mLoginView = null;
    target.mParentBackground = null;
    target.mContainerAbove = null;
    target.mLoginContainer = null;
  }
}
