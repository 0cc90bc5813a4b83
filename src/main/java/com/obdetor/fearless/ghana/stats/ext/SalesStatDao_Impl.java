/*
 * Runs the SalesStat table's SQL over a RoomDatabase. insert and deleteNotFetched each run in
 * their own transaction. Each LiveData method binds its start date once as a timestamp and wraps
 * the query in a ComputableLiveData. On first compute(), that LiveData registers a weak
 * invalidation observer on SalesStat and then maps the cursor into result objects, so a write that
 * changes the table makes active observers recompute. getRawLastSync is the only read that runs at
 * once on the caller's thread and returns a plain value.
 */
package com.obdetor.fearless.ghana.stats.ext;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.lifecycle.LiveData;
import android.database.Cursor;

import com.obdetor.fearless.ghana.database.Converters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class SalesStatDao_Impl implements SalesStatDao {
  /**
   * The one database used for every query, transaction and invalidation observer in this class.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert.
   */
  private final EntityInsertionAdapter<SalesStat> __insertionAdapterOfSalesStat;

  public SalesStatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSalesStat = new EntityInsertionAdapter<SalesStat>(__db) {
      @Override
      public String createQuery() {
        // A row whose id already exists replaces the stored one instead of failing, so inserting a
        // stat again updates it.
        return "INSERT OR REPLACE INTO `SalesStat`(`id`,`purchase_id`,`amount`,`created_at`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SalesStat value) {
        // Positions 1 to 4 follow the column list in the INSERT text; reordering either side would
        // store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPurchaseId());
        stmt.bindLong(3, value.getAmount());
        final Long _tmp;
        // A null createdAt is stored as SQL NULL rather than a number.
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
  public long insert(SalesStat stat) {
    // If insertAndReturnId throws, setTransactionSuccessful is never reached and endTransaction
    // rolls the insert back.
    __db.beginTransaction();
    try {
      // The row id SQLite assigned to the inserted or replacing row.
      long _result = __insertionAdapterOfSalesStat.insertAndReturnId(stat);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SalesStat>> getTopTen(Date date) {
    // Only rows at or after the given date, newest first, at most ten.
    final String _sql = "SELECT * FROM SalesStat WHERE created_at >= ? ORDER BY created_at DESC LIMIT 10";
    // One argument slot. The statement lives as long as the returned LiveData and is released in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(date);
    // A null date binds NULL, and "created_at >= NULL" is never true in SQL, so the list comes
    // back empty.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // ComputableLiveData runs compute() on a background executor when the LiveData becomes active
    // and again after each invalidate().
    return new android.arch.lifecycle.ComputableLiveData<List<SalesStat>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SalesStat> compute() {
        // Created lazily on the first compute, so each LiveData registers only one observer. It is
        // weak so the tracker does not keep the LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("SalesStat") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to SalesStat makes the next compute re-run the same bound query.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // A missing column throws IllegalArgumentException instead of silently reading a wrong
          // index.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPurchaseId = _cursor.getColumnIndexOrThrow("purchase_id");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
          // Sized from the cursor's row count so the list does not grow while it is being filled.
          final List<SalesStat> _result = new ArrayList<SalesStat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SalesStat _item;
            _item = new SalesStat();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpPurchaseId;
            _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
            _item.setPurchaseId(_tmpPurchaseId);
            final int _tmpAmount;
            _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final Date _tmpCreatedAt;
            final Long _tmp;
            // getLong would read NULL as 0, a real epoch time, so NULL is checked first and passed
            // on as null.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = Converters.fromTimestamp(_tmp);
            _item.setCreatedAt(_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed after every compute, while the statement stays open for the next recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared statement to RoomSQLiteQuery's pool only when this LiveData is
        // garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<SalesStat>> getAll() {
    // Every row, newest first, with no arguments to bind.
    final String _sql = "SELECT * FROM SalesStat ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new android.arch.lifecycle.ComputableLiveData<List<SalesStat>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SalesStat> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("SalesStat") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPurchaseId = _cursor.getColumnIndexOrThrow("purchase_id");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
          final List<SalesStat> _result = new ArrayList<SalesStat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SalesStat _item;
            _item = new SalesStat();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpPurchaseId;
            _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
            _item.setPurchaseId(_tmpPurchaseId);
            final int _tmpAmount;
            _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = Converters.fromTimestamp(_tmp);
            _item.setCreatedAt(_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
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
  public LiveData<Date> getLastSync() {
    // Reads only the newest created_at. An empty table leaves moveToFirst false and yields null,
    // as does a newest row whose created_at is NULL.
    final String _sql = "SELECT created_at FROM SalesStat ORDER BY created_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new android.arch.lifecycle.ComputableLiveData<Date>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Date compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("SalesStat") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Date _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            // Column 0 because the query selects a single column.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = Converters.fromTimestamp(_tmp);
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
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Date getRawLastSync() {
    // Same query as getLastSync, but it runs now, on the calling thread, and does not observe
    // later changes.
    final String _sql = "SELECT created_at FROM SalesStat ORDER BY created_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Date _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = Converters.fromTimestamp(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here because no LiveData holds this statement.
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> countTotalAmountFrom(Date from) {
    // SUM gives NULL, not 0, when no row is at or after the date.
    final String _sql = "SELECT SUM(amount) FROM SalesStat WHERE created_at >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return new android.arch.lifecycle.ComputableLiveData<Integer>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("SalesStat") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // So with no matching rows the LiveData emits null, e.g. a start date after every
            // stored created_at; observers must handle null.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<DailyStat>> getDailyStats(Date from) {
    // created_at holds milliseconds, so it is divided by 1000 for 'unixepoch'. Without a
    // 'localtime' modifier, strftime works in UTC: 86400000 ms becomes 86400 s, one day past the
    // epoch, giving "01-02". The key has no year, so the same month-day in two years sums into one
    // row. The query sets no order; DailyStat.compareTo can sort the rows by key.
    final String _sql = "SELECT sum(amount) as total, strftime('%m-%d',created_at/1000, 'unixepoch') as day_of_month from SalesStat WHERE created_at >= ? GROUP BY strftime('%m-%d', created_at/1000, 'unixepoch')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return new android.arch.lifecycle.ComputableLiveData<List<DailyStat>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DailyStat> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("SalesStat") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          final int _cursorIndexOfDayOfMonth = _cursor.getColumnIndexOrThrow("day_of_month");
          final List<DailyStat> _result = new ArrayList<DailyStat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DailyStat _item;
            _item = new DailyStat();
            final int _tmpTotal;
            // The summed amount is read as an int.
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            _item.setTotal(_tmpTotal);
            final String _tmpDay_of_month;
            _tmpDay_of_month = _cursor.getString(_cursorIndexOfDayOfMonth);
            _item.setDay_of_month(_tmpDay_of_month);
            _result.add(_item);
          }
          return _result;
        } finally {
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
  public LiveData<List<WeeklyStat>> getWeeklyStats(Date from) {
    // %W is the week of the year, 00 to 53, with weeks starting on Monday. Grouping by year and
    // week keeps the same week of different years apart.
    final String _sql = "SELECT SUM(amount) AS total, strftime('%W', created_at/1000, 'unixepoch') AS week, strftime('%Y', created_at/1000, 'unixepoch') AS year from SalesStat WHERE created_at >= ? GROUP BY strftime('%Y', created_at/1000, 'unixepoch'), strftime('%W', created_at/1000, 'unixepoch')";
    // One argument slot, filled with the start date below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return new android.arch.lifecycle.ComputableLiveData<List<WeeklyStat>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<WeeklyStat> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("SalesStat") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          final int _cursorIndexOfWeek = _cursor.getColumnIndexOrThrow("week");
          final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
          final List<WeeklyStat> _result = new ArrayList<WeeklyStat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WeeklyStat _item;
            _item = new WeeklyStat();
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            _item.setTotal(_tmpTotal);
            final int _tmpWeek;
            // strftime returns zero-padded text such as "07"; reading it as an int gives 7.
            _tmpWeek = _cursor.getInt(_cursorIndexOfWeek);
            _item.setWeek(_tmpWeek);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            _item.setYear(_tmpYear);
            _result.add(_item);
          }
          return _result;
        } finally {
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
  public LiveData<List<MonthlyStat>> getMonthlyStats(Date from) {
    // The key is a four-digit year, a dash and a two-digit month, so unlike the daily key it keeps
    // years apart and its text order follows time order.
    final String _sql = "SELECT SUM(amount) AS total, strftime('%Y-%m', created_at/1000, 'unixepoch') AS month from SalesStat WHERE created_at >= ? GROUP BY strftime('%Y-%m', created_at/1000, 'unixepoch')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return new android.arch.lifecycle.ComputableLiveData<List<MonthlyStat>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MonthlyStat> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("SalesStat") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
          final List<MonthlyStat> _result = new ArrayList<MonthlyStat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MonthlyStat _item;
            _item = new MonthlyStat();
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            _item.setTotal(_tmpTotal);
            final String _tmpMonth;
            // The month key is kept as text.
            _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
            _item.setMonth(_tmpMonth);
            _result.add(_item);
          }
          return _result;
        } finally {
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
  public int deleteNotFetched(List<Long> fetchedIds) {
    final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
    // One placeholder per id, e.g. three ids give "NOT IN(?,?,?)". An empty list gives "NOT IN()",
    // which SQLite accepts and which matches every row, so all rows are deleted.
    _stringBuilder.append("DELETE FROM SalesStat WHERE ID NOT IN(");
    final int _inputSize = fetchedIds.size();
    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled anew on each call because the placeholder count depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : fetchedIds) {
      // A null id binds NULL, and NOT IN against a list holding NULL is never true, so then no row
      // is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // The number of rows removed, committed only if the statement completes without throwing.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
