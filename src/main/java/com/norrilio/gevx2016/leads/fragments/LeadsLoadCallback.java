/*
 * Receives the repository's load result for LeadsListingFragment, updates its leads field and
 * redraws through refreshView in each of the three outcomes.
 */
package com.norrilio.gevx2016.leads.fragments;

import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.lead.tasks.LeadsDataSource;
import com.norrilio.gevx2016.leads.model.Leads;

import java.util.List;

class LeadsLoadCallback implements LeadsDataSource.ResultCallback<List<Leads> > {
  final LeadsListingFragment fragment;

  LeadsLoadCallback(LeadsListingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onEmpty() {
    if (!ValidationUtils.isEmptyCollection(fragment.leads)) {
      // The existing list is emptied in place rather than replaced.
      fragment.leads.clear();
    }
    fragment.refreshView();
  }

  @Override
  public void onFailure() {
    // The previous list is kept, so a failed load redraws the last data.
    fragment.refreshView();
  }

  @Override
  public void onSuccess(List<Leads> p0) {
    fragment.leads = p0;
    fragment.refreshView();
  }
}
