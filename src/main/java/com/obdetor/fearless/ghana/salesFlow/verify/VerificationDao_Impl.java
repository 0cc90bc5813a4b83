/*
 * Maps Verification objects to and from the Verification table. insert and update each run one
 * statement inside their own transaction, and the lookup reads at most one row, newest first by
 * createdAt. Dates pass through Converters as nullable timestamps in both directions, and null
 * strings are bound as SQL NULL. The bind order in each adapter must match the column order of its
 * query.
 */
package com.obdetor.fearless.ghana.salesFlow.verify;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.obdetor.fearless.ghana.database.Converters;

import java.util.Date;

public class VerificationDao_Impl implements VerificationDao {
    private final RoomDatabase __db;

    /**
     * Prepared INSERT OR REPLACE statement reused by every insert.
     */
    private final EntityInsertionAdapter __insertionAdapterOfVerification;

    /**
     * Prepared UPDATE statement reused by every update.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfVerification;

    public VerificationDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfVerification = new EntityInsertionAdapter<Verification>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL in place of an id of 0, leaving the id for the database
                // to assign; a nonzero id is written as given, and OR REPLACE replaces a
                // conflicting row, so inserting id 5 overwrites an existing row 5.
                return "INSERT OR REPLACE INTO `Verification`(`id`,`phoneNumber`,`token`,`policyId`,`used`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Verification value) {
                // Positions 1 to 6 follow the column list in the query; changing one means
                // changing both.
                stmt.bindLong(1, value.getId());
                if (value.getPhoneNumber() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPhoneNumber());
                }
                if (value.getToken() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getToken());
                }
                stmt.bindLong(4, value.getPolicyId());
                final Long _tmp;
                // Converters turns the Date into a Long timestamp, and a null result is bound as
                // NULL instead of unboxed.
                _tmp = Converters.dateToTimestamp(value.getUsed());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                final Long _tmp_1;
                _tmp_1 = Converters.dateToTimestamp(value.getCreatedAt());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_1);
                }
            }
        };
        this.__updateAdapterOfVerification = new EntityDeletionOrUpdateAdapter<Verification>(database) {
            @Override
            public String createQuery() {
                // Every column, the id included, is rewritten; the seventh parameter selects the
                // row by id, and OR ABORT makes a constraint conflict fail the statement.
                return "UPDATE OR ABORT `Verification` SET `id` = ?,`phoneNumber` = ?,`token` = ?,`policyId` = ?,`used` = ?,`createdAt` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Verification value) {
                stmt.bindLong(1, value.getId());
                if (value.getPhoneNumber() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPhoneNumber());
                }
                if (value.getToken() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getToken());
                }
                stmt.bindLong(4, value.getPolicyId());
                final Long _tmp;
                _tmp = Converters.dateToTimestamp(value.getUsed());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                final Long _tmp_1;
                _tmp_1 = Converters.dateToTimestamp(value.getCreatedAt());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_1);
                }
                // The id is bound again for the WHERE clause, so the object's own id picks the
                // row; an id with no stored row changes nothing.
                stmt.bindLong(7, value.getId());
            }
        };
    }

    @Override
    public long insert(Verification verification) {
        // setTransactionSuccessful comes only after the insert, so if the insert throws it is
        // skipped and endTransaction in finally does not commit.
        __db.beginTransaction();
        try {
            // Returns the id the database assigned, or the one given when it was nonzero.
            long _result = __insertionAdapterOfVerification.insertAndReturnId(verification);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Verification verification) {
        __db.beginTransaction();
        try {
            // handle returns the number of changed rows, which is dropped here, so callers cannot
            // tell whether a row was found.
            __updateAdapterOfVerification.handle(verification);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Verification findTopByTokenAndPhoneAndPolicyId(String token, String phoneNumber,
                                                          long policyId) {
        // ORDER BY createdAt DESC LIMIT 1 keeps only the newest match; SQLite sorts NULL below
        // every value, so a row with no createdAt comes last.
        final String _sql = "SELECT * FROM Verification WHERE token = ? AND phoneNumber = ? AND policyId = ? ORDER BY createdAt DESC LIMIT 1";
        // Takes a pooled query with three argument slots; release in the finally hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null token or phone number is bound as NULL, and a comparison with NULL is never true
        // in SQL, so such a lookup finds no row.
        if (token == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, token);
        }
        _argIndex = 2;
        if (phoneNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, phoneNumber);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, policyId);
        final Cursor _cursor = __db.query(_statement);
        try {
            // getColumnIndexOrThrow fails as soon as a column is absent from the result, even when
            // no row matched.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfPolicyId = _cursor.getColumnIndexOrThrow("policyId");
            final int _cursorIndexOfUsed = _cursor.getColumnIndexOrThrow("used");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
            final Verification _result;
            // No matching row yields null, so callers must check for it.
            if (_cursor.moveToFirst()) {
                _result = new Verification();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpPhoneNumber;
                _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                _result.setPhoneNumber(_tmpPhoneNumber);
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                _result.setToken(_tmpToken);
                final long _tmpPolicyId;
                _tmpPolicyId = _cursor.getLong(_cursorIndexOfPolicyId);
                _result.setPolicyId(_tmpPolicyId);
                final Date _tmpUsed;
                final Long _tmp;
                // A NULL used value stays a null Date; getLong alone would have read it as 0.
                if (_cursor.isNull(_cursorIndexOfUsed)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfUsed);
                }
                _tmpUsed = Converters.fromTimestamp(_tmp);
                _result.setUsed(_tmpUsed);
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
            // The cursor is closed and the statement released whether mapping succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }
}
