/*
 * Wires ProfileActivity's views: bind looks up each required view by id in source, casts it to the
 * field's type and assigns it, and attaches click listeners for the save and avatar buttons. Each
 * description string names the field or method, so a missing view makes findRequiredView fail with
 * a message saying which one. unbind nulls every field that bind set; the click listeners stay on
 * the views.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target,
      Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    // The toolbar field is a plain View, so no cast is needed.
    target.mToolBar = (View) view;
    view = finder.findRequiredView(source, R.id.toolbarLogo,
        "field 'toolbarLogo'");
    target.toolbarLogo = finder.castView(view, R.id.toolbarLogo,
        "field 'toolbarLogo'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'backBtn'");
    target.backBtn =
        finder.castView(view, R.id.btn_back, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.firstname, "field 'firstname'");
    target.firstname = finder.castView(view, R.id.firstname, "field 'firstname'");
    view = finder.findRequiredView(source, R.id.lastname, "field 'lastname'");
    target.lastname =
        finder.castView(view, R.id.lastname, "field 'lastname'");
    view = finder.findRequiredView(source, R.id.position, "field 'position'");
    target.position =
        finder.castView(view, R.id.position, "field 'position'");
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company =
        finder.castView(view, R.id.company, "field 'company'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.profile, "field 'profile'");
    target.profile = finder.castView(view, R.id.profile, "field 'profile'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email =
        finder.castView(view, R.id.email, "field 'email'");
    // The save button is bound both as a field and as a click target, so the same view gets the
    // listener.
    view = finder.findRequiredView(source, R.id.btn_save,
        "field 'save' and method 'onBtnSaveClick'");
    target.save = finder.castView(view, R.id.btn_save, "field 'save'");
    view.setOnClickListener(new ProfileSaveClickListener(this, target));
    view = finder.findRequiredView(source, R.id.profile_resource_header,
        "field 'actigageResourceHeaderView'");
    target.actigageResourceHeaderView = finder.castView(view,
        R.id.profile_resource_header, "field 'actigageResourceHeaderView'");
    // The avatar button has only a click listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.avatar_btn,
        "method 'onAvatarBtnClick'");
    view.setOnClickListener(new ProfileAvatarClickListener(this, target));
  }

  /**
   * Clears all thirteen bound fields so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.toolbarLogo = null;
    target.backBtn = null;
    target.avatar = null;
    target.firstname = null;
    target.lastname = null;
    target.position = null;
    target.company = null;
    target.phone = null;
    target.profile = null;
    target.email = null;
    target.save = null;
    target.actigageResourceHeaderView = null;
  }
}
