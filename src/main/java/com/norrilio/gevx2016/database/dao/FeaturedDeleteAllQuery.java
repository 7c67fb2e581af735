/*
 * Supplies the SQL that FeaturedDao.deleteAll runs to remove every row of the featured table,
 * compiled once and reused.
 */
package com.norrilio.gevx2016.database.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class FeaturedDeleteAllQuery extends SharedSQLiteStatement {
  final FeaturedDao __dao;

  FeaturedDeleteAllQuery(FeaturedDao __dao, RoomDatabase __db) {
    super(__db);
    this.__dao=__dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM featured";
  }
}
