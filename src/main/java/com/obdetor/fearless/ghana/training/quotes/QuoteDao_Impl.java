/*
 * Room implementation of QuoteDao over a Quote table with id and content columns. Inserts and
 * deletes run inside a transaction. One-shot reads acquire a pooled statement and release it,
 * along with the cursor, in finally. findById instead returns LiveData that runs its query again
 * whenever the Quote table is invalidated.
 */
package com.obdetor.fearless.ghana.training.quotes;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.lifecycle.LiveData;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class QuoteDao_Impl implements QuoteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfQuote;

  public QuoteDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row with an existing id overwrite it instead of failing, so
    // downloading the same pages again just refreshes the content.
    this.__insertionAdapterOfQuote = new EntityInsertionAdapter<Quote>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Quote`(`id`,`content`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quote value) {
        stmt.bindLong(1, value.getId());
        // A null content is bound explicitly as SQL NULL rather than passed to bindString.
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Quote> quotes) {
    // The whole list is inserted or none of it is. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuote.insert(quotes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> getQuoteIds() {
    final String _sql = "SELECT id FROM Quote";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is sized from the row count. A NULL id would appear as a null element rather than
      // being skipped.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Quote> findById(final long id) {
    final String _sql = "SELECT * FROM Quote WHERE id  = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The bound statement is reused on every recomputation and released only in finalize. The
    // invalidation observer is added lazily on the first compute and held weakly by the tracker.
    // Any write to Quote calls invalidate(), which reruns compute, so inserts and deletes reach
    // the screen.
    return new android.arch.lifecycle.ComputableLiveData<Quote>() {
      @SuppressWarnings("unchecked")
      private InvalidationTracker.Observer _observer;

      @Override
      protected Quote compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Quote") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final Quote _result;
          // Only the first row is read. No match yields null, which the fragment treats as "quote
          // not found".
          if(_cursor.moveToFirst()) {
            _result = new Quote();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setContent(_cursor.getString(_cursorIndexOfContent));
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
  public int countAllQuotes() {
    final String _sql = "SELECT COUNT(id) FROM Quote";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT returns a single row. The 0 branch only covers a cursor with no rows.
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
  public int removeDeleted(final List<Long> quoteIds) {
    final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
    // One placeholder is added per id. For example, ids [4, 7, 9] build "DELETE FROM Quote where
    // id not in(?,?,?)" bound to 4, 7 and 9, and the method returns the number of rows removed.
    _stringBuilder.append("DELETE FROM Quote where id not in(");
    final int _inputSize = quoteIds.size();
    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : quoteIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item.longValue());
      }
      _argIndex ++;
    }
    // The statement is compiled before the transaction begins. Only the delete itself runs inside
    // the transaction, which rolls back if it throws.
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
