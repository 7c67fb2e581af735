/*
 * Turns the completion of signalDone into onEmpty for the original load caller, and is skipped
 * when that caller passed no callback.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.common.ValidationUtils;

class DoneForwardCallback implements LeadsDataSource.SimpleDoneCallback {
    final SyncLoadLeadsCallback parent;

    DoneForwardCallback(SyncLoadLeadsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDone() {
        if (!ValidationUtils.isNull(parent.callback)) {
            parent.callback.onEmpty();
        }
    }
}
