/*
 * Puts the toolbar, logo and close button of an AddNotesDetailActivity layout into its fields and
 * gives the close button its click listener; unbind clears the same three fields.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.view.View;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class AddNotesDetailActivity$$ViewBinder<T extends AddNotesDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mToolBar = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        // castView checks that the found view fits the field's declared type, ImageView here,
        // before assigning it.
        target.toolbarLogo = finder.castView(
                finder.findRequiredView(source, R.id.toolbarLogo, "field 'toolbarLogo'"),
                R.id.toolbarLogo, "field 'toolbarLogo'");
        View view;
        // The description names both the field and the click method, so the error ButterKnife
        // raises for a missing id covers both.
        view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'onCloseClicked'");
        target.closeBtn = finder.castView(view, R.id.btn_close, "field 'closeBtn'");
        view.setOnClickListener(new CloseClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mToolBar = null;
        target.toolbarLogo = null;
        target.closeBtn = null;
    }
}
