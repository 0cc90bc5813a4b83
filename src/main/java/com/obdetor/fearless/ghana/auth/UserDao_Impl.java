package com.obdetor.fearless.ghana.auth;

import android.arch.c.a.f;
import android.arch.c.b.c_2;
import android.arch.c.b.d_2;
import android.arch.c.b.e_2;
import android.arch.c.b.g;
import android.arch.c.b.j;
import android.arch.c.b.k;
import android.arch.lifecycle.LiveData;
import android.database.Cursor;

import java.util.Set;

/**
 * The column order id, name, username, firstName, enabled, changePassword, policyNumberToken must
 * match every bind position and cursor read below.
 */
public class UserDao_Impl implements UserDao {
  private final g __db;

  private final d_2<User> __insertionAdapterOfUser;

  private final c_2<User> __updateAdapterOfUser;

  private final k __preparedStmtOfDeleteAll;

  public UserDao_Impl(g __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new d_2<User>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint conflict aborts the statement and throws, and the surrounding
        // transaction is then not marked successful.
        return "INSERT OR ABORT INTO `User`(`id`,`name`,`username`,`firstName`,`enabled`,`changePassword`,`policyNumberToken`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f stmt, User value) {
        // Null strings are bound as SQL NULL. Booleans are stored as 1 or 0.
        stmt.a(1, value.getId());
        if (value.getName() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getUsername() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getUsername());
        }
        if (value.getFirstName() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getFirstName());
        }
        final int _tmp;
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.a(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isChangePassword() ? 1 : 0;
        stmt.a(6, _tmp_1);
        if (value.getPolicyNumberToken() == null) {
          stmt.a(7);
        } else {
          stmt.a(7, value.getPolicyNumberToken());
        }
      }
    };
    this.__updateAdapterOfUser = new c_2<User>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: position 1 rewrites it and position 8 selects the row. A user
        // with no matching stored row changes nothing.
        return "UPDATE OR ABORT `User` SET `id` = ?,`name` = ?,`username` = ?,`firstName` = ?,`enabled` = ?,`changePassword` = ?,`policyNumberToken` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f stmt, User value) {
        stmt.a(1, value.getId());
        if (value.getName() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getUsername() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getUsername());
        }
        if (value.getFirstName() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getFirstName());
        }
        final int _tmp;
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.a(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isChangePassword() ? 1 : 0;
        stmt.a(6, _tmp_1);
        if (value.getPolicyNumberToken() == null) {
          stmt.a(7);
        } else {
          stmt.a(7, value.getPolicyNumberToken());
        }
        stmt.a(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new k(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  @Override
  public void insert(User order) {
    // If the insert throws before setTransactionSuccessful, ending the transaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(User order) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUser.handle(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released only after it ends, even on
    // failure.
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
  public LiveData<User> getCurrentUser() {
    // With "limit 1" only the first row is read. With no rows, the emitted value is null.
    final String _sql = "SELECT * from User limit 1";
    final j _statement = j.a(_sql, 0);
    return new android.arch.lifecycle.b_2<User>() {
      private e_2.b_2 _observer;

      @Override
      protected User compute() {
        // The observer is registered on the first compute only. Any later change to the User table
        // invalidates the value and re-runs this query.
        if (_observer == null) {
          _observer = new e_2.b_2("User") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().b(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("enabled");
          final int _cursorIndexOfChangePassword = _cursor.getColumnIndexOrThrow("changePassword");
          final int _cursorIndexOfPolicyNumberToken = _cursor.getColumnIndexOrThrow("policyNumberToken");
          final User _result;
          if(_cursor.moveToFirst()) {
            _result = new User();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _result.setUsername(_tmpUsername);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _result.setFirstName(_tmpFirstName);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // Any nonzero stored value reads as true.
            _tmpEnabled = _tmp != 0;
            _result.setEnabled(_tmpEnabled);
            final boolean _tmpChangePassword;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfChangePassword);
            _tmpChangePassword = _tmp_1 != 0;
            _result.setChangePassword(_tmpChangePassword);
            final String _tmpPolicyNumberToken;
            _tmpPolicyNumberToken = _cursor.getString(_cursorIndexOfPolicyNumberToken);
            _result.setPolicyNumberToken(_tmpPolicyNumberToken);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every recompute reuses this statement, so it is released only when this object is
      // finalized.
      @Override
      protected void finalize() {
        _statement.b();
      }
    }.getLiveData();
  }

  @Override
  public User getUser() {
    // Returns null when the table is empty. The cursor and statement are released even if a column
    // lookup throws.
    final String _sql = "SELECT * from User limit 1";
    final j _statement = j.a(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("enabled");
      final int _cursorIndexOfChangePassword = _cursor.getColumnIndexOrThrow("changePassword");
      final int _cursorIndexOfPolicyNumberToken = _cursor.getColumnIndexOrThrow("policyNumberToken");
      final User _result;
      if(_cursor.moveToFirst()) {
        _result = new User();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.setUsername(_tmpUsername);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.setFirstName(_tmpFirstName);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        _result.setEnabled(_tmpEnabled);
        final boolean _tmpChangePassword;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfChangePassword);
        _tmpChangePassword = _tmp_1 != 0;
        _result.setChangePassword(_tmpChangePassword);
        final String _tmpPolicyNumberToken;
        _tmpPolicyNumberToken = _cursor.getString(_cursorIndexOfPolicyNumberToken);
        _result.setPolicyNumberToken(_tmpPolicyNumberToken);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }
}
