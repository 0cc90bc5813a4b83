/*
 * Implements access token storage on a Room database using SQL against the AccessToken table.
 * Inserts go through a prepared INSERT OR REPLACE adapter and deletes through a shared DELETE
 * statement, each wrapped in a transaction. Both lookups read only the first row (LIMIT 1) and map
 * its five columns onto a new AccessToken, returning null when the table is empty. findCurrent
 * wraps that read in LiveData that re-runs whenever the table is invalidated, while
 * findCurrentAsync runs it once on the calling thread.
 */
package com.obdetor.fearless.ghana.auth;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.lifecycle.LiveData;
import android.database.Cursor;

import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class AccessTokenDao_Impl implements AccessTokenDao {
  private final RoomDatabase __db;

  // Prepared once and reused; it binds an AccessToken's fields to the insert's five placeholders.
  private final EntityInsertionAdapter __insertionAdapterOfAccessToken;

  // Shared statement that is acquired and released around each deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AccessTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccessToken = new EntityInsertionAdapter<AccessToken>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, a row that conflicts with an existing key or unique constraint
        // replaces the old row instead of raising an error.
        return "INSERT OR REPLACE INTO `AccessToken`(`accessToken`,`tokenType`,`refreshToken`,`scope`,`expiry`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccessToken value) {
        // Placeholders are numbered from 1 in the column order of the query; null strings are
        // bound as SQL NULL because bindString does not accept null.
        if (value.getAccessToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccessToken());
        }
        if (value.getTokenType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTokenType());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRefreshToken());
        }
        if (value.getScope() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScope());
        }
        // expiry is a primitive long, so it is bound directly with no null case.
        stmt.bindLong(5, value.getExpiry());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AccessToken";
        return _query;
      }
    };
  }

  @Override
  public void insert(AccessToken accessToken) {
    // The transaction commits only if setTransactionSuccessful runs; an exception from insert
    // skips that call, and endTransaction then rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccessToken.insert(accessToken);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally, so the shared statement is returned
    // even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<AccessToken> findCurrent() {
    // The query has no bind arguments, and the same query object is reused on every recompute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AccessToken LIMIT 1", 0);
    return new android.arch.lifecycle.ComputableLiveData<AccessToken>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected AccessToken compute() {
        // The observer is registered on the first compute, as a weak observer so it does not keep
        // this LiveData alive; any change to AccessToken calls invalidate, which recomputes the
        // value.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("AccessToken") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("accessToken");
          final int _cursorIndexOfTokenType = _cursor.getColumnIndexOrThrow("tokenType");
          final int _cursorIndexOfRefreshToken = _cursor.getColumnIndexOrThrow("refreshToken");
          final int _cursorIndexOfScope = _cursor.getColumnIndexOrThrow("scope");
          final int _cursorIndexOfExpiry = _cursor.getColumnIndexOrThrow("expiry");
          final AccessToken _result;
          // When the table is empty, moveToFirst returns false and the LiveData value is null.
          if(_cursor.moveToFirst()) {
            _result = new AccessToken();
            final String _tmpAccessToken;
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            _result.setAccessToken(_tmpAccessToken);
            final String _tmpTokenType;
            _tmpTokenType = _cursor.getString(_cursorIndexOfTokenType);
            _result.setTokenType(_tmpTokenType);
            final String _tmpRefreshToken;
            _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            _result.setRefreshToken(_tmpRefreshToken);
            final String _tmpScope;
            _tmpScope = _cursor.getString(_cursorIndexOfScope);
            _result.setScope(_tmpScope);
            final long _tmpExpiry;
            _tmpExpiry = _cursor.getLong(_cursorIndexOfExpiry);
            _result.setExpiry(_tmpExpiry);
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
        // The query is released only when this object is finalized, because compute may run again
        // at any time.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public AccessToken findCurrentAsync() {
    // Runs the query on the calling thread and returns its result directly; unlike findCurrent, it
    // releases the statement as soon as the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AccessToken LIMIT 1", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("accessToken");
      final int _cursorIndexOfTokenType = _cursor.getColumnIndexOrThrow("tokenType");
      final int _cursorIndexOfRefreshToken = _cursor.getColumnIndexOrThrow("refreshToken");
      final int _cursorIndexOfScope = _cursor.getColumnIndexOrThrow("scope");
      final int _cursorIndexOfExpiry = _cursor.getColumnIndexOrThrow("expiry");
      final AccessToken _result;
      if(_cursor.moveToFirst()) {
        _result = new AccessToken();
        final String _tmpAccessToken;
        _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        _result.setAccessToken(_tmpAccessToken);
        final String _tmpTokenType;
        _tmpTokenType = _cursor.getString(_cursorIndexOfTokenType);
        _result.setTokenType(_tmpTokenType);
        final String _tmpRefreshToken;
        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        _result.setRefreshToken(_tmpRefreshToken);
        final String _tmpScope;
        _tmpScope = _cursor.getString(_cursorIndexOfScope);
        _result.setScope(_tmpScope);
        final long _tmpExpiry;
        _tmpExpiry = _cursor.getLong(_cursorIndexOfExpiry);
        _result.setExpiry(_tmpExpiry);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
