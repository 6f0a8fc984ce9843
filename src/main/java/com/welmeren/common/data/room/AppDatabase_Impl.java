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

import dao.DownloadDao;
import dao.DownloadDaoImpl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  public volatile DownloadDao _downloadDao;

  @Override
  public k_2 h(final DatabaseConfiguration config) {
    // Schema version 2. The first hash string passed below equals the one inserted into
    // room_master_table in a, and the two must change together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void a(final j_2 db) {
        // Creates both tables with IF NOT EXISTS, then records the identity hash. Column types and
        // nullability here must match the checks in g.
        db.F("CREATE TABLE IF NOT EXISTS `downloaded_videos` (`uvid` TEXT NOT NULL, `file_total_size` INTEGER NOT NULL, `expiry_date` TEXT, `download_link` TEXT, `download_link_expiry_date` TEXT, `duration` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `genre` TEXT, `director` TEXT, `language` TEXT, `synopsis` TEXT, `cast` TEXT, `seriesId` TEXT, `episode` INTEGER NOT NULL, `season` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `youboraAnalytics` TEXT, PRIMARY KEY(`uvid`))");
        db.F("CREATE TABLE IF NOT EXISTS `series` (`id` TEXT NOT NULL, `name` TEXT, `image` TEXT, PRIMARY KEY(`id`))");
        db.F("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.F("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be3f729efc52634a06cda743502852f2')");
      }

      @Override
      public void b(final j_2 db) {
        // Drops both tables before the callbacks run, so all stored downloads and series are lost
        // on this path.
        db.F("DROP TABLE IF EXISTS `downloaded_videos`");
        db.F("DROP TABLE IF EXISTS `series`");
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.h.get(_i)).b(db);
          }
        }
      }

      @Override
      public void c(final j_2 db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.h.get(_i)).a(db);
          }
        }
      }

      @Override
      public void d(final j_2 db) {
        AppDatabase_Impl.this.a = db;
        AppDatabase_Impl.this.u(db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.h.get(_i)).c(db);
          }
        }
      }

      @Override
      public void e(final j_2 db) {
      }

      @Override
      public void f(final j_2 db) {
        u1.b_2.a(db);
      }

      @SuppressWarnings("WeakerAccess")
      @Override
      public RoomOpenHelper.ValidationResult g(final j_2 db) {
        // Expected layout of downloaded_videos: 19 columns to match the CREATE statement in a. The
        // true/false values follow its NOT NULL markers, and only uvid, the primary key, is marked
        // 1.
        final HashMap<String, u1.d_2.a_2> _columnsDownloadedVideos = new HashMap<String, u1.d_2.a_2>(19);
        _columnsDownloadedVideos.put("uvid", new u1.d_2.a_2("uvid", "TEXT", true, 1, null, 1));
        _columnsDownloadedVideos.put("file_total_size", new u1.d_2.a_2("file_total_size", "INTEGER", true, 0, null, 1));
        _columnsDownloadedVideos.put("expiry_date", new u1.d_2.a_2("expiry_date", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("download_link", new u1.d_2.a_2("download_link", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("download_link_expiry_date", new u1.d_2.a_2("download_link_expiry_date", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("duration", new u1.d_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsDownloadedVideos.put("title", new u1.d_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("image", new u1.d_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("genre", new u1.d_2.a_2("genre", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("director", new u1.d_2.a_2("director", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("language", new u1.d_2.a_2("language", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("synopsis", new u1.d_2.a_2("synopsis", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("cast", new u1.d_2.a_2("cast", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("seriesId", new u1.d_2.a_2("seriesId", "TEXT", false, 0, null, 1));
        _columnsDownloadedVideos.put("episode", new u1.d_2.a_2("episode", "INTEGER", true, 0, null, 1));
        _columnsDownloadedVideos.put("season", new u1.d_2.a_2("season", "INTEGER", true, 0, null, 1));
        _columnsDownloadedVideos.put("type", new u1.d_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsDownloadedVideos.put("status", new u1.d_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsDownloadedVideos.put("youboraAnalytics", new u1.d_2.a_2("youboraAnalytics", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysDownloadedVideos = new HashSet(0);
        final HashSet _indicesDownloadedVideos = new HashSet(0);
        final u1.d_2 _infoDownloadedVideos = new u1.d_2("downloaded_videos", _columnsDownloadedVideos, _foreignKeysDownloadedVideos, _indicesDownloadedVideos);
        final u1.d_2 _existingDownloadedVideos = u1.d_2.a(db, "downloaded_videos");
        // Any difference between the expected and on-disk table fails validation, with both
        // layouts in the message. When that happens, series is not checked.
        if (!_infoDownloadedVideos.equals(_existingDownloadedVideos)) {
          return new RoomOpenHelper.ValidationResult(false, "downloaded_videos(com.welmeren.common.data.room.entity.DownloadedVideoEntity).\n"
                  + " Expected:\n" + _infoDownloadedVideos + "\n"
                  + " Found:\n" + _existingDownloadedVideos);
        }
        final HashMap<String, u1.d_2.a_2> _columnsSeries = new HashMap<String, u1.d_2.a_2>(3);
        _columnsSeries.put("id", new u1.d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsSeries.put("name", new u1.d_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsSeries.put("image", new u1.d_2.a_2("image", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysSeries = new HashSet(0);
        final HashSet _indicesSeries = new HashSet(0);
        final u1.d_2 _infoSeries = new u1.d_2("series", _columnsSeries, _foreignKeysSeries, _indicesSeries);
        final u1.d_2 _existingSeries = u1.d_2.a(db, "series");
        if (!_infoSeries.equals(_existingSeries)) {
          return new RoomOpenHelper.ValidationResult(false, "series(com.welmeren.common.data.room.entity.SeriesEntity).\n"
                  + " Expected:\n" + _infoSeries + "\n"
                  + " Found:\n" + _existingSeries);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "be3f729efc52634a06cda743502852f2", "4b3d342693bcea96cdd3848d3d927e00");
    final k_2.b_2 _sqliteConfig = k_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final k_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are registered, so a change to either one notifies the observers of that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "downloaded_videos","series");
  }

  @Override
  public List j(final Map autoMigrationSpecs) {
    // No automatic migrations are declared.
    return Arrays.asList();
  }

  @Override
  public Set o() {
    return new HashSet();
  }

  @Override
  public Map p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converters that DownloadDaoImpl needs.
    _typeConvertersMap.put(DownloadDao.class, DownloadDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DownloadDao getDownloadDao() {
    // Double-checked locking. The field is volatile, so the unsynchronized read sees a fully built
    // DAO, and the lock ensures only one DownloadDaoImpl is created.
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDaoImpl(this);
        }
        return _downloadDao;
      }
    }
  }
}
