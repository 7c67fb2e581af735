/*
 * Maps the featured table to FeaturedItem objects through Room: rows go in with insert, come out
 * with getAll or getById, and are cleared by deleteAll. Writes go through two helpers built in the
 * constructor, FeaturedInsertionAdapter and FeaturedDeleteAllQuery, while reads copy each cursor
 * column onto a FeaturedItem by hand. Columns prefixed link_ hold an embedded LinkItemRoom, and
 * Date columns are stored as numbers through dateConverter, which the insertion adapter also
 * reads, so both directions share one conversion. Each write runs in its own transaction, and each
 * read closes its cursor and releases its query in a finally block.
 */
package com.norrilio.gevx2016.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.norrilio.gevx2016.database.converter.DateConverter;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.norrilio.gevx2016.model.LinkItemRoom;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeaturedDao implements FeaturedItemDao {
  /**
   * Database that every statement and transaction in this class runs against; it is also handed to
   * both helpers.
   */
  private final RoomDatabase __db;

  /**
   * Binds a FeaturedItem to the INSERT OR REPLACE statement; created once in the constructor and
   * reused by each insert call.
   */
  private final EntityInsertionAdapter<com.norrilio.gevx2016.model.FeaturedItem> __insertionAdapterOfFeaturedItem;

  /**
   * Left package-visible rather than private because FeaturedInsertionAdapter reaches it through
   * its __dao reference to turn dates into timestamps, while the read methods here use the same
   * instance for the reverse step.
   */
  final DateConverter dateConverter = new DateConverter();

  /**
   * Holds the DELETE FROM featured statement, which SharedSQLiteStatement compiles and lends out
   * through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FeaturedDao(RoomDatabase __db) {
    this.__db = __db;
    // Passing this gives the adapter access to dateConverter while it binds values.
    this.__insertionAdapterOfFeaturedItem = new FeaturedInsertionAdapter(FeaturedDao.this, __db);
    this.__preparedStmtOfDeleteAll = new FeaturedDeleteAllQuery(FeaturedDao.this, __db);
  }

  @Override
  public void deleteAll() {
    // The statement is borrowed before the transaction starts and handed back only after it ends,
    // in the finally block, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; if executeUpdateDelete threw,
      // the delete is rolled back and the exception still propagates to the caller.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(FeaturedItem featuredItem) {
    // The row is committed only when binding and executing both succeed; because the adapter's SQL
    // is INSERT OR REPLACE, a row that conflicts with an existing key replaces it instead of
    // failing, so this also serves as an update.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeaturedItem.insert(featuredItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FeaturedItem> getAll() {
    // There is no WHERE or ORDER BY, so every row comes back in whatever order SQLite returns it;
    // an empty table yields an empty list, not null.
    final String _sql = "SELECT * FROM featured";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks any of these names, so a schema mismatch
      // fails here rather than producing wrong data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfBanner = _cursor.getColumnIndexOrThrow("banner");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfScheduledPublishDateTime = _cursor.getColumnIndexOrThrow("scheduledPublishDateTime");
      final int _cursorIndexOfScheduledUnpublishDateTime = _cursor.getColumnIndexOrThrow("scheduledUnpublishDateTime");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfLinkId = _cursor.getColumnIndexOrThrow("link_id");
      final int _cursorIndexOfLinkResourceName = _cursor.getColumnIndexOrThrow("link_resourceName");
      final int _cursorIndexOfLinkUrl = _cursor.getColumnIndexOrThrow("link_url");
      final int _cursorIndexOfLinkLastUpdated = _cursor.getColumnIndexOrThrow("link_lastUpdated");
      final int _cursorIndexOfLinkSessionsLastUpdated = _cursor.getColumnIndexOrThrow("link_sessionsLastUpdated");
      final int _cursorIndexOfLinkLinkId = _cursor.getColumnIndexOrThrow("link_linkId");
      // Presized to the row count so the list does not grow while filling.
      final List<FeaturedItem> _result = new ArrayList<FeaturedItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeaturedItem _item;
        final LinkItemRoom _tmpLink;
        // The embedded link is absent only when all of its columns are null
        if (_cursor.isNull(_cursorIndexOfLinkId) && _cursor.isNull(_cursorIndexOfLinkResourceName) && _cursor.isNull(_cursorIndexOfLinkUrl) && _cursor.isNull(_cursorIndexOfLinkLastUpdated) && _cursor.isNull(_cursorIndexOfLinkSessionsLastUpdated) && _cursor.isNull(_cursorIndexOfLinkLinkId)) {
          _tmpLink = null;
        } else {
          final int _tmpLinkId;
          // Reached when at least one link_ column has a value; the LinkItemRoom is built from
          // link_linkId and the other link fields are set afterwards, so a row whose only non-null
          // link column is link_url still gets a link object with its other fields null.
          _tmpLinkId = _cursor.getInt(_cursorIndexOfLinkLinkId);
          _tmpLink = new LinkItemRoom(_tmpLinkId);
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfLinkId);
          _tmpLink.setId(_tmpId);
          final String _tmpResourceName;
          _tmpResourceName = _cursor.getString(_cursorIndexOfLinkResourceName);
          _tmpLink.setResourceName(_tmpResourceName);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfLinkUrl);
          _tmpLink.setUrl(_tmpUrl);
          final Long _tmp;
          // The isNull check keeps a NULL timestamp as a null Long for fromTimestamp instead of
          // reading it through getLong as a number.
          if (_cursor.isNull(_cursorIndexOfLinkLastUpdated)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfLinkLastUpdated);
          }
          final Date _tmp_1;
          _tmp_1 = dateConverter.fromTimestamp(_tmp);
          _tmpLink.setLastUpdated(_tmp_1);
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfLinkSessionsLastUpdated)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfLinkSessionsLastUpdated);
          }
          final Date _tmp_3;
          _tmp_3 = dateConverter.fromTimestamp(_tmp_2);
          _tmpLink.setSessionsLastUpdated(_tmp_3);
        }
        // Scalar columns are copied straight across; order is read as an int, and the two
        // scheduled date-time columns stay strings rather than going through dateConverter.
        _item = new FeaturedItem();
        final String _tmpId_1;
        _tmpId_1 = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId_1);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _item.setOrder(_tmpOrder);
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpBanner;
        _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
        _item.setBanner(_tmpBanner);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmpDesc);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpScheduledPublishDateTime;
        _tmpScheduledPublishDateTime = _cursor.getString(_cursorIndexOfScheduledPublishDateTime);
        _item.setScheduledPublishDateTime(_tmpScheduledPublishDateTime);
        final String _tmpScheduledUnpublishDateTime;
        _tmpScheduledUnpublishDateTime = _cursor.getString(_cursorIndexOfScheduledUnpublishDateTime);
        _item.setScheduledUnpublishDateTime(_tmpScheduledUnpublishDateTime);
        final Long _tmp_4;
        // createdAt and updatedAt follow the same NULL check and conversion as the link dates.
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final Date _tmp_5;
        _tmp_5 = dateConverter.fromTimestamp(_tmp_4);
        _item.setCreatedAt(_tmp_5);
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final Date _tmp_7;
        _tmp_7 = dateConverter.fromTimestamp(_tmp_6);
        _item.setUpdatedAt(_tmp_7);
        // A row with all six link_ columns NULL reaches this point with _tmpLink null, giving an
        // item whose link is null.
        _item.setLink(_tmpLink);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether the loop finishes or a getter throws, so the cursor is closed and the pooled
      // query is returned to RoomSQLiteQuery in both cases.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FeaturedItem getById(String id) {
    // The query is acquired with one argument slot for the id placeholder.
    final String _sql = "SELECt * FROM featured WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL; since id = NULL is never true in SQL, no row matches and the method
    // returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfBanner = _cursor.getColumnIndexOrThrow("banner");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfScheduledPublishDateTime = _cursor.getColumnIndexOrThrow("scheduledPublishDateTime");
      final int _cursorIndexOfScheduledUnpublishDateTime = _cursor.getColumnIndexOrThrow("scheduledUnpublishDateTime");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfLinkId = _cursor.getColumnIndexOrThrow("link_id");
      final int _cursorIndexOfLinkResourceName = _cursor.getColumnIndexOrThrow("link_resourceName");
      final int _cursorIndexOfLinkUrl = _cursor.getColumnIndexOrThrow("link_url");
      final int _cursorIndexOfLinkLastUpdated = _cursor.getColumnIndexOrThrow("link_lastUpdated");
      final int _cursorIndexOfLinkSessionsLastUpdated = _cursor.getColumnIndexOrThrow("link_sessionsLastUpdated");
      final int _cursorIndexOfLinkLinkId = _cursor.getColumnIndexOrThrow("link_linkId");
      final FeaturedItem _result;
      // Only the first matching row is read and any further rows are ignored; the mapping below is
      // the same as in getAll.
      if(_cursor.moveToFirst()) {
        final LinkItemRoom _tmpLink;
        // The embedded link is absent only when all of its columns are null
        if (_cursor.isNull(_cursorIndexOfLinkId) && _cursor.isNull(_cursorIndexOfLinkResourceName) && _cursor.isNull(_cursorIndexOfLinkUrl) && _cursor.isNull(_cursorIndexOfLinkLastUpdated) && _cursor.isNull(_cursorIndexOfLinkSessionsLastUpdated) && _cursor.isNull(_cursorIndexOfLinkLinkId)) {
          _tmpLink = null;
        } else {
          final int _tmpLinkId;
          _tmpLinkId = _cursor.getInt(_cursorIndexOfLinkLinkId);
          _tmpLink = new LinkItemRoom(_tmpLinkId);
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfLinkId);
          _tmpLink.setId(_tmpId);
          final String _tmpResourceName;
          _tmpResourceName = _cursor.getString(_cursorIndexOfLinkResourceName);
          _tmpLink.setResourceName(_tmpResourceName);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfLinkUrl);
          _tmpLink.setUrl(_tmpUrl);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfLinkLastUpdated)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfLinkLastUpdated);
          }
          final Date _tmp_1;
          _tmp_1 = dateConverter.fromTimestamp(_tmp);
          _tmpLink.setLastUpdated(_tmp_1);
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfLinkSessionsLastUpdated)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfLinkSessionsLastUpdated);
          }
          final Date _tmp_3;
          _tmp_3 = dateConverter.fromTimestamp(_tmp_2);
          _tmpLink.setSessionsLastUpdated(_tmp_3);
        }
        _result = new FeaturedItem();
        final String _tmpId_1;
        _tmpId_1 = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId_1);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _result.setOrder(_tmpOrder);
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        _result.setEventId(_tmpEventId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpBanner;
        _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
        _result.setBanner(_tmpBanner);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _result.setDesc(_tmpDesc);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpScheduledPublishDateTime;
        _tmpScheduledPublishDateTime = _cursor.getString(_cursorIndexOfScheduledPublishDateTime);
        _result.setScheduledPublishDateTime(_tmpScheduledPublishDateTime);
        final String _tmpScheduledUnpublishDateTime;
        _tmpScheduledUnpublishDateTime = _cursor.getString(_cursorIndexOfScheduledUnpublishDateTime);
        _result.setScheduledUnpublishDateTime(_tmpScheduledUnpublishDateTime);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final Date _tmp_5;
        _tmp_5 = dateConverter.fromTimestamp(_tmp_4);
        _result.setCreatedAt(_tmp_5);
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final Date _tmp_7;
        _tmp_7 = dateConverter.fromTimestamp(_tmp_6);
        _result.setUpdatedAt(_tmp_7);
        _result.setLink(_tmpLink);
      } else {
        // No matching row gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released even when mapping throws, as in getAll.
      _cursor.close();
      _statement.release();
    }
  }
}
