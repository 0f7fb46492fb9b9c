/*
 * Implements InstaxDataBase over SQLite for the CustomFrame and PrintHistory tables.
 * createOpenHelper wraps a RoomOpenHelper delegate at schema version 10. That delegate creates the
 * tables and records the identity hash on a fresh database, clears sync triggers before migrating,
 * and checks both tables' on-disk shape against the expected columns. The helper itself comes from
 * the factory in the DatabaseConfiguration. customFrameDao and printHistoryDao each hand out one
 * lazily built DAO, guarded by double-checked locking on volatile fields. clearAllTables empties
 * both tables in one transaction before reclaiming file space.
 */
package com.elsadex.instaxb2b.db.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.TableInfo;

import com.elsadex.instaxb2b.db.dao.CustomFrameDao;
import com.elsadex.instaxb2b.db.dao.CustomFrameDao_Impl;
import com.elsadex.instaxb2b.db.dao.PrintHistoryDao;
import com.elsadex.instaxb2b.db.dao.PrintHistoryDao_Impl;

import app.core.Utils;


import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InstaxDataBase_Impl extends InstaxDataBase {
    /**
     * Null until customFrameDao() first runs; volatile so a thread taking the unlocked fast path
     * sees a fully constructed DAO published by another thread.
     */
    private volatile CustomFrameDao _customFrameDao;

    /**
     * Same lazy, volatile holder for the PrintHistoryDao_Impl built in printHistoryDao().
     */
    private volatile PrintHistoryDao _printHistoryDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 10 is the schema version RoomOpenHelper compares with the one stored in the file
        // to decide between creating tables, migrating, or simply opening; the delegate below
        // supplies each of those steps.
        RoomOpenHelper _openCallback = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(10) {
            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSqliteDatabase) {
                // Although named for tables, the list collects trigger names; the cursor is fully
                // read and closed before any DROP runs, so sqlite_master is never altered while it
                // is being scanned.
                ArrayList<String> _tables = new ArrayList<>();
                final Cursor _cursor = supportSqliteDatabase.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (_cursor.moveToNext()) {
                        _tables.add(_cursor.getString(0));
                    }
                } finally {
                    _cursor.close();
                }
                for (String _tableName : _tables) {
                    // Only triggers whose names begin with room_fts_content_sync_ are dropped;
                    // other triggers survive the migration.
                    if (_tableName.startsWith("room_fts_content_sync_")) {
                        // IF EXISTS keeps the statement from failing if the trigger is already
                        // gone.
                        supportSqliteDatabase.execSQL("DROP TRIGGER IF EXISTS " + _tableName);
                    }
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase supportSqliteDatabase) {
                // IF NOT EXISTS leaves an existing table untouched even if its shape differs.
                // onValidateSchema compares every column against the on-disk table, so the 31
                // columns and their NOT NULL flags here must match its map exactly. id is an
                // AUTOINCREMENT key, so ids of deleted rows are not reused.
                supportSqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `CustomFrame` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `frameImage` TEXT NOT NULL, `cardType` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `templateName` TEXT, `isQREnabled` INTEGER NOT NULL, `isDateEnabled` INTEGER NOT NULL, `qrPosition` INTEGER NOT NULL, `datePosition` INTEGER NOT NULL, `isShared` INTEGER NOT NULL, `isOwner` INTEGER NOT NULL, `isExpired` INTEGER NOT NULL, `qrImage` TEXT, `redirectUrl` TEXT, `dateFormat` INTEGER NOT NULL, `isFrameDeleted` INTEGER NOT NULL, `expiryDate` TEXT, `qrCreatedAt` TEXT, `templateId` TEXT, `totalPrintCount` INTEGER NOT NULL, `totalSharedCount` INTEGER NOT NULL, `deletedDate` TEXT, `frameImageWithQrDate` TEXT, `isFramePermanentlyDeleted` INTEGER NOT NULL, `shortendTemplateId` TEXT, `qrVersion` TEXT, `qrCoordinate` TEXT, `dateCoordinate` TEXT, `redirectAccessCount` INTEGER, `redirectAccessCountValue` INTEGER NOT NULL, `autoCorrectionComponents` TEXT)");
                // PrintHistory uses capitalised names such as CardType and PrintDate for some
                // columns; validation compares names exactly, so the same spelling must appear in
                // its column map.
                supportSqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `PrintHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` TEXT NOT NULL, `CardType` INTEGER NOT NULL, `PrintDate` TEXT NOT NULL, `PrintCount` INTEGER NOT NULL, `TemplateId` TEXT, `PrinterId` TEXT, `isPrintUploaded` INTEGER NOT NULL, `isPermanentlyDeleted` INTEGER NOT NULL, `isDoNotKeep` INTEGER NOT NULL, `totalPrintCount` INTEGER NOT NULL)");
                supportSqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single row, so running this again
                // overwrites the stored hash instead of adding a second row.
                supportSqliteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd8ac6cf23162702f3d929569001efbf9')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSqliteDatabase) {
                // Both drops use IF EXISTS, so the call succeeds on a database where either table
                // is missing.
                supportSqliteDatabase.execSQL("DROP TABLE IF EXISTS `CustomFrame`");
                supportSqliteDatabase.execSQL("DROP TABLE IF EXISTS `PrintHistory`");
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    Utils.checkCast(mCallbacks.get(0));
                    throw null;
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSqliteDatabase) {
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    Utils.checkCast(mCallbacks.get(0));
                    throw null;
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSqliteDatabase) {
                // The opened database is stored first so that it is in place when
                // internalInitInvalidationTracker prepares change tracking on it.
                mDatabase = supportSqliteDatabase;
                internalInitInvalidationTracker(supportSqliteDatabase);
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    Utils.checkCast(mCallbacks.get(0));
                    throw null;
                }
            }

            // No work is needed after a migration for this schema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSqliteDatabase) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSqliteDatabase) {
                // Capacity 31 matches the column count. Each Column gives the name, type, not-null
                // flag, primary key position (1 for id, 0 for the rest), default value and origin.
                // For example, templateName maps to notNull false because its CREATE column allows
                // NULL.
                final HashMap<String, TableInfo.Column> _columnsCustomFrame = new HashMap<String, TableInfo.Column>(31);
                _columnsCustomFrame.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCustomFrame.put("frameImage", new TableInfo.Column("frameImage", "TEXT", true, 0, null, 1));
                _columnsCustomFrame.put("cardType", new TableInfo.Column("cardType", "INTEGER", true, 0, null, 1));
                _columnsCustomFrame.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
                _columnsCustomFrame.put("templateName", new TableInfo.Column("templateName", "TEXT", false, 0, null, 1));
                _columnsCustomFrame.put("isQREnabled", new TableInfo.Column("isQREnabled", "INTEGER", true, 0, null, 1));
                _columnsCustomFrame.put("isDateEnabled", new TableInfo.Column("isDateEnabled", "INTEGER", true, 0, null, 1));
                _columnsCustomFrame.put("qrPosition", new TableInfo.Column("qrPosition", "INTEGER", true, 0, null, 1));
                _columnsCustomFrame.put("datePosition", new TableInfo.Column("datePosition", "INTEGER", true, 0, null, 1));
                _columnsCustomFrame.put("isShared", new TableInfo.Column("isShared", "INTEGER", true, 0, null, 1));
                _columnsCustomFrame.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", true, 0, null, 1));
                _columnsCustomFrame.put("isExpired", new TableInfo.Column("isExpired", "INTEGER", true, 0, null, 1));
                _columnsCustomFrame.put("qrImage", new TableInfo.Column("qrImage", "TEXT", false, 0, null, 1));
                _columnsCustomFrame.put("redirectUrl", new TableInfo.Column("redirectUrl", "TEXT", false, 0, null, 1));
                _columnsCustomFrame.put("dateFormat", new TableInfo.Column("dateFormat", "INTEGER", true, 0, null, 1));
                _columnsCustomFrame.put("isFrameDeleted", new TableInfo.Column("isFrameDeleted", "INTEGER", true, 0, null, 1));
                _columnsCustomFrame.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", false, 0, null, 1));
                _columnsCustomFrame.put("qrCreatedAt", new TableInfo.Column("qrCreatedAt", "TEXT", false, 0, null, 1));
                _columnsCustomFrame.put("templateId", new TableInfo.Column("templateId", "TEXT", false, 0, null, 1));
                _columnsCustomFrame.put("totalPrintCount", new TableInfo.Column("totalPrintCount", "INTEGER", true, 0, null, 1));
                _columnsCustomFrame.put("totalSharedCount", new TableInfo.Column("totalSharedCount", "INTEGER", true, 0, null, 1));
                _columnsCustomFrame.put("deletedDate", new TableInfo.Column("deletedDate", "TEXT", false, 0, null, 1));
                _columnsCustomFrame.put("frameImageWithQrDate", new TableInfo.Column("frameImageWithQrDate", "TEXT", false, 0, null, 1));
                _columnsCustomFrame.put("isFramePermanentlyDeleted", new TableInfo.Column("isFramePermanentlyDeleted", "INTEGER", true, 0, null, 1));
                _columnsCustomFrame.put("shortendTemplateId", new TableInfo.Column("shortendTemplateId", "TEXT", false, 0, null, 1));
                _columnsCustomFrame.put("qrVersion", new TableInfo.Column("qrVersion", "TEXT", false, 0, null, 1));
                _columnsCustomFrame.put("qrCoordinate", new TableInfo.Column("qrCoordinate", "TEXT", false, 0, null, 1));
                _columnsCustomFrame.put("dateCoordinate", new TableInfo.Column("dateCoordinate", "TEXT", false, 0, null, 1));
                // redirectAccessCount is nullable while redirectAccessCountValue is NOT NULL,
                // mirroring the CREATE statement; a mismatch in either flag fails validation.
                _columnsCustomFrame.put("redirectAccessCount", new TableInfo.Column("redirectAccessCount", "INTEGER", false, 0, null, 1));
                _columnsCustomFrame.put("redirectAccessCountValue", new TableInfo.Column("redirectAccessCountValue", "INTEGER", true, 0, null, 1));
                _columnsCustomFrame.put("autoCorrectionComponents", new TableInfo.Column("autoCorrectionComponents", "TEXT", false, 0, null, 1));
                // Empty sets declare that this table expects no foreign keys or indices.
                final HashSet _foreignKeysCustomFrame = new HashSet(0);
                final HashSet _indicesCustomFrame = new HashSet(0);
                final TableInfo _infoCustomFrame = new TableInfo("CustomFrame", _columnsCustomFrame, _foreignKeysCustomFrame, _indicesCustomFrame);
                // Reads the table's actual columns, keys and indices from the opened file for
                // comparison.
                final TableInfo _existingCustomFrame = TableInfo.read(supportSqliteDatabase, "CustomFrame");
                // On any difference the result is invalid and carries both the expected and found
                // descriptions, so opening fails with a message showing the mismatch. PrintHistory
                // is then not checked at all.
                if (!_infoCustomFrame.equals(_existingCustomFrame)) {
                    return new RoomOpenHelper.ValidationResult(false, "CustomFrame(com.elsadex.instaxb2b.db.entity.CustomFrameEntity).\n"
                            + " Expected:\n" + _infoCustomFrame + "\n"
                            + " Found:\n" + _existingCustomFrame);
                }
                // Capacity 11 matches the PrintHistory column count; as above, id is the only
                // primary key column, and TemplateId and PrinterId are the only nullable ones.
                final HashMap<String, TableInfo.Column> _columnsPrintHistory = new HashMap<String, TableInfo.Column>(11);
                _columnsPrintHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPrintHistory.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
                _columnsPrintHistory.put("CardType", new TableInfo.Column("CardType", "INTEGER", true, 0, null, 1));
                _columnsPrintHistory.put("PrintDate", new TableInfo.Column("PrintDate", "TEXT", true, 0, null, 1));
                _columnsPrintHistory.put("PrintCount", new TableInfo.Column("PrintCount", "INTEGER", true, 0, null, 1));
                _columnsPrintHistory.put("TemplateId", new TableInfo.Column("TemplateId", "TEXT", false, 0, null, 1));
                _columnsPrintHistory.put("PrinterId", new TableInfo.Column("PrinterId", "TEXT", false, 0, null, 1));
                _columnsPrintHistory.put("isPrintUploaded", new TableInfo.Column("isPrintUploaded", "INTEGER", true, 0, null, 1));
                _columnsPrintHistory.put("isPermanentlyDeleted", new TableInfo.Column("isPermanentlyDeleted", "INTEGER", true, 0, null, 1));
                _columnsPrintHistory.put("isDoNotKeep", new TableInfo.Column("isDoNotKeep", "INTEGER", true, 0, null, 1));
                _columnsPrintHistory.put("totalPrintCount", new TableInfo.Column("totalPrintCount", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysPrintHistory = new HashSet(0);
                final HashSet _indicesPrintHistory = new HashSet(0);
                final TableInfo _infoPrintHistory = new TableInfo("PrintHistory", _columnsPrintHistory, _foreignKeysPrintHistory, _indicesPrintHistory);
                final TableInfo _existingPrintHistory = TableInfo.read(supportSqliteDatabase, "PrintHistory");
                // Same comparison as for CustomFrame, reached only when that table passed.
                if (!_infoPrintHistory.equals(_existingPrintHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "PrintHistory(com.elsadex.instaxb2b.db.entity.PrintHistoryEntity).\n"
                            + " Expected:\n" + _infoPrintHistory + "\n"
                            + " Found:\n" + _existingPrintHistory);
                }
                // Valid only once both tables matched their expected shape.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d8ac6cf23162702f3d929569001efbf9"); // the identity hash that createAllTables stores
        // A context is required to build the SQLite configuration, so a missing one fails here
        // before any helper or file is created.
        final Context _context = databaseConfiguration.context;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The name comes from the configuration, and noBackupDirectory(false) keeps the file in
        // the normal databases directory. The RoomOpenHelper above is the callback that receives
        // create, upgrade and open events.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(databaseConfiguration.name).callback(_openCallback).noBackupDirectory(false).build();
        // The configured factory builds the actual helper; the file is opened later, when a
        // readable or writable database is first requested.
        final SupportSQLiteOpenHelper _helper = databaseConfiguration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty and the tracker watches only
        // the two named tables for writes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CustomFrame","PrintHistory");
    }

    @Override
    public void clearAllTables() {
        // Fails when called on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction: if either throws, setTransactionSuccessful is
            // skipped and endTransaction rolls both back.
            super.beginTransaction();
            // DELETE removes rows but keeps the tables and their AUTOINCREMENT counters, so if the
            // last CustomFrame id was 57 the next insert still gets 58.
            _db.execSQL("DELETE FROM `CustomFrame`");
            _db.execSQL("DELETE FROM `PrintHistory`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends so the write-ahead log can be fully checkpointed
            // into the main file; the cursor is closed at once because its rows are not needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so when a caller's outer transaction is
            // still open the space is not reclaimed here.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports needing,
        // which Room checks against the converters supplied when the database is built.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CustomFrameDao.class, CustomFrameDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PrintHistoryDao.class, PrintHistoryDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, so the set is empty.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // There are no auto-migrations, so any upgrade to version 10 depends on migrations or
        // fallback settings given in the configuration.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public CustomFrameDao customFrameDao() {
        // Fast path without locking once the DAO exists.
        if (_customFrameDao != null) {
            return _customFrameDao;
        } else {
            synchronized(this) {
                // Checked again under the lock so two threads racing past the first check still
                // build only one CustomFrameDao_Impl.
                if(_customFrameDao == null) {
                    _customFrameDao = new CustomFrameDao_Impl(this);
                }
                return _customFrameDao;
            }
        }
    }

    @Override
    public PrintHistoryDao printHistoryDao() {
        // Same double-checked pattern: the unlocked read serves later calls, and the locked
        // re-check ensures a single PrintHistoryDao_Impl.
        if (_printHistoryDao != null) {
            return _printHistoryDao;
        } else {
            synchronized(this) {
                if(_printHistoryDao == null) {
                    _printHistoryDao = new PrintHistoryDao_Impl(this);
                }
                return _printHistoryDao;
            }
        }
    }
}
