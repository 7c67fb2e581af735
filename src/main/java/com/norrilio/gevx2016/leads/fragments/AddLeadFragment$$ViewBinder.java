/*
 * Wires the views of AddLeadFragment. bind looks up each required id in the source, casts it into
 * its field, and attaches a listener to the add-lead button. unbind nulls the five fields.
 */
package com.norrilio.gevx2016.leads.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.actigage.leads.R;

public class AddLeadFragment$$ViewBinder<T extends AddLeadFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text_enter_ticket_id_layout, "field 'mEnterTicketIdLayout'");
    target.mEnterTicketIdLayout = finder.castView(view, R.id.edit_text_enter_ticket_id_layout, "field 'mEnterTicketIdLayout'");
    view = finder.findRequiredView(source, R.id.edit_text_enter_ticket_id, "field 'mEnterTicketIdText'");
    target.mEnterTicketIdText = finder.castView(view, R.id.edit_text_enter_ticket_id, "field 'mEnterTicketIdText'");
    // The description for this lookup names both the button field and the onAddLeadBtnClicked
    // method.
    view = finder.findRequiredView(source, R.id.btnAddLead, "field 'mBtnAddLead' and method 'onAddLeadBtnClicked'");
    target.mBtnAddLead = finder.castView(view, R.id.btnAddLead, "field 'mBtnAddLead'");
    // The listener goes on the looked-up view and is built from this binder and the target. unbind
    // clears only the field references, so the listener stays on the view.
    view.setOnClickListener(new AddLeadButtonListener(this, target));
    view = finder.findRequiredView(source, R.id.loading_container, "field 'mLoadingContainer'");
    target.mLoadingContainer = finder.castView(view, R.id.loading_container, "field 'mLoadingContainer'");
    view = finder.findRequiredView(source, R.id.loading_text, "field 'mLoadingText'");
    target.mLoadingText = finder.castView(view, R.id.loading_text, "field 'mLoadingText'");
  }

  @Override public void unbind(T target) {
    target.mEnterTicketIdLayout = null;
    target.mEnterTicketIdText = null;
    target.mBtnAddLead = null;
    target.mLoadingContainer = null;
    target.mLoadingText = null;
  }
}
