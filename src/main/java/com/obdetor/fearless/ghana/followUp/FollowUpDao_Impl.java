/*
 * Stores, updates, deletes and reads FollowUpDetails rows in a Room database, turning each object
 * into the thirteen columns of the FollowUpDetails table and back. Every write runs inside a
 * transaction that is marked successful only after the statement finishes, so a thrown exception
 * leaves the table as it was. Booleans are stored as 1 or 0, and Date fields pass through
 * Converters as nullable Long timestamps in both directions. Two reads return LiveData that re-run
 * their query whenever the table changes. The other reads run once on the calling thread and
 * return a plain object, a list or a count.
 */
package com.obdetor.fearless.ghana.followUp;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.lifecycle.LiveData;
import android.database.Cursor;

import com.obdetor.fearless.ghana.database.Converters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class FollowUpDao_Impl implements FollowUpDao {
  /**
   * The database shared by every adapter and statement below; it supplies the transactions, the
   * query calls and the invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole FollowUpDetails row in one INSERT; built once in the constructor and reused by
   * every insert call.
   */
  private final EntityInsertionAdapter<FollowUpDetails> __insertionAdapterOfFollowUpDetails;

  /**
   * Rewrites all columns of the row whose id matches the item's id; built once and reused by every
   * update call.
   */
  private final EntityDeletionOrUpdateAdapter<FollowUpDetails> __updateAdapterOfFollowUpDetails;

  /**
   * Single compiled DELETE by id, shared across calls; it must be acquired before use and released
   * afterwards so later calls can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEntry;

  /**
   * Single compiled DELETE for all rows that have a completion date, shared and reused the same
   * way as the statement above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCompleted;

  public FollowUpDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFollowUpDetails = new EntityInsertionAdapter<FollowUpDetails>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are numbered 1 to 13 in the column order listed here, and bind below must
        // fill them in that same order. nullif turns an id of 0 into NULL, so a new object with an
        // unset id is written without a caller-chosen key. OR REPLACE means a row that hits a
        // uniqueness or key conflict overwrites the existing row instead of failing.
        return "INSERT OR REPLACE INTO `FollowUpDetails`(`id`,`externalId`,`agent_id`,`name`,`phoneNumber`,`personal`,`dueOn`,`createdOn`,`completedOn`,`lastSynced`,`syncPending`,`location`,`comment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FollowUpDetails value) {
        // The id, externalId and agent_id columns are bound as plain longs. They can never be NULL
        // from this code, though an id of 0 still becomes NULL through the nullif in the query.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExternalId());
        stmt.bindLong(3, value.getAgent_id());
        // Text columns bind NULL when the field is null, because binding a null string directly is
        // not allowed. The same check repeats for phoneNumber, location and comment.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhoneNumber());
        }
        final int _tmp;
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. The read paths
        // turn any non-zero value back into true.
        _tmp = value.isPersonal() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final Long _tmp_1;
        // Converters may return null for a missing date. In that case the column is bound as NULL
        // rather than as a number. The same pattern holds for createdOn, completedOn and
        // lastSynced.
        _tmp_1 = Converters.dateToTimestamp(value.getDueOn());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.dateToTimestamp(value.getCreatedOn());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = Converters.dateToTimestamp(value.getCompletedOn());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = Converters.dateToTimestamp(value.getLastSynced());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        final int _tmp_5;
        // syncPending is also stored as 1 or 0. findAllUnSynced depends on this, because its query
        // matches exactly 1.
        _tmp_5 = value.isSyncPending() ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        if (value.getLocation() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocation());
        }
        if (value.getComment() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getComment());
        }
      }
    };
    this.__updateAdapterOfFollowUpDetails = new EntityDeletionOrUpdateAdapter<FollowUpDetails>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 13 set every column, including id itself, and placeholder 14 is the
        // key in the WHERE clause. If no row has that id, nothing changes and no error is raised.
        return "UPDATE OR REPLACE `FollowUpDetails` SET `id` = ?,`externalId` = ?,`agent_id` = ?,`name` = ?,`phoneNumber` = ?,`personal` = ?,`dueOn` = ?,`createdOn` = ?,`completedOn` = ?,`lastSynced` = ?,`syncPending` = ?,`location` = ?,`comment` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FollowUpDetails value) {
        // Binding for placeholders 1 to 13 must stay identical to the insert adapter's bind, so
        // that insert and update write the same column values.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExternalId());
        stmt.bindLong(3, value.getAgent_id());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhoneNumber());
        }
        final int _tmp;
        _tmp = value.isPersonal() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.getDueOn());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.dateToTimestamp(value.getCreatedOn());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = Converters.dateToTimestamp(value.getCompletedOn());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = Converters.dateToTimestamp(value.getLastSynced());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.isSyncPending() ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        if (value.getLocation() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocation());
        }
        if (value.getComment() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getComment());
        }
        // The WHERE key is the same id bound to placeholder 1. An object with id 5 therefore
        // rewrites row 5 and keeps its id at 5.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfDeleteEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder, bound to the id given to deleteEntry.
        final String _query = "DELETE FROM FollowUpDetails WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches any row whose completedOn is set, whatever that date is. Rows never marked
        // complete keep a NULL there and are left alone.
        final String _query = "DELETE FROM FollowUpDetails WHERE completedOn IS NOT NULL";
        return _query;
      }
    };
  }

  @Override
  public long insert(final FollowUpDetails item) {
    // Opening the transaction first means that an exception before setTransactionSuccessful makes
    // endTransaction roll the insert back.
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the new or replaced row.
      long _result = __insertionAdapterOfFollowUpDetails.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction sits in finally so the transaction is closed on both success and failure.
      // It commits only if the success flag was set.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FollowUpDetails item) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one item. The number of rows it changed is dropped, so
      // callers cannot tell whether a matching row existed.
      __updateAdapterOfFollowUpDetails.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteEntry(final long id) {
    // The statement is acquired before the transaction starts and released only after the
    // transaction has ended, in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEntry.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // Returns how many rows were removed: 1 when the id exists and 0 when it does not.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing returns the shared statement so the next deleteEntry call can reuse it. Skipping
      // the release would keep it marked as in use.
      __preparedStmtOfDeleteEntry.release(_stmt);
    }
  }

  @Override
  public int deleteAllCompleted() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCompleted.acquire();
    __db.beginTransaction();
    try {
      // No arguments need binding. The result is the number of completed rows deleted, which is 0
      // when none were completed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCompleted.release(_stmt);
    }
  }

  @Override
  public LiveData<FollowUpDetails> findById(final long id) {
    final String _sql = "SELECT * FROM FollowUpDetails WHERE id = ?";
    // A pooled query object with room for one argument. It stays bound to this id for as long as
    // the returned LiveData lives and is handed back only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // ComputableLiveData runs compute when the LiveData needs a value and again after each
    // invalidate, and publishes each result to its observers.
    return new android.arch.lifecycle.ComputableLiveData<FollowUpDetails>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected FollowUpDetails compute() {
        // The table observer is created on the first compute only, so later recomputations do not
        // register a second one.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("FollowUpDetails") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to FollowUpDetails marks the value stale and triggers a fresh compute,
              // which re-runs the query.
              invalidate();
            }
          };
          // The tracker holds this observer only weakly, so the _observer field is what keeps it
          // alive. Once the LiveData is unreachable, change notifications stop on their own.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed in finally, but the statement is not released here, because every
        // later recompute reuses it.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name rather than position, and a missing column throws at
          // once. This keeps the mapping correct even if SELECT * returns the columns in another
          // order.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfExternalId = _cursor.getColumnIndexOrThrow("externalId");
          final int _cursorIndexOfAgentId = _cursor.getColumnIndexOrThrow("agent_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
          final int _cursorIndexOfPersonal = _cursor.getColumnIndexOrThrow("personal");
          final int _cursorIndexOfDueOn = _cursor.getColumnIndexOrThrow("dueOn");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfCompletedOn = _cursor.getColumnIndexOrThrow("completedOn");
          final int _cursorIndexOfLastSynced = _cursor.getColumnIndexOrThrow("lastSynced");
          final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("syncPending");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
          final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
          final FollowUpDetails _result;
          // Only the first row is read. If no row matches the id, the LiveData emits null instead
          // of failing.
          if (_cursor.moveToFirst()) {
            _result = new FollowUpDetails();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setExternalId(_cursor.getLong(_cursorIndexOfExternalId));
            _result.setAgent_id(_cursor.getLong(_cursorIndexOfAgentId));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPersonal);
            _result.setPersonal(_tmp != 0);
            final Long _tmp_1;
            // A NULL column is checked before reading, because reading a NULL as a long would give
            // 0 and turn a missing date into a real timestamp. Converters then receives null for a
            // NULL column.
            if (_cursor.isNull(_cursorIndexOfDueOn)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDueOn);
            }
            _result.setDueOn(Converters.fromTimestamp(_tmp_1));
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _result.setCreatedOn(Converters.fromTimestamp(_tmp_2));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCompletedOn)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCompletedOn);
            }
            _result.setCompletedOn(Converters.fromTimestamp(_tmp_3));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastSynced)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastSynced);
            }
            _result.setLastSynced(Converters.fromTimestamp(_tmp_4));
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSyncPending);
            _result.setSyncPending(_tmp_5 != 0);
            _result.setLocation(_cursor.getString(_cursorIndexOfLocation));
            _result.setComment(_cursor.getString(_cursorIndexOfComment));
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
        // The pooled query can go back to the pool only when this object is finalized, since the
        // LiveData may recompute at any time before that.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public FollowUpDetails findByIdSynchronously(final long id) {
    final String _sql = "SELECT * FROM FollowUpDetails WHERE id = ?";
    // The same lookup as findById, but run once on the calling thread, so the statement can be
    // released as soon as the result is built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfExternalId = _cursor.getColumnIndexOrThrow("externalId");
      final int _cursorIndexOfAgentId = _cursor.getColumnIndexOrThrow("agent_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfPersonal = _cursor.getColumnIndexOrThrow("personal");
      final int _cursorIndexOfDueOn = _cursor.getColumnIndexOrThrow("dueOn");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfCompletedOn = _cursor.getColumnIndexOrThrow("completedOn");
      final int _cursorIndexOfLastSynced = _cursor.getColumnIndexOrThrow("lastSynced");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("syncPending");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
      final FollowUpDetails _result;
      // Returns null when no row has this id. Callers must check for null before using the result.
      if (_cursor.moveToFirst()) {
        _result = new FollowUpDetails();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setExternalId(_cursor.getLong(_cursorIndexOfExternalId));
        _result.setAgent_id(_cursor.getLong(_cursorIndexOfAgentId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPersonal);
        _result.setPersonal(_tmp != 0);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDueOn)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDueOn);
        }
        _result.setDueOn(Converters.fromTimestamp(_tmp_1));
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _result.setCreatedOn(Converters.fromTimestamp(_tmp_2));
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCompletedOn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCompletedOn);
        }
        _result.setCompletedOn(Converters.fromTimestamp(_tmp_3));
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLastSynced)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfLastSynced);
        }
        _result.setLastSynced(Converters.fromTimestamp(_tmp_4));
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSyncPending);
        _result.setSyncPending(_tmp_5 != 0);
        _result.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _result.setComment(_cursor.getString(_cursorIndexOfComment));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. After the release the statement
      // belongs to the pool again and must not be touched.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<FollowUpDetails>> listAll() {
    // Newest rows come first. SQLite sorts NULLs lowest, so in DESC order any row with a NULL
    // createdOn appears at the end of the list.
    final String _sql = "SELECT * FROM FollowUpDetails ORDER BY createdOn DESC";
    // Zero arguments, so this statement needs no binding before its first query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new android.arch.lifecycle.ComputableLiveData<List<FollowUpDetails>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FollowUpDetails> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("FollowUpDetails") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // The same lazy, weakly held registration as in findById. Any insert, update or delete
          // on the table rebuilds the whole list.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfExternalId = _cursor.getColumnIndexOrThrow("externalId");
          final int _cursorIndexOfAgentId = _cursor.getColumnIndexOrThrow("agent_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
          final int _cursorIndexOfPersonal = _cursor.getColumnIndexOrThrow("personal");
          final int _cursorIndexOfDueOn = _cursor.getColumnIndexOrThrow("dueOn");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfCompletedOn = _cursor.getColumnIndexOrThrow("completedOn");
          final int _cursorIndexOfLastSynced = _cursor.getColumnIndexOrThrow("lastSynced");
          final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("syncPending");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
          final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
          // The list is presized to the row count. An empty table gives an empty list, never null.
          final List<FollowUpDetails> _result = new ArrayList<FollowUpDetails>(_cursor.getCount());
          // moveToNext starts from before the first row, so the first call lands on row one and
          // the loop ends once the last row has been read.
          while(_cursor.moveToNext()) {
            final FollowUpDetails _item;
            _item = new FollowUpDetails();
            // Each column is read into a local and then set on the item. The mapping matches the
            // single-row readers above field for field.
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpExternalId;
            _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
            _item.setExternalId(_tmpExternalId);
            final long _tmpAgent_id;
            _tmpAgent_id = _cursor.getLong(_cursorIndexOfAgentId);
            _item.setAgent_id(_tmpAgent_id);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.setPhoneNumber(_tmpPhoneNumber);
            final boolean _tmpPersonal;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPersonal);
            _tmpPersonal = _tmp != 0;
            _item.setPersonal(_tmpPersonal);
            final Date _tmpDueOn;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDueOn)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDueOn);
            }
            // A NULL dueOn passes null to Converters, so the item's date reflects the missing
            // value instead of a zero timestamp.
            _tmpDueOn = Converters.fromTimestamp(_tmp_1);
            _item.setDueOn(_tmpDueOn);
            final Date _tmpCreatedOn;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _tmpCreatedOn = Converters.fromTimestamp(_tmp_2);
            _item.setCreatedOn(_tmpCreatedOn);
            final Date _tmpCompletedOn;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCompletedOn)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCompletedOn);
            }
            _tmpCompletedOn = Converters.fromTimestamp(_tmp_3);
            _item.setCompletedOn(_tmpCompletedOn);
            final Date _tmpLastSynced;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastSynced)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastSynced);
            }
            _tmpLastSynced = Converters.fromTimestamp(_tmp_4);
            _item.setLastSynced(_tmpLastSynced);
            final boolean _tmpSyncPending;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSyncPending);
            _tmpSyncPending = _tmp_5 != 0;
            _item.setSyncPending(_tmpSyncPending);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.setLocation(_tmpLocation);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            _item.setComment(_tmpComment);
            // Items are added in cursor order, so the list keeps the createdOn DESC sort from the
            // query.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the LiveData and its computer are no longer reachable.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public FollowUpDetails findByExternalId(final long externalId) {
    // LIMIT 1 stops after one row. If several rows share an externalId, SQL does not fix which one
    // is returned.
    final String _sql = "SELECT * FROM FollowUpDetails WHERE externalId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding uses the caller's value as given, so looking up -1 finds rows that countTotalSynced
    // treats as unsynced.
    _statement.bindLong(_argIndex, externalId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfExternalId = _cursor.getColumnIndexOrThrow("externalId");
      final int _cursorIndexOfAgentId = _cursor.getColumnIndexOrThrow("agent_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfPersonal = _cursor.getColumnIndexOrThrow("personal");
      final int _cursorIndexOfDueOn = _cursor.getColumnIndexOrThrow("dueOn");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfCompletedOn = _cursor.getColumnIndexOrThrow("completedOn");
      final int _cursorIndexOfLastSynced = _cursor.getColumnIndexOrThrow("lastSynced");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("syncPending");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
      final FollowUpDetails _result;
      // An empty result returns null, which lets callers test whether a remote id is already
      // stored locally.
      if (_cursor.moveToFirst()) {
        _result = new FollowUpDetails();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setExternalId(_cursor.getLong(_cursorIndexOfExternalId));
        _result.setAgent_id(_cursor.getLong(_cursorIndexOfAgentId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPersonal);
        _result.setPersonal(_tmp != 0);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDueOn)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDueOn);
        }
        _result.setDueOn(Converters.fromTimestamp(_tmp_1));
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _result.setCreatedOn(Converters.fromTimestamp(_tmp_2));
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCompletedOn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCompletedOn);
        }
        _result.setCompletedOn(Converters.fromTimestamp(_tmp_3));
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLastSynced)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfLastSynced);
        }
        _result.setLastSynced(Converters.fromTimestamp(_tmp_4));
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSyncPending);
        _result.setSyncPending(_tmp_5 != 0);
        _result.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _result.setComment(_cursor.getString(_cursorIndexOfComment));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are both freed in finally, even if a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countTotalSynced() {
    // Counts rows whose externalId is anything but -1. A row with externalId -1 is left out of the
    // total.
    final String _sql = "SELECT COUNT(*) FROM FollowUpDetails WHERE externalId <> -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, and its value is read from column 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // This fallback returns 0 only if the cursor unexpectedly has no row.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FollowUpDetails> findAllUnSynced() {
    // Only rows with syncPending stored as 1 are returned, oldest lastSynced first. Rows with a
    // NULL lastSynced sort ahead of every dated row, because SQLite orders NULLs lowest in ASC.
    final String _sql = "SELECT * FROM FollowUpDetails WHERE syncPending = 1 ORDER BY lastSynced ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfExternalId = _cursor.getColumnIndexOrThrow("externalId");
      final int _cursorIndexOfAgentId = _cursor.getColumnIndexOrThrow("agent_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfPersonal = _cursor.getColumnIndexOrThrow("personal");
      final int _cursorIndexOfDueOn = _cursor.getColumnIndexOrThrow("dueOn");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfCompletedOn = _cursor.getColumnIndexOrThrow("completedOn");
      final int _cursorIndexOfLastSynced = _cursor.getColumnIndexOrThrow("lastSynced");
      final int _cursorIndexOfSyncPending = _cursor.getColumnIndexOrThrow("syncPending");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
      // Presized to the matching row count. When nothing is pending, the result is an empty list
      // rather than null.
      final List<FollowUpDetails> _result = new ArrayList<FollowUpDetails>(_cursor.getCount());
      // Each row becomes a new FollowUpDetails, and the nullable dates and the 1/0 flags are
      // mapped the same way as in listAll.
      while(_cursor.moveToNext()) {
        final FollowUpDetails _item;
        _item = new FollowUpDetails();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpExternalId;
        _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        _item.setExternalId(_tmpExternalId);
        final long _tmpAgent_id;
        _tmpAgent_id = _cursor.getLong(_cursorIndexOfAgentId);
        _item.setAgent_id(_tmpAgent_id);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.setPhoneNumber(_tmpPhoneNumber);
        final boolean _tmpPersonal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPersonal);
        _tmpPersonal = _tmp != 0;
        _item.setPersonal(_tmpPersonal);
        final Date _tmpDueOn;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDueOn)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDueOn);
        }
        _tmpDueOn = Converters.fromTimestamp(_tmp_1);
        _item.setDueOn(_tmpDueOn);
        final Date _tmpCreatedOn;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _tmpCreatedOn = Converters.fromTimestamp(_tmp_2);
        _item.setCreatedOn(_tmpCreatedOn);
        final Date _tmpCompletedOn;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCompletedOn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCompletedOn);
        }
        _tmpCompletedOn = Converters.fromTimestamp(_tmp_3);
        _item.setCompletedOn(_tmpCompletedOn);
        final Date _tmpLastSynced;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLastSynced)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfLastSynced);
        }
        _tmpLastSynced = Converters.fromTimestamp(_tmp_4);
        _item.setLastSynced(_tmpLastSynced);
        final boolean _tmpSyncPending;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSyncPending);
        _tmpSyncPending = _tmp_5 != 0;
        _item.setSyncPending(_tmpSyncPending);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        // The item is added only after all thirteen fields are set, so the list never holds a
        // half-filled object.
        _result.add(_item);
      }
      // The list is returned before the finally block runs, and the finally block then closes the
      // cursor and releases the statement.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
