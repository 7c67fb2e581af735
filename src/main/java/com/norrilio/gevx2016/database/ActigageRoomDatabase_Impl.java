/*
 * Backs a Room database with two tables, featured and leads. It builds their DAOs lazily, opens
 * the SQLite file through the helper factory in the configuration, and supplies a schema delegate
 * that creates, drops and checks both tables. On open, the delegate stores the connection on the
 * database, starts invalidation tracking and only then forwards to registered callbacks. The two
 * table names must agree across createAllTables, dropAllTables, clearAllTables,
 * createInvalidationTracker and validateMigration. After a migration, validateMigration compares
 * the expected columns of each table with what SQLite reports and refuses to continue on any
 * difference.
 */
package com.norrilio.gevx2016.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.norrilio.gevx2016.database.dao.FeaturedDao;
import com.norrilio.gevx2016.database.dao.FeaturedItemDao;
import com.norrilio.gevx2016.database.dao.LeadDaoImpl;
import com.norrilio.gevx2016.database.dao.LeadsDao;

import java.util.HashMap;
import java.util.HashSet;

public class ActigageRoomDatabase_Impl extends ActigageRoomDatabase {
    /**
     * Volatile so a DAO assigned under the lock is visible to threads that take the unlocked fast
     * path in featuredDao().
     */
    private volatile FeaturedItemDao featuredDao;

    /**
     * Built with the same double-checked pattern as featuredDao and guarded by the same monitor,
     * this instance.
     */
    private volatile LeadsDao leadDao;

    @Override
    public FeaturedItemDao featuredDao() {
        if (featuredDao != null) {
            return featuredDao;
        } else {
            // Two threads can both see null above; the second null check under the lock makes only
            // the first of them build the DAO, so every caller gets the same instance.
            synchronized(this) {
                if(featuredDao == null) {
                    featuredDao = new FeaturedDao(this);
                }
                return featuredDao;
            }
        }
    }

    @Override
    public LeadsDao leadsDao() {
        if (leadDao != null) {
            return leadDao;
        } else {
            // Same locking as featuredDao(); a LeadDaoImpl is built at most once per database
            // instance.
            synchronized(this) {
                if(leadDao == null) {
                    leadDao = new LeadDaoImpl(this);
                }
                return leadDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread unless main-thread queries were allowed
        // in the configuration, since the deletes below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so either both tables end up empty or, if a
            // delete throws, neither change is kept.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `featured`");
            _db.execSQL("DELETE FROM `leads`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws; if setTransactionSuccessful was not reached, ending
            // the transaction rolls the deletes back.
            super.endTransaction();
            // Forces a full write-ahead-log checkpoint so the deletions reach the main database
            // file; the returned cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an enclosing
            // transaction is still open, for example when this method was called from within one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers are notified only about writes to the tables listed here, so a table added to
        // the schema but left out would never trigger invalidation.
        return new InvalidationTracker(this, "featured","leads");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate gets schema version 3. RoomOpenHelper compares the hash stored in
        // room_master_table against the two hashes given here and accepts a match with either,
        // which is why createAllTables writes the first one.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new ActigageSchemaCallback(this, 3), "aef68bda22884f3bcf036a033d3133a2", "a60d4708f3046af71ea874f6b9df8ed7");
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfigBuilder.name(config.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The helper itself comes from the factory in the configuration; this method sets only the
        // file name and the open callback.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Schema delegate that RoomOpenHelper calls on create, open and migration; it reaches into the
     * owning database to set its connection and run its callbacks.
     */
    static class ActigageSchemaCallback extends RoomOpenHelper.Delegate {

        final ActigageRoomDatabase_Impl database;

        /**
         * The version goes to the base delegate, which RoomOpenHelper uses when deciding whether
         * migrations are needed.
         */
        ActigageSchemaCallback(ActigageRoomDatabase_Impl database, int version) {
            super(version);
            this.database = database;
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase _db) {
            // IF NOT EXISTS makes a repeated call harmless; order and desc are SQL keywords, so
            // the backtick quoting of column names is required for them.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `featured` (`id` TEXT NOT NULL, `order` INTEGER NOT NULL, `eventId` TEXT, `title` TEXT, `banner` TEXT, `desc` TEXT, `status` TEXT, `scheduledPublishDateTime` TEXT, `scheduledUnpublishDateTime` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `link_id` TEXT, `link_resourceName` TEXT, `link_url` TEXT, `link_lastUpdated` INTEGER, `link_sessionsLastUpdated` INTEGER, `link_linkId` INTEGER, PRIMARY KEY(`id`))");
            // Rows are keyed by attendeeId, so a second row for the same attendee collides; the
            // three isLead flags are INTEGER NOT NULL, so every insert must supply them.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `leads` (`attendeeId` TEXT NOT NULL, `eventId` TEXT, `id` TEXT NOT NULL, `attendeeAvatar` TEXT, `attendeeName` TEXT, `attendeeJobTitle` TEXT, `attendeeCompany` TEXT, `representativeId` TEXT, `companyId` TEXT, `rating` INTEGER, `notes` TEXT, `syncStatus` INTEGER, `createdAt` INTEGER, `isLeadCreatedAtBackEnd` INTEGER NOT NULL, `isLeadDeletedAtBackEnd` INTEGER NOT NULL, `isLeadDeleted` INTEGER NOT NULL, PRIMARY KEY(`attendeeId`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Records the schema identity hash that RoomOpenHelper checks on later opens; INSERT
            // OR REPLACE keeps exactly one row under the fixed id.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"aef68bda22884f3bcf036a033d3133a2\")");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase _db) {
            // Only the two entity tables are dropped; room_master_table stays and is rewritten by
            // the next createAllTables.
            _db.execSQL("DROP TABLE IF EXISTS `featured`");
            _db.execSQL("DROP TABLE IF EXISTS `leads`");
        }

        @Override
        protected void onCreate(SupportSQLiteDatabase _db) {
            // mCallbacks is null when no callbacks were registered; otherwise each one is called
            // in list order, only on first creation of the file.
            if (this.database.mCallbacks != null) {
                int _size = this.database.mCallbacks.size();

                for(int _i = 0; _i < _size; ++_i) {
                    RoomDatabase.Callback _callback = this.database.mCallbacks.get(_i);
                    _callback.onCreate(_db);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase _db) {
            // The connection is stored before the tracker starts and before callbacks run, so both
            // can already use the database through it.
            this.database.mDatabase = _db;
            this.database.internalInitInvalidationTracker(_db);
            if (this.database.mCallbacks != null) {
                int _size = this.database.mCallbacks.size();

                for(int _i = 0; _i < _size; ++_i) {
                    RoomDatabase.Callback _callback = this.database.mCallbacks.get(_i);
                    _callback.onOpen(_db);
                }
            }
        }

        @Override
        protected void validateMigration(SupportSQLiteDatabase _db) {
            // Expected featured schema; each Column takes name, type, notNull and primary-key
            // position, where 1 marks the single key column and 0 a non-key column. The capacity
            // 17 equals the column count.
            HashMap<String, TableInfo.Column> _columnsFeatured = new HashMap<>(17);
            _columnsFeatured.put("id", new TableInfo.Column("id", "TEXT", true, 1));
            _columnsFeatured.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
            _columnsFeatured.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0));
            _columnsFeatured.put("title", new TableInfo.Column("title", "TEXT", false, 0));
            _columnsFeatured.put("banner", new TableInfo.Column("banner", "TEXT", false, 0));
            _columnsFeatured.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
            _columnsFeatured.put("status", new TableInfo.Column("status", "TEXT", false, 0));
            _columnsFeatured.put("scheduledPublishDateTime", new TableInfo.Column("scheduledPublishDateTime", "TEXT", false, 0));
            _columnsFeatured.put("scheduledUnpublishDateTime", new TableInfo.Column("scheduledUnpublishDateTime", "TEXT", false, 0));
            _columnsFeatured.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
            _columnsFeatured.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0));
            _columnsFeatured.put("link_id", new TableInfo.Column("link_id", "TEXT", false, 0));
            _columnsFeatured.put("link_resourceName", new TableInfo.Column("link_resourceName", "TEXT", false, 0));
            _columnsFeatured.put("link_url", new TableInfo.Column("link_url", "TEXT", false, 0));
            _columnsFeatured.put("link_lastUpdated", new TableInfo.Column("link_lastUpdated", "INTEGER", false, 0));
            _columnsFeatured.put("link_sessionsLastUpdated", new TableInfo.Column("link_sessionsLastUpdated", "INTEGER", false, 0));
            _columnsFeatured.put("link_linkId", new TableInfo.Column("link_linkId", "INTEGER", false, 0));
            // No foreign keys or indices are expected, so an index added to the real table without
            // a matching entry here fails the check.
            HashSet<TableInfo.ForeignKey> _foreignKeysFeatured = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesFeatured = new HashSet<>(0);
            TableInfo _infoFeatured = new TableInfo("featured", _columnsFeatured, _foreignKeysFeatured, _indicesFeatured);
            // Reads the live schema of featured from SQLite for comparison with the expected
            // TableInfo built above.
            TableInfo _existingFeatured = TableInfo.read(_db, "featured");
            // Any difference, such as a changed type or notNull flag, aborts the open, with the
            // expected and found schemas in the message.
            if (!_infoFeatured.equals(_existingFeatured)) {
                throw new IllegalStateException("Migration didn't properly handle featured(com.norrilio.gevx2016.model.FeaturedItem).\n Expected:\n" + _infoFeatured + "\n" + " Found:\n" + _existingFeatured);
            } else {
                // leads is checked only after featured matched, so only the first mismatching
                // table is ever reported.
                HashMap<String, TableInfo.Column> _columnsLeads = new HashMap<>(16);
                _columnsLeads.put("attendeeId", new TableInfo.Column("attendeeId", "TEXT", true, 1));
                _columnsLeads.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0));
                // id must be non-null but has key position 0, so it is not part of the primary key
                // and may repeat across rows.
                _columnsLeads.put("id", new TableInfo.Column("id", "TEXT", true, 0));
                _columnsLeads.put("attendeeAvatar", new TableInfo.Column("attendeeAvatar", "TEXT", false, 0));
                _columnsLeads.put("attendeeName", new TableInfo.Column("attendeeName", "TEXT", false, 0));
                _columnsLeads.put("attendeeJobTitle", new TableInfo.Column("attendeeJobTitle", "TEXT", false, 0));
                _columnsLeads.put("attendeeCompany", new TableInfo.Column("attendeeCompany", "TEXT", false, 0));
                _columnsLeads.put("representativeId", new TableInfo.Column("representativeId", "TEXT", false, 0));
                _columnsLeads.put("companyId", new TableInfo.Column("companyId", "TEXT", false, 0));
                _columnsLeads.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0));
                _columnsLeads.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
                _columnsLeads.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", false, 0));
                _columnsLeads.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
                // These three flags are the only required leads columns besides the two ids,
                // matching the NOT NULL clauses in createAllTables.
                _columnsLeads.put("isLeadCreatedAtBackEnd", new TableInfo.Column("isLeadCreatedAtBackEnd", "INTEGER", true, 0));
                _columnsLeads.put("isLeadDeletedAtBackEnd", new TableInfo.Column("isLeadDeletedAtBackEnd", "INTEGER", true, 0));
                _columnsLeads.put("isLeadDeleted", new TableInfo.Column("isLeadDeleted", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysLeads = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesLeads = new HashSet<>(0);
                TableInfo _infoLeads = new TableInfo("leads", _columnsLeads, _foreignKeysLeads, _indicesLeads);
                TableInfo _existingLeads = TableInfo.read(_db, "leads");
                if (!_infoLeads.equals(_existingLeads)) {
                    throw new IllegalStateException("Migration didn't properly handle leads(com.norrilio.gevx2016.leads.model.Leads).\n Expected:\n" + _infoLeads + "\n" + " Found:\n" + _existingLeads);
                }
            }
        }
    }
}
