/*
 * Room implementation of the SyncRecord DAO over a SyncRecord table with key and lastSynced
 * columns. Dates pass through Converters in both directions, stored as a nullable long timestamp.
 * save() inserts inside a transaction with INSERT OR REPLACE, which replaces any existing row the
 * new one conflicts with on a unique constraint. findOneByKey reads only the first matching row
 * and returns null when none matches.
 */
package com.obdetor.fearless.ghana.sync;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.obdetor.fearless.ghana.database.Converters;

import java.util.Date;

public class SyncRecordDao_Impl implements SyncRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SyncRecord> __insertionAdapterOfSyncRecord;

  public SyncRecordDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncRecord = new EntityInsertionAdapter<SyncRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SyncRecord`(`key`,`lastSynced`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncRecord value) {
        // Placeholders are 1-based: index 1 is the key and index 2 the timestamp, and null fields
        // are bound as SQL NULL rather than skipped.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.getLastSynced());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
  }

  @Override
  public void save(SyncRecord syncRecord) {
    // Calling setTransactionSuccessful before endTransaction commits the insert; if the insert
    // throws, the finally block ends the transaction without it, rolling the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSyncRecord.insert(syncRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SyncRecord findOneByKey(String key) {
    final String _sql = "SELECT * FROM SyncRecord WHERE `key` = ?";
    // acquire takes a pooled query object sized for one argument, and the release in the finally
    // block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfLastSynced = _cursor.getColumnIndexOrThrow("lastSynced");
      final SyncRecord _result;
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final Date _tmpLastSynced;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastSynced)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastSynced);
        }
        _tmpLastSynced = Converters.fromTimestamp(_tmp);
        _result = new SyncRecord(_tmpKey,_tmpLastSynced);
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
