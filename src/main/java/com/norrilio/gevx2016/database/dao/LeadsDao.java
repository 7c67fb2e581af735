/*
 * Declares lead storage: fetching all or pending leads, fetching one by id, saving, and deleting
 * one or every lead.
 */
package com.norrilio.gevx2016.database.dao;

import com.norrilio.gevx2016.leads.model.Leads;

import java.util.List;

public interface LeadsDao {

    List<Leads> getPendingLeads();

    List<Leads> getLeads();

    void save(Leads lead);

    void deleteAll();

    void deleteLeadById(String id);

    Leads getById(String id);

}
