/*
 * Stores and reads rows of the locx table through a RoomDatabase. One insert statement, one
 * delete-by-id statement and one delete-by-age statement are defined in the constructor and reused
 * across calls, while each read builds a pooled RoomSQLiteQuery per call. Every write runs inside
 * a transaction that commits only if setTransactionSuccessful is reached, so a failure partway
 * through rolls back the whole batch. Reads bind their arguments, look up each column index by
 * name, and copy the first row or every cursor row into a LocXEntity. Each read closes the cursor
 * and releases the query in finally.
 */
package io.vallelin.persistence.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.vallelin.persistence.entity.LocXEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method other than the constructor overrides a RunDao member, so callers can depend
 * on that interface alone.
 */
public class LocationDao implements RunDao {
  /**
   * Handle used to open transactions and run queries; every adapter and statement below is created
   * from this same database.
   */
  private final RoomDatabase database;

  /**
   * Reused for every insert; its bind method fills the 24 placeholders of the INSERT in the order
   * of its column list.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Deletes rows by id; each entity passed to it contributes nothing but its id.
   */
  private final EntityDeletionOrUpdateAdapter deletionAdapter;

  /**
   * Statement for removing rows whose loc_at is below a cutoff; it must be acquired before binding
   * and released after use so the next call can reuse it.
   */
  private final SharedSQLiteStatement deleteOlderThanStatement;

  /**
   * Only stores the database and defines the three write statements; no SQL is executed here.
   */
  public LocationDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LocXEntity>(database) {
      @Override
      public String createQuery() {
        // Placeholder order is the contract with bind below: position 1 is the id, and positions 2
        // to 24 follow the column list left to right. nullif(?, 0) turns an id of 0 into NULL, so
        // such an entity is written with a NULL id and the table definition decides its key. A
        // nonzero id, under OR REPLACE, overwrites any existing row that clashes with it on a
        // unique key.
        return "INSERT OR REPLACE INTO `locx`(`id`,`lat`,`lng`,`alt`,`horz_acc`,`vert_acc`,`hdng`,`speed`,`loc_at`,`capt_at`,`net`,`bat`,`bgrnd`,`ipv4`,`ipv6`,`provider`,`wifi_ssid`,`wifi_bssid`,`createdAt`,`nstat`,`fix`,`age`,`all_tech_signals_sent`,`tech_signals_gzipped`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocXEntity value) {
        // The id is always bound, even when it is 0; the nullif in the SQL, not this code, decides
        // whether 0 becomes NULL.
        stmt.bindLong(1, value.getId());

        // Each nullable wrapper field is bound as SQL NULL when unset, so the column stays NULL
        // rather than 0. The same pattern repeats down to position 24, and reordering any step
        // would shift values into the wrong columns.
        if (value.lat == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.lat);
        }

        if (value.lng == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.lng);
        }

        if (value.alt == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.alt);
        }

        if (value.horzAcc == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.horzAcc);
        }

        if (value.vertAcc == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.vertAcc);
        }

        if (value.hdng == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.hdng);
        }

        if (value.speed == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.speed);
        }

        // loc_at is the column used by deleteOlderThan, getByLocAt and every ordered read. A row
        // stored with NULL here is never removed by age, never found by getByLocAt, and sorts last
        // in the descending queries.
        if (value.locAt == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.locAt);
        }

        if (value.captAt == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.captAt);
        }

        if (value.net == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.net);
        }

        if (value.bat == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.bat);
        }

        // bgrnd is a nullable Boolean kept in three states: true becomes 1, false becomes 0, and
        // null stays NULL. The readers below map any nonzero value back to true.
        final Integer _tmp;
        _tmp = value.bgrnd == null ? null : (value.bgrnd ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }

        if (value.ipv4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.ipv4);
        }

        if (value.ipv6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.ipv6);
        }

        if (value.provider == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.provider);
        }

        if (value.wifiSsid == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.wifiSsid);
        }

        if (value.wifiBssid == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.wifiBssid);
        }

        if (value.createdAt == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.createdAt);
        }

        if (value.nstat == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.nstat);
        }

        if (value.fix == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.fix);
        }

        if (value.age == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.age);
        }

        // allTechSignalsSent is a primitive boolean, so it is always bound: true is stored as 1
        // and false as 0. That is the encoding countByTechSignalsSent and
        // getLatestByTechSignalsSent match against.
        final int _tmp_1;
        _tmp_1 = value.allTechSignalsSent ? 1 : 0;
        stmt.bindLong(23, _tmp_1);

        if (value.techSignalsGzipped == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.techSignalsGzipped);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LocXEntity>(database) {
      @Override
      public String createQuery() {
        // Matches by id alone: a row is removed even if its other columns differ from the entity,
        // and an id with no row deletes nothing.
        return "DELETE FROM `locx` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocXEntity value) {
        // Nothing maps 0 to NULL here, so an entity with id 0 matches a row only if one is stored
        // with id 0.
        stmt.bindLong(1, value.getId());
      }
    };
    this.deleteOlderThanStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The comparison is strictly less than: with a cutoff of 1000, a row at loc_at 999 is
        // removed and one at 1000 is kept. Rows with NULL loc_at never match, because a comparison
        // with NULL is not true.
        return "DELETE FROM locx WHERE loc_at < ?";
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so if any row fails, every row of the batch is
   * rolled back. An empty list commits an empty transaction.
   */
  @Override
  public void insertAll(List<LocXEntity> locXEntities) {
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(locXEntities);
      // This must be the last step inside try; anything that threw after it would still be
      // committed by endTransaction.
      this.database.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike; it commits only if setTransactionSuccessful was
      // reached and otherwise rolls back.
      this.database.endTransaction();
    }
  }

  /**
   * Uses the same transaction wrapping as insertAll for a single entity. Because of OR REPLACE in
   * the SQL, a clash on a unique key replaces the old row instead of throwing.
   */
  @Override
  public void insert(LocXEntity locXEntity) {
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(locXEntity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<LocXEntity> locXEntities) {
    this.database.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity, and either the whole list is removed or
      // none of it is. The number of rows it removes is not passed back to the caller.
      this.deletionAdapter.handleMultiple(locXEntities);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed. The statement is acquired before the transaction and
   * released after endTransaction in finally, so it goes back for reuse even when the delete
   * throws.
   */
  @Override
  public int deleteOlderThan(long tt) {
    final SupportSQLiteStatement stmt = this.deleteOlderThanStatement.acquire();
    this.database.beginTransaction();
    try {
      int i = 1;
      // The single placeholder is the cutoff; it is bound on every call, so no value from an
      // earlier call carries over.
      stmt.bindLong(i, tt);
      // executeUpdateDelete returns the count of rows changed by this statement; for example, it
      // returns 3 when three rows had loc_at below tt.
      final int _result = stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.deleteOlderThanStatement.release(stmt);
    }
  }

  @Override
  public int countByTechSignalsSent(boolean allTechSignalsSent) {
    // The flag is compared with 1 for true or 0 for false, matching the encoding written by
    // insert.
    final String _sql = "SELECT COUNT(*) FROM locx WHERE all_tech_signals_sent = ?";
    // The pooled query is sized for one argument; release in finally returns it to the pool, so it
    // must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = allTechSignalsSent ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The cursor starts before the first row, which is why moveToFirst is needed before reading.
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields exactly one row even on an empty table, so this branch normally reads 0
      // from the cursor; the else branch covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocXEntity getByLocAt(long tt) {
    // Looks up a row whose loc_at equals tt exactly. If several rows share that value, only one is
    // returned; with no match the method returns null instead of throwing.
    final String _sql = "SELECT * FROM locx WHERE loc_at = ? ORDER BY loc_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tt);
    final Cursor _cursor = this.database.query(_statement);
    try {
      // Column indexes are resolved by name once, before any row is read, so the column order of
      // SELECT * does not matter. getColumnIndexOrThrow throws IllegalArgumentException if a named
      // column is absent.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
      final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
      final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
      final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
      final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
      final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wifi_ssid");
      final int _cursorIndexOfWifiBssid = _cursor.getColumnIndexOrThrow("wifi_bssid");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
      final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfAllTechSignalsSent = _cursor.getColumnIndexOrThrow("all_tech_signals_sent");
      final int _cursorIndexOfTechSignalsGzipped = _cursor.getColumnIndexOrThrow("tech_signals_gzipped");
      final LocXEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null return in the else
      // branch.
      if (_cursor.moveToFirst()) {
        _result = new LocXEntity();
        final int _tmpId;
        // The id is read with getInt, so it is held as a 32-bit value.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        // Numeric columns are checked with isNull first, because getDouble, getLong and getInt
        // return primitives; the check keeps an absent value as null rather than 0.
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _result.lat = null;
        } else {
          _result.lat = _cursor.getDouble(_cursorIndexOfLat);
        }
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _result.lng = null;
        } else {
          _result.lng = _cursor.getDouble(_cursorIndexOfLng);
        }
        if (_cursor.isNull(_cursorIndexOfAlt)) {
          _result.alt = null;
        } else {
          _result.alt = _cursor.getDouble(_cursorIndexOfAlt);
        }
        if (_cursor.isNull(_cursorIndexOfHorzAcc)) {
          _result.horzAcc = null;
        } else {
          // Accuracy, heading and speed are read with getFloat and assigned straight to their
          // fields, so those fields hold float values.
          _result.horzAcc = _cursor.getFloat(_cursorIndexOfHorzAcc);
        }
        if (_cursor.isNull(_cursorIndexOfVertAcc)) {
          _result.vertAcc = null;
        } else {
          _result.vertAcc = _cursor.getFloat(_cursorIndexOfVertAcc);
        }
        if (_cursor.isNull(_cursorIndexOfHdng)) {
          _result.hdng = null;
        } else {
          _result.hdng = _cursor.getFloat(_cursorIndexOfHdng);
        }
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _result.speed = null;
        } else {
          _result.speed = _cursor.getFloat(_cursorIndexOfSpeed);
        }
        if (_cursor.isNull(_cursorIndexOfLocAt)) {
          _result.locAt = null;
        } else {
          _result.locAt = _cursor.getLong(_cursorIndexOfLocAt);
        }
        if (_cursor.isNull(_cursorIndexOfCaptAt)) {
          _result.captAt = null;
        } else {
          _result.captAt = _cursor.getLong(_cursorIndexOfCaptAt);
        }
        final String _tmpNet;
        // String columns need no isNull check: getString returns null for a NULL column, which
        // leaves the field null.
        _tmpNet = _cursor.getString(_cursorIndexOfNet);
        _result.net = _tmpNet;
        if (_cursor.isNull(_cursorIndexOfBat)) {
          _result.bat = null;
        } else {
          _result.bat = _cursor.getInt(_cursorIndexOfBat);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfBgrnd)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
        }
        // Restores the three-state bgrnd: NULL gives null, 0 gives false, and any other integer
        // gives true.
        _result.bgrnd = _tmp == null ? null : _tmp != 0;
        final String _tmpIpv4;
        _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
        _result.ipv4 = _tmpIpv4;
        final String _tmpIpv6;
        _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
        _result.ipv6 = _tmpIpv6;
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _result.provider = _tmpProvider;
        final String _tmpWifiSsid;
        _tmpWifiSsid = _cursor.getString(_cursorIndexOfWifiSsid);
        _result.wifiSsid = _tmpWifiSsid;
        final String _tmpWifiBssid;
        _tmpWifiBssid = _cursor.getString(_cursorIndexOfWifiBssid);
        _result.wifiBssid = _tmpWifiBssid;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _result.createdAt = null;
        } else {
          _result.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfNstat)) {
          _result.nstat = null;
        } else {
          _result.nstat = _cursor.getInt(_cursorIndexOfNstat);
        }
        final String _tmpFix;
        _tmpFix = _cursor.getString(_cursorIndexOfFix);
        _result.fix = _tmpFix;
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _result.age = null;
        } else {
          _result.age = _cursor.getLong(_cursorIndexOfAge);
        }
        final int _tmp_1;
        // The flag column is read without a null check, and any nonzero integer becomes true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllTechSignalsSent);
        _result.allTechSignalsSent = _tmp_1 != 0;
        final String _tmpTechSignalsGzipped;
        _tmpTechSignalsGzipped = _cursor.getString(_cursorIndexOfTechSignalsGzipped);
        _result.techSignalsGzipped = _tmpTechSignalsGzipped;
      } else {
        // No row has that loc_at, so the caller receives null and must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocXEntity getLatest() {
    // Returns the row with the largest loc_at, or null for an empty table. SQLite sorts NULL below
    // every number, so under DESC a row with NULL loc_at is returned only when no row has a
    // loc_at.
    final String _sql = "SELECT * FROM locx ORDER BY loc_at DESC LIMIT 1";
    // The query has zero arguments, so the pooled query carries no bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
      final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
      final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
      final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
      final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
      final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wifi_ssid");
      final int _cursorIndexOfWifiBssid = _cursor.getColumnIndexOrThrow("wifi_bssid");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
      final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfAllTechSignalsSent = _cursor.getColumnIndexOrThrow("all_tech_signals_sent");
      final int _cursorIndexOfTechSignalsGzipped = _cursor.getColumnIndexOrThrow("tech_signals_gzipped");
      final LocXEntity _result;
      // Maps the single row the same way getByLocAt does; any change to the column mapping must be
      // made in all three readers to keep them consistent.
      if (_cursor.moveToFirst()) {
        _result = new LocXEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _result.lat = null;
        } else {
          _result.lat = _cursor.getDouble(_cursorIndexOfLat);
        }
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _result.lng = null;
        } else {
          _result.lng = _cursor.getDouble(_cursorIndexOfLng);
        }
        if (_cursor.isNull(_cursorIndexOfAlt)) {
          _result.alt = null;
        } else {
          _result.alt = _cursor.getDouble(_cursorIndexOfAlt);
        }
        if (_cursor.isNull(_cursorIndexOfHorzAcc)) {
          _result.horzAcc = null;
        } else {
          _result.horzAcc = _cursor.getFloat(_cursorIndexOfHorzAcc);
        }
        if (_cursor.isNull(_cursorIndexOfVertAcc)) {
          _result.vertAcc = null;
        } else {
          _result.vertAcc = _cursor.getFloat(_cursorIndexOfVertAcc);
        }
        if (_cursor.isNull(_cursorIndexOfHdng)) {
          _result.hdng = null;
        } else {
          _result.hdng = _cursor.getFloat(_cursorIndexOfHdng);
        }
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _result.speed = null;
        } else {
          _result.speed = _cursor.getFloat(_cursorIndexOfSpeed);
        }
        if (_cursor.isNull(_cursorIndexOfLocAt)) {
          _result.locAt = null;
        } else {
          _result.locAt = _cursor.getLong(_cursorIndexOfLocAt);
        }
        if (_cursor.isNull(_cursorIndexOfCaptAt)) {
          _result.captAt = null;
        } else {
          _result.captAt = _cursor.getLong(_cursorIndexOfCaptAt);
        }
        final String _tmpNet;
        _tmpNet = _cursor.getString(_cursorIndexOfNet);
        _result.net = _tmpNet;
        if (_cursor.isNull(_cursorIndexOfBat)) {
          _result.bat = null;
        } else {
          _result.bat = _cursor.getInt(_cursorIndexOfBat);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfBgrnd)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
        }
        _result.bgrnd = _tmp == null ? null : _tmp != 0;
        final String _tmpIpv4;
        _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
        _result.ipv4 = _tmpIpv4;
        final String _tmpIpv6;
        _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
        _result.ipv6 = _tmpIpv6;
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _result.provider = _tmpProvider;
        final String _tmpWifiSsid;
        _tmpWifiSsid = _cursor.getString(_cursorIndexOfWifiSsid);
        _result.wifiSsid = _tmpWifiSsid;
        final String _tmpWifiBssid;
        _tmpWifiBssid = _cursor.getString(_cursorIndexOfWifiBssid);
        _result.wifiBssid = _tmpWifiBssid;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _result.createdAt = null;
        } else {
          _result.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfNstat)) {
          _result.nstat = null;
        } else {
          _result.nstat = _cursor.getInt(_cursorIndexOfNstat);
        }
        final String _tmpFix;
        _tmpFix = _cursor.getString(_cursorIndexOfFix);
        _result.fix = _tmpFix;
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _result.age = null;
        } else {
          _result.age = _cursor.getLong(_cursorIndexOfAge);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllTechSignalsSent);
        _result.allTechSignalsSent = _tmp_1 != 0;
        final String _tmpTechSignalsGzipped;
        _tmpTechSignalsGzipped = _cursor.getString(_cursorIndexOfTechSignalsGzipped);
        _result.techSignalsGzipped = _tmpTechSignalsGzipped;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocXEntity> getLatestByTechSignalsSent(int limit, boolean allTechSignalsSent) {
    // Returns up to limit rows with the given flag, newest loc_at first. For example, limit 2 and
    // false over unsent rows at loc_at 5, 9 and 7 gives the rows at 9 then 7. A limit of 0 gives
    // an empty list, and in SQLite a negative LIMIT means no limit, so -1 returns every matching
    // row.
    final String _sql = "SELECT * FROM locx WHERE all_tech_signals_sent = ? ORDER BY loc_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    _tmp = allTechSignalsSent ? 1 : 0;
    // The flag fills placeholder 1 and the limit fills placeholder 2, in the order they appear in
    // the SQL.
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
      final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
      final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
      final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
      final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
      final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wifi_ssid");
      final int _cursorIndexOfWifiBssid = _cursor.getColumnIndexOrThrow("wifi_bssid");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
      final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfAllTechSignalsSent = _cursor.getColumnIndexOrThrow("all_tech_signals_sent");
      final int _cursorIndexOfTechSignalsGzipped = _cursor.getColumnIndexOrThrow("tech_signals_gzipped");
      // The list is presized to the row count; an empty result yields an empty list, never null.
      final List<LocXEntity> _result = new ArrayList<LocXEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once, in
      // the order set by ORDER BY.
      while(_cursor.moveToNext()) {
        final LocXEntity _item;
        _item = new LocXEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _item.lat = null;
        } else {
          _item.lat = _cursor.getDouble(_cursorIndexOfLat);
        }
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _item.lng = null;
        } else {
          _item.lng = _cursor.getDouble(_cursorIndexOfLng);
        }
        if (_cursor.isNull(_cursorIndexOfAlt)) {
          _item.alt = null;
        } else {
          _item.alt = _cursor.getDouble(_cursorIndexOfAlt);
        }
        if (_cursor.isNull(_cursorIndexOfHorzAcc)) {
          _item.horzAcc = null;
        } else {
          _item.horzAcc = _cursor.getFloat(_cursorIndexOfHorzAcc);
        }
        if (_cursor.isNull(_cursorIndexOfVertAcc)) {
          _item.vertAcc = null;
        } else {
          _item.vertAcc = _cursor.getFloat(_cursorIndexOfVertAcc);
        }
        if (_cursor.isNull(_cursorIndexOfHdng)) {
          _item.hdng = null;
        } else {
          _item.hdng = _cursor.getFloat(_cursorIndexOfHdng);
        }
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _item.speed = null;
        } else {
          _item.speed = _cursor.getFloat(_cursorIndexOfSpeed);
        }
        if (_cursor.isNull(_cursorIndexOfLocAt)) {
          _item.locAt = null;
        } else {
          _item.locAt = _cursor.getLong(_cursorIndexOfLocAt);
        }
        if (_cursor.isNull(_cursorIndexOfCaptAt)) {
          _item.captAt = null;
        } else {
          _item.captAt = _cursor.getLong(_cursorIndexOfCaptAt);
        }
        final String _tmpNet;
        _tmpNet = _cursor.getString(_cursorIndexOfNet);
        _item.net = _tmpNet;
        if (_cursor.isNull(_cursorIndexOfBat)) {
          _item.bat = null;
        } else {
          _item.bat = _cursor.getInt(_cursorIndexOfBat);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBgrnd)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfBgrnd);
        }
        // Uses the same three-state mapping as the single-row readers: NULL gives null, and any
        // nonzero value gives true.
        _item.bgrnd = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpIpv4;
        _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
        _item.ipv4 = _tmpIpv4;
        final String _tmpIpv6;
        _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
        _item.ipv6 = _tmpIpv6;
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _item.provider = _tmpProvider;
        final String _tmpWifiSsid;
        _tmpWifiSsid = _cursor.getString(_cursorIndexOfWifiSsid);
        _item.wifiSsid = _tmpWifiSsid;
        final String _tmpWifiBssid;
        _tmpWifiBssid = _cursor.getString(_cursorIndexOfWifiBssid);
        _item.wifiBssid = _tmpWifiBssid;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item.createdAt = null;
        } else {
          _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfNstat)) {
          _item.nstat = null;
        } else {
          _item.nstat = _cursor.getInt(_cursorIndexOfNstat);
        }
        final String _tmpFix;
        _tmpFix = _cursor.getString(_cursorIndexOfFix);
        _item.fix = _tmpFix;
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _item.age = null;
        } else {
          _item.age = _cursor.getLong(_cursorIndexOfAge);
        }
        final boolean _tmp_2;
        // Any nonzero stored value counts as sent, matching the 1 written for true.
        _tmp_2 = _cursor.getInt(_cursorIndexOfAllTechSignalsSent) != 0;
        _item.allTechSignalsSent = _tmp_2;
        final String _tmpTechSignalsGzipped;
        _tmpTechSignalsGzipped = _cursor.getString(_cursorIndexOfTechSignalsGzipped);
        _item.techSignalsGzipped = _tmpTechSignalsGzipped;
        // Each row gets its own new LocXEntity, so the list items share no mutable state.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even if mapping a row throws partway through the
      // loop.
      _cursor.close();
      _statement.release();
    }
  }
}
