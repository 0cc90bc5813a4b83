/*
 * Writes purchase log entries to a Room database and exposes a purchase's entries as a pageable
 * source, newest first. Insert binds a PurchaseLog's fields inside a transaction, turning its Date
 * into a timestamp through Converters. Reading binds the purchase id into one query up front. The
 * returned factory wraps that query in limit/offset data sources, whose convertRows maps each row
 * back into a PurchaseLog and converts the timestamp back into a Date.
 */
package com.obdetor.fearless.ghana.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.obdetor.fearless.ghana.models.PurchaseLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PurchaseLogDao_Impl implements PurchaseLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPurchaseLog;

  public PurchaseLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseLog = new EntityInsertionAdapter<PurchaseLog>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL so the database supplies the key; an entry with an
        // existing key replaces the stored one.
        return "INSERT OR REPLACE INTO `PurchaseLog`(`id`,`purchase_id`,`details`,`created_at`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseLog value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPurchaseId());
        if (value.getDetails() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDetails());
        }
        final Long _tmp;
        // A null creation date is stored as NULL in created_at rather than as a number.
        _tmp = Converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
  }

  @Override
  public long insert(PurchaseLog purchaseLog) {
    // endTransaction in finally rolls the insert back unless setTransactionSuccessful was reached.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPurchaseLog.insertAndReturnId(purchaseLog);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public android.arch.paging.DataSource.Factory<Integer, PurchaseLog> findByPurchaseId(long purchaseId) {
    final String _sql = "SELECT * FROM PurchaseLog WHERE purchase_id = ? ORDER BY created_at DESC";
    // Bound once here and shared by every data source the factory creates, so each page queries
    // the same purchase id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, purchaseId);
    return new android.arch.paging.LivePagedListProvider<Integer, PurchaseLog>() {
      @Override
      protected android.arch.persistence.room.paging.LimitOffsetDataSource<PurchaseLog> createDataSource() {
        // Naming the PurchaseLog table lets Room invalidate the source when that table changes, so
        // new entries appear on reload.
        return new android.arch.persistence.room.paging.LimitOffsetDataSource<PurchaseLog>(__db, _statement, false, "PurchaseLog") {
          @Override
          protected List<PurchaseLog> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfPurchaseId = cursor.getColumnIndexOrThrow("purchase_id");
            final int _cursorIndexOfDetails = cursor.getColumnIndexOrThrow("details");
            final int _cursorIndexOfCreatedAt = cursor.getColumnIndexOrThrow("created_at");
            // Sized by the row count of the cursor handed in for this load.
            final List<PurchaseLog> _result = new ArrayList<PurchaseLog>(cursor.getCount());
            while(cursor.moveToNext()) {
              final PurchaseLog _item;
              final long _tmpPurchaseId;
              _tmpPurchaseId = cursor.getLong(_cursorIndexOfPurchaseId);
              final String _tmpDetails;
              _tmpDetails = cursor.getString(_cursorIndexOfDetails);
              // Purchase id and details go through the constructor; id and created_at are set
              // afterwards.
              _item = new PurchaseLog(_tmpPurchaseId,_tmpDetails);
              final long _tmpId;
              _tmpId = cursor.getLong(_cursorIndexOfId);
              _item.setId(_tmpId);
              final Date _tmpCreatedAt;
              final Long _tmp;
              // Passes null to the converter for a missing timestamp instead of a numeric reading
              // of NULL.
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp = null;
              } else {
                _tmp = cursor.getLong(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = Converters.fromTimestamp(_tmp);
              _item.setCreatedAt(_tmpCreatedAt);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
