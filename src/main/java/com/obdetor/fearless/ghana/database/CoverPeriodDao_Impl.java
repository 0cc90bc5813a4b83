/*
 * Implements CoverPeriodDao on a RoomDatabase, mapping CoverPeriod objects to and from rows of the
 * CoverPeriod table. Converters turns each Date into epoch milliseconds and back. The constructor
 * builds an insertion adapter, an update adapter and a reusable delete statement once. The write
 * methods run these inside a transaction. The two reads each acquire a pooled query, walk a cursor
 * and release both in finally. Both reads share the same policy filter and the same descending
 * startDate order.
 */
package com.obdetor.fearless.ghana.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.obdetor.fearless.ghana.models.CoverPeriod;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CoverPeriodDao_Impl implements CoverPeriodDao {
	private final RoomDatabase __db;

	private final EntityInsertionAdapter<CoverPeriod> __insertionAdapterOfCoverPeriod;

	private final EntityDeletionOrUpdateAdapter<CoverPeriod> __updateAdapterOfCoverPeriod;

	private final SharedSQLiteStatement __preparedStmtOfDeleteByPolicyId;

	public CoverPeriodDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		// The INSERT column order must match bind slots 1 to 11, so adding a field means changing
		// both the column list and the binds.
		this.__insertionAdapterOfCoverPeriod = new EntityInsertionAdapter<CoverPeriod>(__db) {
			@Override
			public String createQuery() {
				// nullif turns an id of 0 into NULL, so the row is not stored with id 0. OR
				// REPLACE makes a row whose key conflicts overwrite the existing one.
				return "INSERT OR REPLACE INTO `CoverPeriod`(`id`,`startDate`,`endDate`,`policy_id`,`amount`,`topOff`,`duration`,`paymentDate`,`createdAt`,`lastSynced`,`flyerNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, CoverPeriod value) {
				// Each Date goes through dateToTimestamp, and a null Date binds NULL. For example,
				// a startDate of new Date(1500) binds 1500 to slot 2.
				stmt.bindLong(1, value.getId());
				final Long _tmp;
				_tmp = Converters.dateToTimestamp(value.getStartDate());
				if (_tmp == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindLong(2, _tmp);
				}
				final Long _tmp_1;
				_tmp_1 = Converters.dateToTimestamp(value.getEndDate());
				if (_tmp_1 == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindLong(3, _tmp_1);
				}
				// These four values are bound without any null check.
				stmt.bindLong(4, value.getPolicy_id());
				stmt.bindDouble(5, value.getAmount());
				stmt.bindDouble(6, value.getTopOff());
				stmt.bindLong(7, value.getDuration());
				final Long _tmp_2;
				_tmp_2 = Converters.dateToTimestamp(value.getPaymentDate());
				if (_tmp_2 == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindLong(8, _tmp_2);
				}
				final Long _tmp_3;
				_tmp_3 = Converters.dateToTimestamp(value.getCreatedAt());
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
				// flyerNumber is the only String column, and a null value binds NULL.
				if (value.getFlyerNumber() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, value.getFlyerNumber());
				}
			}
		};
		// Binds the same eleven values as the insert and then binds the id again in slot 12 for
		// the WHERE clause, so the row is matched by its own id.
		this.__updateAdapterOfCoverPeriod = new EntityDeletionOrUpdateAdapter<CoverPeriod>(__db) {
			@Override
			public String createQuery() {
				return "UPDATE OR REPLACE `CoverPeriod` SET `id` = ?,`startDate` = ?,`endDate` = ?,`policy_id` = ?,`amount` = ?,`topOff` = ?,`duration` = ?,`paymentDate` = ?,`createdAt` = ?,`lastSynced` = ?,`flyerNumber` = ? WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, CoverPeriod value) {
				stmt.bindLong(1, value.getId());
				final Long _tmp;
				_tmp = Converters.dateToTimestamp(value.getStartDate());
				if (_tmp == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindLong(2, _tmp);
				}
				final Long _tmp_1;
				_tmp_1 = Converters.dateToTimestamp(value.getEndDate());
				if (_tmp_1 == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindLong(3, _tmp_1);
				}
				stmt.bindLong(4, value.getPolicy_id());
				stmt.bindDouble(5, value.getAmount());
				stmt.bindDouble(6, value.getTopOff());
				stmt.bindLong(7, value.getDuration());
				final Long _tmp_2;
				_tmp_2 = Converters.dateToTimestamp(value.getPaymentDate());
				if (_tmp_2 == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindLong(8, _tmp_2);
				}
				final Long _tmp_3;
				_tmp_3 = Converters.dateToTimestamp(value.getCreatedAt());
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
				if (value.getFlyerNumber() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, value.getFlyerNumber());
				}
				// Slot 12 feeds WHERE id, so a CoverPeriod whose id matches no row changes
				// nothing.
				stmt.bindLong(12, value.getId());
			}
		};
		// One compiled DELETE is shared across calls; deleteByPolicyId acquires it and later
		// releases it.
		this.__preparedStmtOfDeleteByPolicyId = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM CoverPeriod WHERE policy_id = ?";
				return _query;
			}
		};
	}

	@Override
	public long insert(CoverPeriod coverPeriod) {
		__db.beginTransaction();
		try {
			// Returns the row id of the row just inserted.
			long _result = __insertionAdapterOfCoverPeriod.insertAndReturnId(coverPeriod);
			// If an exception skips this call, endTransaction rolls the transaction back and the
			// table is left unchanged.
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void update(CoverPeriod coverPeriod) {
		__db.beginTransaction();
		try {
			// handle runs the UPDATE for this single object, and the count of changed rows is not
			// returned.
			__updateAdapterOfCoverPeriod.handle(coverPeriod);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void deleteByPolicyId(long policyId) {
		// The statement is acquired before the transaction and released in finally after
		// endTransaction, so it goes back even when the delete throws.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPolicyId.acquire();
		__db.beginTransaction();
		try {
			int _argIndex = 1;
			_stmt.bindLong(_argIndex, policyId);
			// Removes every cover period of the policy; a policy with no cover periods deletes
			// zero rows without error.
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteByPolicyId.release(_stmt);
		}
	}

	@Override
	public List<CoverPeriod> findByPolicyId(long policyId) {
		// Lists the newest startDate first. SQLite sorts NULL below all other values, so rows with
		// no startDate come last in DESC order.
		final String _sql = "SELECT * FROM CoverPeriod WHERE policy_id = ? ORDER BY startDate DESC";
		// Takes a pooled query with one argument slot, which is released in finally.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, policyId);
		final Cursor _cursor = __db.query(_statement);
		try {
			// Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
			// throws if a column is absent from the result.
			final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
			final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
			final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
			final int _cursorIndexOfPolicyId = _cursor.getColumnIndexOrThrow("policy_id");
			final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
			final int _cursorIndexOfTopOff = _cursor.getColumnIndexOrThrow("topOff");
			final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
			final int _cursorIndexOfPaymentDate = _cursor.getColumnIndexOrThrow("paymentDate");
			final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
			final int _cursorIndexOfLastSynced = _cursor.getColumnIndexOrThrow("lastSynced");
			final int _cursorIndexOfFlyerNumber = _cursor.getColumnIndexOrThrow("flyerNumber");
			// An unknown policy id yields an empty list, never null.
			final List<CoverPeriod> _result = new ArrayList<CoverPeriod>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final CoverPeriod _item;
				_item = new CoverPeriod();
				_item.setId(_cursor.getLong(_cursorIndexOfId));
				final Date _tmp;
				final Long _tmp_1;
				// Each nullable Date column is checked with isNull first, so NULL becomes a null
				// Date through fromTimestamp instead of being read as a number.
				if (_cursor.isNull(_cursorIndexOfStartDate)) {
					_tmp_1 = null;
				} else {
					_tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
				}
				_tmp = Converters.fromTimestamp(_tmp_1);
				_item.setStartDate(_tmp);
				final Date _tmp_2;
				final Long _tmp_3;
				if (_cursor.isNull(_cursorIndexOfEndDate)) {
					_tmp_3 = null;
				} else {
					_tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
				}
				_tmp_2 = Converters.fromTimestamp(_tmp_3);
				_item.setEndDate(_tmp_2);
				_item.setPolicy_id(_cursor.getLong(_cursorIndexOfPolicyId));
				_item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
				_item.setTopOff(_cursor.getDouble(_cursorIndexOfTopOff));
				// duration is read back with getInt, although it was bound with bindLong.
				_item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
				final Date _tmp_4;
				final Long _tmp_5;
				if (_cursor.isNull(_cursorIndexOfPaymentDate)) {
					_tmp_5 = null;
				} else {
					_tmp_5 = _cursor.getLong(_cursorIndexOfPaymentDate);
				}
				_tmp_4 = Converters.fromTimestamp(_tmp_5);
				_item.setPaymentDate(_tmp_4);
				final Date _tmp_6;
				final Long _tmp_7;
				if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
					_tmp_7 = null;
				} else {
					_tmp_7 = _cursor.getLong(_cursorIndexOfCreatedAt);
				}
				_tmp_6 = Converters.fromTimestamp(_tmp_7);
				_item.setCreatedAt(_tmp_6);
				final Date _tmp_8;
				final Long _tmp_9;
				if (_cursor.isNull(_cursorIndexOfLastSynced)) {
					_tmp_9 = null;
				} else {
					_tmp_9 = _cursor.getLong(_cursorIndexOfLastSynced);
				}
				_tmp_8 = Converters.fromTimestamp(_tmp_9);
				_item.setLastSynced(_tmp_8);
				_item.setFlyerNumber(_cursor.getString(_cursorIndexOfFlyerNumber));
				_result.add(_item);
			}
			return _result;
		} finally {
			// The cursor is closed and the pooled query released even if mapping a row throws.
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public List<Long> getIdsByPolicyId(long policyId) {
		// Uses the same filter and order as findByPolicyId but returns only the id column, read at
		// cursor index 0.
		final String _sql = "SELECT id FROM CoverPeriod WHERE policy_id = ? ORDER BY startDate DESC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, policyId);
		final Cursor _cursor = __db.query(_statement);
		try {
			final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final Long _item;
				// A NULL id adds a null element to the list rather than being skipped.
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
