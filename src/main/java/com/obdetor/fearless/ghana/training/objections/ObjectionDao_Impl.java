/*
 * Implements ObjectionDao over a RoomDatabase. Writes go through one shared insertion adapter or a
 * statement compiled per call, each inside a transaction. Reads either run once and release their
 * query at once, or are wrapped in ComputableLiveData, which re-runs the query whenever Room's
 * invalidation tracker reports a change to the Objection table. Columns are read by name, while
 * the insert binds by position.
 */
package com.obdetor.fearless.ghana.training.objections;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ObjectionDao_Impl implements ObjectionDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertAll call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfObjection;

  public ObjectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfObjection = new EntityInsertionAdapter<Objection>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1, 2 and 3 are filled by bind below in this same column order; OR REPLACE
        // matches the DAO's conflict strategy.
        return "INSERT OR REPLACE INTO `Objection`(`id`,`title`,`content`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Objection value) {
        // id is bound as a primitive long; title and content send null as SQL NULL so that
        // bindString is never given null.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
      }
    };
  }

  @Override
  public void insertAll(List<Objection> objections) {
    // The whole list goes in one transaction: if any row throws, endTransaction runs without
    // setTransactionSuccessful and the entire batch is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfObjection.insert(objections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Objection>> allObjections() {
    final String _sql = "SELECT * FROM Objection ORDER BY title";
    // The statement is acquired once and reused by every recompute, so it is only released in
    // finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Objection>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Objection> compute() {
        // The observer is registered lazily on the first compute, and the tracker holds it weakly,
        // so it doesn't keep this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Objection") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to Objection, including insertAll and removeDeleted, marks the data
              // stale and triggers a fresh compute and emission.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<Objection> _result = new ArrayList<Objection>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Objection _item;
            _item = new Objection();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so an exception from a getter doesn't leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Objection> findOne(Long id) {
    final String _sql = "SELECT * FROM Objection WHERE id  = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and "id = NULL" is never true in SQL, so the LiveData then emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    return new ComputableLiveData<Objection>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Objection compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Objection") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final Objection _result;
          // Only the first matching row is read; with no match the result is null, which observers
          // must handle.
          if(_cursor.moveToFirst()) {
            _result = new Objection();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _result.setContent(_tmpContent);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int countAllObjections() {
    final String _sql = "SELECT COUNT(*) FROM Objection";
    // This one-shot query releases its statement in the finally block right after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields one row; the 0 branch only covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int removeDeleted(List<Long> currentIds) {
    // One placeholder is appended per id: for ids [4, 7, 9] the SQL becomes "DELETE FROM Objection
    // where id not in(?,?,?)" and the values bind to indexes 1 to 3. An empty list gives "not
    // in()", which SQLite accepts and which matches every row, so all objections are deleted.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Objection where id not in(");
    final int _inputSize = currentIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : currentIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Compiling and binding happen before the transaction; only the delete runs inside it,
    // returning the number of rows removed.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
