/*
 * Implements StanderDetailDao over stander_data. The constructor builds an insertion adapter and a
 * shared delete statement once. Every read binds its arguments to a pooled query and hands it to
 * the private query helper, which maps the rows to StanderDetail and releases the statement.
 * saveDetail runs as a suspending write, and queryAllByUser returns LiveData that reruns the query
 * when the table changes.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cytedex.standardquery.data.StanderDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of StanderDetailDao over stander_data.
 */
public final class TypeDataDaoImpl implements StanderDetailDao {
    private final RoomDatabase __db;

    /**
     * Writes whole StanderDetail rows with INSERT OR REPLACE; saveDetail uses it.
     */
    private final EntityInsertionAdapter<StanderDetail> __insertionAdapterOfStanderDetail;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public TypeDataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStanderDetail = new EntityInsertionAdapter<StanderDetail>(__db) {
            @Override
            protected String createQuery() {
                // The fourteen columns here set the order of the bind indices below, from userId
                // at 1 to downFilePath at 14.
                return "INSERT OR REPLACE INTO `stander_data` (`userId`,`_id`,`chName`,`content`,`fengmianossUrl`,`implementDate`,`isFollow`,`isrepeal`,`pdfossUrl`,`releaseUnit`,`releaseDate`,`standardChildClass`,`standardNum`,`downFilePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, StanderDetail entity) {
                statement.bindString(1, entity.getUserId());
                statement.bindString(2, entity.get_id());
                statement.bindString(3, entity.getChName());
                // content is the one column written as possibly null. It is bound as SQL NULL and
                // read back as null.
                if (entity.getContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getContent());
                }
                statement.bindString(5, entity.getFengmianossUrl());
                statement.bindString(6, entity.getImplementDate());
                statement.bindString(7, entity.isFollow());
                // isrepeal is the only numeric column. It is bound as a long and read back with
                // getInt.
                statement.bindLong(8, entity.getIsrepeal());
                statement.bindString(9, entity.getPdfossUrl());
                statement.bindString(10, entity.getReleaseUnit());
                statement.bindString(11, entity.getReleaseDate());
                statement.bindString(12, entity.getStandardChildClass());
                statement.bindString(13, entity.getStandardNum());
                statement.bindString(14, entity.getDownFilePath());
            }
        };
        // Built once and reused. Each deleteById call acquires it and releases it afterwards.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM stander_data WHERE _id = ?";
            }
        };
    }

    @Override
    public StanderDetail findDetail(final String id, final String userId) {
        // Both arguments must match. When no row does, for example a known id saved under another
        // user, the result is null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM stander_data WHERE _id = ? AND userId = ?", 2);
        _statement.bindString(1, id);
        _statement.bindString(2, userId);
        final List<StanderDetail> _result = query(_statement);
        // If several rows match, only the first one returned is used.
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public Object saveDetail(final StanderDetail detail, final Continuation<? super Unit> $completion) {
        // Runs the insert for the suspending caller. The REPLACE insert commits only once
        // setTransactionSuccessful has run, and a throw before that rolls it back.
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                __insertionAdapterOfStanderDetail.insert(detail);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    @Override
    public void deleteById(final String id) {
        // This is a blocking call. The statement is bound before the transaction, and the outer
        // finally returns it to the shared pool even if the delete throws.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindString(1, id);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public LiveData<List<StanderDetail>> queryAllByUser(final String userId) {
        final String _sql = "SELECT * FROM stander_data WHERE userId = ?";
        // The block reruns each time stander_data is invalidated, so it acquires a fresh statement
        // on every run; query releases each one afterwards.
        return __db.getInvalidationTracker().createLiveData(new String[] {"stander_data"}, false, () -> {
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
            _statement.bindString(1, userId);
            return query(_statement);
        });
    }

    @Override
    public List<StanderDetail> searchDetails(final String userId, final String key) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM stander_data WHERE userId = ? AND (chName LIKE '%' || ? || '%' OR standardNum LIKE '%' || ? || '%')", 3);
        // key fills two placeholders, so it is bound at both 2 and 3.
        _statement.bindString(1, userId);
        _statement.bindString(2, key);
        _statement.bindString(3, key);
        return query(_statement);
    }

    /** Runs the query and reads every row as a StanderDetail, releasing the statement after. */
    private List<StanderDetail> query(final RoomSQLiteQuery _statement) {
        // Called by findDetail, by searchDetails and by each rerun of the live query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfChName = CursorUtil.getColumnIndexOrThrow(_cursor, "chName");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfFengmianossUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fengmianossUrl");
            final int _cursorIndexOfImplementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "implementDate");
            final int _cursorIndexOfIsFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollow");
            final int _cursorIndexOfIsrepeal = CursorUtil.getColumnIndexOrThrow(_cursor, "isrepeal");
            final int _cursorIndexOfPdfossUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfossUrl");
            final int _cursorIndexOfReleaseUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseUnit");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
            final int _cursorIndexOfStandardChildClass = CursorUtil.getColumnIndexOrThrow(_cursor, "standardChildClass");
            final int _cursorIndexOfStandardNum = CursorUtil.getColumnIndexOrThrow(_cursor, "standardNum");
            final int _cursorIndexOfDownFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "downFilePath");
            // Sized from the row count, so the list does not grow while rows are read.
            final List<StanderDetail> _result = new ArrayList<StanderDetail>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Constructor arguments follow the column order of the insert, and content is read
                // as null where the column is NULL.
                _result.add(new StanderDetail(_cursor.getString(_cursorIndexOfUserId), _cursor.getString(_cursorIndexOfId),
                        _cursor.getString(_cursorIndexOfChName),
                        _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent),
                        _cursor.getString(_cursorIndexOfFengmianossUrl), _cursor.getString(_cursorIndexOfImplementDate),
                        _cursor.getString(_cursorIndexOfIsFollow), _cursor.getInt(_cursorIndexOfIsrepeal),
                        _cursor.getString(_cursorIndexOfPdfossUrl), _cursor.getString(_cursorIndexOfReleaseUnit),
                        _cursor.getString(_cursorIndexOfReleaseDate), _cursor.getString(_cursorIndexOfStandardChildClass),
                        _cursor.getString(_cursorIndexOfStandardNum), _cursor.getString(_cursorIndexOfDownFilePath)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list: nothing needs to be supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
