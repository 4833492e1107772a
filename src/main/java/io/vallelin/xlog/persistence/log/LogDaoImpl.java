/*
 * Stores and reads LogBody entries in the log table through Room. The constructor prepares insert,
 * delete and update adapters against the shared RoomDatabase, and insert and delete run their
 * adapters inside a transaction on the calling thread. findRecent binds its limit at once but
 * wraps the query and row mapping in a Single, so the database is read only when a subscriber runs
 * it, and each subscription reruns the same bound query. Column indexes are looked up by name
 * before rows are turned into LogBody objects.
 */
package io.vallelin.xlog.persistence.log;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.reactivex.Single;
import io.vallelin.xlog.model.LogBody;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LogDaoImpl implements LogDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfLogBody;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLogBody;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfLogBody;

    public LogDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLogBody = new EntityInsertionAdapter<LogBody>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an entry with id 0 does not write the
                // literal 0 as its id, while any other id, e.g. 42, is written as given. OR IGNORE
                // skips a row that would break a unique or primary-key constraint and keeps the
                // existing row without raising an error.
                return "INSERT OR IGNORE INTO `log`(`id`,`level`,`tag`,`message`,`created`,`install_id`,`stacktrace`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LogBody value) {
                // Index 1 feeds the nullif(?, 0) above; the remaining indexes follow the column
                // list in createQuery.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getLevel());
                if (value.getTag() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTag());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMessage());
                }
                stmt.bindLong(5, value.getCreated());
                if (value.getInstallId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getInstallId());
                }
                if (value.getStackTrace() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getStackTrace());
                }
            }
        };
        this.__deletionAdapterOfLogBody = new EntityDeletionOrUpdateAdapter<LogBody>(__db) {
            @Override
            public String createQuery() {
                // Deletes by id alone, so the other field values of the passed LogBody have no
                // effect on which row is removed.
                return "DELETE FROM `log` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LogBody value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfLogBody = new EntityDeletionOrUpdateAdapter<LogBody>(__db) {
            @Override
            public String createQuery() {
                // The id is bound twice, at index 1 as the new value and at index 8 to pick the
                // row, both from the same getId(), so the id itself never changes. OR REPLACE
                // deletes any other row that the new values would clash with on a unique
                // constraint instead of failing.
                return "UPDATE OR REPLACE `log` SET `id` = ?,`level` = ?,`tag` = ?,`message` = ?,`created` = ?,`install_id` = ?,`stacktrace` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LogBody value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getLevel());
                if (value.getTag() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTag());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMessage());
                }
                stmt.bindLong(5, value.getCreated());
                if (value.getInstallId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getInstallId());
                }
                if (value.getStackTrace() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getStackTrace());
                }
                stmt.bindLong(8, value.getId());
            }
        };
    }

    @Override
    public void insert(LogBody logBody) {
        // The write is committed only when setTransactionSuccessful() is reached; if the insert
        // throws, endTransaction() in finally rolls it back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLogBody.insert(logBody);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(List<LogBody> logBodies) {
        __db.beginTransaction();
        try {
            // One DELETE per element inside a single transaction; an empty list deletes nothing.
            __deletionAdapterOfLogBody.handleMultiple(logBodies);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Single<List<LogBody>> findRecent(int limit) {
        // With no ORDER BY, the rows come back in whatever order SQLite reads them, capped at
        // limit; a negative limit returns all rows.
        final String _sql = "SELECT * FROM log LIMIT ?";
        // Acquired and bound now, at call time, and kept alive by the Callable below, because the
        // query itself runs later.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        return Single.fromCallable(new Callable<List<LogBody>>() {
            @Override
            public List<LogBody> call() throws Exception {
                // Runs on whatever thread subscribes to the Single, once per subscription.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
                    final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
                    final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
                    final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
                    final int _cursorIndexOfInstallId = _cursor.getColumnIndexOrThrow("install_id");
                    final int _cursorIndexOfStackTrace = _cursor.getColumnIndexOrThrow("stacktrace");
                    // The list is sized to the row count the limit has already capped; an empty
                    // table gives an empty list, not null.
                    final List<LogBody> _result = new ArrayList<LogBody>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LogBody _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final int _tmpLevel;
                        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                        final String _tmpTag;
                        _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        final String _tmpMessage;
                        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        final long _tmpCreated;
                        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                        final String _tmpInstallId;
                        _tmpInstallId = _cursor.getString(_cursorIndexOfInstallId);
                        final String _tmpStackTrace;
                        _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
                        // Arguments must follow the LogBody constructor order; tag, message,
                        // install id and stack trace are all Strings, so a swap among them would
                        // still compile.
                        _item = new LogBody(_tmpId,_tmpLevel,_tmpTag,_tmpMessage,_tmpCreated,_tmpInstallId,_tmpStackTrace);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays bound so a later
                    // subscription can run it again.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when the Callable is finalized by the garbage
                // collector, not after the query runs.
                _statement.release();
            }
        });
    }
}
