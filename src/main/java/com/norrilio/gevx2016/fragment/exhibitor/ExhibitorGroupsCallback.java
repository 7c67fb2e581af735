/*
 * Receives the company groups loaded by CompanyDataSource for one ExhibitorListingFragment. A
 * successful result is posted to the UI thread as an ExhibitorGroupsUpdateTask, and a failure
 * turns on the fragment's empty view.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import com.norrilio.gevx2016.fragment.exhibitor.data.CompanyDataSource.Callback;
import com.norrilio.gevx2016.model.CompanyGroup;

import java.util.List;

class ExhibitorGroupsCallback implements Callback<List<CompanyGroup>> {

    final ExhibitorListingFragment fragment;

    ExhibitorGroupsCallback(ExhibitorListingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<CompanyGroup> groups) {
        // Results that arrive while isAdded() is false are dropped.
        if (!fragment.isAdded()) {
            return;
        }
        // getActivity() is non-null here because isAdded() just passed. The update is posted so
        // that fragment and adapter state change only on the UI thread.
        fragment.getActivity().runOnUiThread(new ExhibitorGroupsUpdateTask(this, groups));
    }

    @Override
    public void onFailed(Exception exception) {
        // No isAdded check is needed here, because setEmptyViewVisible itself returns when the
        // activity is gone.
        fragment.setEmptyViewVisible(true);
    }
}
