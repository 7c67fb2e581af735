package com.norrilio.gevx2016.leads.adapter;

import com.daimajia.swipe.SwipeLayout;

/**
 * Swipe callbacks for one row. Only onStartOpen does anything: it passes the layout to the adapter's item
 * manager. Every other event is ignored.
 */
class LeadSwipeListener implements SwipeLayout.SwipeListener {

    final LeadsAdapter adapter;

    LeadSwipeListener(LeadsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStartOpen(SwipeLayout swipeLayout) {
        adapter.mItemManger.closeAllExcept(swipeLayout);
    }

    @Override
    public void onClose(SwipeLayout swipeLayout) {
    }

    @Override
    public void onHandRelease(SwipeLayout swipeLayout, float horizontal, float vertical) {
    }

    @Override
    public void onUpdate(SwipeLayout swipeLayout, int horizontal, int vertical) {
    }

    @Override
    public void onOpen(SwipeLayout swipeLayout) {
    }

    @Override
    public void onStartClose(SwipeLayout swipeLayout) {
    }
}
