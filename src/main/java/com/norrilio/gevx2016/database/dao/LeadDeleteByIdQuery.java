/*
 * Supplies the reusable statement that deletes the leads row with a given id; the caller binds
 * that id to the one placeholder.
 */
package com.norrilio.gevx2016.database.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class LeadDeleteByIdQuery extends SharedSQLiteStatement {
  final LeadDaoImpl __dao;

  LeadDeleteByIdQuery(LeadDaoImpl __dao, RoomDatabase __db) {
    super(__db);
    this.__dao=__dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM leads  WHERE id = ?";
  }
}
