package com.cytedex.standardquery.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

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

import u0.h_2;

/**
 * Room database with the tables type_data and stander_data at schema version 1.
 */
public final class MyRoomDatabase_Impl extends MyRoomDatabase {
    private volatile StanderDataDao standerDao;

    private volatile StanderDetailDao typeDao;

    /**
     * Lazily creates the DAO on first use under a lock; the volatile field lets later calls skip
     * the lock.
     */
    @Override
    public StanderDetailDao getAboutDao() {
        if (typeDao != null) {
            return typeDao;
        } else {
            // Re-checks inside the lock so two threads racing here still share one instance.
            synchronized (this) {
                if (typeDao == null) {
                    typeDao = new TypeDataDaoImpl(this);
                }
                return typeDao;
            }
        }
    }

    @Override
    public StanderDataDao getCacheDao() {
        if (standerDao != null) {
            return standerDao;
        } else {
            synchronized (this) {
                if (standerDao == null) {
                    standerDao = new StanderDataDaoImpl(this);
                }
                return standerDao;
            }
        }
    }

    @Override
    protected InvalidationTracker g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The table names listed here must match the tables created below, or changes to them will
        // not notify observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "type_data","stander_data");
    }

    @Override
    protected h_2 h(DatabaseConfiguration _config) {
        // The 1 passed to the delegate is the schema version; changing either table needs a new
        // version and a migration.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(_config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void a(u0.g_2 _db) {
                // Both tables use TEXT primary keys, id and _id, so a row inserted with an
                // existing key conflicts with the stored one.
                _db.o("CREATE TABLE IF NOT EXISTS `type_data` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `pid` TEXT NOT NULL, `children` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.o("CREATE TABLE IF NOT EXISTS `stander_data` (`userId` TEXT NOT NULL, `_id` TEXT NOT NULL, `chName` TEXT NOT NULL, `content` TEXT, `fengmianossUrl` TEXT NOT NULL, `implementDate` TEXT NOT NULL, `isFollow` TEXT NOT NULL, `isrepeal` INTEGER NOT NULL, `pdfossUrl` TEXT NOT NULL, `releaseUnit` TEXT NOT NULL, `releaseDate` TEXT NOT NULL, `standardChildClass` TEXT NOT NULL, `standardNum` TEXT NOT NULL, `downFilePath` TEXT NOT NULL, PRIMARY KEY(`_id`))");
                _db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored identity hash must equal the first hash passed to RoomOpenHelper
                // below; a mismatch makes opening the database fail.
                _db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f3581115171062887998062dd144cdb')");
            }

            @Override
            public void b(u0.g_2 _db) {
                // Drops both tables, then notifies each registered callback so it can react to the
                // destructive reset.
                _db.o("DROP TABLE IF EXISTS `type_data`");
                _db.o("DROP TABLE IF EXISTS `stander_data`");
                if (MyRoomDatabase_Impl.this.h != null) {
                    int _size = MyRoomDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MyRoomDatabase_Impl.this.h.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void c(u0.g_2 _db) {
                // Runs each registered callback against a database that was just created.
                if (MyRoomDatabase_Impl.this.h != null) {
                    int _size = MyRoomDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MyRoomDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(u0.g_2 _db) {
                // Stores the open database before the callbacks run, so they see it already
                // attached to this instance.
                MyRoomDatabase_Impl.this.a = _db;
                MyRoomDatabase_Impl.this.w(_db);
                if (MyRoomDatabase_Impl.this.h != null) {
                    int _size = MyRoomDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MyRoomDatabase_Impl.this.h.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void e(u0.g_2 _db) {
            }

            @Override
            public void f(u0.g_2 _db) {
                t0.b_2.b(_db);
            }

            // Compares the live schema column by column with the expected one; any difference
            // fails validation and names the entity and both schemas.
            @Override
            public RoomOpenHelper.ValidationResult g(u0.g_2 _db) {
                final HashMap<String, t0.d_2.a_2> _columnsTypeData = new HashMap<String, t0.d_2.a_2>(4);
                _columnsTypeData.put("id", new t0.d_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsTypeData.put("name", new t0.d_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnsTypeData.put("pid", new t0.d_2.a_2("pid", "TEXT", true, 0, null, 1));
                _columnsTypeData.put("children", new t0.d_2.a_2("children", "TEXT", true, 0, null, 1));
                final HashSet<t0.d_2.c_2> _foreignKeysTypeData = new HashSet<t0.d_2.c_2>(0);
                final HashSet<t0.d_2.e_2> _indicesTypeData = new HashSet<t0.d_2.e_2>(0);
                final t0.d_2 _infoTypeData = new t0.d_2("type_data", _columnsTypeData, _foreignKeysTypeData, _indicesTypeData);
                final t0.d_2 _existingTypeData = t0.d_2.a(_db, "type_data");
                if (!_infoTypeData.equals(_existingTypeData)) {
                    return new RoomOpenHelper.ValidationResult(false, "type_data(com.cytedex.standardquery.data.TypeData).\n"
                            + " Expected:\n" + _infoTypeData + "\n"
                            + " Found:\n" + _existingTypeData);
                }
                final HashMap<String, t0.d_2.a_2> _columnsStanderData = new HashMap<String, t0.d_2.a_2>(14);
                _columnsStanderData.put("userId", new t0.d_2.a_2("userId", "TEXT", true, 0, null, 1));
                _columnsStanderData.put("_id", new t0.d_2.a_2("_id", "TEXT", true, 1, null, 1));
                _columnsStanderData.put("chName", new t0.d_2.a_2("chName", "TEXT", true, 0, null, 1));
                // content is the only nullable column, matching the missing NOT NULL in the CREATE
                // statement above.
                _columnsStanderData.put("content", new t0.d_2.a_2("content", "TEXT", false, 0, null, 1));
                _columnsStanderData.put("fengmianossUrl", new t0.d_2.a_2("fengmianossUrl", "TEXT", true, 0, null, 1));
                _columnsStanderData.put("implementDate", new t0.d_2.a_2("implementDate", "TEXT", true, 0, null, 1));
                _columnsStanderData.put("isFollow", new t0.d_2.a_2("isFollow", "TEXT", true, 0, null, 1));
                _columnsStanderData.put("isrepeal", new t0.d_2.a_2("isrepeal", "INTEGER", true, 0, null, 1));
                _columnsStanderData.put("pdfossUrl", new t0.d_2.a_2("pdfossUrl", "TEXT", true, 0, null, 1));
                _columnsStanderData.put("releaseUnit", new t0.d_2.a_2("releaseUnit", "TEXT", true, 0, null, 1));
                _columnsStanderData.put("releaseDate", new t0.d_2.a_2("releaseDate", "TEXT", true, 0, null, 1));
                _columnsStanderData.put("standardChildClass", new t0.d_2.a_2("standardChildClass", "TEXT", true, 0, null, 1));
                _columnsStanderData.put("standardNum", new t0.d_2.a_2("standardNum", "TEXT", true, 0, null, 1));
                _columnsStanderData.put("downFilePath", new t0.d_2.a_2("downFilePath", "TEXT", true, 0, null, 1));
                final HashSet<t0.d_2.c_2> _foreignKeysStanderData = new HashSet<t0.d_2.c_2>(0);
                final HashSet<t0.d_2.e_2> _indicesStanderData = new HashSet<t0.d_2.e_2>(0);
                final t0.d_2 _infoStanderData = new t0.d_2("stander_data", _columnsStanderData, _foreignKeysStanderData, _indicesStanderData);
                final t0.d_2 _existingStanderData = t0.d_2.a(_db, "stander_data");
                if (!_infoStanderData.equals(_existingStanderData)) {
                    return new RoomOpenHelper.ValidationResult(false, "stander_data(com.cytedex.standardquery.data.StanderDetail).\n"
                            + " Expected:\n" + _infoStanderData + "\n"
                            + " Found:\n" + _existingStanderData);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7f3581115171062887998062dd144cdb", "073b6f0face984e51e139426f34459ce");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(_config.a)
                .c(_config.b)
                .b(_openCallback)
                .a();
        return _config.c.a(_sqliteConfig);
    }

    @Override
    public List<s0.a_2> j(
            final Map<Class<Object>, Object> autoMigrationSpecs) {
        // No automatic migrations are declared.
        return Arrays.asList();
    }

    @Override
    public Set<Class<Object>> p() {
        final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> q() {
        // Converters each DAO needs, keyed by DAO interface; Room resolves these before handing
        // out a DAO.
        final HashMap<Class<?>, List<Class<?>>> _result = new HashMap<Class<?>, List<Class<?>>>();
        _result.put(StanderDataDao.class, StanderDataDaoImpl.getRequiredConverters());
        _result.put(StanderDetailDao.class, TypeDataDaoImpl.getRequiredConverters());
        return _result;
    }
}
