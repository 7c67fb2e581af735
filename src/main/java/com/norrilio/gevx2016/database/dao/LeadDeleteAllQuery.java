/*
 * Supplies the reusable statement that removes every row of the leads table, for a LeadDaoImpl to
 * run.
 */
package com.norrilio.gevx2016.database.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class LeadDeleteAllQuery extends SharedSQLiteStatement {
  final LeadDaoImpl __dao;

  LeadDeleteAllQuery(LeadDaoImpl __dao, RoomDatabase __db) {
    super(__db);
    this.__dao=__dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM leads";
  }
}
