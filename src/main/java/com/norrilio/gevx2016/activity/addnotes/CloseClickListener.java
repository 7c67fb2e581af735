/*
 * Forwards a tap, with the tapped view, to AddNotesDetailActivity.onCloseClicked;
 * DebouncingOnClickListener ignores further taps until clicks are enabled again.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
  final AddNotesDetailActivity$$ViewBinder binder;

  final AddNotesDetailActivity activity;

  CloseClickListener(AddNotesDetailActivity$$ViewBinder binder, AddNotesDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onCloseClicked(view);

  }
}
