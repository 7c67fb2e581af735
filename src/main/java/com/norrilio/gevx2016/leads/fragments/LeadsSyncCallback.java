/*
 * Completion callback for deleteLead: success and failure both call fetchLeads, so the list is
 * reloaded either way.
 */
package com.norrilio.gevx2016.leads.fragments;

import com.norrilio.gevx2016.lead.tasks.LeadsDataSource;

class LeadsSyncCallback implements LeadsDataSource.DeleteCallback {
  final LeadsListingFragment fragment;

  LeadsSyncCallback(LeadsListingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure() {
    fragment.fetchLeads();
  }

  @Override
  public void onSuccess() {
    fragment.fetchLeads();
  }
}
