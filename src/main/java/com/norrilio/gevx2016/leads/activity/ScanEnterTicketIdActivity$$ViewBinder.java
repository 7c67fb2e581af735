/*
 * Binds the scan/enter-ticket screen's views by id onto the activity's fields, wires three of them
 * to click handlers, and clears the fields on unbind. bind gets each view through the finder's
 * findRequiredView, passing a description string that names the field and any bound method, and
 * castView turns it into the field's type. Each click listener is butterknife's debouncing kind
 * and passes the clicked view to the matching activity method.
 */
package com.norrilio.gevx2016.leads.activity;

import android.view.View;

public class ScanEnterTicketIdActivity$$ViewBinder<T extends ScanEnterTicketIdActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener must come right after
        // its own lookup to land on the right view.
        View view;
        // The toolbar field is a plain View, so it is assigned without a cast.
        view = finder.findRequiredView(source, com.actigage.leads.R.id.toolbar, "field 'mToolBar'");
        target.mToolBar = view;

        view = finder.findRequiredView(source, com.actigage.leads.R.id.btnClose, "field 'btnClose' and method 'onCloseClicked'");
        target.btnClose = finder.castView(view, com.actigage.leads.R.id.btnClose, "field 'btnClose'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v
            ) {
                target.onCloseClicked(v);
            }
        });
        view = finder.findRequiredView(source, com.actigage.leads.R.id.btnCamera, "field 'btnCamera' and method 'onQrCodeClicked'");
        target.btnCamera = finder.castView(view, com.actigage.leads.R.id.btnCamera, "field 'btnCamera'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v
            ) {
                target.onQrCodeClicked(v);
            }
        });
        view = finder.findRequiredView(source, com.actigage.leads.R.id.btnAddManually, "field 'btnAddManually' and method 'onAddManuallyClicked'");
        target.btnAddManually = finder.castView(view, com.actigage.leads.R.id.btnAddManually, "field 'btnAddManually'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v
            ) {
                target.onAddManuallyClicked(v);
            }
        });
        // The title is bound as a field only, with no click handler.
        view = finder.findRequiredView(source, com.actigage.leads.R.id.tvTitleScanEnterLeads, "field 'tvTitleScanEnterLeads'");
        target.tvTitleScanEnterLeads = finder.castView(view, com.actigage.leads.R.id.tvTitleScanEnterLeads, "field 'tvTitleScanEnterLeads'");
    }

    /**
     * unbind nulls the same five fields that bind set; the click listeners stay on the views.
     */
    @Override public void unbind(T target) {
        target.mToolBar = null;
        target.btnClose = null;
        target.btnCamera = null;
        target.btnAddManually = null;
        target.tvTitleScanEnterLeads = null;
    }
}
