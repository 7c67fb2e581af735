/*
 * Connects the ticket fragment's four view fields to views in an inflated layout, and clears them
 * again.
 */
package com.norrilio.gevx2016.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.widget.ActigageAttendeeDetail;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;

public class EventTicketFragment$$ViewBinder<T extends EventTicketFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to the field's declared type. The quoted
   * field name goes into the failure message if the id is missing or the type does not match. This
   * must run before the fragment reads any of these fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerLayout, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.attendeeDetail, "field 'attendeeDetail'");
    target.attendeeDetail = finder.castView(view, R.id.attendeeDetail, "field 'attendeeDetail'");
    view = finder.findRequiredView(source, R.id.text_view_ticket_reg_id, "field 'textViewRegId'");
    target.textViewRegId = finder.castView(view, R.id.text_view_ticket_reg_id, "field 'textViewRegId'");
    view = finder.findRequiredView(source, R.id.image_view_encoding, "field 'qrBarCodeView'");
    target.qrBarCodeView = finder.castView(view, R.id.image_view_encoding, "field 'qrBarCodeView'");
  }

  /**
   * Nulling every field drops the fragment's references to views that have been released.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.attendeeDetail = null;
    target.textViewRegId = null;
    target.qrBarCodeView = null;
  }
}
