package io.vallelin.persistence;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import io.vallelin.persistence.dao.BatchDao;
import io.vallelin.persistence.dao.BcaptureDao;
import io.vallelin.persistence.dao.BcnKnownDao;
import io.vallelin.persistence.dao.EventDao;
import io.vallelin.persistence.dao.LocationDao;
import io.vallelin.persistence.dao.LocationDaoImpl;
import io.vallelin.persistence.dao.RunDao;
import io.vallelin.persistence.dao.SignalDao;
import io.vallelin.persistence.dao.TechSignalDao;
import io.vallelin.persistence.dao.TechSignalDaoImpl;
import io.vallelin.persistence.dao.WorkReportDao;
import io.vallelin.persistence.dao.WorkReportDaoImpl;

/**
 * Room implementation of AppDatabase ("basic-x-db"), written in the shape Room generates. The
 * DAOs without tables of their own are plain instances.
 */
public class AppDatabase_Impl extends AppDatabase {
  private volatile WorkReportDao _sessionDao;
  private volatile TechSignalDao _taskDao;
  private volatile EventDao _workDao;
  private volatile SignalDao _eventDao;
  private volatile RunDao _entityDao;
  private volatile BcnKnownDao _deviceDao;
  private volatile BcaptureDao _sensorDao;
  private volatile BatchDao _locationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locx` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL, `lng` REAL, `alt` REAL, `horz_acc` REAL, `vert_acc` REAL, `hdng` REAL, `speed` REAL, `loc_at` INTEGER, `capt_at` INTEGER, `net` TEXT, `bat` INTEGER, `bgrnd` INTEGER, `ipv4` TEXT, `ipv6` TEXT, `provider` TEXT, `wifi_ssid` TEXT, `wifi_bssid` TEXT, `createdAt` INTEGER, `nstat` INTEGER, `fix` TEXT, `age` INTEGER, `all_tech_signals_sent` INTEGER NOT NULL, `tech_signals_gzipped` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `visual_locx` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL, `lng` REAL, `alt` REAL, `horz_acc` REAL, `vert_acc` REAL, `hdng` REAL, `speed` REAL, `loc_at` INTEGER, `capt_at` INTEGER, `net` TEXT, `bat` INTEGER, `bgrnd` INTEGER, `ipv4` TEXT, `ipv6` TEXT, `provider` TEXT, `wifi_ssid` TEXT, `wifi_bssid` TEXT, `createdAt` INTEGER, `nstat` INTEGER, `fix` TEXT, `age` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tech_signal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT, `name` TEXT, `time` INTEGER, `tech` TEXT, `rssi` INTEGER, `loc_at` INTEGER, `scan_record` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `work_report` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `tag` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"19f86c75cb58c4c1fa402c5357cfd3bd\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `locx`");
        _db.execSQL("DROP TABLE IF EXISTS `visual_locx`");
        _db.execSQL("DROP TABLE IF EXISTS `tech_signal`");
        _db.execSQL("DROP TABLE IF EXISTS `work_report`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Version 1 has no migrations; the builder falls back to a destructive migration.
      }
    }, "19f86c75cb58c4c1fa402c5357cfd3bd", "4e7ed8bfb6ed70e1a6ecf1d0e0414aa9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(openHelper)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "locx", "visual_locx", "tech_signal", "work_report");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `locx`");
      _db.execSQL("DELETE FROM `visual_locx`");
      _db.execSQL("DELETE FROM `tech_signal`");
      _db.execSQL("DELETE FROM `work_report`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public WorkReportDao getSessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new WorkReportDaoImpl(this);
        }
        return _sessionDao;
      }
    }
  }

  @Override
  public TechSignalDao getTaskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TechSignalDaoImpl(this);
        }
        return _taskDao;
      }
    }
  }

  @Override
  public EventDao getWorkDao() {
    if (_workDao != null) {
      return _workDao;
    } else {
      synchronized(this) {
        if(_workDao == null) {
          _workDao = new LocationDaoImpl(this);
        }
        return _workDao;
      }
    }
  }

  @Override
  public SignalDao getEventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new SignalDao() { };
        }
        return _eventDao;
      }
    }
  }

  @Override
  public RunDao getEntityDao() {
    if (_entityDao != null) {
      return _entityDao;
    } else {
      synchronized(this) {
        if(_entityDao == null) {
          _entityDao = new LocationDao(this);
        }
        return _entityDao;
      }
    }
  }

  @Override
  public BcnKnownDao getDeviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new BcnKnownDao() { };
        }
        return _deviceDao;
      }
    }
  }

  @Override
  public BcaptureDao getSensorDao() {
    if (_sensorDao != null) {
      return _sensorDao;
    } else {
      synchronized(this) {
        if(_sensorDao == null) {
          _sensorDao = new BcaptureDao() { };
        }
        return _sensorDao;
      }
    }
  }

  @Override
  public BatchDao getLocationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new BatchDao() { };
        }
        return _locationDao;
      }
    }
  }
}
