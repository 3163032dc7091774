/*
 * Room database backing two tables, type_data and stander_data, at schema version 1. Each DAO
 * getter creates its implementation lazily once and then reuses it. createOpenHelper supplies a
 * delegate that creates, drops and validates the tables and forwards create, open and
 * destructive-migration events to any registered callbacks. The invalidation tracker watches both
 * tables, so writes through either DAO notify observers. clearAllTables empties both tables in one
 * transaction, then checkpoints and vacuums the file.
 */
package com.cytedex.standardquery.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.StanderDataDao;
import dao.StanderDataDaoImpl;
import dao.StanderDetailDao;
import dao.TypeDataDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MyRoomDatabase_Impl extends MyRoomDatabase {
    /**
     * Cached DAO instances, built on first request; volatile so a thread that reads them without
     * the lock sees a fully constructed object.
     */
    private volatile StanderDataDao _standerDataDao;

    private volatile StanderDetailDao _standerDetailDao;

    /**
     * Double-checked locking: the unlocked null test is the fast path, and the second test inside
     * synchronized(this) stops two threads that both saw null from building two instances. Callers
     * of this StanderDetailDao getter receive a TypeDataDaoImpl.
     */
    @Override
    public StanderDetailDao getAboutDao() {
        if (_standerDetailDao != null) {
            return _standerDetailDao;
        } else {
            synchronized (this) {
                if (_standerDetailDao == null) {
                    _standerDetailDao = new TypeDataDaoImpl(this);
                }
                return _standerDetailDao;
            }
        }
    }

    /**
     * Same lazy, locked creation as getAboutDao, here producing the single StanderDataDaoImpl.
     */
    @Override
    public StanderDataDao getCacheDao() {
        if (_standerDataDao != null) {
            return _standerDataDao;
        } else {
            synchronized (this) {
                if (_standerDataDao == null) {
                    _standerDataDao = new StanderDataDaoImpl(this);
                }
                return _standerDataDao;
            }
        }
    }

    /**
     * Both table names are registered so that changes to either one reach observers; there are no
     * shadow tables or views, hence the two empty maps.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "type_data","stander_data");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _config) {
        // Delegate(1) declares schema version 1. The first hash passed after the delegate must
        // equal the one createAllTables writes into room_master_table, or opening an existing file
        // is treated as a schema mismatch.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(_config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types and NOT NULL flags here must agree with onValidateSchema below. In
                // stander_data, content is the only nullable column and isrepeal the only INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `type_data` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `pid` TEXT NOT NULL, `children` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `stander_data` (`userId` TEXT NOT NULL, `_id` TEXT NOT NULL, `chName` TEXT NOT NULL, `content` TEXT, `fengmianossUrl` TEXT NOT NULL, `implementDate` TEXT NOT NULL, `isFollow` TEXT NOT NULL, `isrepeal` INTEGER NOT NULL, `pdfossUrl` TEXT NOT NULL, `releaseUnit` TEXT NOT NULL, `releaseDate` TEXT NOT NULL, `standardChildClass` TEXT NOT NULL, `standardNum` TEXT NOT NULL, `downFilePath` TEXT NOT NULL, PRIMARY KEY(`_id`))");
                // room_master_table keeps the identity hash under the fixed id 42. INSERT OR
                // REPLACE leaves exactly one row there, even if creation runs again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f3581115171062887998062dd144cdb')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `type_data`");
                _db.execSQL("DROP TABLE IF EXISTS `stander_data`");
                // Callbacks are told only after both tables are gone, so onDestructiveMigration
                // sees the emptied schema; the loop is skipped when the list is null.
                if (MyRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = MyRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MyRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (MyRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = MyRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MyRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the invalidation tracker set up before user callbacks
                // run, so a callback's onOpen already sees a ready instance.
                MyRoomDatabase_Impl.this.mDatabase = _db;
                MyRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (MyRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = MyRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MyRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // FTS sync triggers are removed before any migration step runs; this schema
                // declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected type_data schema. In each Column the boolean is NOT NULL and the
                // following int is the primary-key position: 1 for id, 0 for the rest. The null is
                // the default value and the last argument records where the definition came from.
                final HashMap<String, TableInfo.Column> _columnsTypeData = new HashMap<String, TableInfo.Column>(4);
                _columnsTypeData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsTypeData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsTypeData.put("pid", new TableInfo.Column("pid", "TEXT", true, 0, null, 1));
                _columnsTypeData.put("children", new TableInfo.Column("children", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTypeData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTypeData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTypeData = new TableInfo("type_data", _columnsTypeData, _foreignKeysTypeData, _indicesTypeData);
                // TableInfo.read loads the live table definition. equals compares columns, foreign
                // keys and indices, so any drift from the expected shape returns a failed result
                // quoting both versions.
                final TableInfo _existingTypeData = TableInfo.read(_db, "type_data");
                if (!_infoTypeData.equals(_existingTypeData)) {
                    return new RoomOpenHelper.ValidationResult(false, "type_data(com.cytedex.standardquery.data.TypeData).\n"
                            + " Expected:\n" + _infoTypeData + "\n"
                            + " Found:\n" + _existingTypeData);
                }
                // Capacity 14 matches the fourteen stander_data columns; _id, at primary-key
                // position 1, is the key.
                final HashMap<String, TableInfo.Column> _columnsStanderData = new HashMap<String, TableInfo.Column>(14);
                _columnsStanderData.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columnsStanderData.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
                _columnsStanderData.put("chName", new TableInfo.Column("chName", "TEXT", true, 0, null, 1));
                // Only nullable column (notNull false), matching content TEXT without NOT NULL in
                // createAllTables.
                _columnsStanderData.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsStanderData.put("fengmianossUrl", new TableInfo.Column("fengmianossUrl", "TEXT", true, 0, null, 1));
                _columnsStanderData.put("implementDate", new TableInfo.Column("implementDate", "TEXT", true, 0, null, 1));
                _columnsStanderData.put("isFollow", new TableInfo.Column("isFollow", "TEXT", true, 0, null, 1));
                _columnsStanderData.put("isrepeal", new TableInfo.Column("isrepeal", "INTEGER", true, 0, null, 1));
                _columnsStanderData.put("pdfossUrl", new TableInfo.Column("pdfossUrl", "TEXT", true, 0, null, 1));
                _columnsStanderData.put("releaseUnit", new TableInfo.Column("releaseUnit", "TEXT", true, 0, null, 1));
                _columnsStanderData.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", true, 0, null, 1));
                _columnsStanderData.put("standardChildClass", new TableInfo.Column("standardChildClass", "TEXT", true, 0, null, 1));
                _columnsStanderData.put("standardNum", new TableInfo.Column("standardNum", "TEXT", true, 0, null, 1));
                _columnsStanderData.put("downFilePath", new TableInfo.Column("downFilePath", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStanderData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStanderData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStanderData = new TableInfo("stander_data", _columnsStanderData, _foreignKeysStanderData, _indicesStanderData);
                final TableInfo _existingStanderData = TableInfo.read(_db, "stander_data");
                if (!_infoStanderData.equals(_existingStanderData)) {
                    return new RoomOpenHelper.ValidationResult(false, "stander_data(com.cytedex.standardquery.data.StanderDetail).\n"
                            + " Expected:\n" + _infoStanderData + "\n"
                            + " Found:\n" + _existingStanderData);
                }
                // Reached only when both tables match their expected definitions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7f3581115171062887998062dd144cdb", "073b6f0face984e51e139426f34459ce");
        // The factory from the configuration builds the real SQLite helper. The RoomOpenHelper
        // callback attached here is what runs create, migrate, validate and open on it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_config.context)
                .name(_config.name)
                .callback(_openCallback)
                .build();
        return _config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread, since deleting every row and vacuuming block until
        // they finish.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so either both tables are emptied or, on
            // failure, neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `type_data`");
            _db.execSQL("DELETE FROM `stander_data`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction rolls back unless setTransactionSuccessful was reached. The
            // checkpoint and vacuum below run in finally, so they happen even after a failed
            // delete.
            super.endTransaction();
            // A full WAL checkpoint writes logged pages into the main file so VACUUM can shrink
            // it; the cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the step is skipped if the caller
            // still holds an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so an empty list is returned and no AutoMigrationSpec
        // is required either.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Each DAO interface is paired with its implementation's converter list; StanderDetailDao
     * takes TypeDataDaoImpl's, consistent with getAboutDao.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _result = new HashMap<Class<?>, List<Class<?>>>();
        _result.put(StanderDataDao.class, StanderDataDaoImpl.getRequiredConverters());
        _result.put(StanderDetailDao.class, TypeDataDaoImpl.getRequiredConverters());
        return _result;
    }
}
