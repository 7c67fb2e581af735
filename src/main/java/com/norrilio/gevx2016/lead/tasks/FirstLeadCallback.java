/*
 * Narrows a saved list of leads to a single lead. It forwards the first element of the list to an
 * item callback and passes empty results straight through. Both paths are skipped when no callback
 * was given.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.leads.model.Leads;

import java.util.List;

class FirstLeadCallback implements LeadsDataSource.ListCallback<List<Leads>> {
    final SyncLeadsRepository repository;
    final LeadsDataSource.ItemCallback callback;

    FirstLeadCallback(SyncLeadsRepository SyncLeadsRepo, LeadsDataSource.ItemCallback callback) {
        repository = SyncLeadsRepo;
        this.callback = callback;
    }

    @Override
    public void onEmpty() {
        if(!ValidationUtils.isNull(callback)){
            callback.onEmpty();
        }
    }

    @Override
    public void onSuccess(List<Leads> leads) {
        if(!ValidationUtils.isNull(callback)){
            callback.onSuccess(leads.get(0));
        }
    }
}
