/*
 * Reads and writes `tech_signal` rows through Room adapters, one shared delete statement and
 * pooled queries. Inserts and list deletes each run their whole list in one transaction. The
 * time-based delete reuses one compiled statement, acquired before the transaction and released
 * after it ends. Lookups by `loc_at` build a pooled query, read the cursor, and close the cursor
 * and release the query in finally blocks.
 */
package io.vallelin.persistence.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.vallelin.persistence.entity.XTechSignalEntity;

import java.util.ArrayList;
import java.util.List;

public class TechSignalDaoImpl implements TechSignalDao {
  private final android.arch.persistence.room.RoomDatabase database;

  private final android.arch.persistence.room.EntityInsertionAdapter insertionAdapter;

  private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter deletionAdapter;

  /**
   * Compiled once and handed out through acquire/release, so repeated prunes reuse the same
   * statement instead of recompiling it.
   */
  private final android.arch.persistence.room.SharedSQLiteStatement deleteByTimeStatement;

  public TechSignalDaoImpl(android.arch.persistence.room.RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new android.arch.persistence.room.EntityInsertionAdapter<XTechSignalEntity>(database) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through `nullif`, so SQLite assigns a new rowid. A non-zero id
        // replaces the existing row.
        return "INSERT OR REPLACE INTO `tech_signal`(`id`,`mac`,`name`,`time`,`tech`,`rssi`,`loc_at`,`scan_record`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XTechSignalEntity value) {
        stmt.bindLong(1, value.id);
        // Nullable fields bind NULL explicitly; the positions track the column list above.
        if (value.mac == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mac);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.time == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.time);
        }
        if (value.tech == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.tech);
        }
        if (value.rssi == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.rssi);
        }
        if (value.locAt == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.locAt);
        }
        if (value.scanRecord == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.scanRecord);
        }
      }
    };
    this.deletionAdapter = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<XTechSignalEntity>(database) {
      @Override
      public String createQuery() {
        // Rows are matched only by `id`, so every other field of the entity is ignored on delete.
        return "DELETE FROM `tech_signal` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XTechSignalEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.deleteByTimeStatement = new android.arch.persistence.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The comparison is strict: with a cutoff of 1000, a row with time 999 is removed and one
        // with time 1000 stays. Rows whose time is NULL never match.
        return "DELETE FROM tech_signal WHERE time < ?";
      }
    };
  }

  @Override
  public void insert(List<XTechSignalEntity> signalEntityList) {
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(signalEntityList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(List<XTechSignalEntity> signalEntityList) {
    this.database.beginTransaction();
    try {
      this.deletionAdapter.handleMultiple(signalEntityList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteOlderThan(long olderThanTime) {
    // The statement is acquired before the transaction and released in the finally block after
    // `endTransaction`, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement stmt = this.deleteByTimeStatement.acquire();
    this.database.beginTransaction();
    try {
      stmt.bindLong(1, olderThanTime);
      // The number of deleted rows is discarded; this method returns nothing.
      stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteByTimeStatement.release(stmt);
    }
  }

  @Override
  public int countByLocAt(long holderThanTime) {
    // The argument is compared with `loc_at` for equality, not as a bound.
    final String _sql = "SELECT COUNT(*) FROM tech_signal WHERE loc_at = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, holderThanTime);
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields one row; the 0 fallback only covers a cursor that cannot move to
      // it.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's pool; it must not be used after this.
      _statement.release();
    }
  }

  @Override
  public List<XTechSignalEntity> getByLocAt(long locAt, int aLimit) {
    // Returns at most `aLimit` rows, newest `time` first. In SQLite a negative LIMIT removes the
    // cap.
    final String _sql = "SELECT * FROM tech_signal WHERE loc_at = ? ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locAt);
    _argIndex = 2;
    _statement.bindLong(_argIndex, aLimit);
    final Cursor _cursor = this.database.query(_statement);
    try {
      // Column indexes are resolved once before the loop; a missing column throws immediately.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfTech = _cursor.getColumnIndexOrThrow("tech");
      final int _cursorIndexOfMsgRSSI = _cursor.getColumnIndexOrThrow("rssi");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfScanRecord = _cursor.getColumnIndexOrThrow("scan_record");
      final List<XTechSignalEntity> _result = new ArrayList<XTechSignalEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final XTechSignalEntity _item;
        _item = new XTechSignalEntity();
        // String columns need no null check because `getString` returns null for NULL. The numeric
        // boxed fields are checked with `isNull` first, so NULL is kept rather than read as 0.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.mac = _cursor.getString(_cursorIndexOfMac);
        _item.name = _cursor.getString(_cursorIndexOfName);
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _item.time = null;
        } else {
          _item.time = _cursor.getLong(_cursorIndexOfTime);
        }
        _item.tech = _cursor.getString(_cursorIndexOfTech);
        if (_cursor.isNull(_cursorIndexOfMsgRSSI)) {
          _item.rssi = null;
        } else {
          _item.rssi = _cursor.getInt(_cursorIndexOfMsgRSSI);
        }
        if (_cursor.isNull(_cursorIndexOfLocAt)) {
          _item.locAt = null;
        } else {
          _item.locAt = _cursor.getLong(_cursorIndexOfLocAt);
        }
        _item.scanRecord = _cursor.getString(_cursorIndexOfScanRecord);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
