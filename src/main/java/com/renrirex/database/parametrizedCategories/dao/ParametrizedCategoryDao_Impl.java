/*
 * Runs the SQL behind ParametrizedCategoryDao against parametrizedCategoriesTable, whose rows hold
 * an order, a name, a layout contract and a category id. The insert and the delete suspend through
 * DBUtil.performSuspending inside a transaction. getCategory suspends as a read-only call, while
 * getAllCategories blocks its caller through performBlocking. Both reads share readAll, which
 * turns every row of a prepared statement into an entity.
 */
package com.renrirex.database.parametrizedCategories.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.renrirex.database.parametrizedCategories.model.ParametrizedCategoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class ParametrizedCategoryDao_Impl implements ParametrizedCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ParametrizedCategoryEntity> __insertAdapterOfParametrizedCategoryEntity;

  public ParametrizedCategoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfParametrizedCategoryEntity = new EntityInsertAdapter<ParametrizedCategoryEntity>() {
      @Override
      protected String createQuery() {
        // OR REPLACE turns a clash with an existing unique key into an overwrite of that row
        // instead of an error.
        return "INSERT OR REPLACE INTO `parametrizedCategoriesTable` (`categoryOrder`,`name`,`layoutContract`,`categoryId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ParametrizedCategoryEntity entity) {
        // The bind indexes follow the column order in createQuery: 1 categoryOrder, 2 name, 3
        // layoutContract, 4 categoryId.
        statement.bindLong(1, entity.getOrder());
        statement.bindText(2, entity.getName());
        statement.bindText(3, entity.getLayoutContract());
        statement.bindText(4, entity.getCategoryId());
      }
    };
  }

  @Override
  public Object insertCategory(@NonNull final ParametrizedCategoryEntity parametrizedCategoryEntity,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfParametrizedCategoryEntity.insert(_connection, parametrizedCategoryEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object deleteAllCategories(@NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM parametrizedCategoriesTable";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getCategory(final long id,
      @NonNull final Continuation<? super ParametrizedCategoryEntity> $completion) {
    final String _sql = "SELECT * FROM parametrizedCategoriesTable WHERE categoryId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, id);
        // readAll collects every match, but only the first is returned. When nothing matches, the
        // result is null.
        final List<ParametrizedCategoryEntity> _rows = readAll(_stmt);
        return _rows.isEmpty() ? null : _rows.get(0);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public List<ParametrizedCategoryEntity> getAllCategories() {
    final String _sql = "SELECT * FROM parametrizedCategoriesTable";
    // performBlocking runs the read on the calling thread and returns the list directly, so the
    // caller waits on the database until the query finishes.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return readAll(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  // Expects a prepared statement that has not been stepped yet. It steps through to the end, so
  // the statement cannot be read again without a reset. Columns are found by name, and a missing
  // one throws.
  private static List<ParametrizedCategoryEntity> readAll(final SQLiteStatement _stmt) {
    final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryOrder");
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
    final int _columnIndexOfLayoutContract = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "layoutContract");
    final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
    final List<ParametrizedCategoryEntity> _result = new ArrayList<ParametrizedCategoryEntity>();
    while (_stmt.step()) {
      // categoryOrder is read as a long and narrowed to int for the entity's constructor. A query
      // with no rows returns an empty list.
      _result.add(new ParametrizedCategoryEntity(
          (int) _stmt.getLong(_columnIndexOfOrder),
          _stmt.getText(_columnIndexOfName),
          _stmt.getText(_columnIndexOfLayoutContract),
          _stmt.getText(_columnIndexOfCategoryId)));
    }
    return _result;
  }

  // No type converters are needed, because every column binds as a plain long or text value.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
