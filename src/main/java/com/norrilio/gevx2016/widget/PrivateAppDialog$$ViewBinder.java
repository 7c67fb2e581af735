/*
 * Connects the views of the private-app dialog's layout to its fields and click handlers. bind
 * looks up each required view by resource id in source, casts it to the target field's type and
 * stores it. For the submit button and the event-logout button it also installs a listener that
 * forwards clicks to the dialog's handler methods. unbind only sets the stored fields back to null
 * and leaves the click listeners on the views.
 */
package com.norrilio.gevx2016.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.actigage.leads.R;

public class PrivateAppDialog$$ViewBinder<T extends PrivateAppDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted string only describes the field in the error raised for a missing view.
        // findRequiredView fails rather than returning null, so every id listed here must exist in
        // the inflated layout.
        view = finder.findRequiredView(source, R.id.container_root, "field 'rootContainer'");
        target.rootContainer = finder.castView(view, R.id.container_root, "field 'rootContainer'");
        view = finder.findRequiredView(source, R.id.container_box, "field 'boxContainer'");
        target.boxContainer = finder.castView(view, R.id.container_box, "field 'boxContainer'");
        view = finder.findRequiredView(source, R.id.text_view_title, "field 'titleTextView'");
        target.titleTextView = finder.castView(view, R.id.text_view_title, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.edit_text_passcode, "field 'passcodeEditText'");
        target.passcodeEditText = finder.castView(view, R.id.edit_text_passcode, "field 'passcodeEditText'");
        // One lookup serves both the field and the click binding, so the listener below goes on
        // the same view that is stored in submitButton.
        view = finder.findRequiredView(source, R.id.button_submit, "field 'submitButton' and method 'onSubmitClicked'");
        target.submitButton = finder.castView(view, R.id.button_submit, "field 'submitButton'");
        // The debouncing listener drops a click that comes right after another, so a double tap
        // reaches onSubmitClicked once. The dialog's keyboard Done action also comes through here,
        // because it uses callOnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSubmitClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.image_view_logo, "field 'logoImageView'");
        target.logoImageView = finder.castView(view, R.id.image_view_logo, "field 'logoImageView'");
        view = finder.findRequiredView(source, R.id.edit_text_username, "field 'userNameEditText'");
        target.userNameEditText = finder.castView(view, R.id.edit_text_username, "field 'userNameEditText'");
        view = finder.findRequiredView(source, R.id.edit_text_password, "field 'passwordEditText'");
        target.passwordEditText = finder.castView(view, R.id.edit_text_password, "field 'passwordEditText'");
        // This follows the submit pattern: the view found here is both the logout field and the
        // click source for onEventLogoutCliced.
        view = finder.findRequiredView(source, R.id.btn_event_logout, "field 'eventLogoutImageView' and method 'onEventLogoutCliced'");
        target.eventLogoutImageView = finder.castView(view, R.id.btn_event_logout, "field 'eventLogoutImageView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onEventLogoutCliced(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.image_view_blurry_background, "field 'blurryBackgroundImageView'");
        target.blurryBackgroundImageView = finder.castView(view, R.id.image_view_blurry_background, "field 'blurryBackgroundImageView'");
    }

    /**
     * Nulls every bound field so the dialog no longer holds the views. After this, the dialog's
     * text getters would meet null fields.
     */
    @Override public void unbind(T target) {
        target.rootContainer = null;
        target.boxContainer = null;
        target.titleTextView = null;
        target.passcodeEditText = null;
        target.submitButton = null;
        target.logoImageView = null;
        target.userNameEditText = null;
        target.passwordEditText = null;
        target.eventLogoutImageView = null;
        target.blurryBackgroundImageView = null;
    }
}
