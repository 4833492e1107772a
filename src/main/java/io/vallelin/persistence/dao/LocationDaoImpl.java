/*
 * Stores location entities in the `visual_locx` table through Room's insertion adapter, one
 * statement per entity inside a single transaction. The constructor builds two adapters: one that
 * binds all 22 columns of an entity, and one that binds only the id for deletes. `insert` wraps
 * the whole list in a transaction, so a failure on any row rolls back the rows already written in
 * that call.
 */
package io.vallelin.persistence.dao;

import android.arch.persistence.db.SupportSQLiteStatement;

import io.vallelin.persistence.entity.LocationEntity;

import java.util.List;

public class LocationDaoImpl implements EventDao {
  /**
   * Shared by both adapters and used to open and close the transaction in `insert`.
   */
  private final android.arch.persistence.room.RoomDatabase database;

  private final android.arch.persistence.room.EntityInsertionAdapter insertionAdapter;

  private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter deletionAdapter;

  public LocationDaoImpl(android.arch.persistence.room.RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new android.arch.persistence.room.EntityInsertionAdapter<LocationEntity>(database) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, which SQLite replaces with a new rowid for an
        // integer primary key. OR REPLACE overwrites any row whose key or unique value collides.
        return "INSERT OR REPLACE INTO `visual_locx`(`id`,`lat`,`lng`,`alt`,`horz_acc`,`vert_acc`,`hdng`,`speed`,`loc_at`,`capt_at`,`net`,`bat`,`bgrnd`,`ipv4`,`ipv6`,`provider`,`wifi_ssid`,`wifi_bssid`,`createdAt`,`nstat`,`fix`,`age`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationEntity value) {
        // Bind positions must follow the column order in the INSERT text, from 1 for `id` to 22
        // for `age`.
        stmt.bindLong(1, value.getId());
        // Each boxed field is checked for null, because unboxing a null Double or Long in
        // `bindDouble` or `bindLong` would throw instead of storing NULL.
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
        if (value.heading == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.heading);
        }
        if (value.speed == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.speed);
        }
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
        final Integer _tmp;
        // The Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays
        // NULL.
        _tmp = value.background == null ? null : (value.background ? 1 : 0);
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
      }
    };
    this.deletionAdapter = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<LocationEntity>(database) {
      @Override
      public String createQuery() {
        // The delete matches on `id` alone, so only the entity's key needs binding.
        return "DELETE FROM `visual_locx` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocationEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public void insert(List<LocationEntity> locationList) {
    // If any row fails, `setTransactionSuccessful` is skipped and `endTransaction` in the finally
    // block rolls back the rows inserted so far.
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(locationList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
