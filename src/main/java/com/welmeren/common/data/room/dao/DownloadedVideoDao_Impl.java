/*
 * Maps the downloaded_videos and series tables to and from entity and DownloadData objects for the
 * downloads feature. Read methods wrap cursor work in RxJava Singles or Flowables through RxRoom;
 * the Flowables re-run their query each time Room invalidates the named table. DownloadData reads
 * go through query, which binds the string arguments, and readDownloads, which turns each row into
 * a DownloadData by column name. Writes go through write for insert and update, and through run
 * for single-argument deletes, each in its own transaction.
 */
package com.welmeren.common.data.room.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.downloads.SeriesData;
import com.welmeren.common.data.room.entity.DownloadedVideoEntity;
import com.welmeren.common.data.room.entity.SeriesEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DownloadedVideoDao_Impl implements DownloadedVideoDao {
  /**
   * Database used for every query, transaction and compiled statement in this class.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DownloadedVideoEntity> __insertionAdapterOfDownloadedVideoEntity;

  public final EntityInsertionAdapter<SeriesEntity> __insertionAdapterOfSeriesEntity;

  public final EntityDeletionOrUpdateAdapter<DownloadedVideoEntity> __deletionAdapterOfDownloadedVideoEntity;

  public final EntityDeletionOrUpdateAdapter<DownloadedVideoEntity> __updateAdapterOfDownloadedVideoEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteSeries;

  public final SharedSQLiteStatement __preparedStmtOfDeleteVideosBySeries;

  public DownloadedVideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE skips a row that conflicts with a table constraint instead of failing. bind
    // fills the 19 placeholders in column-list order: null strings become SQL NULL, and the
    // numeric getters go through bindLong.
    this.__insertionAdapterOfDownloadedVideoEntity = new EntityInsertionAdapter<DownloadedVideoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `downloaded_videos` (`uvid`,`file_total_size`,`expiry_date`,`download_link`,`download_link_expiry_date`,`duration`,`title`,`image`,`genre`,`director`,`language`,`synopsis`,`cast`,`seriesId`,`episode`,`season`,`type`,`status`,`youboraAnalytics`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedVideoEntity value) {
        // Placeholders are 1-based, and each getter's value lands in the column at the same
        // position in the list above, for example getTimestamp in file_total_size.
        if (value.getFileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFileId());
        }
        stmt.bindLong(2, value.getTimestamp());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSeriesName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSeriesName());
        }
        if (value.getEpisodeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEpisodeName());
        }
        stmt.bindLong(6, value.getEpisodeNumber());
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumbnailUrl());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocalPath());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideoUrl());
        }
        if (value.getDrmToken() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDrmToken());
        }
        if (value.getMediaId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMediaId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImageUrl());
        }
        if (value.getShowId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShowId());
        }
        if (value.getQuality() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getQuality());
        }
        stmt.bindLong(15, value.getSeasonNumber());
        stmt.bindLong(16, value.getDurationSeconds());
        stmt.bindLong(17, value.getDownloadProgress());
        stmt.bindLong(18, value.getFileSize());
        if (value.getYouboraJson() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getYouboraJson());
        }
      }
    };
    // Series rows follow the same ignore-on-conflict rule; all three values are strings and may be
    // null.
    this.__insertionAdapterOfSeriesEntity = new EntityInsertionAdapter<SeriesEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `series` (`id`,`name`,`image`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeriesEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
      }
    };
    // Deletes by uvid, taking the key from the entity's getFileId.
    this.__deletionAdapterOfDownloadedVideoEntity = new EntityDeletionOrUpdateAdapter<DownloadedVideoEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `downloaded_videos` WHERE `uvid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedVideoEntity value) {
        if (value.getFileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFileId());
        }
      }
    };
    // UPDATE OR ABORT cancels the statement on a constraint violation. The 19 SET values are bound
    // in the same order as the insert, followed by the WHERE key.
    this.__updateAdapterOfDownloadedVideoEntity = new EntityDeletionOrUpdateAdapter<DownloadedVideoEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `downloaded_videos` SET `uvid` = ?,`file_total_size` = ?,`expiry_date` = ?,`download_link` = ?,`download_link_expiry_date` = ?,`duration` = ?,`title` = ?,`image` = ?,`genre` = ?,`director` = ?,`language` = ?,`synopsis` = ?,`cast` = ?,`seriesId` = ?,`episode` = ?,`season` = ?,`type` = ?,`status` = ?,`youboraAnalytics` = ? WHERE `uvid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedVideoEntity value) {
        if (value.getFileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFileId());
        }
        stmt.bindLong(2, value.getTimestamp());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSeriesName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSeriesName());
        }
        if (value.getEpisodeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEpisodeName());
        }
        stmt.bindLong(6, value.getEpisodeNumber());
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumbnailUrl());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocalPath());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideoUrl());
        }
        if (value.getDrmToken() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDrmToken());
        }
        if (value.getMediaId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMediaId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImageUrl());
        }
        if (value.getShowId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShowId());
        }
        if (value.getQuality() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getQuality());
        }
        stmt.bindLong(15, value.getSeasonNumber());
        stmt.bindLong(16, value.getDurationSeconds());
        stmt.bindLong(17, value.getDownloadProgress());
        stmt.bindLong(18, value.getFileSize());
        if (value.getYouboraJson() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getYouboraJson());
        }
        // The 20th placeholder is the WHERE uvid. Binding the same value as the first placeholder
        // means the key column is rewritten with itself.
        if (value.getFileId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFileId());
        }
      }
    };
    // Compiled once and reused by run; each of the two statements takes a single argument.
    this.__preparedStmtOfDeleteSeries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM series WHERE id = ?";
        return query;
      }
    };
    this.__preparedStmtOfDeleteVideosBySeries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM downloaded_videos WHERE seriesId = ?";
        return query;
      }
    };
  }

  /**
   * These queries need no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Emits the series with the given id, or fails with EmptyResultSetException when no row matches.
   * A null id is bound as NULL, which never satisfies "= ?", so it always fails. The argument is
   * bound once here and reused on every subscription.
   */
  @Override
  public Single<SeriesEntity> getSeries(final String id) {
    final String _sql = "SELECT * FROM series WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createSingle(new Callable<SeriesEntity>() {
      @Override
      public SeriesEntity call() throws Exception {
        // The cursor is opened per subscription and closed in the finally block, even when reading
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final SeriesEntity _result;
          // Only the first row is read; any further rows are ignored.
          if (_cursor.moveToFirst()) {
            _result = new SeriesEntity();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _result.setImage(_tmpImage);
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query to Room when the Callable is finalized by the garbage collector,
      // not when the Single completes.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads one DownloadedVideoEntity by uvid the same way getSeries reads a series, failing with
   * EmptyResultSetException when nothing matches. Every column index is resolved once, before the
   * row is read.
   */
  @Override
  public Single<DownloadedVideoEntity> getDownloadedVideo(final String uvid) {
    final String _sql = "SELECT * FROM downloaded_videos WHERE uvid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uvid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uvid);
    }
    return RxRoom.createSingle(new Callable<DownloadedVideoEntity>() {
      @Override
      public DownloadedVideoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are matched to setters by position, in the same order the adapters bind them,
          // so a column's name need not match the field it fills.
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "uvid");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "file_total_size");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
          final int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "download_link");
          final int _cursorIndexOfEpisodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "download_link_expiry_date");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfDrmToken = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
          final int _cursorIndexOfImageUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfYouboraJson = CursorUtil.getColumnIndexOrThrow(_cursor, "youboraAnalytics");
          final DownloadedVideoEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new DownloadedVideoEntity();
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            _result.setFileId(_tmpFileId);
            final long _tmpTimestamp;
            // Numeric columns are read without a null check, unlike the string columns.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.setTimestamp(_tmpTimestamp);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpSeriesName;
            if (_cursor.isNull(_cursorIndexOfSeriesName)) {
              _tmpSeriesName = null;
            } else {
              _tmpSeriesName = _cursor.getString(_cursorIndexOfSeriesName);
            }
            _result.setSeriesName(_tmpSeriesName);
            final String _tmpEpisodeName;
            if (_cursor.isNull(_cursorIndexOfEpisodeName)) {
              _tmpEpisodeName = null;
            } else {
              _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
            }
            _result.setEpisodeName(_tmpEpisodeName);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            _result.setEpisodeNumber(_tmpEpisodeNumber);
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            _result.setThumbnailUrl(_tmpThumbnailUrl);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _result.setLocalPath(_tmpLocalPath);
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            _result.setVideoUrl(_tmpVideoUrl);
            final String _tmpDrmToken;
            if (_cursor.isNull(_cursorIndexOfDrmToken)) {
              _tmpDrmToken = null;
            } else {
              _tmpDrmToken = _cursor.getString(_cursorIndexOfDrmToken);
            }
            _result.setDrmToken(_tmpDrmToken);
            final String _tmpMediaId;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmpMediaId = null;
            } else {
              _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
            }
            _result.setMediaId(_tmpMediaId);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _result.setImageUrl(_tmpImageUrl);
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            _result.setShowId(_tmpShowId);
            final String _tmpImageUrl_1;
            if (_cursor.isNull(_cursorIndexOfImageUrl_1)) {
              _tmpImageUrl_1 = null;
            } else {
              _tmpImageUrl_1 = _cursor.getString(_cursorIndexOfImageUrl_1);
            }
            // The seriesId column is read into setQuality, matching position 14 where the adapters
            // bind getQuality.
            _result.setQuality(_tmpImageUrl_1);
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            _result.setSeasonNumber(_tmpSeasonNumber);
            final int _tmpDurationSeconds;
            _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds);
            _result.setDurationSeconds(_tmpDurationSeconds);
            final int _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
            _result.setDownloadProgress(_tmpDownloadProgress);
            final int _tmpFileSize;
            _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
            _result.setFileSize(_tmpFileSize);
            final String _tmpYouboraJson;
            if (_cursor.isNull(_cursorIndexOfYouboraJson)) {
              _tmpYouboraJson = null;
            } else {
              _tmpYouboraJson = _cursor.getString(_cursorIndexOfYouboraJson);
            }
            _result.setYouboraJson(_tmpYouboraJson);
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // The downloads list's records: each DownloadData field in its own column of downloaded_videos.

  private static final String DOWNLOAD_COLUMNS = "`uvid`,`file_total_size`,`expiry_date`,`download_link`,`download_link_expiry_date`,`duration`,`title`,`image`,`genre`,`synopsis`,`seriesId`,`episode`,`season`,`type`,`status`";

  /**
   * Acquires a pooled RoomSQLiteQuery sized to the argument count and binds each argument at its
   * 1-based position, with null bound as NULL. With no arguments it carries only the SQL, as for
   * "SELECT * FROM series".
   */
  private static RoomSQLiteQuery query(String sql, String... args) {
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        statement.bindNull(i + 1);
      } else {
        statement.bindString(i + 1, args[i]);
      }
    }
    return statement;
  }

  /**
   * Looks the column up by name on every call, so a missing column throws
   * IllegalArgumentException; a NULL value comes back as null.
   */
  private static String text(Cursor cursor, String column) {
    int index = cursor.getColumnIndexOrThrow(column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  /**
   * No null check: the value comes straight from Cursor.getInt.
   */
  private static int number(Cursor cursor, String column) {
    return cursor.getInt(cursor.getColumnIndexOrThrow(column));
  }

  /**
   * Collects every row of the result into a new list, which is empty when nothing matches, and
   * always closes the cursor. Only the 14 named columns are read; other columns in the row are
   * ignored.
   */
  private List<DownloadData> readDownloads(RoomSQLiteQuery statement) {
    final Cursor cursor = DBUtil.query(__db, statement, false, null);
    try {
      List<DownloadData> downloads = new ArrayList<>();
      while (cursor.moveToNext()) {
        // type and status hold enum ordinals as stored by write, so 0 selects the first constant.
        // A stored number outside the enum's range throws ArrayIndexOutOfBoundsException. Duration
        // is read as an int and widened to long.
        downloads.add(new DownloadData.Builder()
            .id(text(cursor, "uvid"))
            .expiryDate(text(cursor, "expiry_date"))
            .downloadUrl(text(cursor, "download_link"))
            .linkValidUntil(text(cursor, "download_link_expiry_date"))
            .duration((long) number(cursor, "duration"))
            .title(text(cursor, "title"))
            .imageUrl(text(cursor, "image"))
            .genre(text(cursor, "genre"))
            .description(text(cursor, "synopsis"))
            .seriesId(text(cursor, "seriesId"))
            .episodeNumber(number(cursor, "episode"))
            .seasonNumber(number(cursor, "season"))
            .type(DownloadData.DownloadType.values()[number(cursor, "type")])
            .status(DownloadData.DownloadStatus.values()[number(cursor, "status")])
            .build());
      }
      return downloads;
    } finally {
      cursor.close();
    }
  }

  /**
   * Returns the first column of the first row, which is the count for a COUNT(*) query, or 0 when
   * the cursor has no row.
   */
  private int count(String sql, String arg) {
    final Cursor cursor = DBUtil.query(__db, query(sql, arg), false, null);
    try {
      return cursor.moveToFirst() ? cursor.getInt(0) : 0;
    } finally {
      cursor.close();
    }
  }

  /**
   * Binds a DownloadData to a freshly compiled statement and runs it in a transaction, then closes
   * the statement; an IOException from close is rethrown unchecked. keyed controls how many of the
   * 16 values are bound: false binds the first 15 for the insert, and true binds all 16 for the
   * update, the last one filling the WHERE uvid.
   */
  private void write(String sql, DownloadData d, boolean keyed) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement stmt = __db.compileStatement(sql);
    try {
      // Order must match DOWNLOAD_COLUMNS and the update's SET list. file_total_size is always
      // written as 0, and a null duration becomes 0. A null type or status is stored as ordinal 0;
      // for example, a status at ordinal 2 is stored as 2L.
      Object[] values = {d.getId(), 0L, d.getExpiryDate(), d.getDownloadUrl(), d.getLinkValidUntil(),
          d.getDuration() == null ? 0L : d.getDuration(), d.getTitle(), d.getImageUrl(), d.getGenre(),
          d.getDescription(), d.getSeriesId(), (long) d.getEpisodeNumber(), (long) d.getSeasonNumber(),
          (long) (d.getType() == null ? 0 : d.getType().ordinal()),
          (long) (d.getStatus() == null ? 0 : d.getStatus().ordinal()), d.getId()};
      // Each value is bound as a long when it is a Long and cast to String otherwise. Every
      // non-Long entry must therefore be a String or null, or the cast throws ClassCastException.
      for (int i = 0; i < (keyed ? values.length : values.length - 1); i++) {
        if (values[i] == null) {
          stmt.bindNull(i + 1);
        } else if (values[i] instanceof Long) {
          stmt.bindLong(i + 1, (Long) values[i]);
        } else {
          stmt.bindString(i + 1, (String) values[i]);
        }
      }
      // The transaction begins after binding. If executeUpdateDelete throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the change back.
      __db.beginTransaction();
      try {
        stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      try {
        stmt.close();
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
    }
  }

  /**
   * Binds one argument, with null as NULL, to a shared statement and runs it in a transaction. The
   * statement is released in the finally block, even when execution fails, so the next caller can
   * reuse it.
   */
  private void run(SharedSQLiteStatement statement, String arg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = statement.acquire();
    if (arg == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, arg);
    }
    __db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(stmt);
    }
  }

  /**
   * Emits the first DownloadData with this uvid, or fails with EmptyResultSetException naming the
   * uvid when none exists.
   */
  @Override
  public Single<DownloadData> getDownload(final String uvid) {
    return RxRoom.createSingle(() -> {
      List<DownloadData> found = readDownloads(query("SELECT * FROM downloaded_videos WHERE uvid = ?", uvid));
      if (found.isEmpty()) {
        throw new EmptyResultSetException("No download " + uvid);
      }
      return found.get(0);
    });
  }

  @Override
  public Single<List<DownloadData>> getAllDownloads() {
    // Reads every row once per subscription. The query has no ORDER BY, so rows come in whatever
    // order SQLite returns them.
    return RxRoom.createSingle(() -> readDownloads(query("SELECT * FROM downloaded_videos")));
  }

  @Override
  public Flowable<List<DownloadData>> observeDownloads() {
    // Emits the full list on subscription and again each time Room invalidates downloaded_videos;
    // false means the query runs outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"downloaded_videos"},
        () -> readDownloads(query("SELECT * FROM downloaded_videos")));
  }

  @Override
  public Single<List<DownloadData>> getDownloadsForSeries(final String seriesId) {
    // A null seriesId binds NULL, which "= ?" never matches, so the list comes back empty.
    return RxRoom.createSingle(() -> readDownloads(query("SELECT * FROM downloaded_videos WHERE seriesId = ?", seriesId)));
  }

  @Override
  public Flowable<List<DownloadData>> observeDownloadsForSeries(final String seriesId) {
    // Re-runs on any change to downloaded_videos, including rows that belong to other series.
    return RxRoom.createFlowable(__db, false, new String[]{"downloaded_videos"},
        () -> readDownloads(query("SELECT * FROM downloaded_videos WHERE seriesId = ?", seriesId)));
  }

  @Override
  public Flowable<List<SeriesData>> observeSeries() {
    // Builds a SeriesData from each series row and re-runs whenever Room invalidates the series
    // table.
    return RxRoom.createFlowable(__db, false, new String[]{"series"}, () -> {
      final Cursor cursor = DBUtil.query(__db, query("SELECT * FROM series"), false, null);
      try {
        List<SeriesData> series = new ArrayList<>();
        while (cursor.moveToNext()) {
          series.add(new SeriesData(text(cursor, "id"), text(cursor, "name"), text(cursor, "image")));
        }
        return series;
      } finally {
        cursor.close();
      }
    });
  }

  @Override
  public Single<Integer> countDownloadsWithId(final String uvid) {
    // Counts the rows with this uvid; 0 means no such download is stored.
    return RxRoom.createSingle(() -> count("SELECT COUNT(*) FROM downloaded_videos WHERE uvid = ?", uvid));
  }

  @Override
  public Single<Integer> countDownloadsInSeries(final String seriesId) {
    // Counts the videos stored under the series id, giving 0 when there are none.
    return RxRoom.createSingle(() -> count("SELECT COUNT(*) FROM downloaded_videos WHERE seriesId = ?", seriesId));
  }

  @Override
  public void insertDownload(DownloadData download) {
    // Binds 15 values, leaving off write's trailing key. INSERT OR REPLACE deletes a row that
    // conflicts on a unique key before inserting. Columns missing from DOWNLOAD_COLUMNS (director,
    // language, cast, youboraAnalytics) therefore take their defaults instead of keeping their old
    // values.
    write("INSERT OR REPLACE INTO `downloaded_videos` (" + DOWNLOAD_COLUMNS
        + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", download, false);
  }

  @Override
  public void updateDownload(DownloadData download) {
    // Rewrites the 15 listed columns of the row whose uvid equals download.getId() and leaves the
    // other four columns unchanged. No row changes when that id is absent.
    write("UPDATE `downloaded_videos` SET `uvid` = ?,`file_total_size` = ?,`expiry_date` = ?,`download_link` = ?,"
        + "`download_link_expiry_date` = ?,`duration` = ?,`title` = ?,`image` = ?,`genre` = ?,`synopsis` = ?,"
        + "`seriesId` = ?,`episode` = ?,`season` = ?,`type` = ?,`status` = ? WHERE `uvid` = ?", download, true);
  }

  @Override
  public void deleteDownload(String uvid) {
    // A new SharedSQLiteStatement is built on each call, so its compiled statement is not reused
    // across deletes the way the constructor's prepared statements are.
    run(new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `downloaded_videos` WHERE `uvid` = ?";
      }
    }, uvid);
  }

  @Override
  public void deleteSeries(String id) {
    // Removes only the series row; its videos stay until deleteVideosBySeries runs for the same
    // id.
    run(__preparedStmtOfDeleteSeries, id);
  }

  @Override
  public void deleteVideosBySeries(String seriesId) {
    // Deletes every video whose seriesId matches; a null seriesId matches none.
    run(__preparedStmtOfDeleteVideosBySeries, seriesId);
  }
}
