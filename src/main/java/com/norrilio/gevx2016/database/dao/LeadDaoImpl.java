/*
 * Maps Leads objects to and from rows of the leads table in a Room database, implementing
 * LeadsDao. Writes go through one insertion adapter and two shared delete statements, all built in
 * the constructor on the same database, and each write runs in its own transaction that commits
 * only if the statement finishes without throwing. Reads bind their arguments, look up each column
 * index by name, then copy every column into a new Leads, converting sync status through
 * LeadSyncStatusConverter, creation time through DateConverter and flags through 0/1 integers.
 * Every cursor and pooled statement is closed or released in a finally block, so a failing query
 * does not hold them.
 */
package com.norrilio.gevx2016.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;

import android.database.Cursor;

import com.norrilio.gevx2016.database.converter.DateConverter;
import com.norrilio.gevx2016.leads.model.LeadSyncStatusConverter;
import com.norrilio.gevx2016.leads.model.Leads;

import java.util.ArrayList;
import java.util.List;

public class LeadDaoImpl implements LeadsDao {
  /**
   * The database behind every transaction, query and pooled statement in this class; it is set
   * once in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Builds the upsert SQL and binds one Leads into it; save is the only method here that uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLeads;

  /**
   * Shared statements are compiled once and handed out by acquire, so every caller must release
   * them afterwards, which deleteAll and deleteLeadById do in their finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * One converter serves both directions: bind stores createdAt through toTimestamp, and all three
   * read methods turn it back through fromTimestamp, so a stored value is read with the matching
   * conversion.
   */
  final DateConverter __dateConverter = new DateConverter();

  public LeadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLeads = new EntityInsertionAdapter<Leads>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that breaks a uniqueness constraint replace the existing
        // row instead of failing, so save acts as insert-or-update. The sixteen placeholders are
        // filled by position in bind, so the column order here must match the indexes 1 to 16 used
        // there.
        return "INSERT OR REPLACE INTO `leads`(`attendeeId`,`eventId`,`id`,`attendeeAvatar`,`attendeeName`,`attendeeJobTitle`,`attendeeCompany`,`representativeId`,`companyId`,`rating`,`notes`,`syncStatus`,`createdAt`,`isLeadCreatedAtBackEnd`,`isLeadDeletedAtBackEnd`,`isLeadDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Leads value) {
        // Each object field binds NULL when absent, since bindString and bindLong need a real
        // value; the same check repeats for every nullable column through index 13.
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
        // The Integer rating is widened to long for bindLong when present; the read methods bring
        // it back with getInt.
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
        // The sync status is stored as the Integer that LeadSyncStatusConverter.toInteger gives.
        // Reads turn it back through toStatus, so both directions must agree.
        final Integer _tmp;
        _tmp = LeadSyncStatusConverter.toInteger(value.syncStatus);
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        // createdAt is stored as the Long from toTimestamp, and as NULL when the converter returns
        // null.
        final Long _tmp_1;
        _tmp_1 = __dateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        // The three flags are always bound as 1 or 0, never NULL. For example, a lead whose
        // isLeadDeleted is true stores 1 in column 16, which getLeads then filters out.
        final int _tmp_2;
        _tmp_2 = value.getLeadCreatedAtBackEnd() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getLeadDeletedAtBackEnd() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isLeadDeleted() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
      }
    };
    // The statement has no WHERE clause and no placeholders, so it removes every row and needs no
    // binding before execution.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM leads";
        return _query;
      }
    };
    // The delete-by-id statement is a separate SharedSQLiteStatement subclass built from this dao
    // and the same database.
    this.__preparedStmtOfDelete = new LeadDeleteByIdQuery(this, __db);
  }

  @Override
  public void save(Leads lead) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back, so a half-bound or failed row is never committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLeads.insert(lead);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is taken before the transaction and handed back only after
    // endTransaction, so it returns to the pool whether the delete commits or rolls back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * The argument is matched against the id column, not attendeeId.
   */
  @Override
  public void deleteLeadById(String leadId) {
    // Follows the same acquire, transaction, release order as deleteAll; the single argument fills
    // placeholder 1 of the pooled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // A null argument binds NULL. In SQL `id = NULL` is never true, so nothing is
      // deleted.
      if (leadId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, leadId);
      }

      // The delete runs inside the transaction; an exception here skips setTransactionSuccessful,
      // so endTransaction undoes it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Leads getById(String leadId) {
    // Despite the parameter name, this matches on attendeeId, so the same string passed to getById
    // and to deleteLeadById can reach different rows.
    final String _sql = "SELECt * FROM leads WHERE attendeeId = ?";
    // The pooled query is acquired with room for one argument, bound at index 1 below; a null
    // argument binds NULL, and because attendeeId = NULL is never true the method then returns
    // null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (leadId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, leadId);
    }

    // The cursor comes straight from the database query; it is closed in the finally block after
    // the row is copied out.
    final Cursor _result = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws when a column is missing, so a schema that lacks one fails here rather than partway
      // through a copy.
      final int _cursorIndexOfAttendeeId = _result.getColumnIndexOrThrow("attendeeId");
      final int _cursorIndexOfEventId = _result.getColumnIndexOrThrow("eventId");
      final int _cursorIndexOfId = _result.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAttendeeAvatar = _result.getColumnIndexOrThrow("attendeeAvatar");
      final int _cursorIndexOfAttendeeName = _result.getColumnIndexOrThrow("attendeeName");
      final int _cursorIndexOfAttendeeJobTitle = _result.getColumnIndexOrThrow("attendeeJobTitle");
      final int _cursorIndexOfAttendeeCompany = _result.getColumnIndexOrThrow("attendeeCompany");
      final int _cursorIndexOfRepresentativeId = _result.getColumnIndexOrThrow("representativeId");
      final int _cursorIndexOfCompanyId = _result.getColumnIndexOrThrow("companyId");
      final int _cursorIndexOfRating = _result.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfNotes = _result.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfSyncStatus = _result.getColumnIndexOrThrow("syncStatus");
      final int _cursorIndexOfCreatedAt = _result.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfLeadCreatedAtBackEnd = _result.getColumnIndexOrThrow("isLeadCreatedAtBackEnd");
      final int _cursorIndexOfLeadDeletedAtBackEnd = _result.getColumnIndexOrThrow("isLeadDeletedAtBackEnd");
      final int _cursorIndexOfLeadDeleted = _result.getColumnIndexOrThrow("isLeadDeleted");
      final Leads _result_1;
      // Only the first matching row is read: if several rows share the attendeeId the others are
      // ignored, and with no match the method returns null.
      if(_result.moveToFirst()) {
        _result_1 = new Leads();
        final String _tmpAttendeeId;
        _tmpAttendeeId = _result.getString(_cursorIndexOfAttendeeId);
        _result_1.setAttendeeId(_tmpAttendeeId);
        final String _tmpEventId;
        _tmpEventId = _result.getString(_cursorIndexOfEventId);
        _result_1.setEventId(_tmpEventId);
        final String _tmpId;
        _tmpId = _result.getString(_cursorIndexOfId);
        _result_1.setId(_tmpId);
        final String _tmpAttendeeAvatar;
        _tmpAttendeeAvatar = _result.getString(_cursorIndexOfAttendeeAvatar);
        _result_1.setAttendeeAvatar(_tmpAttendeeAvatar);
        final String _tmpAttendeeName;
        _tmpAttendeeName = _result.getString(_cursorIndexOfAttendeeName);
        _result_1.setAttendeeName(_tmpAttendeeName);
        final String _tmpAttendeeJobTitle;
        _tmpAttendeeJobTitle = _result.getString(_cursorIndexOfAttendeeJobTitle);
        _result_1.setAttendeeJobTitle(_tmpAttendeeJobTitle);
        final String _tmpAttendeeCompany;
        _tmpAttendeeCompany = _result.getString(_cursorIndexOfAttendeeCompany);
        _result_1.setAttendeeCompany(_tmpAttendeeCompany);
        final String _tmpRepresentativeId;
        _tmpRepresentativeId = _result.getString(_cursorIndexOfRepresentativeId);
        _result_1.setRepresentativeId(_tmpRepresentativeId);
        final String _tmpCompanyId;
        _tmpCompanyId = _result.getString(_cursorIndexOfCompanyId);
        _result_1.setCompanyId(_tmpCompanyId);
        final Integer _tmpRating;
        // getInt has no way to express NULL, so isNull is checked first to keep a missing rating
        // as null instead of turning it into a number.
        if (_result.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _result.getInt(_cursorIndexOfRating);
        }
        _result_1.setRating(_tmpRating);
        final String _tmpNotes;
        _tmpNotes = _result.getString(_cursorIndexOfNotes);
        _result_1.setNotes(_tmpNotes);
        final Integer _tmpSyncStatus;
        // The same null check runs before toStatus, so a NULL column passes null to the converter
        // rather than an integer.
        if (_result.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _result.getInt(_cursorIndexOfSyncStatus);
        }
        _result_1.syncStatus = LeadSyncStatusConverter.toStatus(_tmpSyncStatus);
        final Long _tmpCreatedAt;
        // A NULL createdAt reaches fromTimestamp as null, mirroring the NULL that bind writes when
        // toTimestamp gives null.
        if (_result.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _result.getLong(_cursorIndexOfCreatedAt);
        }
        _result_1.setCreatedAt(__dateConverter.fromTimestamp(_tmpCreatedAt));
        final boolean _tmpIsLeadCreatedAtBackEnd;
        final int _tmp;
        // Flags come back as integers and any nonzero value becomes true, matching the 1 or 0
        // written by bind.
        _tmp = _result.getInt(_cursorIndexOfLeadCreatedAtBackEnd);
        _tmpIsLeadCreatedAtBackEnd = _tmp != 0;
        _result_1.setLeadCreatedAtBackEnd(_tmpIsLeadCreatedAtBackEnd);
        final boolean _tmpIsLeadDeletedAtBackEnd;
        final int _tmp_1;
        _tmp_1 = _result.getInt(_cursorIndexOfLeadDeletedAtBackEnd);
        _tmpIsLeadDeletedAtBackEnd = _tmp_1 != 0;
        _result_1.setLeadDeletedAtBackEnd(_tmpIsLeadDeletedAtBackEnd);
        final boolean _tmpIsLeadDeleted;
        final int _tmp_2;
        _tmp_2 = _result.getInt(_cursorIndexOfLeadDeleted);
        _tmpIsLeadDeleted = _tmp_2 != 0;
        _result_1.setLeadDeleted(_tmpIsLeadDeleted);
      } else {
        _result_1 = null;
      }
      return _result_1;
    } finally {
      // The cursor is closed before the query is released to its pool, both on return and when any
      // read above throws.
      _result.close();
      _statement.release();
    }
  }

  @Override
  public List<Leads> getPendingLeads() {
    // Returns only rows whose stored syncStatus integer equals 1 (not synced), deleted ones
    // included. It returns an empty list when no row matches.
    final String _sql = "SELECT * FROM leads WHERE syncStatus = 1";
    // The query has no placeholders, so it is acquired with zero arguments and nothing is bound
    // before running it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _result = __db.query(_statement);
    try {
      final int _cursorIndexOfAttendeeId = _result.getColumnIndexOrThrow("attendeeId");
      final int _cursorIndexOfEventId = _result.getColumnIndexOrThrow("eventId");
      final int _cursorIndexOfId = _result.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAttendeeAvatar = _result.getColumnIndexOrThrow("attendeeAvatar");
      final int _cursorIndexOfAttendeeName = _result.getColumnIndexOrThrow("attendeeName");
      final int _cursorIndexOfAttendeeJobTitle = _result.getColumnIndexOrThrow("attendeeJobTitle");
      final int _cursorIndexOfAttendeeCompany = _result.getColumnIndexOrThrow("attendeeCompany");
      final int _cursorIndexOfRepresentativeId = _result.getColumnIndexOrThrow("representativeId");
      final int _cursorIndexOfCompanyId = _result.getColumnIndexOrThrow("companyId");
      final int _cursorIndexOfRating = _result.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfNotes = _result.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfSyncStatus = _result.getColumnIndexOrThrow("syncStatus");
      final int _cursorIndexOfCreatedAt = _result.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfLeadCreatedAtBackEnd = _result.getColumnIndexOrThrow("isLeadCreatedAtBackEnd");
      final int _cursorIndexOfLeadDeletedAtBackEnd = _result.getColumnIndexOrThrow("isLeadDeletedAtBackEnd");
      final int _cursorIndexOfLeadDeleted = _result.getColumnIndexOrThrow("isLeadDeleted");
      // The list is presized to the cursor's row count; when no row matches it is returned empty,
      // never null.
      final List<Leads> _result_1 = new ArrayList<Leads>(_result.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, and a new
      // Leads is built for each with the same per-column conversions as getById.
      while(_result.moveToNext()) {
        final Leads _item;
        _item = new Leads();
        final String _tmpAttendeeId;
        _tmpAttendeeId = _result.getString(_cursorIndexOfAttendeeId);
        _item.setAttendeeId(_tmpAttendeeId);
        final String _tmpEventId;
        _tmpEventId = _result.getString(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final String _tmpId;
        _tmpId = _result.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAttendeeAvatar;
        _tmpAttendeeAvatar = _result.getString(_cursorIndexOfAttendeeAvatar);
        _item.setAttendeeAvatar(_tmpAttendeeAvatar);
        final String _tmpAttendeeName;
        _tmpAttendeeName = _result.getString(_cursorIndexOfAttendeeName);
        _item.setAttendeeName(_tmpAttendeeName);
        final String _tmpAttendeeJobTitle;
        _tmpAttendeeJobTitle = _result.getString(_cursorIndexOfAttendeeJobTitle);
        _item.setAttendeeJobTitle(_tmpAttendeeJobTitle);
        final String _tmpAttendeeCompany;
        _tmpAttendeeCompany = _result.getString(_cursorIndexOfAttendeeCompany);
        _item.setAttendeeCompany(_tmpAttendeeCompany);
        final String _tmpRepresentativeId;
        _tmpRepresentativeId = _result.getString(_cursorIndexOfRepresentativeId);
        _item.setRepresentativeId(_tmpRepresentativeId);
        final String _tmpCompanyId;
        _tmpCompanyId = _result.getString(_cursorIndexOfCompanyId);
        _item.setCompanyId(_tmpCompanyId);
        final Integer _tmpRating;
        // As in getById, isNull is checked before getInt so a NULL rating stays null in the
        // returned lead.
        if (_result.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _result.getInt(_cursorIndexOfRating);
        }
        _item.setRating(_tmpRating);
        final String _tmpNotes;
        _tmpNotes = _result.getString(_cursorIndexOfNotes);
        _item.setNotes(_tmpNotes);
        final Integer _tmpSyncStatus;
        if (_result.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _result.getInt(_cursorIndexOfSyncStatus);
        }
        // Each row's syncStatus goes back through toStatus; rows here all hold 1, so every item
        // gets whatever status toStatus gives for 1.
        _item.syncStatus = LeadSyncStatusConverter.toStatus(_tmpSyncStatus);
        final Long _tmpCreatedAt;
        if (_result.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _result.getLong(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(__dateConverter.fromTimestamp(_tmpCreatedAt));
        final boolean _tmpIsLeadCreatedAtBackEnd;
        final int _tmp;
        _tmp = _result.getInt(_cursorIndexOfLeadCreatedAtBackEnd);
        _tmpIsLeadCreatedAtBackEnd = _tmp != 0;
        _item.setLeadCreatedAtBackEnd(_tmpIsLeadCreatedAtBackEnd);
        final boolean _tmpIsLeadDeletedAtBackEnd;
        final int _tmp_1;
        _tmp_1 = _result.getInt(_cursorIndexOfLeadDeletedAtBackEnd);
        _tmpIsLeadDeletedAtBackEnd = _tmp_1 != 0;
        _item.setLeadDeletedAtBackEnd(_tmpIsLeadDeletedAtBackEnd);
        final boolean _tmpIsLeadDeleted;
        final int _tmp_2;
        _tmp_2 = _result.getInt(_cursorIndexOfLeadDeleted);
        _tmpIsLeadDeleted = _tmp_2 != 0;
        _item.setLeadDeleted(_tmpIsLeadDeleted);
        // Items are added in cursor order; the query has no ORDER BY, so callers should not rely
        // on a particular ordering.
        _result_1.add(_item);
      }
      return _result_1;
    } finally {
      // Cleanup matches getById: cursor closed first, then the pooled query released, on every
      // exit path.
      _result.close();
      _statement.release();
    }
  }

  @Override
  public List<Leads> getLeads() {
    // Filtering happens in SQL on the stored flag: only rows whose isLeadDeleted column is 0 are
    // returned, so a lead saved with isLeadDeleted true (stored as 1) is hidden here while its row
    // stays in the table.
    final String _sql = "SELECT * FROM leads WHERE isLeadDeleted = 0";
    // Like getPendingLeads, this query takes no arguments, so the pooled statement is acquired
    // with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _result = __db.query(_statement);
    try {
      final int _cursorIndexOfAttendeeId = _result.getColumnIndexOrThrow("attendeeId");
      final int _cursorIndexOfEventId = _result.getColumnIndexOrThrow("eventId");
      final int _cursorIndexOfId = _result.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAttendeeAvatar = _result.getColumnIndexOrThrow("attendeeAvatar");
      final int _cursorIndexOfAttendeeName = _result.getColumnIndexOrThrow("attendeeName");
      final int _cursorIndexOfAttendeeJobTitle = _result.getColumnIndexOrThrow("attendeeJobTitle");
      final int _cursorIndexOfAttendeeCompany = _result.getColumnIndexOrThrow("attendeeCompany");
      final int _cursorIndexOfRepresentativeId = _result.getColumnIndexOrThrow("representativeId");
      final int _cursorIndexOfCompanyId = _result.getColumnIndexOrThrow("companyId");
      final int _cursorIndexOfRating = _result.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfNotes = _result.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfSyncStatus = _result.getColumnIndexOrThrow("syncStatus");
      final int _cursorIndexOfCreatedAt = _result.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfLeadCreatedAtBackEnd = _result.getColumnIndexOrThrow("isLeadCreatedAtBackEnd");
      final int _cursorIndexOfLeadDeletedAtBackEnd = _result.getColumnIndexOrThrow("isLeadDeletedAtBackEnd");
      final int _cursorIndexOfLeadDeleted = _result.getColumnIndexOrThrow("isLeadDeleted");
      // Presized to the row count; an empty table, or one where every row is flagged deleted,
      // gives an empty list.
      final List<Leads> _result_1 = new ArrayList<Leads>(_result.getCount());
      while(_result.moveToNext()) {
        final Leads _item;
        _item = new Leads();
        final String _tmpAttendeeId;
        _tmpAttendeeId = _result.getString(_cursorIndexOfAttendeeId);
        _item.setAttendeeId(_tmpAttendeeId);
        final String _tmpEventId;
        _tmpEventId = _result.getString(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final String _tmpId;
        _tmpId = _result.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAttendeeAvatar;
        _tmpAttendeeAvatar = _result.getString(_cursorIndexOfAttendeeAvatar);
        _item.setAttendeeAvatar(_tmpAttendeeAvatar);
        final String _tmpAttendeeName;
        _tmpAttendeeName = _result.getString(_cursorIndexOfAttendeeName);
        _item.setAttendeeName(_tmpAttendeeName);
        final String _tmpAttendeeJobTitle;
        _tmpAttendeeJobTitle = _result.getString(_cursorIndexOfAttendeeJobTitle);
        _item.setAttendeeJobTitle(_tmpAttendeeJobTitle);
        final String _tmpAttendeeCompany;
        _tmpAttendeeCompany = _result.getString(_cursorIndexOfAttendeeCompany);
        _item.setAttendeeCompany(_tmpAttendeeCompany);
        final String _tmpRepresentativeId;
        _tmpRepresentativeId = _result.getString(_cursorIndexOfRepresentativeId);
        _item.setRepresentativeId(_tmpRepresentativeId);
        final String _tmpCompanyId;
        _tmpCompanyId = _result.getString(_cursorIndexOfCompanyId);
        _item.setCompanyId(_tmpCompanyId);
        final Integer _tmpRating;
        if (_result.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _result.getInt(_cursorIndexOfRating);
        }
        _item.setRating(_tmpRating);
        final String _tmpNotes;
        _tmpNotes = _result.getString(_cursorIndexOfNotes);
        _item.setNotes(_tmpNotes);
        final Integer _tmpSyncStatus;
        if (_result.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _result.getInt(_cursorIndexOfSyncStatus);
        }
        // syncStatus is not filtered here, so leads with any sync status, including NULL, come
        // back as long as isLeadDeleted is 0.
        _item.syncStatus = LeadSyncStatusConverter.toStatus(_tmpSyncStatus);
        final Long _tmpCreatedAt;
        if (_result.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _result.getLong(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(__dateConverter.fromTimestamp(_tmpCreatedAt));
        final boolean _tmpIsLeadCreatedAtBackEnd;
        final int _tmp;
        _tmp = _result.getInt(_cursorIndexOfLeadCreatedAtBackEnd);
        _tmpIsLeadCreatedAtBackEnd = _tmp != 0;
        _item.setLeadCreatedAtBackEnd(_tmpIsLeadCreatedAtBackEnd);
        final boolean _tmpIsLeadDeletedAtBackEnd;
        final int _tmp_1;
        _tmp_1 = _result.getInt(_cursorIndexOfLeadDeletedAtBackEnd);
        _tmpIsLeadDeletedAtBackEnd = _tmp_1 != 0;
        _item.setLeadDeletedAtBackEnd(_tmpIsLeadDeletedAtBackEnd);
        final boolean _tmpIsLeadDeleted;
        final int _tmp_2;
        // isLeadDeleted is still read and copied even though the WHERE clause means it is always 0
        // for these rows, so every returned item has it false.
        _tmp_2 = _result.getInt(_cursorIndexOfLeadDeleted);
        _tmpIsLeadDeleted = _tmp_2 != 0;
        _item.setLeadDeleted(_tmpIsLeadDeleted);
        _result_1.add(_item);
      }
      return _result_1;
    } finally {
      // Same cleanup order as the other reads: the cursor is closed, then the query is released
      // back to its pool.
      _result.close();
      _statement.release();
    }
  }
}
