/*
 * Writes `work_report` rows through Room adapters and reads them back by tag, and prunes by time
 * with a shared statement. Each write runs in its own transaction, which commits only when
 * `setTransactionSuccessful` is reached. Reads acquire a pooled query, map the cursor into
 * entities, and always close the cursor and release the query. `time` is a primitive, so every
 * insert writes a concrete value and never NULL.
 */
package io.vallelin.persistence.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.vallelin.persistence.entity.WorkReportEntity;

import java.util.ArrayList;
import java.util.List;

public class WorkReportDaoImpl implements WorkReportDao {
  private final android.arch.persistence.room.RoomDatabase database;

  private final android.arch.persistence.room.EntityInsertionAdapter insertionAdapter;

  private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter deletionAdapter;

  private final android.arch.persistence.room.SharedSQLiteStatement deleteByTimeStatement;

  public WorkReportDaoImpl(android.arch.persistence.room.RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new android.arch.persistence.room.EntityInsertionAdapter<WorkReportEntity>(database) {
      @Override
      public String createQuery() {
        // `nullif` maps an id of 0 to NULL so SQLite assigns the key; otherwise OR REPLACE
        // overwrites the row with that id.
        return "INSERT OR REPLACE INTO `work_report`(`id`,`time`,`tag`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkReportEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.time);
        if (value.tag == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.tag);
        }
      }
    };
    this.deletionAdapter = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<WorkReportEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `work_report` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkReportEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.deleteByTimeStatement = new android.arch.persistence.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Strict less-than: rows stamped exactly at the cutoff survive.
        return "DELETE FROM work_report WHERE time < ?";
      }
    };
  }

  @Override
  public void insert(WorkReportEntity workReportEntity) {
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(workReportEntity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int deleteOlderThan(long olderThanTime) {
    // The shared statement is taken before the transaction begins and handed back in the finally
    // block after it ends, even on failure.
    final SupportSQLiteStatement stmt = this.deleteByTimeStatement.acquire();
    this.database.beginTransaction();
    try {
      stmt.bindLong(1, olderThanTime);
      // Gives the number of rows removed, which is returned only after the transaction has been
      // marked successful.
      final int _result = stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.deleteByTimeStatement.release(stmt);
    }
  }

  @Override
  public List<WorkReportEntity> getByTagInRange(String aTag, long startTime, long endTime,
      long aLimit) {
    // Both bounds are exclusive: with start 100 and end 200, rows at 101 to 199 match but 100 and
    // 200 do not. Results are newest first and capped at `aLimit`.
    final String _sql =
        "SELECT * FROM work_report WHERE time > ? and time < ? and tag = ? ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    // A null tag binds NULL, and `tag = NULL` is never true in SQL, so the result is then an empty
    // list.
    if (aTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aTag);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, aLimit);
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      // Sized from the row count, which is at most `aLimit`.
      final List<WorkReportEntity> _result = new ArrayList<WorkReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkReportEntity _item;
        _item = new WorkReportEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _item.tag = _cursor.getString(_cursorIndexOfTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WorkReportEntity getLatestByTag(String aTag) {
    final String _sql = "SELECT * FROM work_report WHERE tag = ? ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tag likewise matches no row, so the method returns null.
    if (aTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aTag);
    }
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final WorkReportEntity _result;
      // Only the first row is read, because the query sorts by time descending with LIMIT 1. When
      // no row matches, null is returned and callers must handle it.
      if(_cursor.moveToFirst()) {
        _result = new WorkReportEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.time = _cursor.getLong(_cursorIndexOfTime);
        _result.tag = _cursor.getString(_cursorIndexOfTag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
