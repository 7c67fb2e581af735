/*
 * Binds the views of the add-notes screen to the activity's fields and wires three click
 * listeners. bind looks up each view by id in source, casts it to the field's type and stores it
 * on target; unbind clears the same thirteen fields. bind must run after the layout is set, since
 * every lookup is required.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.actigage.leads.R;

public class PersonAddNotesActivity$$ViewBinder<T extends com.norrilio.gevx2016.activity.addnotes.PersonAddNotesActivity> implements ViewBinder<T> {
  /**
   * The string passed with each lookup names the field, and for buttons the click method.
   * findRequiredView uses it in its error if the id is missing from the layout, so a renamed or
   * removed view fails here rather than later.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_job_title, "field 'tvJobTitle'");
    target.tvJobTitle = finder.castView(view, R.id.tv_job_title, "field 'tvJobTitle'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    // No cast is needed because the mToolBar field is declared as a plain View.
    target.mToolBar = view;
    view = finder.findRequiredView(source, R.id.toolbarLogo, "field 'toolbarLogo'");
    target.toolbarLogo = finder.castView(view, R.id.toolbarLogo, "field 'toolbarLogo'");
    view = finder.findRequiredView(source, R.id.edt_notes, "field 'txtComments'");
    target.txtComments = finder.castView(view, R.id.edt_notes, "field 'txtComments'");
    view = finder.findRequiredView(source, R.id.add_notes_comment_hint_placeholder, "field 'txtCommentHint'");
    target.txtCommentHint = finder.castView(view, R.id.add_notes_comment_hint_placeholder, "field 'txtCommentHint'");
    view = finder.findRequiredView(source, R.id.speaker_list_item_root, "field 'rootSpeaker'");
    target.rootSpeaker = finder.castView(view, R.id.speaker_list_item_root, "field 'rootSpeaker'");
    view = finder.findRequiredView(source, R.id.resource_header_view, "field 'mAddNotesSpeakerHeader'");
    target.mAddNotesSpeakerHeader = finder.castView(view, R.id.resource_header_view, "field 'mAddNotesSpeakerHeader'");
    view = finder.findRequiredView(source, R.id.btn_add_note, "field 'btnAddNote' and method 'onSaveClicked'");
    target.btnAddNote = finder.castView(view, R.id.btn_add_note, "field 'btnAddNote'");
    // The add-note and save buttons both target onSaveClicked, but each gets its own listener
    // class.
    view.setOnClickListener(new PersonSaveClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new PersonSaveDebounceListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onCloseClicked'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view.setOnClickListener(new PersonCloseClickListener(this, target));
  }

  /**
   * Only the field references are cleared. The click listeners set in bind remain on the views
   * themselves.
   */
  public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvJobTitle = null;
    target.tvCompany = null;
    target.mToolBar = null;
    target.toolbarLogo = null;
    target.txtComments = null;
    target.txtCommentHint = null;
    target.rootSpeaker = null;
    target.mAddNotesSpeakerHeader = null;
    target.btnAddNote = null;
    target.btnSave = null;
    target.btnClose = null;
  }
}
