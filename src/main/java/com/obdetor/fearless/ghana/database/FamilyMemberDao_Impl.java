/*
 * Implements FamilyMemberDao on a RoomDatabase. Writes use three statements built once in the
 * constructor: an insert-or-replace adapter, a delete-by-id adapter and a shared
 * delete-by-purchase statement. Each runs inside a transaction that commits only after success.
 * Reads by purchase id map every cursor row into a new FamilyMember. The LiveData form reruns its
 * query whenever Room reports a change to the FamilyMember table, while the List form queries once
 * on the calling thread.
 */
package com.obdetor.fearless.ghana.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.lifecycle.LiveData;
import android.database.Cursor;

import com.obdetor.fearless.ghana.models.FamilyMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FamilyMemberDao_Impl implements FamilyMemberDao {
  /**
   * Shared by all operations: it opens transactions, runs queries and reports table changes.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFamilyMember;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFamilyMember;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPolicyId;

  public FamilyMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFamilyMember = new EntityInsertionAdapter<FamilyMember>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid; e.g. an unsaved
        // member with id 0 gets a fresh id, while id 7 replaces any existing row 7 because of OR
        // REPLACE.
        return "INSERT OR REPLACE INTO `FamilyMember`(`id`,`externalId`,`purchase_id`,`firstName`,`lastName`,`age`,`cost`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FamilyMember value) {
        stmt.bindLong(1, value.getId());
        // Nullable columns are bound as SQL NULL explicitly; passing a null Long to bindLong would
        // throw NullPointerException on unboxing.
        if (value.getExternalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getExternalId());
        }
        if (value.getPurchaseId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPurchaseId());
        }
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
        stmt.bindLong(6, value.getAge());
        stmt.bindDouble(7, value.getCost());
      }
    };
    this.__deletionAdapterOfFamilyMember = new EntityDeletionOrUpdateAdapter<FamilyMember>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FamilyMember` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FamilyMember value) {
        // Only the id is bound, so deletion matches by primary key alone and ignores the other
        // fields.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByPolicyId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The policyId argument is compared with the purchase_id column, the same column the read
        // queries filter on.
        final String _query = "DELETE FROM FamilyMember where purchase_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(FamilyMember member) {
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the SQLite rowid of the inserted or replacing row.
      long _result = __insertionAdapterOfFamilyMember.insertAndReturnId(member);
      // setTransactionSuccessful must precede endTransaction in the finally block; if the insert
      // throws, this call is skipped and endTransaction rolls the transaction back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(FamilyMember member) {
    int total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, so total is 0 when no row has the member's id
      // and 1 when one does.
      total += __deletionAdapterOfFamilyMember.handle(member);
      __db.setTransactionSuccessful();
      return total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPolicyId(long policyId) {
    // acquire hands out the compiled statement for reuse across calls; the finally block releases
    // it after the transaction ends, even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPolicyId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, policyId);
      // Deletes every FamilyMember row for the given purchase id; zero matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPolicyId.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FamilyMember>> findByPurchase(Long purchaseId) {
    final String _sql = "SELECT * FROM FamilyMember where purchase_id = ?";
    // The pooled query holds one bind slot, for the purchase id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null purchaseId binds SQL NULL, and purchase_id = NULL is never true in SQL, so the result
    // is an empty list rather than the rows with no purchase.
    if (purchaseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, purchaseId);
    }
    // ComputableLiveData calls compute() on a background executor and repeats it after
    // invalidate(), posting each new list to the returned LiveData.
    return new android.arch.lifecycle.ComputableLiveData<List<FamilyMember>>() { 
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FamilyMember> compute() {
        // The observer is created and registered only on the first compute; the _observer field
        // keeps a strong reference, which a weak registration needs to stay alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("FamilyMember") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to the FamilyMember table, including this DAO's own insert and delete
              // methods, reruns the query.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // _statement is shared by every compute, so its release() call sits in finalize rather than
        // after the query.
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow fails with IllegalArgumentException if a column is absent, so a
          // schema mismatch surfaces here rather than as wrong data.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfExternalId = _cursor.getColumnIndexOrThrow("externalId");
          final int _cursorIndexOfPurchaseId = _cursor.getColumnIndexOrThrow("purchase_id");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
          final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
          // The list is sized to the row count up front; an empty result yields an empty list,
          // never null.
          final List<FamilyMember> _result = new ArrayList<FamilyMember>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FamilyMember _item;
            _item = new FamilyMember();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Long _tmpExternalId;
            // externalId and purchase_id are nullable, so SQL NULL maps to a null Long instead of
            // 0.
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
            }
            _item.setExternalId(_tmpExternalId);
            final Long _tmpPurchaseId;
            if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
              _tmpPurchaseId = null;
            } else {
              _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
            }
            _item.setPurchaseId(_tmpPurchaseId);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _item.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _item.setLastName(_tmpLastName);
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            _item.setAge(_tmpAge);
            final double _tmpCost;
            _tmpCost = _cursor.getDouble(_cursorIndexOfCost);
            _item.setCost(_tmpCost);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it even when mapping a row throws.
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
  public List<FamilyMember> loadListByPurchaseId(Long purchaseId) {
    final String _sql = "SELECT * FROM FamilyMember where purchase_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (purchaseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, purchaseId);
    }
    // Runs synchronously on the caller's thread and returns a snapshot that later table changes do
    // not update.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfExternalId = _cursor.getColumnIndexOrThrow("externalId");
      final int _cursorIndexOfPurchaseId = _cursor.getColumnIndexOrThrow("purchase_id");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
      final List<FamilyMember> _result = new ArrayList<FamilyMember>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FamilyMember _item;
        _item = new FamilyMember();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        }
        _item.setExternalId(_tmpExternalId);
        final Long _tmpPurchaseId;
        if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
          _tmpPurchaseId = null;
        } else {
          _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
        }
        _item.setPurchaseId(_tmpPurchaseId);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item.setLastName(_tmpLastName);
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        final double _tmpCost;
        _tmpCost = _cursor.getDouble(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Here the statement serves a single query, so release() runs right after the cursor is closed.
      _statement.release();
    }
  }
}
