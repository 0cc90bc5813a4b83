/*
 * Maps Product objects to and from rows of the Product table in a Room database. Saving upserts
 * through one insertion adapter inside a transaction. The two queries read columns by name and
 * turn the stored disabled flag and creation date back into a boolean and a Date.
 * markMissingAsDisabled builds its SQL at call time because the number of placeholders depends on
 * the list size.
 */
package com.obdetor.fearless.ghana.product;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.obdetor.fearless.ghana.database.Converters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public class ProductsDao_Impl implements ProductsDao {
  private final RoomDatabase __db;

  private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfProduct;

  public ProductsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new android.arch.persistence.room.EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE turns save into an upsert, so saving a product whose id is already
        // stored overwrites the stored copy.
        return "INSERT OR REPLACE INTO `Product`(`id`,`name`,`disabled`,`createdAt`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        stmt.bindLong(1, value.getId());
        // bindString is never given null; a missing name is stored as SQL NULL instead.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        // The boolean is stored as an integer, 1 for disabled and 0 otherwise; the readers map any
        // nonzero value back to true.
        _tmp = value.isDisabled() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // The date goes through Converters; a null result is stored as NULL rather than as a
        // number.
        final Long _tmp_1 = Converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
      }
    };
  }

  @Override
  public void save(Product product) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduct.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Product> listAll() {
    final String _sql = "SELECT * FROM Product";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDisabled = _cursor.getColumnIndexOrThrow("disabled");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      // An empty table yields an empty list, which ProductsRepository.fetchAll treats as the
      // signal to restore from the server.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final boolean _tmpDisabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
        _tmpDisabled = _tmp != 0;
        _item.setDisabled(_tmpDisabled);
        final Date _tmpCreatedAt;
        final Long _tmp_1;
        // NULL is checked before getLong so that a missing createdAt reaches Converters as null
        // instead of as a number.
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = Converters.fromTimestamp(_tmp_1);
        _item.setCreatedAt(_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Product findOne(long id) {
    final String _sql = "SELECT * FROM Product WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDisabled = _cursor.getColumnIndexOrThrow("disabled");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final Product _result;
      // Only the first row is read; with no match the result is null, which
      // LocalProductsDataSource turns into a ProductNotFoundException.
      if(_cursor.moveToFirst()) {
        _result = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final boolean _tmpDisabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
        _tmpDisabled = _tmp != 0;
        _result.setDisabled(_tmpDisabled);
        final Date _tmpCreatedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = Converters.fromTimestamp(_tmp_1);
        _result.setCreatedAt(_tmpCreatedAt);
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
  public void markMissingAsDisabled(List<Long> apiIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Example: for apiIds [4, 7] the statement becomes UPDATE Product SET disabled = 1 WHERE ID
    // NOT IN (?,?), so every product except ids 4 and 7 is disabled; rows are flagged, not
    // deleted.
    _stringBuilder.append("UPDATE Product SET disabled = 1 WHERE ID NOT IN (");
    final int _inputSize = apiIds.size();
    // One placeholder is appended per element, so the number of bound arguments matches the list
    // size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : apiIds) {
      // A null element binds SQL NULL; under SQL NOT IN rules, a NULL in the list makes the
      // condition unknown for every row, so no row is updated.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The arguments are bound before the transaction opens, and only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
