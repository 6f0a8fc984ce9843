/*
 * Runs the SQL behind MyFeedDao against myFeedTable, whose rows hold an id and a name. Every
 * suspending method hands its work to DBUtil.performSuspending, passing whether it only reads and
 * whether it needs a transaction. Reads pass read-only with no transaction; writes pass the
 * reverse. Inserts go through the adapter built in the constructor, and both deletes share the
 * private execute helper. getAllFeeds alone returns a Flow, which reruns its query when
 * myFeedTable changes. Each statement prepared here is closed in a finally block, even when
 * reading a row throws.
 */
package com.renrirex.database.myfeed.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.renrirex.database.myfeed.model.MyFeedEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class MyFeedDao_Impl implements MyFeedDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<MyFeedEntity> __insertAdapterOfMyFeedEntity;

  public MyFeedDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The two placeholders take id and then name, so the bind indexes must follow the column order
    // in createQuery.
    this.__insertAdapterOfMyFeedEntity = new EntityInsertAdapter<MyFeedEntity>() {
      @Override
      protected String createQuery() {
        // OR REPLACE means an insert that clashes with an existing unique key overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `myFeedTable` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MyFeedEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getName());
      }
    };
  }

  @Override
  public Flow<List<MyFeedEntity>> getAllFeeds() {
    final String _sql = "SELECT * FROM myFeedTable";
    // The table-name array is what Room watches. Any write to myFeedTable makes the flow run this
    // lambda again and emit a fresh list. An empty table emits an empty list.
    return FlowUtil.createFlow(__db, false, new String[] {"myFeedTable"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name on each run. A missing column throws instead of
        // reading the wrong field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final List<MyFeedEntity> _result = new ArrayList<MyFeedEntity>();
        while (_stmt.step()) {
          _result.add(new MyFeedEntity(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfName)));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getAllFeedsIds(@NonNull final Continuation<? super List<Long>> $completion) {
    final String _sql = "SELECT id FROM myFeedTable";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          // Index 0 needs no lookup, because the query selects only id.
          _result.add(_stmt.getLong(0));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getFeed(final long id, @NonNull final Continuation<? super MyFeedEntity> $completion) {
    final String _sql = "SELECT * FROM myFeedTable WHERE id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        // Only the first matching row is read. With no match, the call resumes with null, which
        // the repository passes on as a missing feed.
        if (_stmt.step()) {
          return new MyFeedEntity(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfName));
        }
        return null;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object insertFeed(@NonNull final MyFeedEntity myFeedEntity,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfMyFeedEntity.insert(_connection, myFeedEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object deleteAllFeeds(@NonNull final Continuation<? super Unit> $completion) {
    return execute("DELETE FROM myFeedTable", null, $completion);
  }

  @Override
  public Object deleteFeed(final long id, @NonNull final Continuation<? super Unit> $completion) {
    return execute("DELETE FROM myFeedTable WHERE id = ?", id, $completion);
  }

  // id is boxed so that null can mean the statement has no placeholder. deleteAllFeeds passes
  // null, and deleteFeed binds its id to the single ?.
  private Object execute(final String sql, final Long id,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        if (id != null) {
          _stmt.bindLong(1, id);
        }
        // One step runs the DELETE. It returns no rows, so its result is ignored.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
