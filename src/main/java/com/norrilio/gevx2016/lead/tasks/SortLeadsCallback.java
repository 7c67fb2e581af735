/*
 * Receives the result of saving server leads locally during a sync load. A non-empty list is
 * sorted in place by the leads' natural order and handed to the original caller. An empty result
 * falls back to loading leads from the local store.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.leads.model.Leads;

import java.util.Collections;
import java.util.List;

class SortLeadsCallback implements LeadsDataSource.ListCallback<List<Leads>> {

    final SyncLoadLeadsCallback parent;

    SortLeadsCallback(SyncLoadLeadsCallback SyncLoadLeadsCallback) {
        this.parent = SyncLoadLeadsCallback;
    }

    @Override
    public void onEmpty() {
        parent.repository.localRepository.loadLeads(parent.callback);
    }

    @Override
    public void onSuccess(List<Leads> leads) {
        if (!ValidationUtils.isNull(parent.callback)) {
            Collections.sort(leads);
            parent.callback.onSuccess(leads);
        }
    }
}
