package com.norrilio.gevx2016.database.dao;

import com.norrilio.gevx2016.leads.model.Leads;

import java.util.List;

/**
 * Data access for stored leads; getById looks up one lead by its string id.
 */
public interface LeadsDao {

    List<Leads> getAll();

    List<Leads> getPending();

    void insert(Leads lead);

    void deleteAll();

    void delete(String syncId);

    Leads getById(String id);

}
