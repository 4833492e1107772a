/*
 * Implements the Room database over two tables, exception_log and log. It covers schema creation,
 * schema checks after a migration, change tracking, bulk clearing and lazy creation of the DAOs.
 * createOpenHelper plugs a RoomOpenHelper delegate into the SQLite helper from the configuration,
 * so create and open events run the delegate's SQL and any registered callbacks. The DAO getters
 * and clearAllTables then work through this same database instance.
 */
package io.vallelin.xlog.persistence;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.arch.persistence.room.util.TableInfo.Column;
import android.arch.persistence.room.util.TableInfo.ForeignKey;
import android.arch.persistence.room.util.TableInfo.Index;

import io.vallelin.xlog.persistence.exception.ExceptionLogDao;
import io.vallelin.xlog.persistence.exception.ExceptionLogDaoImpl;
import io.vallelin.xlog.persistence.log.LogDao;
import io.vallelin.xlog.persistence.log.LogDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class XLogDb_Impl extends XLogDb {
  /**
   * Each DAO is created on first request and then reused. volatile lets a thread that skips the
   * lock still see a fully published instance.
   */
  private volatile LogDao _logDao;

  private volatile ExceptionLogDao _exceptionLogDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 8. Its SQL, the table descriptions in
    // validateMigration and the hash strings passed after it must all describe the same schema.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names and NOT NULL flags here must match the Column entries in validateMigration,
        // or a migrated database will fail that check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exception_log` (`error` TEXT NOT NULL, `fatal` INTEGER NOT NULL, `uncaught` INTEGER NOT NULL, `sdk_version` TEXT NOT NULL, `device_model` TEXT NOT NULL, `manufacturer` TEXT NOT NULL, `last_seen_at` INTEGER NOT NULL, `total` INTEGER NOT NULL, `first_seen_at` INTEGER NOT NULL, `class_name` TEXT NOT NULL, `line_number` INTEGER NOT NULL, `app_version` TEXT NOT NULL, `os_version` TEXT NOT NULL, `stack_trace` TEXT NOT NULL, `install_id` TEXT NOT NULL, PRIMARY KEY(`error`))");
        _db.execSQL("CREATE  INDEX `index_exception_log_error` ON `exception_log` (`error`)");
        // tag and stacktrace are the only nullable columns; validateMigration marks both as not
        // required to match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `level` INTEGER NOT NULL, `tag` TEXT, `message` TEXT NOT NULL, `created` INTEGER NOT NULL, `install_id` TEXT NOT NULL, `stacktrace` TEXT)");
        _db.execSQL("CREATE  INDEX `index_log_level_tag_message_stacktrace` ON `log` (`level`, `tag`, `message`, `stacktrace`)");
        // Records the schema hash in a single-row table; the string must equal the first hash
        // passed to RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fae2afc9326105d66dd54011c9f2d905\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two data tables; room_master_table is left alone.
        _db.execSQL("DROP TABLE IF EXISTS `exception_log`");
        _db.execSQL("DROP TABLE IF EXISTS `log`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null when no callbacks were registered, so the loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the invalidation tracker and callbacks run, so anything
        // they trigger already sees an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks that the existing tables match the expected schema after a migration.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map capacity of 15 matches the column count. In each Column, the third argument is
        // not-null and the fourth is the primary key position: 1 for error, 0 for the rest.
        final HashMap<String, Column> _columnsExceptionLog = new HashMap<String, Column>(15);
        _columnsExceptionLog.put("error", new Column("error", "TEXT", true, 1));
        _columnsExceptionLog.put("fatal", new Column("fatal", "INTEGER", true, 0));
        _columnsExceptionLog.put("uncaught", new Column("uncaught", "INTEGER", true, 0));
        _columnsExceptionLog.put("sdk_version", new Column("sdk_version", "TEXT", true, 0));
        _columnsExceptionLog.put("device_model", new Column("device_model", "TEXT", true, 0));
        _columnsExceptionLog.put("manufacturer", new Column("manufacturer", "TEXT", true, 0));
        _columnsExceptionLog.put("last_seen_at", new Column("last_seen_at", "INTEGER", true, 0));
        _columnsExceptionLog.put("total", new Column("total", "INTEGER", true, 0));
        _columnsExceptionLog.put("first_seen_at", new Column("first_seen_at", "INTEGER", true, 0));
        _columnsExceptionLog.put("class_name", new Column("class_name", "TEXT", true, 0));
        _columnsExceptionLog.put("line_number", new Column("line_number", "INTEGER", true, 0));
        _columnsExceptionLog.put("app_version", new Column("app_version", "TEXT", true, 0));
        _columnsExceptionLog.put("os_version", new Column("os_version", "TEXT", true, 0));
        _columnsExceptionLog.put("stack_trace", new Column("stack_trace", "TEXT", true, 0));
        _columnsExceptionLog.put("install_id", new Column("install_id", "TEXT", true, 0));
        final HashSet<ForeignKey> _foreignKeysExceptionLog = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesExceptionLog = new HashSet<Index>(1);
        // This must match the index created in createAllTables by name and column list, or the
        // comparison below fails.
        _indicesExceptionLog.add(new Index("index_exception_log_error", false, Arrays.asList("error")));
        final TableInfo _infoExceptionLog = new TableInfo("exception_log", _columnsExceptionLog, _foreignKeysExceptionLog, _indicesExceptionLog);
        final TableInfo _existingExceptionLog = TableInfo.read(_db, "exception_log");
        // TableInfo.read describes the table as it exists on disk. Any difference from the
        // expected description aborts opening, and the message shows both forms.
        if (! _infoExceptionLog.equals(_existingExceptionLog)) {
          throw new IllegalStateException("Migration didn't properly handle exception_log(io.vallelin.xlog.data.ExceptionLog).\n"
                  + " Expected:\n" + _infoExceptionLog + "\n"
                  + " Found:\n" + _existingExceptionLog);
        }
        final HashMap<String, Column> _columnsLog = new HashMap<String, Column>(7);
        _columnsLog.put("id", new Column("id", "INTEGER", true, 1));
        _columnsLog.put("level", new Column("level", "INTEGER", true, 0));
        // false here mirrors the missing NOT NULL on tag in the CREATE statement. The same holds
        // for stacktrace below.
        _columnsLog.put("tag", new Column("tag", "TEXT", false, 0));
        _columnsLog.put("message", new Column("message", "TEXT", true, 0));
        _columnsLog.put("created", new Column("created", "INTEGER", true, 0));
        _columnsLog.put("install_id", new Column("install_id", "TEXT", true, 0));
        _columnsLog.put("stacktrace", new Column("stacktrace", "TEXT", false, 0));
        final HashSet<ForeignKey> _foreignKeysLog = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesLog = new HashSet<Index>(1);
        _indicesLog.add(new Index("index_log_level_tag_message_stacktrace", false, Arrays.asList("level","tag","message","stacktrace")));
        final TableInfo _infoLog = new TableInfo("log", _columnsLog, _foreignKeysLog, _indicesLog);
        final TableInfo _existingLog = TableInfo.read(_db, "log");
        if (! _infoLog.equals(_existingLog)) {
          throw new IllegalStateException("Migration didn't properly handle log(io.vallelin.xlog.data.LogBody).\n"
                  + " Expected:\n" + _infoLog + "\n"
                  + " Found:\n" + _existingLog);
        }
      }
    }, "fae2afc9326105d66dd54011c9f2d905", "9460d2c8ca38c3829de1c17d7c5d7e1a");
    // RoomOpenHelper is the SQLite callback, so create, upgrade and open events for the named
    // database go through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(openHelper)
        .build();
    // The factory comes from the configuration, so the caller chooses which SQLite helper
    // implementation is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are notified when either of these two tables changes.
    return new InvalidationTracker(this, "exception_log", "log");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Both deletes share one transaction. If either throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back, so neither table is left half cleared.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `exception_log`");
      _db.execSQL("DELETE FROM `log`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public LogDao logDao() {
    // This first check avoids the lock once the DAO exists.
    if (_logDao != null) {
      return _logDao;
    } else {
      synchronized(this) {
        // The second check inside the lock stops two racing threads from each creating a
        // LogDaoImpl.
        if(_logDao == null) {
          _logDao = new LogDaoImpl(this);
        }
        return _logDao;
      }
    }
  }

  @Override
  public ExceptionLogDao exceptionLogDao() {
    if (_exceptionLogDao != null) {
      return _exceptionLogDao;
    } else {
      synchronized(this) {
        // Same double-checked pattern as logDao, guarded by the same lock on this instance.
        if(_exceptionLogDao == null) {
          _exceptionLogDao = new ExceptionLogDaoImpl(this);
        }
        return _exceptionLogDao;
      }
    }
  }
}
