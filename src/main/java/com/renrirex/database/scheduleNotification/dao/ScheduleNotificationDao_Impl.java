/*
 * Reads and writes the notificationSchedule table through Room, where each row holds an id, a show
 * name and a show date, and both text columns may be NULL. Inserts, deletes and the single-row
 * lookup run as suspending calls through DBUtil.performSuspending on the shared database. The two
 * list queries return Flows from FlowUtil.createFlow that run their query again when that table
 * changes. Each query prepares its own statement on the connection it is handed and closes it in a
 * finally block, while inserts reuse the one adapter built in the constructor.
 */
package com.renrirex.database.scheduleNotification.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.renrirex.database.scheduleNotification.model.ScheduleNotificationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class ScheduleNotificationDao_Impl implements ScheduleNotificationDao {
  private final RoomDatabase __db;

  // Built once per DAO instance and reused by every insert, it holds the insert SQL and the
  // binding of entity fields to its three placeholders.
  private final EntityInsertAdapter<ScheduleNotificationEntity> __insertAdapterOfScheduleNotificationEntity;

  public ScheduleNotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfScheduleNotificationEntity = new EntityInsertAdapter<ScheduleNotificationEntity>() {
      @Override
      protected String createQuery() {
        // OR REPLACE means that an insert hitting a unique or key constraint replaces the old row
        // instead of failing.
        return "INSERT OR REPLACE INTO `notificationSchedule` (`id`,`showName`,`showDate`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ScheduleNotificationEntity entity) {
        // Placeholders are 1-based and follow the column list in the query: id is 1, showName is
        // 2, showDate is 3.
        statement.bindLong(1, entity.getId());
        // A null field is stored as SQL NULL through bindNull instead of being passed to bindText.
        if (entity.getShowName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getShowName());
        }
        if (entity.getShowDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getShowDate());
        }
      }
    };
  }

  @Override
  public Object insertNotificationSchedule(
      @NonNull final ScheduleNotificationEntity notificationEntity,
      @NonNull final Continuation<? super Unit> $completion) {
    // The arguments false and true mean the work is not read-only and runs inside a transaction,
    // so the insert commits or rolls back as a whole.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfScheduleNotificationEntity.insert(_connection, notificationEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getNotificationSchedule(final long id,
      @NonNull final Continuation<? super ScheduleNotificationEntity> $completion) {
    final String _sql = "SELECT * FROM notificationSchedule WHERE id = ?";
    // This lookup is read-only and needs no transaction, and the caller suspends until the lambda
    // finishes on the connection Room provides.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // Column positions are looked up by name because SELECT * fixes no order in this code, and
        // a missing column throws instead of reading the wrong one.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfShowName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showName");
        final int _columnIndexOfShowDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showDate");
        final ScheduleNotificationEntity _result;
        // Only the first row is read. When no row has the id, the result is null, so callers must
        // handle an absent schedule.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpShowName;
          if (_stmt.isNull(_columnIndexOfShowName)) {
            _tmpShowName = null;
          } else {
            _tmpShowName = _stmt.getText(_columnIndexOfShowName);
          }
          final String _tmpShowDate;
          if (_stmt.isNull(_columnIndexOfShowDate)) {
            _tmpShowDate = null;
          } else {
            _tmpShowDate = _stmt.getText(_columnIndexOfShowDate);
          }
          _result = new ScheduleNotificationEntity(_tmpId,_tmpShowName,_tmpShowDate);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or a read throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<Long>> getAllNotificationIds() {
    final String _sql = "SELECT id FROM notificationSchedule";
    // The flow runs the query again whenever notificationSchedule is written and emits a new list
    // each time. The false argument means the read runs without a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"notificationSchedule"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _item;
          // Column 0 is the only column selected, and a NULL id would appear as a null element
          // rather than being skipped.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getLong(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<List<ScheduleNotificationEntity>> getAllNotifications() {
    final String _sql = "SELECT * FROM notificationSchedule";
    return FlowUtil.createFlow(__db, false, new String[] {"notificationSchedule"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfShowName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showName");
        final int _columnIndexOfShowDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showDate");
        // An empty table yields an empty list, not null.
        final List<ScheduleNotificationEntity> _result = new ArrayList<ScheduleNotificationEntity>();
        while (_stmt.step()) {
          final ScheduleNotificationEntity _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpShowName;
          if (_stmt.isNull(_columnIndexOfShowName)) {
            _tmpShowName = null;
          } else {
            _tmpShowName = _stmt.getText(_columnIndexOfShowName);
          }
          final String _tmpShowDate;
          if (_stmt.isNull(_columnIndexOfShowDate)) {
            _tmpShowDate = null;
          } else {
            _tmpShowDate = _stmt.getText(_columnIndexOfShowDate);
          }
          _item = new ScheduleNotificationEntity(_tmpId,_tmpShowName,_tmpShowDate);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object deleteNotificationSchedule(final long id,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM notificationSchedule WHERE id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // A single step runs the delete. No count of removed rows is returned, so deleting an id
        // that does not exist silently does nothing.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteNotificationSchedule(final long id, final String showDate,
      @NonNull final Continuation<? super Unit> $completion) {
    // Both conditions must match, so a row with this id but a different showDate is kept.
    final String _sql = "DELETE FROM notificationSchedule WHERE id = ? AND showDate = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        // A null showDate binds NULL, and in SQL showDate = NULL is never true, so with null this
        // call removes no rows.
        if (showDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, showDate);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because every column maps to a long or a string, which need no converter.
    return Collections.emptyList();
  }
}
