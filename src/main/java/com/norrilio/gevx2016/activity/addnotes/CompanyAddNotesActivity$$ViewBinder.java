/*
 * Looks up each view of the company-notes layout by id, casts it to the declared field type and
 * stores it in a CompanyAddNotesActivity field. The add-note, save and close views also get click
 * listeners. findRequiredView fails, quoting the description text, when an id is absent, so the
 * layout must contain every one of these ids. unbind sets each bound field back to null, so the
 * activity holds no views after teardown.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.view.View;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class CompanyAddNotesActivity$$ViewBinder<T extends CompanyAddNotesActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each castView wraps a findRequiredView for the same id and repeats the description so
        // that a type mismatch is reported against the right field.
        target.mCompanyNameTv = finder.castView(
                finder.findRequiredView(source, R.id.fragment_exhibitor_details_company_name, "field 'mCompanyNameTv'"),
                R.id.fragment_exhibitor_details_company_name, "field 'mCompanyNameTv'");
        target.mCompanyLogoImageView = finder.castView(
                finder.findRequiredView(source, R.id.fragment_exhibitor_details_company_logo, "field 'mCompanyLogoImageView'"),
                R.id.fragment_exhibitor_details_company_logo, "field 'mCompanyLogoImageView'");
        target.mCompanyBoothNumberTextView = finder.castView(
                finder.findRequiredView(source, R.id.fragment_exhibitor_details_booth_number, "field 'mCompanyBoothNumberTextView'"),
                R.id.fragment_exhibitor_details_booth_number, "field 'mCompanyBoothNumberTextView'");
        target.mPinImageView = finder.castView(
                finder.findRequiredView(source, R.id.fragment_page_pin_drop, "field 'mPinImageView'"),
                R.id.fragment_page_pin_drop, "field 'mPinImageView'");
        target.mResourceHeaderView = finder.castView(
                finder.findRequiredView(source, R.id.resource_header_view, "field 'mResourceHeaderView'"),
                R.id.resource_header_view, "field 'mResourceHeaderView'");
        target.rootSponsorsExhibitors = finder.castView(
                finder.findRequiredView(source, R.id.sponsor_exhibitor_list_item_root, "field 'rootSponsorsExhibitors'"),
                R.id.sponsor_exhibitor_list_item_root, "field 'rootSponsorsExhibitors'");
        target.mToolBar = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.toolbarLogo = finder.castView(
                finder.findRequiredView(source, R.id.toolbarLogo, "field 'toolbarLogo'"),
                R.id.toolbarLogo, "field 'toolbarLogo'");
        target.txtComments = finder.castView(
                finder.findRequiredView(source, R.id.edt_notes, "field 'txtComments'"),
                R.id.edt_notes, "field 'txtComments'");
        // view is reused for the three views that need both a field assignment and a listener.
        View view;
        // The add-note button and the save button are both described as calling onSaveClicked,
        // matching the @OnClick on both ids in the activity, but each gets its own listener class.
        view = finder.findRequiredView(source, R.id.btn_add_note, "field 'btnAddNote' and method 'onSaveClicked'");
        target.btnAddNote = finder.castView(view, R.id.btn_add_note, "field 'btnAddNote'");
        view.setOnClickListener(new CompanySaveClickListener(this, target));
        target.txtCommentHint = finder.castView(
                finder.findRequiredView(source, R.id.add_notes_comment_hint_placeholder, "field 'txtCommentHint'"),
                R.id.add_notes_comment_hint_placeholder, "field 'txtCommentHint'");
        view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClicked'");
        target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
        view.setOnClickListener(new CompanySaveButtonListener(this, target));
        // The close view's listener corresponds to onCloseClicked, which passes the cancel request
        // to the presenter instead of finishing directly.
        view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onCloseClicked'");
        target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
        view.setOnClickListener(new CompanyCloseClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mCompanyNameTv = null;
        target.mCompanyLogoImageView = null;
        target.mCompanyBoothNumberTextView = null;
        target.mPinImageView = null;
        target.mResourceHeaderView = null;
        target.rootSponsorsExhibitors = null;
        target.mToolBar = null;
        target.toolbarLogo = null;
        target.txtComments = null;
        target.btnAddNote = null;
        target.txtCommentHint = null;
        target.btnSave = null;
        target.btnClose = null;
    }
}
