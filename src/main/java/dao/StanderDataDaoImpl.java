/*
 * Implements StanderDataDao with SQLite calls through Room. insertAll writes the whole list in one
 * transaction, turning each entity's children into a JSON string. getTypeList reads every row back
 * and parses that string again.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.ChildTypeListConverter;

import com.cytedex.standardquery.data.TypeData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of StanderDataDao over type_data; the children list is stored as JSON
 * through ChildTypeListConverter.
 */
public final class StanderDataDaoImpl implements StanderDataDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<TypeData> __insertionAdapterOfTypeData;

    private final ChildTypeListConverter __childTypeListConverter = new ChildTypeListConverter();

    public StanderDataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTypeData = new EntityInsertionAdapter<TypeData>(__db) {
            @Override
            protected String createQuery() {
                // The column order here fixes the indices bind uses: id is 1, name 2, pid 3 and
                // children 4.
                return "INSERT OR REPLACE INTO `type_data` (`id`,`name`,`pid`,`children`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TypeData entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindString(3, entity.getPid());
                statement.bindString(4, __childTypeListConverter.toJson(entity.getChildren()));
            }
        };
    }

    @Override
    public void insertAll(final List<TypeData> list) {
        __db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction. If any row throws, endTransaction runs without
        // setTransactionSuccessful and no row is kept.
        __db.beginTransaction();
        try {
            __insertionAdapterOfTypeData.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<TypeData> getTypeList() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM type_data", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name once, and each lookup throws if the table lacks that
            // column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
            final List<TypeData> _result = new ArrayList<TypeData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new TypeData(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
                        _cursor.getString(_cursorIndexOfPid),
                        new ArrayList<>(__childTypeListConverter.fromJson(_cursor.getString(_cursorIndexOfChildren)))));
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even when reading a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list: this DAO needs no converters supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
