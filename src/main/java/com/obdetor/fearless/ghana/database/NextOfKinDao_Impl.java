/*
 * Stores and reads next-of-kin rows for a purchase in a Room database, with SQL written out
 * against the NextOfKin table. The constructor builds two reusable pieces on the shared database:
 * an insertion adapter that binds a NextOfKin's eight fields to an INSERT OR REPLACE, and a shared
 * DELETE keyed on purchase_id. Writes run in a transaction that commits only once the statement
 * succeeds. The lookup maps at most one cursor row back into a new NextOfKin.
 */
package com.obdetor.fearless.ghana.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.obdetor.fearless.ghana.models.NextOfKin;

public class NextOfKinDao_Impl implements NextOfKinDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNextOfKin;

  /**
   * Compiled delete statement; each call acquires it and releases it afterwards, so it is reused
   * rather than prepared again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPolicyId;

  public NextOfKinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNextOfKin = new EntityInsertionAdapter<NextOfKin>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL, so an unsaved object lets the database choose the key
        // instead of storing 0; OR REPLACE overwrites any row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `NextOfKin`(`id`,`externalId`,`purchase_id`,`firstName`,`lastName`,`relationship`,`phoneNumber`,`age`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NextOfKin value) {
        // Placeholders are bound by position in the column order of the query above; for example,
        // index 3 is purchase_id.
        stmt.bindLong(1, value.getId());
        // Nullable fields get bindNull when the getter returns null; id, purchase_id and age are
        // primitives and are bound directly.
        if (value.getExternalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getExternalId());
        }
        stmt.bindLong(3, value.getPurchaseId());
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        if (value.getRelationship() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRelationship());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoneNumber());
        }
        stmt.bindLong(8, value.getAge());
      }
    };
    this.__preparedStmtOfDeleteByPolicyId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NextOfKin WHERE purchase_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(NextOfKin nextOfKin) {
    // If insertAndReturnId throws, setTransactionSuccessful is skipped, and endTransaction in the
    // finally block rolls the insert back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfNextOfKin.insertAndReturnId(nextOfKin);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPolicyId(long policyId) {
    // Acquired before the transaction and released last in finally, so the shared statement is
    // handed back even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPolicyId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, policyId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPolicyId.release(_stmt);
    }
  }

  @Override
  public NextOfKin findFirstByPurchaseId(long purchaseId) {
    // With limit 1 and no ORDER BY, a purchase with several next-of-kin rows yields one of them,
    // and which one is not fixed.
    final String _sql = "SELECT * FROM NextOfKin WHERE purchase_id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, purchaseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws before any row is read if an expected column is absent.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfExternalId = _cursor.getColumnIndexOrThrow("externalId");
      final int _cursorIndexOfPurchaseId = _cursor.getColumnIndexOrThrow("purchase_id");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfRelationship = _cursor.getColumnIndexOrThrow("relationship");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final NextOfKin _result;
      // An empty result gives null rather than an empty object, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new NextOfKin();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Long _tmpExternalId;
        // isNull is checked because getLong does not report NULL, so a missing externalId stays
        // null instead of becoming a number.
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        }
        _result.setExternalId(_tmpExternalId);
        final long _tmpPurchaseId;
        _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
        _result.setPurchaseId(_tmpPurchaseId);
        final String _tmpFirstName;
        // getString returns null for a NULL column, so the text fields need no isNull check.
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.setLastName(_tmpLastName);
        final String _tmpRelationship;
        _tmpRelationship = _cursor.getString(_cursorIndexOfRelationship);
        _result.setRelationship(_tmpRelationship);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result.setPhoneNumber(_tmpPhoneNumber);
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        _result.setAge(_tmpAge);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even if mapping throws; the query must not be
      // used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
