/*
 * Persists exception records in the exception_log table through Room. The constructor builds one
 * insertion adapter and one deletion adapter that bind an ExceptionLog's fields to SQL parameters,
 * and later calls reuse them. insert and delete run those adapters inside a transaction on the
 * shared RoomDatabase. The two finders build a query per call, bind its arguments and map each
 * cursor row back into an ExceptionLog through its fifteen-argument constructor. Booleans are
 * written as 1 or 0 and read back with non-zero meaning true, and each finder closes its cursor
 * and releases its query before returning.
 */
package io.vallelin.xlog.persistence.exception;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.vallelin.xlog.model.ExceptionLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method runs synchronously on the calling thread against the database passed to the
 * constructor; apart from the adapters, the instance keeps no state between calls.
 */
public class ExceptionLogDaoImpl implements ExceptionLogDao {
    /**
     * Shared with both adapters, which prepare their statements against it, and used to bracket
     * each write in a transaction.
     */
    private final RoomDatabase __db;
    /**
     * Created once per DAO and reused for every insert; its statement writes all fifteen columns
     * in the order that bind() fills them.
     */
    private final EntityInsertionAdapter __insertionAdapterOfExceptionLog;
    /**
     * Deletes by the error column only, so two ExceptionLog objects with the same error text
     * select the same rows.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfExceptionLog;

    public ExceptionLogDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfExceptionLog = new EntityInsertionAdapter<ExceptionLog>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with an existing one on a unique or
                // primary-key constraint replaces it instead of failing. The column order here
                // fixes parameter indexes 1 to 15 used in bind().
                return "INSERT OR REPLACE INTO `exception_log`(`error`,`fatal`,`uncaught`,`sdk_version`,`device_model`,`manufacturer`,`last_seen_at`,`total`,`first_seen_at`,`class_name`,`line_number`,`app_version`,`os_version`,`stack_trace`,`install_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExceptionLog value) {
                // Each nullable String gets an explicit bindNull so a null value is stored as SQL
                // NULL; the same pattern repeats for indexes 4, 5, 6, 10, 12, 13, 14 and 15.
                if (value.getError() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getError());
                }
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as 1 or 0 here and turned back
                // into a boolean with != 0 in the finders.
                _tmp = value.isFatal() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isUncaught() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                if (value.getSdkVersion() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSdkVersion());
                }
                if (value.getDeviceModel() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDeviceModel());
                }
                if (value.getManufacturer() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getManufacturer());
                }
                // The timestamps, total and line number go through bindLong with no null check,
                // unlike the String columns.
                stmt.bindLong(7, value.getLastSeenAt());
                stmt.bindLong(8, value.getTotal());
                stmt.bindLong(9, value.getFirstSeenAt());
                if (value.getClassName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getClassName());
                }
                stmt.bindLong(11, value.getLineNumber());
                if (value.getAppVersion() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getAppVersion());
                }
                if (value.getOsVersion() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getOsVersion());
                }
                if (value.getStackTrace() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getStackTrace());
                }
                if (value.getInstallId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getInstallId());
                }
            }
        };
        this.__deletionAdapterOfExceptionLog = new EntityDeletionOrUpdateAdapter<ExceptionLog>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `exception_log` WHERE `error` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExceptionLog value) {
                // A null error binds NULL, and error = NULL is never true in SQL, so such a record
                // deletes no row.
                if (value.getError() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getError());
                }
            }
        };
    }

    @Override
    public void insert(ExceptionLog logBody) {
        // The call that follows is wrapped in beginTransaction() and setTransactionSuccessful(), with
        // endTransaction() in finally, so endTransaction() runs even when the write throws.
        __db.beginTransaction();
        try {
            __insertionAdapterOfExceptionLog.insert(logBody);
            // Reached only if the insert did not throw; without it, endTransaction() rolls the
            // write back instead of committing it.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(List<ExceptionLog> logBodies) {
        // The whole list is passed at once inside a single beginTransaction()/endTransaction() bracket
        // instead of one bracket per item.
        __db.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per element. An empty list leaves the table
            // unchanged, and if any element throws, setTransactionSuccessful() is skipped and the
            // whole batch is rolled back.
            __deletionAdapterOfExceptionLog.handleMultiple(logBodies);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ExceptionLog findByError(String errorMessage) {
        // LIKE matches a pattern rather than comparing exactly: % and _ in errorMessage act as
        // wildcards, and SQLite compares ASCII letters case-insensitively by default, so "Null%"
        // can match "NullPointerException: x". LIMIT 1 with no ORDER BY returns whichever matching
        // row SQLite reads first.
        final String _sql = "SELECT * FROM exception_log WHERE error LIKE ? LIMIT 1";
        // The second argument is the number of placeholders; acquire may hand back a pooled
        // instance, which is why release() in finally must run after the cursor is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null errorMessage binds NULL, and LIKE NULL matches nothing, so the method then
        // returns null.
        if (errorMessage == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, errorMessage);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Indexes are resolved by column name once before reading, so the mapping does not
            // depend on the column order of SELECT *; a missing column makes getColumnIndexOrThrow
            // throw IllegalArgumentException.
            final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
            final int _cursorIndexOfFatal = _cursor.getColumnIndexOrThrow("fatal");
            final int _cursorIndexOfUncaught = _cursor.getColumnIndexOrThrow("uncaught");
            final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
            final int _cursorIndexOfDeviceModel = _cursor.getColumnIndexOrThrow("device_model");
            final int _cursorIndexOfManufacturer = _cursor.getColumnIndexOrThrow("manufacturer");
            final int _cursorIndexOfLastSeenAt = _cursor.getColumnIndexOrThrow("last_seen_at");
            final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
            final int _cursorIndexOfFirstSeenAt = _cursor.getColumnIndexOrThrow("first_seen_at");
            final int _cursorIndexOfClassName = _cursor.getColumnIndexOrThrow("class_name");
            final int _cursorIndexOfLineNumber = _cursor.getColumnIndexOrThrow("line_number");
            final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("app_version");
            final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
            final int _cursorIndexOfStackTrace = _cursor.getColumnIndexOrThrow("stack_trace");
            final int _cursorIndexOfInstallId = _cursor.getColumnIndexOrThrow("install_id");
            final ExceptionLog _result;
            // moveToFirst is false on an empty result, which leads to the null return.
            if(_cursor.moveToFirst()) {
                final String _tmpError;
                _tmpError = _cursor.getString(_cursorIndexOfError);
                final boolean _tmpFatal;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFatal);
                // Any non-zero stored value reads as true, e.g. a stored 1 or 2 both give fatal =
                // true.
                _tmpFatal = _tmp != 0;
                final boolean _tmpUncaught;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfUncaught);
                _tmpUncaught = _tmp_1 != 0;
                final String _tmpSdkVersion;
                _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                final String _tmpDeviceModel;
                _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                final String _tmpManufacturer;
                _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
                final long _tmpLastSeenAt;
                _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
                final int _tmpTotal;
                _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                final long _tmpFirstSeenAt;
                _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt);
                final String _tmpClassName;
                _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
                final int _tmpLineNumber;
                _tmpLineNumber = _cursor.getInt(_cursorIndexOfLineNumber);
                final String _tmpAppVersion;
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                final String _tmpOsVersion;
                _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                final String _tmpStackTrace;
                _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
                final String _tmpInstallId;
                _tmpInstallId = _cursor.getString(_cursorIndexOfInstallId);
                // Arguments must follow the ExceptionLog constructor order exactly; neighbouring
                // String arguments share a type, so swapping two of them would still compile.
                _result = new ExceptionLog(_tmpError,_tmpFatal,_tmpUncaught,_tmpSdkVersion,_tmpDeviceModel,_tmpManufacturer,_tmpLastSeenAt,_tmpTotal,_tmpFirstSeenAt,_tmpClassName,_tmpLineNumber,_tmpAppVersion,_tmpOsVersion,_tmpStackTrace,_tmpInstallId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs even when mapping throws; the cursor is closed before the query object is
            // handed back by release().
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ExceptionLog> findByFatalAndUncaught(int limit, boolean fatal,
            boolean uncaught) {
        // With no ORDER BY, which rows fall inside the limit is left to SQLite. SQLite treats a
        // negative LIMIT as no limit, so limit = -1 returns every match, while limit = 0 returns
        // an empty list.
        final String _sql = "SELECT * FROM exception_log WHERE fatal = ? AND uncaught = ? LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        final int _tmp;
        // Bound as 1 or 0 to match how the insertion adapter stored the flags, e.g. fatal = true
        // and uncaught = false filter on fatal = 1 AND uncaught = 0.
        _tmp = fatal ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final int _tmp_1;
        _tmp_1 = uncaught ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp_1);
        _argIndex = 3;
        // The limit is bound as a parameter, not concatenated into the SQL text.
        _statement.bindLong(_argIndex, limit);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
            final int _cursorIndexOfFatal = _cursor.getColumnIndexOrThrow("fatal");
            final int _cursorIndexOfUncaught = _cursor.getColumnIndexOrThrow("uncaught");
            final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
            final int _cursorIndexOfDeviceModel = _cursor.getColumnIndexOrThrow("device_model");
            final int _cursorIndexOfManufacturer = _cursor.getColumnIndexOrThrow("manufacturer");
            final int _cursorIndexOfLastSeenAt = _cursor.getColumnIndexOrThrow("last_seen_at");
            final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
            final int _cursorIndexOfFirstSeenAt = _cursor.getColumnIndexOrThrow("first_seen_at");
            final int _cursorIndexOfClassName = _cursor.getColumnIndexOrThrow("class_name");
            final int _cursorIndexOfLineNumber = _cursor.getColumnIndexOrThrow("line_number");
            final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("app_version");
            final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
            final int _cursorIndexOfStackTrace = _cursor.getColumnIndexOrThrow("stack_trace");
            final int _cursorIndexOfInstallId = _cursor.getColumnIndexOrThrow("install_id");
            // getCount sizes the list to the number of returned rows, which the LIMIT has already
            // capped.
            final List<ExceptionLog> _result = new ArrayList<ExceptionLog>(_cursor.getCount());
            // The cursor starts before the first row, so the loop visits each row once, and an
            // empty result yields an empty list rather than null.
            while(_cursor.moveToNext()) {
                final ExceptionLog _item;
                final String _tmpError;
                _tmpError = _cursor.getString(_cursorIndexOfError);
                final boolean _tmpFatal;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfFatal);
                _tmpFatal = _tmp_2 != 0;
                final boolean _tmpUncaught;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfUncaught);
                _tmpUncaught = _tmp_3 != 0;
                final String _tmpSdkVersion;
                _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                final String _tmpDeviceModel;
                _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                final String _tmpManufacturer;
                _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
                final long _tmpLastSeenAt;
                _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
                final int _tmpTotal;
                _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                final long _tmpFirstSeenAt;
                _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt);
                final String _tmpClassName;
                _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
                final int _tmpLineNumber;
                _tmpLineNumber = _cursor.getInt(_cursorIndexOfLineNumber);
                final String _tmpAppVersion;
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                final String _tmpOsVersion;
                _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                final String _tmpStackTrace;
                _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
                final String _tmpInstallId;
                _tmpInstallId = _cursor.getString(_cursorIndexOfInstallId);
                _item = new ExceptionLog(_tmpError,_tmpFatal,_tmpUncaught,_tmpSdkVersion,_tmpDeviceModel,_tmpManufacturer,_tmpLastSeenAt,_tmpTotal,_tmpFirstSeenAt,_tmpClassName,_tmpLineNumber,_tmpAppVersion,_tmpOsVersion,_tmpStackTrace,_tmpInstallId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
