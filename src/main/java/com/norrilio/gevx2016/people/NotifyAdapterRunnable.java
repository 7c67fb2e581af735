/*
 * Runs on the UI thread to tell the PeopleListing fragment's adapter that its data changed. The
 * refresh is skipped when that adapter is null.
 */
package com.norrilio.gevx2016.people;

import com.norrilio.gevx2016.common.ValidationUtils;

class NotifyAdapterRunnable implements Runnable {
    final FragmentLoadCallback callback;

    NotifyAdapterRunnable(FragmentLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (ValidationUtils.isNull(callback.fragment.adapter)) {
            return;
        }
        callback.fragment.adapter.notifyDataSetChanged();
    }
}
