/*
 * Looks up every view SessionAddNotesActivity uses by id, casts it to its field's type and stores
 * it on the activity, attaching click listeners to the close view and both save views; unbind sets
 * the same fields back to null. findRequiredView fails if an id is absent from the inflated
 * layout, and the quoted string passed with each lookup names the field, and any method, for that
 * error.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.view.View;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class SessionAddNotesActivity$$ViewBinder<T extends SessionAddNotesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.fragment_page_header_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.fragment_page_header_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'");
    target.ivLocation = finder.castView(view, R.id.iv_location, "field 'ivLocation'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    // Each listener is built from this binder and the activity; btn_save and btn_add_note both
    // name onSaveClicked but get separate listener objects.
    view.setOnClickListener(new SessionSaveClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onCloseClicked'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view.setOnClickListener(new SessionCloseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    // The toolbar field is a plain View, so it is assigned without a cast.
    target.mToolBar = view;
    view = finder.findRequiredView(source, R.id.toolbarLogo, "field 'toolbarLogo'");
    target.toolbarLogo = finder.castView(view, R.id.toolbarLogo, "field 'toolbarLogo'");
    view = finder.findRequiredView(source, R.id.edt_notes, "field 'txtComments'");
    target.txtComments = finder.castView(view, R.id.edt_notes, "field 'txtComments'");
    view = finder.findRequiredView(source, R.id.add_notes_comment_hint_placeholder, "field 'txtCommentHint'");
    target.txtCommentHint = finder.castView(view, R.id.add_notes_comment_hint_placeholder, "field 'txtCommentHint'");
    view = finder.findRequiredView(source, R.id.btn_add_note, "field 'btnAddNote' and method 'onSaveClicked'");
    target.btnAddNote = finder.castView(view, R.id.btn_add_note, "field 'btnAddNote'");
    view.setOnClickListener(new SessionSaveDebounceListener(this, target));
    view = finder.findRequiredView(source, R.id.session_list_item_root, "field 'rootSession'");
    target.rootSession = finder.castView(view, R.id.session_list_item_root, "field 'rootSession'");
    view = finder.findRequiredView(source, R.id.resource_header_view, "field 'actigageResourceHeaderView'");
    target.actigageResourceHeaderView = finder.castView(view, R.id.resource_header_view, "field 'actigageResourceHeaderView'");
  }

  /**
   * Clears every field that bind set, so the activity stops holding views; a field added to bind
   * needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvTitle = null;
    target.tvLocation = null;
    target.ivLocation = null;
    target.btnSave = null;
    target.btnClose = null;
    target.mToolBar = null;
    target.toolbarLogo = null;
    target.txtComments = null;
    target.txtCommentHint = null;
    target.btnAddNote = null;
    target.rootSession = null;
    target.actigageResourceHeaderView = null;
  }
}
