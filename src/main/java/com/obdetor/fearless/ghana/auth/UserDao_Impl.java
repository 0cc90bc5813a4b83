/*
 * Implements UserDao on the User table of a Room database. The constructor prepares three
 * statements once: an insert and an update that bind seven columns by position, and a shared
 * DELETE. Each write opens its own transaction and commits only if the statement completed, so a
 * thrown error rolls it back. Both readers run "SELECT * from User limit 1" and map the first row
 * back to a User field by field. getUser reads once on the calling thread, while getCurrentUser
 * returns LiveData that re-runs the query whenever Room reports that the User table changed.
 */
package com.obdetor.fearless.ghana.auth;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.lifecycle.LiveData;
import android.database.Cursor;

import java.util.Set;

public class UserDao_Impl implements UserDao {
  /**
   * Every statement and transaction goes through this database; it also supplies the invalidation
   * tracker that drives getCurrentUser.
   */
  private final RoomDatabase __db;

  /**
   * Prepared once and reused by every insert call.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: if the row breaks a table constraint, the statement fails and insert() rolls
        // back its transaction.
        return "INSERT OR ABORT INTO `User`(`id`,`name`,`username`,`firstName`,`enabled`,`changePassword`,`policyNumberToken`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Placeholders are 1-based and follow the column list: 1 id, 2 name, 3 username, 4
        // firstName, 5 enabled, 6 changePassword, 7 policyNumberToken. Reordering the columns
        // requires changing these indices too.
        stmt.bindLong(1, value.getId());
        // Null strings are bound as SQL NULL rather than being passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1, false becomes 0.
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isChangePassword() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getPolicyNumberToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPolicyNumberToken());
        }
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: position 1 rewrites the id and position 8 selects the row, so
        // with the same value the row keeps its id.
        return "UPDATE OR ABORT `User` SET `id` = ?,`name` = ?,`username` = ?,`firstName` = ?,`enabled` = ?,`changePassword` = ?,`policyNumberToken` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        final int _tmp;
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isChangePassword() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getPolicyNumberToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPolicyNumberToken());
        }
        // The WHERE parameter; a user whose id is not stored matches no row, and update() changes
        // nothing without raising an error.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of the table.
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  @Override
  public void insert(User user) {
    // setTransactionSuccessful must come before endTransaction; if insert throws, it is skipped
    // and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(User user) {
    __db.beginTransaction();
    try {
      // handle() runs the prepared UPDATE for this one entity.
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally even when
    // the delete throws, so later deleteAll calls can acquire it again.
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
  public LiveData<User> getCurrentUser() {
    final String _sql = "SELECT * from User limit 1";
    // Acquired once and reused by every recompute; it is released in finalize when this holder is
    // collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new android.arch.lifecycle.ComputableLiveData<User>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected User compute() {
        // The table observer is registered on the first compute only; the tracker holds it weakly,
        // so it stays alive through the _observer field.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("User") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the value stale so it is computed again and observers receive the new row.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column,
          // for example when a column is renamed without updating this mapping.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("enabled");
          final int _cursorIndexOfChangePassword = _cursor.getColumnIndexOrThrow("changePassword");
          final int _cursorIndexOfPolicyNumberToken = _cursor.getColumnIndexOrThrow("policyNumberToken");
          final User _result;
          // No row yields null, so observers must handle an empty table, as before login or after
          // deleteAll.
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
            // Any non-zero integer reads as true: 1 gives true, 0 gives false.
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
          // The cursor is closed on every path, while the statement stays acquired for later
          // recomputes.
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
  public User getUser() {
    // Same query and mapping as getCurrentUser, run once on the calling thread.
    final String _sql = "SELECT * from User limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      // There is no ORDER BY, so with several rows the first one SQLite yields is returned;
      // reloadAccount clears the table before inserting a different user.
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
      // Unlike the LiveData version, the statement is released right after this single read.
      _statement.release();
    }
  }
}
