package io.vallelin.persistence.dao;

import android.arch.persistence.db.SupportSQLiteStatement;

import io.vallelin.persistence.entity.LocationEntity;

import java.util.List;

/**
 * Implements EventDao but stores LocationEntity rows in the visual_locx table; only batch insert
 * is exposed, and deletionAdapter is built but never used here.
 */
public class LocationDaoImpl implements EventDao {
  private final android.arch.persistence.room.RoomDatabase database;

  private final android.arch.persistence.room.EntityInsertionAdapter insertionAdapter;

  private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter deletionAdapter;

  public LocationDaoImpl(android.arch.persistence.room.RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new android.arch.persistence.room.EntityInsertionAdapter<LocationEntity>(database) {
      @Override
      public String a() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid; any nonzero id
        // replaces the existing row with that id.
        return "INSERT OR REPLACE INTO `visual_locx`(`id`,`lat`,`lng`,`alt`,`horz_acc`,`vert_acc`,`hdng`,`speed`,`loc_at`,`capt_at`,`net`,`bat`,`bgrnd`,`ipv4`,`ipv6`,`provider`,`wifi_ssid`,`wifi_bssid`,`createdAt`,`nstat`,`fix`,`age`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(SupportSQLiteStatement stmt, LocationEntity value) {
        // Placeholder order must match the column list in the INSERT: index 1 is id, 22 is age.
        stmt.a(1, value.getId());
        if (value.lat == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.lat);
        }
        if (value.lng == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.lng);
        }
        if (value.alt == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.alt);
        }
        if (value.horzAcc == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.horzAcc);
        }
        if (value.vertAcc == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.vertAcc);
        }
        if (value.heading == null) {
          stmt.a(7);
        } else {
          stmt.a(7, value.heading);
        }
        if (value.speed == null) {
          stmt.a(8);
        } else {
          stmt.a(8, value.speed);
        }
        if (value.locAt == null) {
          stmt.a(9);
        } else {
          stmt.a(9, value.locAt);
        }
        if (value.captAt == null) {
          stmt.a(10);
        } else {
          stmt.a(10, value.captAt);
        }
        if (value.net == null) {
          stmt.a(11);
        } else {
          stmt.a(11, value.net);
        }
        if (value.bat == null) {
          stmt.a(12);
        } else {
          stmt.a(12, value.bat);
        }
        // The Boolean background flag is stored as an integer: true becomes 1, false 0, and null
        // stays NULL.
        final Integer _tmp;
        _tmp = value.background == null ? null : (value.background ? 1 : 0);
        if (_tmp == null) {
          stmt.a(13);
        } else {
          stmt.a(13, _tmp);
        }
        if (value.ipv4 == null) {
          stmt.a(14);
        } else {
          stmt.a(14, value.ipv4);
        }
        if (value.ipv6 == null) {
          stmt.a(15);
        } else {
          stmt.a(15, value.ipv6);
        }
        if (value.provider == null) {
          stmt.a(16);
        } else {
          stmt.a(16, value.provider);
        }
        if (value.wifiSsid == null) {
          stmt.a(17);
        } else {
          stmt.a(17, value.wifiSsid);
        }
        if (value.wifiBssid == null) {
          stmt.a(18);
        } else {
          stmt.a(18, value.wifiBssid);
        }
        if (value.createdAt == null) {
          stmt.a(19);
        } else {
          stmt.a(19, value.createdAt);
        }
        if (value.nstat == null) {
          stmt.a(20);
        } else {
          stmt.a(20, value.nstat);
        }
        if (value.fix == null) {
          stmt.a(21);
        } else {
          stmt.a(21, value.fix);
        }
        if (value.age == null) {
          stmt.a(22);
        } else {
          stmt.a(22, value.age);
        }
      }
    };
    this.deletionAdapter = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<LocationEntity>(database) {
      @Override
      public String a() {
        return "DELETE FROM `visual_locx` WHERE `id` = ?";
      }

      @Override
      public void a(SupportSQLiteStatement statement, LocationEntity entity) {
        statement.a(1, entity.getId());
      }
    };
  }

  @Override
  public void insert(List<LocationEntity> locationList) {
    // One transaction wraps the whole list, so a failure partway rolls back every row of the
    // batch.
    this.database.f();
    try {
      this.insertionAdapter.a(locationList);
      // Marking success before the finally block commits; if the adapter throws, the end call
      // rolls back instead.
      this.database.h();
    } finally {
      this.database.g();
    }
  }
}
