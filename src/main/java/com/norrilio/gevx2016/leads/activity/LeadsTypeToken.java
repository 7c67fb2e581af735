/*
 * Gson type token for Leads; subclassing TypeToken records Leads as the type argument Gson reads
 * at runtime.
 */
package com.norrilio.gevx2016.leads.activity;

import com.norrilio.gevx2016.leads.model.Leads;
import com.google.gson.reflect.TypeToken;

class LeadsTypeToken extends TypeToken<Leads> {
  final EditLeadsActivity activity;

  LeadsTypeToken(EditLeadsActivity activity) {
    this.activity = activity;
  }
}
