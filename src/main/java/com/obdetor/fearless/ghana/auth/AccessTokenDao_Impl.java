package com.obdetor.fearless.ghana.auth;

import android.arch.c.a.f;
import android.arch.c.b.d_2;
import android.arch.c.b.e_2;
import android.arch.c.b.g;
import android.arch.c.b.j;
import android.arch.c.b.k;
import android.arch.lifecycle.LiveData;
import android.database.Cursor;

import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class AccessTokenDao_Impl implements AccessTokenDao {
  // Every write runs inside its own transaction and ends it in finally, so a failed write never
  // leaves one open.
  private final g __db;

  private final d_2 __insertionAdapterOfAccessToken;

  private final k __preparedStmtOfDeleteAll;

  public AccessTokenDao_Impl(g __db) {
    this.__db = __db;
    // Conflicting rows are replaced rather than rejected, so inserting a new token overwrites a
    // matching one.
    this.__insertionAdapterOfAccessToken = new d_2<AccessToken>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AccessToken`(`accessToken`,`tokenType`,`refreshToken`,`scope`,`expiry`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(f stmt, AccessToken value) {
        // Null strings are bound as SQL NULL. Expiry is a primitive and is always bound, so it is
        // never NULL.
        if (value.getAccessToken() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getAccessToken());
        }
        if (value.getTokenType() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getTokenType());
        }
        if (value.getRefreshToken() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getRefreshToken());
        }
        if (value.getScope() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getScope());
        }
        stmt.a(5, value.getExpiry());
      }
    };
    this.__preparedStmtOfDeleteAll = new k(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AccessToken";
        return _query;
      }
    };
  }

  @Override
  public void insert(AccessToken accessToken) {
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
    // The prepared statement is shared. It is released in finally so it can be acquired again
    // after an exception.
    final f _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.a();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<AccessToken> findCurrent() {
    // LIMIT 1 means that if several rows exist, only one is returned, with no ordering guarantee.
    final j _statement = j.a("SELECT * FROM AccessToken LIMIT 1", 0);
    return new android.arch.lifecycle.b_2<AccessToken>() {
      private e_2.b_2 _observer;

      @Override
      protected AccessToken compute() {
        // The table observer is registered once, on the first compute. Any later change to
        // AccessToken invalidates the data and reruns this query.
        if (_observer == null) {
          _observer = new e_2.b_2("AccessToken") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().b(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("accessToken");
          final int _cursorIndexOfTokenType = _cursor.getColumnIndexOrThrow("tokenType");
          final int _cursorIndexOfRefreshToken = _cursor.getColumnIndexOrThrow("refreshToken");
          final int _cursorIndexOfScope = _cursor.getColumnIndexOrThrow("scope");
          final int _cursorIndexOfExpiry = _cursor.getColumnIndexOrThrow("expiry");
          final AccessToken _result;
          // An empty table yields null, which observers must handle.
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
        // The query statement lives as long as the LiveData object and is released only when that
        // object is finalized.
        _statement.b();
      }
    }.getLiveData();
  }

  @Override
  public AccessToken findCurrentAsync() {
    final j _statement = j.a("SELECT * FROM AccessToken LIMIT 1", 0);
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
      // Both the cursor and the statement are released even when reading a column throws.
      _statement.b();
    }
  }
}
