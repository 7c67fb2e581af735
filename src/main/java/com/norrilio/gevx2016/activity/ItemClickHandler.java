package com.norrilio.gevx2016.activity;

import android.view.View;

/**
 * A tap on a row of the browser's dialog goes to the adapter's item listener.
 */
class ItemClickHandler implements View.OnClickListener {
    final InAppBrowserActivity.ItemAdapter adapter;
    final InAppBrowserActivity.DialogItem item;
    final int position;

    ItemClickHandler(InAppBrowserActivity.ItemAdapter adapter, InAppBrowserActivity.DialogItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(item, position);
        }
    }
}
