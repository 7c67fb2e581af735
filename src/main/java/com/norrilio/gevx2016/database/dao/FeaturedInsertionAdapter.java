/*
 * Turns a FeaturedItem into one INSERT OR REPLACE row of the featured table: createQuery gives the
 * SQL, and bind fills its 17 placeholders in the same order as the column list, converting dates
 * through the owning FeaturedDao's dateConverter.
 */
package com.norrilio.gevx2016.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.norrilio.gevx2016.model.LinkItemRoom;

class FeaturedInsertionAdapter extends EntityInsertionAdapter<com.norrilio.gevx2016.model.FeaturedItem> {
  final FeaturedDao __dao;

  /**
   * The DAO reference is used only for its dateConverter.
   */
  FeaturedInsertionAdapter(FeaturedDao __dao, RoomDatabase db) {
    super(db);
    this.__dao=__dao;
  }

  @Override
  public String createQuery() {
    // A row whose key already exists is deleted and rewritten with this one; the backquotes matter
    // at least for order and desc, which are SQL keywords.
    return "INSERT OR REPLACE INTO `featured`(`id`,`order`,`eventId`,`title`,`banner`,`desc`,`status`,`scheduledPublishDateTime`,`scheduledUnpublishDateTime`,`createdAt`,`updatedAt`,`link_id`,`link_resourceName`,`link_url`,`link_lastUpdated`,`link_sessionsLastUpdated`,`link_linkId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, com.norrilio.gevx2016.model.FeaturedItem value) {
    // Each nullable field binds NULL explicitly because bindString does not take null; index 1 is
    // the first placeholder, matching id.
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
    stmt.bindLong(2, value.getOrder());
    if (value.getEventId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getEventId());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getTitle());
    }
    if (value.getBanner() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getBanner());
    }
    if (value.getDesc() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getDesc());
    }
    if (value.getStatus() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getStatus());
    }
    if (value.getScheduledPublishDateTime() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getScheduledPublishDateTime());
    }
    if (value.getScheduledUnpublishDateTime() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getScheduledUnpublishDateTime());
    }
    final Long _tmp;
    _tmp = __dao.dateConverter.toTimestamp(value.getCreatedAt());
    if (_tmp == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindLong(10, _tmp);
    }
    final Long _tmp_1;
    _tmp_1 = __dao.dateConverter.toTimestamp(value.getUpdatedAt());
    if (_tmp_1 == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindLong(11, _tmp_1);
    }
    final LinkItemRoom _tmpLink = value.getLink();
    // A null link writes NULL to all six link_ columns, which is exactly the case FeaturedDao
    // reads back as a null link.
    if (_tmpLink != null) {
      if (_tmpLink.getId() == null) {
        stmt.bindNull(12);
      } else {
        stmt.bindString(12, _tmpLink.getId());
      }
      if (_tmpLink.getResourceName() == null) {
        stmt.bindNull(13);
      } else {
        stmt.bindString(13, _tmpLink.getResourceName());
      }
      if (_tmpLink.getUrl() == null) {
        stmt.bindNull(14);
      } else {
        stmt.bindString(14, _tmpLink.getUrl());
      }
      final Long _tmp_2;
      _tmp_2 = __dao.dateConverter.toTimestamp(_tmpLink.getLastUpdated());
      if (_tmp_2 == null) {
        stmt.bindNull(15);
      } else {
        stmt.bindLong(15, _tmp_2);
      }
      final Long _tmp_3;
      _tmp_3 = __dao.dateConverter.toTimestamp(_tmpLink.getSessionsLastUpdated());
      if (_tmp_3 == null) {
        stmt.bindNull(16);
      } else {
        stmt.bindLong(16, _tmp_3);
      }
      // link_linkId is bound with no null check, so any non-null link writes a number here, and
      // such a row always reads back with a link object even if every other link field was null.
      stmt.bindLong(17, _tmpLink.getLinkId());
    } else {
      stmt.bindNull(12);
      stmt.bindNull(13);
      stmt.bindNull(14);
      stmt.bindNull(15);
      stmt.bindNull(16);
      stmt.bindNull(17);
    }
  }
}
