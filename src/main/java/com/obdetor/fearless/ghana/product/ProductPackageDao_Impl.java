/*
 * Maps ProductPackage objects to and from rows of the ProductPackage table in a Room database.
 * Writes go through one insertion adapter inside a transaction. Each query acquires a pooled
 * RoomSQLiteQuery, binds its single argument, walks the cursor and reads columns by name. The
 * cursor is closed and the query released in a finally block, so neither leaks when a column
 * lookup throws.
 */
package com.obdetor.fearless.ghana.product;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ProductPackageDao_Impl implements ProductPackageDao {
  /**
   * Database that every statement runs against; it also owns the transaction used by save.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter built once in the constructor and bound again for each saved package.
   */
  private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfProductPackage;

  public ProductPackageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductPackage = new android.arch.persistence.room.EntityInsertionAdapter<ProductPackage>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes save an upsert: a package whose id already exists has its row
        // overwritten instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `ProductPackage`(`id`,`duration`,`price`,`familyMemberCost`,`productId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductPackage value) {
        // Bind positions 1 to 5 must follow the column order in the query above; reordering one
        // without the other stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDuration());
        stmt.bindDouble(3, value.getPrice());
        stmt.bindDouble(4, value.getFamilyMemberCost());
        stmt.bindLong(5, value.getProductId());
      }
    };
  }

  @Override
  public void save(ProductPackage pkg) {
    // The transaction wraps a single insert; endTransaction in finally rolls it back if insert
    // throws before setTransactionSuccessful.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductPackage.insert(pkg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProductPackage> findByProductId(long productId) {
    final String _sql = "SELECT * FROM ProductPackage WHERE productId = ?";
    // Acquires a statement from Room's pool sized for one bound argument; the finally block must
    // release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow fails fast with IllegalArgumentException if a column is missing,
      // before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfFamilyMemberCost = _cursor.getColumnIndexOrThrow("familyMemberCost");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("productId");
      // Presized to the cursor count; an unknown product id yields an empty list, never null.
      final List<ProductPackage> _result = new ArrayList<ProductPackage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductPackage _item;
        // Each row becomes a new ProductPackage with all five columns copied through its setters.
        _item = new ProductPackage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final double _tmpFamilyMemberCost;
        _tmpFamilyMemberCost = _cursor.getDouble(_cursorIndexOfFamilyMemberCost);
        _item.setFamilyMemberCost(_tmpFamilyMemberCost);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProductPackage findOne(long id) {
    final String _sql = "SELECT * FROM ProductPackage WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfFamilyMemberCost = _cursor.getColumnIndexOrThrow("familyMemberCost");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("productId");
      final ProductPackage _result;
      // Only the first matching row is read; when none matches, the method returns null and the
      // caller must handle that.
      if(_cursor.moveToFirst()) {
        _result = new ProductPackage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final double _tmpFamilyMemberCost;
        _tmpFamilyMemberCost = _cursor.getDouble(_cursorIndexOfFamilyMemberCost);
        _result.setFamilyMemberCost(_tmpFamilyMemberCost);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        _result.setProductId(_tmpProductId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> findIdByDuration(long duration) {
    final String _sql = "SELECT id FROM ProductPackage WHERE duration = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, duration);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Only the id column is selected, so it is read by position 0.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL id is kept as a null element instead of being skipped, so the list size always
        // equals the number of matching rows.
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
}
