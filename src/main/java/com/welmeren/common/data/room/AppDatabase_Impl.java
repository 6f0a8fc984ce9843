/*
 * Implements AppDatabase on Room. It builds an open helper that creates, drops and validates the
 * downloaded_videos and series tables at schema version 2. It registers both tables with the
 * invalidation tracker and lazily creates a single DownloadedVideoDao. When the database opens,
 * onOpen stores it and starts the tracker before user callbacks run.
 */
package com.welmeren.common.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import com.welmeren.common.data.room.dao.DownloadedVideoDao;
import com.welmeren.common.data.room.dao.DownloadedVideoDao_Impl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile makes the instance written inside the lock visible to the unlocked read in
   * getDownloadDao.
   */
  public volatile DownloadedVideoDao _downloadDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // RoomOpenHelper compares the identity hash stored in room_master_table with the first hash
    // passed below to detect schema changes at version 2.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // NOT NULL columns here must match the notNull flags in onValidateSchema, or validation
        // fails on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_videos` (`uvid` TEXT NOT NULL, `file_total_size` INTEGER NOT NULL, `expiry_date` TEXT, `download_link` TEXT, `download_link_expiry_date` TEXT, `duration` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `genre` TEXT, `director` TEXT, `language` TEXT, `synopsis` TEXT, `cast` TEXT, `seriesId` TEXT, `episode` INTEGER NOT NULL, `season` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `youboraAnalytics` TEXT, PRIMARY KEY(`uvid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `series` (`id` TEXT NOT NULL, `name` TEXT, `image` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that RoomOpenHelper reads back on later opens; it must equal
        // the hash passed to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be3f729efc52634a06cda743502852f2')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Used for destructive migration: both tables are dropped, then each registered callback
        // is told through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `downloaded_videos`");
        db.execSQL("DROP TABLE IF EXISTS `series`");
        // mCallbacks is null when no callbacks were added, so every loop over it is guarded.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is initialised, because the tracker works on this
        // open database.
        AppDatabase_Impl.this.mDatabase = db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers after a migration.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @SuppressWarnings("WeakerAccess")
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Column arguments are name, type, notNull, primary key position, default value and
        // origin; uvid has notNull true and position 1, and position 0 means the column is not
        // part of the key.
        final HashMap<String, TableInfo.Column> _columnsDownloadedVideos = new HashMap<String, TableInfo.Column>(19);
        _columnsDownloadedVideos.put("uvid", new TableInfo.Column("uvid", "TEXT", true, 1, null, 1));
        _columnsDownloadedVideos.put("file_total_size", new TableInfo.Column("file_total_size", "INTEGER", true, 0, null, 1));
        _columnsDownloadedVideos.put("expiry_date", new TableInfo.Column("expiry_date", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("download_link", new TableInfo.Column("download_link", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("download_link_expiry_date", new TableInfo.Column("download_link_expiry_date", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsDownloadedVideos.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("genre", new TableInfo.Column("genre", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("director", new TableInfo.Column("director", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("cast", new TableInfo.Column("cast", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("seriesId", new TableInfo.Column("seriesId", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("episode", new TableInfo.Column("episode", "INTEGER", true, 0, null, 1));
        _columnsDownloadedVideos.put("season", new TableInfo.Column("season", "INTEGER", true, 0, null, 1));
        _columnsDownloadedVideos.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsDownloadedVideos.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsDownloadedVideos.put("youboraAnalytics", new TableInfo.Column("youboraAnalytics", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysDownloadedVideos = new HashSet(0);
        final HashSet _indicesDownloadedVideos = new HashSet(0);
        final TableInfo _infoDownloadedVideos = new TableInfo("downloaded_videos", _columnsDownloadedVideos, _foreignKeysDownloadedVideos, _indicesDownloadedVideos);
        // Reads the table's actual schema from the database so it can be compared with the
        // expected one.
        final TableInfo _existingDownloadedVideos = TableInfo.read(db, "downloaded_videos");
        // Any difference returns a failed result whose message shows expected and found schemas,
        // and Room then refuses to open the database.
        if (!_infoDownloadedVideos.equals(_existingDownloadedVideos)) {
          return new RoomOpenHelper.ValidationResult(false, "downloaded_videos(com.welmeren.common.data.room.entity.DownloadedVideoEntity).\n"
                  + " Expected:\n" + _infoDownloadedVideos + "\n"
                  + " Found:\n" + _existingDownloadedVideos);
        }
        final HashMap<String, TableInfo.Column> _columnsSeries = new HashMap<String, TableInfo.Column>(3);
        _columnsSeries.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSeries.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSeries.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysSeries = new HashSet(0);
        final HashSet _indicesSeries = new HashSet(0);
        final TableInfo _infoSeries = new TableInfo("series", _columnsSeries, _foreignKeysSeries, _indicesSeries);
        final TableInfo _existingSeries = TableInfo.read(db, "series");
        if (!_infoSeries.equals(_existingSeries)) {
          return new RoomOpenHelper.ValidationResult(false, "series(com.welmeren.common.data.room.entity.SeriesEntity).\n"
                  + " Expected:\n" + _infoSeries + "\n"
                  + " Found:\n" + _existingSeries);
        }
        // Reached only when both tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "be3f729efc52634a06cda743502852f2", "4b3d342693bcea96cdd3848d3d927e00");
    // Combines the configured context and name with the open callback, and the configured factory
    // creates the helper from it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // false tells performClear there are no foreign keys to handle, which matches the empty
    // foreign key sets above.
    performClear(false, "downloaded_videos", "series");
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker watches only the two named tables for
    // changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "downloaded_videos","series");
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    // No automatic migrations are declared, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    return new HashSet();
  }

  @Override
  public Map getRequiredTypeConverters() {
    // Maps each DAO to the type converters it needs, so Room can check that they were provided.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DownloadedVideoDao.class, DownloadedVideoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DownloadedVideoDao getDownloadDao() {
    // Fast path without locking once the DAO exists; the re-check inside the lock stops two
    // threads from each creating a DAO.
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadedVideoDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }
}
