/*
 * Turns a Leads object into one INSERT OR REPLACE row of the leads table, binding 16 placeholders
 * in the order of the column list in createQuery; sync status goes through
 * LeadSyncStatusConverter, createdAt through the owning LeadDaoImpl's date converter, and the
 * three flags become 1 or 0.
 */
package com.norrilio.gevx2016.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.norrilio.gevx2016.leads.model.LeadSyncStatusConverter;
import com.norrilio.gevx2016.leads.model.Leads;

class LeadInsertionAdapter extends EntityInsertionAdapter<Leads> {
  final LeadDaoImpl __dao;

  /**
   * The LeadDaoImpl reference is read only for its __dateConverter.
   */
  LeadInsertionAdapter(LeadDaoImpl __dao, RoomDatabase db) {
    super(db);
    this.__dao=__dao;
  }

  @Override
  public String createQuery() {
    // A lead whose key already exists is replaced whole, so saving it again overwrites every
    // column, including notes and rating.
    return "INSERT OR REPLACE INTO `leads`(`attendeeId`,`eventId`,`id`,`attendeeAvatar`,`attendeeName`,`attendeeJobTitle`,`attendeeCompany`,`representativeId`,`companyId`,`rating`,`notes`,`syncStatus`,`createdAt`,`isLeadCreatedAtBackEnd`,`isLeadDeletedAtBackEnd`,`isLeadDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Leads value) {
    if (value.getAttendeeId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getAttendeeId());
    }
    if (value.getEventId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getEventId());
    }
    if (value.getId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getId());
    }
    if (value.getAttendeeAvatar() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getAttendeeAvatar());
    }
    if (value.getAttendeeName() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getAttendeeName());
    }
    if (value.getAttendeeJobTitle() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getAttendeeJobTitle());
    }
    if (value.getAttendeeCompany() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getAttendeeCompany());
    }
    if (value.getRepresentativeId() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getRepresentativeId());
    }
    if (value.getCompanyId() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getCompanyId());
    }
    // rating is nullable: null binds NULL, otherwise it is stored as an integer.
    if (value.getRating() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindLong(10, value.getRating());
    }
    if (value.getNotes() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getNotes());
    }
    final Integer _tmp;
    // syncStatus is read from the field directly and converted statically; a null result from the
    // converter is stored as NULL.
    _tmp = LeadSyncStatusConverter.toInteger(value.syncStatus);
    if (_tmp == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindLong(12, _tmp);
    }
    final Long _tmp_1;
    // createdAt goes through the DAO's date converter, and a null timestamp becomes NULL.
    _tmp_1 = __dao.__dateConverter.toTimestamp(value.getCreatedAt());
    if (_tmp_1 == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindLong(13, _tmp_1);
    }
    final int _tmp_2;
    // SQLite has no boolean type, so each flag is stored as 1 or 0; for example isLeadDeleted()
    // true with getLeadDeletedAtBackEnd() false writes 1 to column 16 and 0 to column 15.
    _tmp_2 = value.getLeadCreatedAtBackEnd() ? 1 : 0;
    stmt.bindLong(14, _tmp_2);
    final int _tmp_3;
    _tmp_3 = value.getLeadDeletedAtBackEnd() ? 1 : 0;
    stmt.bindLong(15, _tmp_3);
    final int _tmp_4;
    _tmp_4 = value.isLeadDeleted() ? 1 : 0;
    stmt.bindLong(16, _tmp_4);
  }
}
