/*
 * Stores, changes and reads Purchase rows in a SQLite database through Room, and answers the
 * queries PurchaseDao declares. The constructor builds three adapters that hold the SQL and
 * binding code for insert, delete and update. The write methods run those adapters inside a
 * transaction on the shared RoomDatabase. Most synchronous reads acquire a RoomSQLiteQuery, bind
 * arguments by position, copy each cursor row into a Purchase, a PolicySyncStatus or a list of
 * ids, and release cursor and statement in finally. listAll and fetchPolicyWithFamily defer their
 * query into an RxJava Maybe, and fetchPolicyWithFamily also loads FamilyMember rows through a
 * private helper inside one transaction. Status and Date values pass through Converters, and
 * booleans are stored as 1 or 0.
 */
package com.obdetor.fearless.ghana.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import io.reactivex.Maybe;

import com.obdetor.fearless.ghana.models.FamilyMember;
import com.obdetor.fearless.ghana.models.PolicySyncStatus;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.models.PurchaseStatus;
import com.obdetor.fearless.ghana.myCustomers.extend.PolicyAndFamily;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements PurchaseDao against the RoomDatabase given to the constructor. Apart from the three
 * write adapters, nothing is kept between calls, so each read sees the table as it stands when its
 * query runs. The unchecked-warning suppression covers the generic adapter and collection types
 * used throughout.
 */
@SuppressWarnings("unchecked")
public class PurchaseDao_Impl implements PurchaseDao {
  /**
   * The one database that every adapter, query and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and the code that binds a Purchase's 23 fields to its placeholders.
   * insert passes a Purchase to it and gets back the new row id.
   */
  private final EntityInsertionAdapter<Purchase> __insertionAdapterOfPurchase;

  /**
   * Deletes by key only. It binds just the id, so the other fields of the Purchase passed to
   * delete have no effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<Purchase> __deletionAdapterOfPurchase;

  /**
   * Rewrites every column of the row whose id matches the Purchase's id, and is used by update. It
   * binds 24 values, the last being the id again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<Purchase> __updateAdapterOfPurchase;

  /**
   * Builds the three adapters as anonymous subclasses that capture the database. They are created
   * once here and reused for every insert, delete and update on this instance.
   */
  public PurchaseDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchase = new EntityInsertionAdapter<Purchase>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement with an exception instead of
        // replacing or skipping the row. The column order in this list sets the placeholder
        // positions that bind uses, so adding or moving a column means changing both the list and
        // the matching index below.
        return "INSERT OR ABORT INTO `Purchase`(`id`,`externalId`,`agent_id`,`customer_id`,`status`,`premium`,`packageId`,`created_at`,`lastModified`,`lastSynced`,`verificationCodeSent`,`verified`,`amountPaid`,`totalPayments`,`activatedOn`,`endDate`,`policyNumber`,`extendedOn`,`renewalDate`,`location`,`renewing`,`customerReferral`,`giftReceiverId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Purchase value) {
        // Nullable Long fields bind SQL NULL instead of being unboxed, which would throw a
        // NullPointerException on a null Long. The same pattern repeats for externalId, agent_id,
        // customer_id, renewing and giftReceiverId.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId().longValue());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getExternalId().longValue());
        }
        if (value.getAgentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAgentId().longValue());
        }
        if (value.getCustomerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCustomerId().longValue());
        }
        // Status is stored as the string Converters.toStatusString produces, or NULL if that
        // returns null. The read paths turn the text back with Converters.toStatus, so the two
        // converters must stay inverse for a round trip to give the same status.
        final String _tmp = Converters.toStatusString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // premium and packageId come from getters that never give null here, so they are always
        // bound with a value and never NULL. premium is stored as a floating point value through
        // bindDouble.
        stmt.bindDouble(6, value.getPremium());
        stmt.bindLong(7, value.getPackageId());
        // Each Date field becomes a Long through Converters.dateToTimestamp and is bound as an
        // integer, or NULL when the converter gives null. The range filters further down pass
        // their date arguments through the same converter, so stored and compared values have the
        // same form.
        final Long _tmp_1 = Converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1.longValue());
        }
        final Long _tmp_2 = Converters.dateToTimestamp(value.getLastModified());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2.longValue());
        }
        final Long _tmp_3 = Converters.dateToTimestamp(value.getLastSynced());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3.longValue());
        }
        // true is stored as 1 and false as 0, and the read paths turn any non-zero value back into
        // true.
        final int _tmp_4 = value.isVerificationCodeSent() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5 = value.isVerified() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        // Bound as integers. The read paths fetch these two with getInt, so on the way back they
        // are narrowed to Java int.
        stmt.bindLong(13, value.getAmountPaid());
        stmt.bindLong(14, value.getTotalPayments());
        final Long _tmp_6 = Converters.dateToTimestamp(value.getActivatedOn());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_6.longValue());
        }
        final Long _tmp_7 = Converters.dateToTimestamp(value.getEndDate());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_7.longValue());
        }
        // bindString gets only non-null text, and a null string goes to bindNull. The same holds
        // for location at position 20.
        if (value.getPolicyNumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPolicyNumber());
        }
        final Long _tmp_8 = Converters.dateToTimestamp(value.getExtendedOn());
        if (_tmp_8 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_8.longValue());
        }
        final Long _tmp_9 = Converters.dateToTimestamp(value.getRenewalDate());
        if (_tmp_9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_9.longValue());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLocation());
        }
        if (value.getRenewing() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getRenewing().longValue());
        }
        // customerReferral is a primitive boolean, so like the other two flags it is always 1 or 0
        // and never NULL.
        final int _tmp_10 = value.isCustomerReferral() ? 1 : 0;
        stmt.bindLong(22, _tmp_10);
        if (value.getGiftReceiverId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getGiftReceiverId().longValue());
        }
      }
    };
    this.__deletionAdapterOfPurchase = new EntityDeletionOrUpdateAdapter<Purchase>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone. If no row has that id, nothing is deleted and delete returns
        // normally without reporting it.
        return "DELETE FROM `Purchase` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Purchase value) {
        // A Purchase with a null id binds NULL. In SQL, id = NULL is never true, so such an object
        // deletes no row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId().longValue());
        }
      }
    };
    this.__updateAdapterOfPurchase = new EntityDeletionOrUpdateAdapter<Purchase>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, id included, from the object, then finds the row by the same id in
        // position 24. Because id is written back to itself the key stays the same, while the
        // other 22 columns are overwritten even if only one field changed in the Java object.
        return "UPDATE OR ABORT `Purchase` SET `id` = ?,`externalId` = ?,`agent_id` = ?,`customer_id` = ?,`status` = ?,`premium` = ?,`packageId` = ?,`created_at` = ?,`lastModified` = ?,`lastSynced` = ?,`verificationCodeSent` = ?,`verified` = ?,`amountPaid` = ?,`totalPayments` = ?,`activatedOn` = ?,`endDate` = ?,`policyNumber` = ?,`extendedOn` = ?,`renewalDate` = ?,`location` = ?,`renewing` = ?,`customerReferral` = ?,`giftReceiverId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Purchase value) {
        // Positions 1 to 23 follow the insert adapter's column order and its null and conversion
        // rules. The two bind methods must be kept in step whenever the Purchase columns change.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId().longValue());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getExternalId().longValue());
        }
        if (value.getAgentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAgentId().longValue());
        }
        if (value.getCustomerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCustomerId().longValue());
        }
        final String _tmp = Converters.toStatusString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindDouble(6, value.getPremium());
        stmt.bindLong(7, value.getPackageId());
        final Long _tmp_1 = Converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1.longValue());
        }
        final Long _tmp_2 = Converters.dateToTimestamp(value.getLastModified());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2.longValue());
        }
        final Long _tmp_3 = Converters.dateToTimestamp(value.getLastSynced());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3.longValue());
        }
        final int _tmp_4 = value.isVerificationCodeSent() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5 = value.isVerified() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        stmt.bindLong(13, value.getAmountPaid());
        stmt.bindLong(14, value.getTotalPayments());
        final Long _tmp_6 = Converters.dateToTimestamp(value.getActivatedOn());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_6.longValue());
        }
        final Long _tmp_7 = Converters.dateToTimestamp(value.getEndDate());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_7.longValue());
        }
        if (value.getPolicyNumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPolicyNumber());
        }
        final Long _tmp_8 = Converters.dateToTimestamp(value.getExtendedOn());
        if (_tmp_8 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_8.longValue());
        }
        final Long _tmp_9 = Converters.dateToTimestamp(value.getRenewalDate());
        if (_tmp_9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_9.longValue());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLocation());
        }
        if (value.getRenewing() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getRenewing().longValue());
        }
        final int _tmp_10 = value.isCustomerReferral() ? 1 : 0;
        stmt.bindLong(22, _tmp_10);
        if (value.getGiftReceiverId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getGiftReceiverId().longValue());
        }
        // WHERE `id` = ?
        if (value.getId() == null) {
          // With a null id the WHERE clause compares against NULL and matches nothing, so update
          // leaves the table unchanged.
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getId().longValue());
        }
      }
    };
  }

  @Override
  public Long insert(Purchase purchase) {
    // The insert runs in its own transaction. If the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls the change back.
    __db.beginTransaction();
    try {
      // insertAndReturnId runs the INSERT and returns the SQLite row id of the new row. The
      // primitive long is then boxed into the Long this method returns.
      long _result = __insertionAdapterOfPurchase.insertAndReturnId(purchase);
      // Success is marked after the insert and before the value is returned. The finally block
      // then commits, because endTransaction still runs when the method returns from inside try.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Purchase purchase) {
    // Uses the same transaction pattern as insert: the delete is committed only if handle
    // completes without throwing.
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE. A Purchase that matches no row is not treated as
      // an error here.
      __deletionAdapterOfPurchase.handle(purchase);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Purchase purchase) {
    // Runs the full-row UPDATE in a transaction. A conflict under OR ABORT throws out of handle,
    // so the transaction is rolled back and the exception reaches the caller.
    __db.beginTransaction();
    try {
      __updateAdapterOfPurchase.handle(purchase);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Purchase findByExternalId(final long externalId) {
    // Looks up a purchase by the externalId column rather than by id. Nothing in the query limits
    // it to one row, so if several rows share the externalId, only the first row the cursor yields
    // is mapped.
    final String _sql = "SELECT * FROM Purchase WHERE externalId = ?";
    // acquire returns a query with room for one argument. It has to be released after use, which
    // the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, externalId);
    // The query runs synchronously on the calling thread, and the method blocks until the cursor
    // is returned.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException for a missing name, so renaming a column without updating
      // these strings fails here at runtime.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfExternalId = _cursor.getColumnIndexOrThrow("externalId");
      final int _cursorIndexOfAgentId = _cursor.getColumnIndexOrThrow("agent_id");
      final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customer_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPremium = _cursor.getColumnIndexOrThrow("premium");
      final int _cursorIndexOfPackageId = _cursor.getColumnIndexOrThrow("packageId");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("lastModified");
      final int _cursorIndexOfLastSynced = _cursor.getColumnIndexOrThrow("lastSynced");
      final int _cursorIndexOfVerificationCodeSent = _cursor.getColumnIndexOrThrow("verificationCodeSent");
      final int _cursorIndexOfVerified = _cursor.getColumnIndexOrThrow("verified");
      final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
      final int _cursorIndexOfTotalPayments = _cursor.getColumnIndexOrThrow("totalPayments");
      final int _cursorIndexOfActivatedOn = _cursor.getColumnIndexOrThrow("activatedOn");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfPolicyNumber = _cursor.getColumnIndexOrThrow("policyNumber");
      final int _cursorIndexOfExtendedOn = _cursor.getColumnIndexOrThrow("extendedOn");
      final int _cursorIndexOfRenewalDate = _cursor.getColumnIndexOrThrow("renewalDate");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfRenewing = _cursor.getColumnIndexOrThrow("renewing");
      final int _cursorIndexOfCustomerReferral = _cursor.getColumnIndexOrThrow("customerReferral");
      final int _cursorIndexOfGiftReceiverId = _cursor.getColumnIndexOrThrow("giftReceiverId");
      final Purchase _result;
      // moveToFirst is false for an empty result, so this method returns null instead of throwing.
      // Callers must handle a null Purchase.
      if(_cursor.moveToFirst()) {
        _result = new Purchase();
        final Long _tmpId;
        // isNull is checked before getLong so that a NULL column becomes a null Long instead of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        }
        _result.setExternalId(_tmpExternalId);
        final Long _tmpAgentId;
        if (_cursor.isNull(_cursorIndexOfAgentId)) {
          _tmpAgentId = null;
        } else {
          _tmpAgentId = _cursor.getLong(_cursorIndexOfAgentId);
        }
        _result.setAgentId(_tmpAgentId);
        final Long _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        }
        _result.setCustomerId(_tmpCustomerId);
        final PurchaseStatus _tmpStatus;
        // getString gives null for a NULL status, and that null goes straight to
        // Converters.toStatus. The resulting status then depends on that converter.
        _tmpStatus = Converters.toStatus(_cursor.getString(_cursorIndexOfStatus));
        _result.setStatus(_tmpStatus);
        final double _tmpPremium;
        // premium and packageId are read without an isNull check because their fields are
        // primitives.
        _tmpPremium = _cursor.getDouble(_cursorIndexOfPremium);
        _result.setPremium(_tmpPremium);
        final long _tmpPackageId;
        _tmpPackageId = _cursor.getLong(_cursorIndexOfPackageId);
        _result.setPackageId(_tmpPackageId);
        final Date _tmpCreatedAt;
        final Long _tmp;
        // Dates are read in two steps: first the raw integer, or null for a NULL column, then
        // Converters.fromTimestamp turns it into a Date. For example, a NULL created_at gives _tmp
        // = null, and setCreatedAt receives whatever the converter returns for null, since both
        // arms of the following branch pass the same value on.
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = Converters.fromTimestamp(_tmp);
        if (_tmpCreatedAt == null) {
          _result.setCreatedAt(null);
        } else {
          _result.setCreatedAt(_tmpCreatedAt);
        }
        final Date _tmpLastModified;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastModified)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastModified);
        }
        _tmpLastModified = Converters.fromTimestamp(_tmp_1);
        if (_tmpLastModified == null) {
          _result.setLastModified(null);
        } else {
          _result.setLastModified(_tmpLastModified);
        }
        final Date _tmpLastSynced;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastSynced)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastSynced);
        }
        _tmpLastSynced = Converters.fromTimestamp(_tmp_2);
        if (_tmpLastSynced == null) {
          _result.setLastSynced(null);
        } else {
          _result.setLastSynced(_tmpLastSynced);
        }
        final boolean _tmpVerificationCodeSent;
        final int _tmp_3;
        // The flag comes back as an int, and any non-zero number maps to true. A stored 1 gives
        // true and a stored 0 gives false.
        _tmp_3 = _cursor.getInt(_cursorIndexOfVerificationCodeSent);
        _tmpVerificationCodeSent = _tmp_3 != 0;
        _result.setVerificationCodeSent(_tmpVerificationCodeSent);
        final boolean _tmpVerified;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfVerified);
        _tmpVerified = _tmp_4 != 0;
        _result.setVerified(_tmpVerified);
        final int _tmpAmountPaid;
        // amountPaid and totalPayments are read as int, matching the integers bound by the
        // adapters.
        _tmpAmountPaid = _cursor.getInt(_cursorIndexOfAmountPaid);
        _result.setAmountPaid(_tmpAmountPaid);
        final int _tmpTotalPayments;
        _tmpTotalPayments = _cursor.getInt(_cursorIndexOfTotalPayments);
        _result.setTotalPayments(_tmpTotalPayments);
        final Date _tmpActivatedOn;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfActivatedOn)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfActivatedOn);
        }
        _tmpActivatedOn = Converters.fromTimestamp(_tmp_5);
        if (_tmpActivatedOn == null) {
          _result.setActivatedOn(null);
        } else {
          _result.setActivatedOn(_tmpActivatedOn);
        }
        final Date _tmpEndDate;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = Converters.fromTimestamp(_tmp_6);
        if (_tmpEndDate == null) {
          _result.setEndDate(null);
        } else {
          _result.setEndDate(_tmpEndDate);
        }
        final String _tmpPolicyNumber;
        // getString gives null for a NULL column, so policyNumber and location need no isNull
        // guard.
        _tmpPolicyNumber = _cursor.getString(_cursorIndexOfPolicyNumber);
        _result.setPolicyNumber(_tmpPolicyNumber);
        final Date _tmpExtendedOn;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfExtendedOn)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfExtendedOn);
        }
        _tmpExtendedOn = Converters.fromTimestamp(_tmp_7);
        if (_tmpExtendedOn == null) {
          _result.setExtendedOn(null);
        } else {
          _result.setExtendedOn(_tmpExtendedOn);
        }
        final Date _tmpRenewalDate;
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfRenewalDate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfRenewalDate);
        }
        _tmpRenewalDate = Converters.fromTimestamp(_tmp_8);
        if (_tmpRenewalDate == null) {
          _result.setRenewalDate(null);
        } else {
          _result.setRenewalDate(_tmpRenewalDate);
        }
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.setLocation(_tmpLocation);
        final Long _tmpRenewing;
        if (_cursor.isNull(_cursorIndexOfRenewing)) {
          _tmpRenewing = null;
        } else {
          _tmpRenewing = _cursor.getLong(_cursorIndexOfRenewing);
        }
        _result.setRenewing(_tmpRenewing);
        final boolean _tmpCustomerReferral;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfCustomerReferral);
        _tmpCustomerReferral = _tmp_9 != 0;
        _result.setCustomerReferral(_tmpCustomerReferral);
        final Long _tmpGiftReceiverId;
        if (_cursor.isNull(_cursorIndexOfGiftReceiverId)) {
          _tmpGiftReceiverId = null;
        } else {
          _tmpGiftReceiverId = _cursor.getLong(_cursorIndexOfGiftReceiverId);
        }
        _result.setGiftReceiverId(_tmpGiftReceiverId);
      } else {
        // When there is no row, the method returns null, and the finally block still closes the
        // cursor and releases the statement.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and _statement.release() is called in finally, so both happen on the return
      // path and when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Purchase findById(final long id) {
    // Uses the same row mapping as findByExternalId but filters on the id column. A missing id
    // yields null.
    final String _sql = "SELECT * FROM Purchase WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfExternalId = _cursor.getColumnIndexOrThrow("externalId");
      final int _cursorIndexOfAgentId = _cursor.getColumnIndexOrThrow("agent_id");
      final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customer_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPremium = _cursor.getColumnIndexOrThrow("premium");
      final int _cursorIndexOfPackageId = _cursor.getColumnIndexOrThrow("packageId");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("lastModified");
      final int _cursorIndexOfLastSynced = _cursor.getColumnIndexOrThrow("lastSynced");
      final int _cursorIndexOfVerificationCodeSent = _cursor.getColumnIndexOrThrow("verificationCodeSent");
      final int _cursorIndexOfVerified = _cursor.getColumnIndexOrThrow("verified");
      final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
      final int _cursorIndexOfTotalPayments = _cursor.getColumnIndexOrThrow("totalPayments");
      final int _cursorIndexOfActivatedOn = _cursor.getColumnIndexOrThrow("activatedOn");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfPolicyNumber = _cursor.getColumnIndexOrThrow("policyNumber");
      final int _cursorIndexOfExtendedOn = _cursor.getColumnIndexOrThrow("extendedOn");
      final int _cursorIndexOfRenewalDate = _cursor.getColumnIndexOrThrow("renewalDate");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfRenewing = _cursor.getColumnIndexOrThrow("renewing");
      final int _cursorIndexOfCustomerReferral = _cursor.getColumnIndexOrThrow("customerReferral");
      final int _cursorIndexOfGiftReceiverId = _cursor.getColumnIndexOrThrow("giftReceiverId");
      final Purchase _result;
      // Only the first row is read. The mapping below copies the one in findByExternalId field for
      // field, so a change to the Purchase columns must be made here, there, and in every other
      // mapping block in this class.
      if(_cursor.moveToFirst()) {
        _result = new Purchase();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        }
        _result.setExternalId(_tmpExternalId);
        final Long _tmpAgentId;
        if (_cursor.isNull(_cursorIndexOfAgentId)) {
          _tmpAgentId = null;
        } else {
          _tmpAgentId = _cursor.getLong(_cursorIndexOfAgentId);
        }
        _result.setAgentId(_tmpAgentId);
        final Long _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        }
        _result.setCustomerId(_tmpCustomerId);
        final PurchaseStatus _tmpStatus;
        _tmpStatus = Converters.toStatus(_cursor.getString(_cursorIndexOfStatus));
        _result.setStatus(_tmpStatus);
        final double _tmpPremium;
        _tmpPremium = _cursor.getDouble(_cursorIndexOfPremium);
        _result.setPremium(_tmpPremium);
        final long _tmpPackageId;
        _tmpPackageId = _cursor.getLong(_cursorIndexOfPackageId);
        _result.setPackageId(_tmpPackageId);
        final Date _tmpCreatedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = Converters.fromTimestamp(_tmp);
        if (_tmpCreatedAt == null) {
          _result.setCreatedAt(null);
        } else {
          _result.setCreatedAt(_tmpCreatedAt);
        }
        final Date _tmpLastModified;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastModified)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastModified);
        }
        _tmpLastModified = Converters.fromTimestamp(_tmp_1);
        if (_tmpLastModified == null) {
          _result.setLastModified(null);
        } else {
          _result.setLastModified(_tmpLastModified);
        }
        final Date _tmpLastSynced;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastSynced)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastSynced);
        }
        _tmpLastSynced = Converters.fromTimestamp(_tmp_2);
        if (_tmpLastSynced == null) {
          _result.setLastSynced(null);
        } else {
          _result.setLastSynced(_tmpLastSynced);
        }
        final boolean _tmpVerificationCodeSent;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVerificationCodeSent);
        _tmpVerificationCodeSent = _tmp_3 != 0;
        _result.setVerificationCodeSent(_tmpVerificationCodeSent);
        final boolean _tmpVerified;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfVerified);
        _tmpVerified = _tmp_4 != 0;
        _result.setVerified(_tmpVerified);
        final int _tmpAmountPaid;
        _tmpAmountPaid = _cursor.getInt(_cursorIndexOfAmountPaid);
        _result.setAmountPaid(_tmpAmountPaid);
        final int _tmpTotalPayments;
        _tmpTotalPayments = _cursor.getInt(_cursorIndexOfTotalPayments);
        _result.setTotalPayments(_tmpTotalPayments);
        final Date _tmpActivatedOn;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfActivatedOn)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfActivatedOn);
        }
        _tmpActivatedOn = Converters.fromTimestamp(_tmp_5);
        if (_tmpActivatedOn == null) {
          _result.setActivatedOn(null);
        } else {
          _result.setActivatedOn(_tmpActivatedOn);
        }
        final Date _tmpEndDate;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = Converters.fromTimestamp(_tmp_6);
        if (_tmpEndDate == null) {
          _result.setEndDate(null);
        } else {
          _result.setEndDate(_tmpEndDate);
        }
        final String _tmpPolicyNumber;
        _tmpPolicyNumber = _cursor.getString(_cursorIndexOfPolicyNumber);
        _result.setPolicyNumber(_tmpPolicyNumber);
        final Date _tmpExtendedOn;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfExtendedOn)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfExtendedOn);
        }
        _tmpExtendedOn = Converters.fromTimestamp(_tmp_7);
        if (_tmpExtendedOn == null) {
          _result.setExtendedOn(null);
        } else {
          _result.setExtendedOn(_tmpExtendedOn);
        }
        final Date _tmpRenewalDate;
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfRenewalDate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfRenewalDate);
        }
        _tmpRenewalDate = Converters.fromTimestamp(_tmp_8);
        if (_tmpRenewalDate == null) {
          _result.setRenewalDate(null);
        } else {
          _result.setRenewalDate(_tmpRenewalDate);
        }
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.setLocation(_tmpLocation);
        final Long _tmpRenewing;
        if (_cursor.isNull(_cursorIndexOfRenewing)) {
          _tmpRenewing = null;
        } else {
          _tmpRenewing = _cursor.getLong(_cursorIndexOfRenewing);
        }
        _result.setRenewing(_tmpRenewing);
        final boolean _tmpCustomerReferral;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfCustomerReferral);
        _tmpCustomerReferral = _tmp_9 != 0;
        _result.setCustomerReferral(_tmpCustomerReferral);
        final Long _tmpGiftReceiverId;
        if (_cursor.isNull(_cursorIndexOfGiftReceiverId)) {
          _tmpGiftReceiverId = null;
        } else {
          _tmpGiftReceiverId = _cursor.getLong(_cursorIndexOfGiftReceiverId);
        }
        _result.setGiftReceiverId(_tmpGiftReceiverId);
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
  public Maybe<List<Purchase>> listAll() {
    // Lists every purchase, newest created_at first. Rows with a NULL created_at come after all
    // dated rows, because SQLite treats NULL as lower than any value and this order is descending.
    final String _sql = "SELECT * FROM Purchase  order by created_at DESC";
    // The statement has no arguments and is acquired once, outside the callable, so every
    // subscription to the returned Maybe reuses it. It is released only in finalize, not after
    // each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing touches the database until the Maybe is subscribed. Each subscription runs call()
    // and queries again, on whatever thread the subscriber arranged, for example through
    // subscribeOn.
    return Maybe.fromCallable(new Callable<List<Purchase>>() {
      @Override
      public List<Purchase> call() throws Exception {
        // A cursor is opened on each call and closed in the finally below, while the shared
        // statement stays held for the next subscription.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfExternalId = _cursor.getColumnIndexOrThrow("externalId");
          final int _cursorIndexOfAgentId = _cursor.getColumnIndexOrThrow("agent_id");
          final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customer_id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfPremium = _cursor.getColumnIndexOrThrow("premium");
          final int _cursorIndexOfPackageId = _cursor.getColumnIndexOrThrow("packageId");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
          final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("lastModified");
          final int _cursorIndexOfLastSynced = _cursor.getColumnIndexOrThrow("lastSynced");
          final int _cursorIndexOfVerificationCodeSent = _cursor.getColumnIndexOrThrow("verificationCodeSent");
          final int _cursorIndexOfVerified = _cursor.getColumnIndexOrThrow("verified");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfTotalPayments = _cursor.getColumnIndexOrThrow("totalPayments");
          final int _cursorIndexOfActivatedOn = _cursor.getColumnIndexOrThrow("activatedOn");
          final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
          final int _cursorIndexOfPolicyNumber = _cursor.getColumnIndexOrThrow("policyNumber");
          final int _cursorIndexOfExtendedOn = _cursor.getColumnIndexOrThrow("extendedOn");
          final int _cursorIndexOfRenewalDate = _cursor.getColumnIndexOrThrow("renewalDate");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
          final int _cursorIndexOfRenewing = _cursor.getColumnIndexOrThrow("renewing");
          final int _cursorIndexOfCustomerReferral = _cursor.getColumnIndexOrThrow("customerReferral");
          final int _cursorIndexOfGiftReceiverId = _cursor.getColumnIndexOrThrow("giftReceiverId");
          // The list is sized to the row count in advance. An empty table gives an empty list,
          // which the Maybe delivers as a success value, not as completion without a value.
          final List<Purchase> _result = new ArrayList<Purchase>(_cursor.getCount());
          // moveToNext starts from the position before the first row, so the loop visits each row
          // once and stops after the last one.
          while(_cursor.moveToNext()) {
            final Purchase _item;
            // A new Purchase is created for each row, so no two list entries share an object.
            _item = new Purchase();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Long _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
            }
            _item.setExternalId(_tmpExternalId);
            final Long _tmpAgentId;
            if (_cursor.isNull(_cursorIndexOfAgentId)) {
              _tmpAgentId = null;
            } else {
              _tmpAgentId = _cursor.getLong(_cursorIndexOfAgentId);
            }
            _item.setAgentId(_tmpAgentId);
            final Long _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
            }
            _item.setCustomerId(_tmpCustomerId);
            final PurchaseStatus _tmpStatus;
            _tmpStatus = Converters.toStatus(_cursor.getString(_cursorIndexOfStatus));
            _item.setStatus(_tmpStatus);
            final double _tmpPremium;
            _tmpPremium = _cursor.getDouble(_cursorIndexOfPremium);
            _item.setPremium(_tmpPremium);
            final long _tmpPackageId;
            _tmpPackageId = _cursor.getLong(_cursorIndexOfPackageId);
            _item.setPackageId(_tmpPackageId);
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = Converters.fromTimestamp(_tmp);
            if (_tmpCreatedAt == null) {
              _item.setCreatedAt(null);
            } else {
              _item.setCreatedAt(_tmpCreatedAt);
            }
            final Date _tmpLastModified;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastModified);
            }
            _tmpLastModified = Converters.fromTimestamp(_tmp_1);
            if (_tmpLastModified == null) {
              _item.setLastModified(null);
            } else {
              _item.setLastModified(_tmpLastModified);
            }
            final Date _tmpLastSynced;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastSynced)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastSynced);
            }
            _tmpLastSynced = Converters.fromTimestamp(_tmp_2);
            if (_tmpLastSynced == null) {
              _item.setLastSynced(null);
            } else {
              _item.setLastSynced(_tmpLastSynced);
            }
            final boolean _tmpVerificationCodeSent;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfVerificationCodeSent);
            _tmpVerificationCodeSent = _tmp_3 != 0;
            _item.setVerificationCodeSent(_tmpVerificationCodeSent);
            final boolean _tmpVerified;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp_4 != 0;
            _item.setVerified(_tmpVerified);
            final int _tmpAmountPaid;
            _tmpAmountPaid = _cursor.getInt(_cursorIndexOfAmountPaid);
            _item.setAmountPaid(_tmpAmountPaid);
            final int _tmpTotalPayments;
            _tmpTotalPayments = _cursor.getInt(_cursorIndexOfTotalPayments);
            _item.setTotalPayments(_tmpTotalPayments);
            final Date _tmpActivatedOn;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfActivatedOn)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfActivatedOn);
            }
            _tmpActivatedOn = Converters.fromTimestamp(_tmp_5);
            if (_tmpActivatedOn == null) {
              _item.setActivatedOn(null);
            } else {
              _item.setActivatedOn(_tmpActivatedOn);
            }
            final Date _tmpEndDate;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = Converters.fromTimestamp(_tmp_6);
            if (_tmpEndDate == null) {
              _item.setEndDate(null);
            } else {
              _item.setEndDate(_tmpEndDate);
            }
            final String _tmpPolicyNumber;
            _tmpPolicyNumber = _cursor.getString(_cursorIndexOfPolicyNumber);
            _item.setPolicyNumber(_tmpPolicyNumber);
            final Date _tmpExtendedOn;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfExtendedOn)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfExtendedOn);
            }
            _tmpExtendedOn = Converters.fromTimestamp(_tmp_7);
            if (_tmpExtendedOn == null) {
              _item.setExtendedOn(null);
            } else {
              _item.setExtendedOn(_tmpExtendedOn);
            }
            final Date _tmpRenewalDate;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfRenewalDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfRenewalDate);
            }
            _tmpRenewalDate = Converters.fromTimestamp(_tmp_8);
            if (_tmpRenewalDate == null) {
              _item.setRenewalDate(null);
            } else {
              _item.setRenewalDate(_tmpRenewalDate);
            }
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.setLocation(_tmpLocation);
            final Long _tmpRenewing;
            if (_cursor.isNull(_cursorIndexOfRenewing)) {
              _tmpRenewing = null;
            } else {
              _tmpRenewing = _cursor.getLong(_cursorIndexOfRenewing);
            }
            _item.setRenewing(_tmpRenewing);
            final boolean _tmpCustomerReferral;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfCustomerReferral);
            _tmpCustomerReferral = _tmp_9 != 0;
            _item.setCustomerReferral(_tmpCustomerReferral);
            final Long _tmpGiftReceiverId;
            if (_cursor.isNull(_cursorIndexOfGiftReceiverId)) {
              _tmpGiftReceiverId = null;
            } else {
              _tmpGiftReceiverId = _cursor.getLong(_cursorIndexOfGiftReceiverId);
            }
            _item.setGiftReceiverId(_tmpGiftReceiverId);
            // Rows are appended in cursor order, so the list keeps the created_at DESC order of
            // the query.
            _result.add(_item);
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize runs when the garbage collector reclaims this callable, and only then is the
      // statement released. Until that happens it stays held even if nothing subscribes again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int countByCustomerId(final long customerId) {
    // Counts purchases where the customer is either the buyer (customer_id) or the gift receiver.
    // A row that matches both columns is counted once, so a customer with two bought policies and
    // one received gift gives 3.
    final String _sql = "SELECT COUNT(*) FROM Purchase WHERE customer_id  =? OR giftReceiverId = ?";
    // Two placeholders, both bound to the same customerId, one for each side of the OR.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, customerId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // The single COUNT value sits in column 0, and an empty cursor falls back to 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PolicySyncStatus> getAllNotSynced() {
    // Selects only the four columns PolicySyncStatus holds (id, status, lastSynced and
    // externalId), for rows whose lastSynced is NULL, newest created_at first.
    final String _sql = "SELECT id, status, lastSynced, externalId FROM Purchase WHERE lastSynced IS NULL order by created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfLastSynced = _cursor.getColumnIndexOrThrow("lastSynced");
      final int _cursorIndexOfExternalId = _cursor.getColumnIndexOrThrow("externalId");
      // The list is sized to the row count, and it is empty, not null, when no row has a NULL
      // lastSynced.
      final List<PolicySyncStatus> _result = new ArrayList<PolicySyncStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PolicySyncStatus _item;
        _item = new PolicySyncStatus();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        // A NULL id becomes a null Long on the status object, as in the Purchase mappings.
        _item.setId(_tmpId);
        final PurchaseStatus _tmpStatus;
        _tmpStatus = Converters.toStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setStatus(_tmpStatus);
        final Date _tmpLastSynced;
        final Long _tmp;
        // Because of the WHERE clause this column is NULL on every returned row, so each item's
        // lastSynced is set to whatever Converters.fromTimestamp gives for null.
        if (_cursor.isNull(_cursorIndexOfLastSynced)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastSynced);
        }
        _tmpLastSynced = Converters.fromTimestamp(_tmp);
        if (_tmpLastSynced == null) {
          _item.setLastSynced(null);
        } else {
          _item.setLastSynced(_tmpLastSynced);
        }
        final Long _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        }
        _item.setExternalId(_tmpExternalId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Maybe<PolicyAndFamily> fetchPolicyWithFamily(final long id) {
    // Loads one purchase by id together with its FamilyMember rows. The id is bound now, before
    // the Maybe is built, so it is fixed when this method is called rather than when the Maybe is
    // subscribed.
    final String _sql = "SELECT * FROM Purchase WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return Maybe.fromCallable(new Callable<PolicyAndFamily>() {
      @Override
      public PolicyAndFamily call() throws Exception {
        // The Purchase query and the FamilyMember query run inside one transaction so both read
        // the same database state. Nothing is written, and the transaction is marked successful
        // only after a result has been built.
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            // Maps each purchase id to the list that will receive its family members. Keys are
            // registered first and lists filled afterwards, so the helper can fetch every child
            // row in one IN query.
            final ArrayMap<Long, ArrayList<FamilyMember>> _collectionFamilyMembers = new ArrayMap<Long, ArrayList<FamilyMember>>();
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfExternalId = _cursor.getColumnIndexOrThrow("externalId");
            final int _cursorIndexOfAgentId = _cursor.getColumnIndexOrThrow("agent_id");
            final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customer_id");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfPremium = _cursor.getColumnIndexOrThrow("premium");
            final int _cursorIndexOfPackageId = _cursor.getColumnIndexOrThrow("packageId");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("lastModified");
            final int _cursorIndexOfLastSynced = _cursor.getColumnIndexOrThrow("lastSynced");
            final int _cursorIndexOfVerificationCodeSent = _cursor.getColumnIndexOrThrow("verificationCodeSent");
            final int _cursorIndexOfVerified = _cursor.getColumnIndexOrThrow("verified");
            final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
            final int _cursorIndexOfTotalPayments = _cursor.getColumnIndexOrThrow("totalPayments");
            final int _cursorIndexOfActivatedOn = _cursor.getColumnIndexOrThrow("activatedOn");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
            final int _cursorIndexOfPolicyNumber = _cursor.getColumnIndexOrThrow("policyNumber");
            final int _cursorIndexOfExtendedOn = _cursor.getColumnIndexOrThrow("extendedOn");
            final int _cursorIndexOfRenewalDate = _cursor.getColumnIndexOrThrow("renewalDate");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfRenewing = _cursor.getColumnIndexOrThrow("renewing");
            final int _cursorIndexOfCustomerReferral = _cursor.getColumnIndexOrThrow("customerReferral");
            final int _cursorIndexOfGiftReceiverId = _cursor.getColumnIndexOrThrow("giftReceiverId");
            final PolicyAndFamily _result;
            // Only the first row is used. With no row, the branch below sets _result to null.
            if(_cursor.moveToFirst()) {
              final Purchase _tmpPurchase;
              // The Purchase is left null only when every one of the 23 columns is NULL. Any
              // single non-NULL column produces a Purchase, with its NULL columns mapped as in
              // findById.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfAgentId) && _cursor.isNull(_cursorIndexOfCustomerId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfPremium) && _cursor.isNull(_cursorIndexOfPackageId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfLastModified) && _cursor.isNull(_cursorIndexOfLastSynced) && _cursor.isNull(_cursorIndexOfVerificationCodeSent) && _cursor.isNull(_cursorIndexOfVerified) && _cursor.isNull(_cursorIndexOfAmountPaid) && _cursor.isNull(_cursorIndexOfTotalPayments) && _cursor.isNull(_cursorIndexOfActivatedOn) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfPolicyNumber) && _cursor.isNull(_cursorIndexOfExtendedOn) && _cursor.isNull(_cursorIndexOfRenewalDate) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfRenewing) && _cursor.isNull(_cursorIndexOfCustomerReferral) && _cursor.isNull(_cursorIndexOfGiftReceiverId)) {
                _tmpPurchase = null;
              } else {
                _tmpPurchase = new Purchase();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _tmpPurchase.setId(_tmpId);
                final Long _tmpExternalId;
                if (_cursor.isNull(_cursorIndexOfExternalId)) {
                  _tmpExternalId = null;
                } else {
                  _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
                }
                _tmpPurchase.setExternalId(_tmpExternalId);
                final Long _tmpAgentId;
                if (_cursor.isNull(_cursorIndexOfAgentId)) {
                  _tmpAgentId = null;
                } else {
                  _tmpAgentId = _cursor.getLong(_cursorIndexOfAgentId);
                }
                _tmpPurchase.setAgentId(_tmpAgentId);
                final Long _tmpCustomerId;
                if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                  _tmpCustomerId = null;
                } else {
                  _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
                }
                _tmpPurchase.setCustomerId(_tmpCustomerId);
                final PurchaseStatus _tmpStatus;
                _tmpStatus = Converters.toStatus(_cursor.getString(_cursorIndexOfStatus));
                _tmpPurchase.setStatus(_tmpStatus);
                final double _tmpPremium;
                _tmpPremium = _cursor.getDouble(_cursorIndexOfPremium);
                _tmpPurchase.setPremium(_tmpPremium);
                final long _tmpPackageId;
                _tmpPackageId = _cursor.getLong(_cursorIndexOfPackageId);
                _tmpPurchase.setPackageId(_tmpPackageId);
                final Date _tmpCreatedAt;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _tmpCreatedAt = Converters.fromTimestamp(_tmp);
                if (_tmpCreatedAt == null) {
                  _tmpPurchase.setCreatedAt(null);
                } else {
                  _tmpPurchase.setCreatedAt(_tmpCreatedAt);
                }
                final Date _tmpLastModified;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLastModified)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfLastModified);
                }
                _tmpLastModified = Converters.fromTimestamp(_tmp_1);
                if (_tmpLastModified == null) {
                  _tmpPurchase.setLastModified(null);
                } else {
                  _tmpPurchase.setLastModified(_tmpLastModified);
                }
                final Date _tmpLastSynced;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLastSynced)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfLastSynced);
                }
                _tmpLastSynced = Converters.fromTimestamp(_tmp_2);
                if (_tmpLastSynced == null) {
                  _tmpPurchase.setLastSynced(null);
                } else {
                  _tmpPurchase.setLastSynced(_tmpLastSynced);
                }
                final boolean _tmpVerificationCodeSent;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfVerificationCodeSent);
                _tmpVerificationCodeSent = _tmp_3 != 0;
                _tmpPurchase.setVerificationCodeSent(_tmpVerificationCodeSent);
                final boolean _tmpVerified;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfVerified);
                _tmpVerified = _tmp_4 != 0;
                _tmpPurchase.setVerified(_tmpVerified);
                final int _tmpAmountPaid;
                _tmpAmountPaid = _cursor.getInt(_cursorIndexOfAmountPaid);
                _tmpPurchase.setAmountPaid(_tmpAmountPaid);
                final int _tmpTotalPayments;
                _tmpTotalPayments = _cursor.getInt(_cursorIndexOfTotalPayments);
                _tmpPurchase.setTotalPayments(_tmpTotalPayments);
                final Date _tmpActivatedOn;
                final Long _tmp_5;
                if (_cursor.isNull(_cursorIndexOfActivatedOn)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getLong(_cursorIndexOfActivatedOn);
                }
                _tmpActivatedOn = Converters.fromTimestamp(_tmp_5);
                if (_tmpActivatedOn == null) {
                  _tmpPurchase.setActivatedOn(null);
                } else {
                  _tmpPurchase.setActivatedOn(_tmpActivatedOn);
                }
                final Date _tmpEndDate;
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _tmpEndDate = Converters.fromTimestamp(_tmp_6);
                if (_tmpEndDate == null) {
                  _tmpPurchase.setEndDate(null);
                } else {
                  _tmpPurchase.setEndDate(_tmpEndDate);
                }
                final String _tmpPolicyNumber;
                _tmpPolicyNumber = _cursor.getString(_cursorIndexOfPolicyNumber);
                _tmpPurchase.setPolicyNumber(_tmpPolicyNumber);
                final Date _tmpExtendedOn;
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfExtendedOn)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getLong(_cursorIndexOfExtendedOn);
                }
                _tmpExtendedOn = Converters.fromTimestamp(_tmp_7);
                if (_tmpExtendedOn == null) {
                  _tmpPurchase.setExtendedOn(null);
                } else {
                  _tmpPurchase.setExtendedOn(_tmpExtendedOn);
                }
                final Date _tmpRenewalDate;
                final Long _tmp_8;
                if (_cursor.isNull(_cursorIndexOfRenewalDate)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getLong(_cursorIndexOfRenewalDate);
                }
                _tmpRenewalDate = Converters.fromTimestamp(_tmp_8);
                if (_tmpRenewalDate == null) {
                  _tmpPurchase.setRenewalDate(null);
                } else {
                  _tmpPurchase.setRenewalDate(_tmpRenewalDate);
                }
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                _tmpPurchase.setLocation(_tmpLocation);
                final Long _tmpRenewing;
                if (_cursor.isNull(_cursorIndexOfRenewing)) {
                  _tmpRenewing = null;
                } else {
                  _tmpRenewing = _cursor.getLong(_cursorIndexOfRenewing);
                }
                _tmpPurchase.setRenewing(_tmpRenewing);
                final boolean _tmpCustomerReferral;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfCustomerReferral);
                _tmpCustomerReferral = _tmp_9 != 0;
                _tmpPurchase.setCustomerReferral(_tmpCustomerReferral);
                final Long _tmpGiftReceiverId;
                if (_cursor.isNull(_cursorIndexOfGiftReceiverId)) {
                  _tmpGiftReceiverId = null;
                } else {
                  _tmpGiftReceiverId = _cursor.getLong(_cursorIndexOfGiftReceiverId);
                }
                _tmpPurchase.setGiftReceiverId(_tmpGiftReceiverId);
              }
              // A PolicyAndFamily is created whenever a row exists, even if the Purchase inside is
              // null.
              _result = new PolicyAndFamily();
              // A family list is registered only for a non-NULL id. With a NULL id, familyMembers
              // is not assigned here and keeps whatever value PolicyAndFamily starts with.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final Long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfId);
                // An existing list for the key is reused rather than replaced. With this
                // single-row read there is at most one key.
                ArrayList<FamilyMember> _tmpFamilyMembersCollection = _collectionFamilyMembers.get(_tmpKey);
                if (_tmpFamilyMembersCollection == null) {
                  _tmpFamilyMembersCollection = new ArrayList<FamilyMember>();
                  _collectionFamilyMembers.put(_tmpKey, _tmpFamilyMembersCollection);
                }
                // The list is still empty here. The helper below adds to this same list object, so
                // the result sees the children without being assigned again.
                _result.familyMembers = _tmpFamilyMembersCollection;
              }
              _result.purchase = _tmpPurchase;
            } else {
              // With no row, _result stays null. The helper still runs but returns at once because
              // the map is empty, and the check below turns the null into an exception.
              _result = null;
            }
            // Fills the family member lists registered above
            __fetchRelationshipFamilyMemberAscomObdetorFearlessGhanaModelsFamilyMember(_collectionFamilyMembers);
            // A missing purchase becomes an EmptyResultSetException, which the Maybe passes on as
            // an error rather than completing empty. The transaction then ends without being
            // marked successful.
            if(_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            // Success is marked only after the children are loaded, so a failure in the helper
            // also ends the transaction unsuccessfully.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor closes before the transaction ends, because endTransaction runs in the
            // outer finally.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // As in listAll, the bound statement lives as long as the callable and is released on
        // finalization. A new subscription reruns the query with the same id.
        _statement.release();
      }
    });
  }

  @Override
  public int countByStartDateAfter(Date startDate) {
    // Counts purchases activated on or after startDate, since >= includes the bound itself. A null
    // startDate binds NULL, activatedOn >= NULL is never true, and the result is 0; rows with a
    // NULL activatedOn are never counted.
    final String _sql = "SELECT COUNT(*) FROM Purchase WHERE activatedOn >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The date goes through the same converter as the stored column, so the comparison is between
    // two numbers of the same form.
    final Long _tmp = Converters.dateToTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp.longValue());
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByPolicyNumber(String policyNumber) {
    // Counts rows with exactly this policy number. A null argument binds NULL, and policyNumber =
    // NULL matches nothing, so the count is 0 even when some rows have no policy number.
    final String _sql = "SELECT COUNT(*) FROM Purchase WHERE policyNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (policyNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, policyNumber);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page of purchases whose id (not customer_id) is in ids. They are sorted
   * ascending by the column pSortBy picks: 1 for activatedOn, 2 for endDate, anything else for
   * created_at.
   */
  @Override
  public List<Purchase> findAllByIdAsc(List<Long> ids, int pSortBy, int pageLimit,
      int pageOffset) {
    // The SQL text is built at call time because the IN list needs one placeholder per id, so the
    // statement depends on ids.size().
    final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Purchase WHERE id IN(");
    // An empty ids list gives id IN(). SQLite accepts that and it matches no row, so the
    // page is empty.
    final int _inputSize = ids.size();
    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The sort column is chosen inside SQL: the CASE compares the bound pSortBy with 1 and 2, so
    // one query text serves all three sort keys. Rows whose chosen column is NULL come first in
    // ascending order, since SQLite sorts NULL below every value.
    _stringBuilder.append(") order by CASE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHEN 1 THEN activatedOn WHEN 2 THEN endDate ELSE created_at END ASC LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Three fixed arguments follow the ids. With ids [4, 9], pSortBy 2, pageLimit 1 and pageOffset
    // 1, _argCount is 5: the ids take positions 1 and 2, the sort key 3, the limit 4 and the
    // offset 5. The result is the later of the two purchases by endDate.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null element binds NULL, and id IN (NULL) never matches, so a null entry adds a
    // placeholder but no rows.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item.longValue());
      }
      _argIndex ++;
    }
    // The index is set to a fixed value after the loop instead of being carried on. This keeps the
    // three trailing positions right for any list size, including zero.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, pSortBy);
    _argIndex = 2 + _inputSize;
    // In SQLite a negative LIMIT means no limit, so a pageLimit below zero returns every row after
    // the offset.
    _statement.bindLong(_argIndex, pageLimit);
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, pageOffset);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfExternalId = _cursor.getColumnIndexOrThrow("externalId");
      final int _cursorIndexOfAgentId = _cursor.getColumnIndexOrThrow("agent_id");
      final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customer_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPremium = _cursor.getColumnIndexOrThrow("premium");
      final int _cursorIndexOfPackageId = _cursor.getColumnIndexOrThrow("packageId");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("lastModified");
      final int _cursorIndexOfLastSynced = _cursor.getColumnIndexOrThrow("lastSynced");
      final int _cursorIndexOfVerificationCodeSent = _cursor.getColumnIndexOrThrow("verificationCodeSent");
      final int _cursorIndexOfVerified = _cursor.getColumnIndexOrThrow("verified");
      final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
      final int _cursorIndexOfTotalPayments = _cursor.getColumnIndexOrThrow("totalPayments");
      final int _cursorIndexOfActivatedOn = _cursor.getColumnIndexOrThrow("activatedOn");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfPolicyNumber = _cursor.getColumnIndexOrThrow("policyNumber");
      final int _cursorIndexOfExtendedOn = _cursor.getColumnIndexOrThrow("extendedOn");
      final int _cursorIndexOfRenewalDate = _cursor.getColumnIndexOrThrow("renewalDate");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfRenewing = _cursor.getColumnIndexOrThrow("renewing");
      final int _cursorIndexOfCustomerReferral = _cursor.getColumnIndexOrThrow("customerReferral");
      final int _cursorIndexOfGiftReceiverId = _cursor.getColumnIndexOrThrow("giftReceiverId");
      // Rows keep the SQL order. The order of ids in the argument has no effect on the result.
      final List<Purchase> _result = new ArrayList<Purchase>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Purchase _item_1;
        _item_1 = new Purchase();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final Long _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        }
        _item_1.setExternalId(_tmpExternalId);
        final Long _tmpAgentId;
        if (_cursor.isNull(_cursorIndexOfAgentId)) {
          _tmpAgentId = null;
        } else {
          _tmpAgentId = _cursor.getLong(_cursorIndexOfAgentId);
        }
        _item_1.setAgentId(_tmpAgentId);
        final Long _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        }
        _item_1.setCustomerId(_tmpCustomerId);
        final PurchaseStatus _tmpStatus;
        _tmpStatus = Converters.toStatus(_cursor.getString(_cursorIndexOfStatus));
        _item_1.setStatus(_tmpStatus);
        final double _tmpPremium;
        _tmpPremium = _cursor.getDouble(_cursorIndexOfPremium);
        _item_1.setPremium(_tmpPremium);
        final long _tmpPackageId;
        _tmpPackageId = _cursor.getLong(_cursorIndexOfPackageId);
        _item_1.setPackageId(_tmpPackageId);
        final Date _tmpCreatedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = Converters.fromTimestamp(_tmp);
        if (_tmpCreatedAt == null) {
          _item_1.setCreatedAt(null);
        } else {
          _item_1.setCreatedAt(_tmpCreatedAt);
        }
        final Date _tmpLastModified;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastModified)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastModified);
        }
        _tmpLastModified = Converters.fromTimestamp(_tmp_1);
        if (_tmpLastModified == null) {
          _item_1.setLastModified(null);
        } else {
          _item_1.setLastModified(_tmpLastModified);
        }
        final Date _tmpLastSynced;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastSynced)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastSynced);
        }
        _tmpLastSynced = Converters.fromTimestamp(_tmp_2);
        if (_tmpLastSynced == null) {
          _item_1.setLastSynced(null);
        } else {
          _item_1.setLastSynced(_tmpLastSynced);
        }
        final boolean _tmpVerificationCodeSent;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVerificationCodeSent);
        _tmpVerificationCodeSent = _tmp_3 != 0;
        _item_1.setVerificationCodeSent(_tmpVerificationCodeSent);
        final boolean _tmpVerified;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfVerified);
        _tmpVerified = _tmp_4 != 0;
        _item_1.setVerified(_tmpVerified);
        final int _tmpAmountPaid;
        _tmpAmountPaid = _cursor.getInt(_cursorIndexOfAmountPaid);
        _item_1.setAmountPaid(_tmpAmountPaid);
        final int _tmpTotalPayments;
        _tmpTotalPayments = _cursor.getInt(_cursorIndexOfTotalPayments);
        _item_1.setTotalPayments(_tmpTotalPayments);
        final Date _tmpActivatedOn;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfActivatedOn)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfActivatedOn);
        }
        _tmpActivatedOn = Converters.fromTimestamp(_tmp_5);
        if (_tmpActivatedOn == null) {
          _item_1.setActivatedOn(null);
        } else {
          _item_1.setActivatedOn(_tmpActivatedOn);
        }
        final Date _tmpEndDate;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = Converters.fromTimestamp(_tmp_6);
        if (_tmpEndDate == null) {
          _item_1.setEndDate(null);
        } else {
          _item_1.setEndDate(_tmpEndDate);
        }
        final String _tmpPolicyNumber;
        _tmpPolicyNumber = _cursor.getString(_cursorIndexOfPolicyNumber);
        _item_1.setPolicyNumber(_tmpPolicyNumber);
        final Date _tmpExtendedOn;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfExtendedOn)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfExtendedOn);
        }
        _tmpExtendedOn = Converters.fromTimestamp(_tmp_7);
        if (_tmpExtendedOn == null) {
          _item_1.setExtendedOn(null);
        } else {
          _item_1.setExtendedOn(_tmpExtendedOn);
        }
        final Date _tmpRenewalDate;
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfRenewalDate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfRenewalDate);
        }
        _tmpRenewalDate = Converters.fromTimestamp(_tmp_8);
        if (_tmpRenewalDate == null) {
          _item_1.setRenewalDate(null);
        } else {
          _item_1.setRenewalDate(_tmpRenewalDate);
        }
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item_1.setLocation(_tmpLocation);
        final Long _tmpRenewing;
        if (_cursor.isNull(_cursorIndexOfRenewing)) {
          _tmpRenewing = null;
        } else {
          _tmpRenewing = _cursor.getLong(_cursorIndexOfRenewing);
        }
        _item_1.setRenewing(_tmpRenewing);
        final boolean _tmpCustomerReferral;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfCustomerReferral);
        _tmpCustomerReferral = _tmp_9 != 0;
        _item_1.setCustomerReferral(_tmpCustomerReferral);
        final Long _tmpGiftReceiverId;
        if (_cursor.isNull(_cursorIndexOfGiftReceiverId)) {
          _tmpGiftReceiverId = null;
        } else {
          _tmpGiftReceiverId = _cursor.getLong(_cursorIndexOfGiftReceiverId);
        }
        _item_1.setGiftReceiverId(_tmpGiftReceiverId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Purchase> findAllByIdDesc(List<Long> ids, int pSortBy, int pageLimit,
      int pageOffset) {
    // Same as findAllByIdAsc except for DESC, so here rows whose chosen sort column is NULL come
    // last. Argument positions are the same: ids first, then pSortBy, pageLimit and pageOffset.
    final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Purchase WHERE id IN(");
    // An empty ids list gives id IN() here too, and the page is empty.
    final int _inputSize = ids.size();
    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by CASE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHEN 1 THEN activatedOn WHEN 2 THEN endDate ELSE created_at END DESC LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item.longValue());
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, pSortBy);
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, pageLimit);
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, pageOffset);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfExternalId = _cursor.getColumnIndexOrThrow("externalId");
      final int _cursorIndexOfAgentId = _cursor.getColumnIndexOrThrow("agent_id");
      final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customer_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPremium = _cursor.getColumnIndexOrThrow("premium");
      final int _cursorIndexOfPackageId = _cursor.getColumnIndexOrThrow("packageId");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("lastModified");
      final int _cursorIndexOfLastSynced = _cursor.getColumnIndexOrThrow("lastSynced");
      final int _cursorIndexOfVerificationCodeSent = _cursor.getColumnIndexOrThrow("verificationCodeSent");
      final int _cursorIndexOfVerified = _cursor.getColumnIndexOrThrow("verified");
      final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
      final int _cursorIndexOfTotalPayments = _cursor.getColumnIndexOrThrow("totalPayments");
      final int _cursorIndexOfActivatedOn = _cursor.getColumnIndexOrThrow("activatedOn");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfPolicyNumber = _cursor.getColumnIndexOrThrow("policyNumber");
      final int _cursorIndexOfExtendedOn = _cursor.getColumnIndexOrThrow("extendedOn");
      final int _cursorIndexOfRenewalDate = _cursor.getColumnIndexOrThrow("renewalDate");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfRenewing = _cursor.getColumnIndexOrThrow("renewing");
      final int _cursorIndexOfCustomerReferral = _cursor.getColumnIndexOrThrow("customerReferral");
      final int _cursorIndexOfGiftReceiverId = _cursor.getColumnIndexOrThrow("giftReceiverId");
      // The list is presized to the row count and filled in the descending SQL order.
      final List<Purchase> _result = new ArrayList<Purchase>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Purchase _item_1;
        _item_1 = new Purchase();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final Long _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        }
        _item_1.setExternalId(_tmpExternalId);
        final Long _tmpAgentId;
        if (_cursor.isNull(_cursorIndexOfAgentId)) {
          _tmpAgentId = null;
        } else {
          _tmpAgentId = _cursor.getLong(_cursorIndexOfAgentId);
        }
        _item_1.setAgentId(_tmpAgentId);
        final Long _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        }
        _item_1.setCustomerId(_tmpCustomerId);
        final PurchaseStatus _tmpStatus;
        _tmpStatus = Converters.toStatus(_cursor.getString(_cursorIndexOfStatus));
        _item_1.setStatus(_tmpStatus);
        final double _tmpPremium;
        _tmpPremium = _cursor.getDouble(_cursorIndexOfPremium);
        _item_1.setPremium(_tmpPremium);
        final long _tmpPackageId;
        _tmpPackageId = _cursor.getLong(_cursorIndexOfPackageId);
        _item_1.setPackageId(_tmpPackageId);
        final Date _tmpCreatedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = Converters.fromTimestamp(_tmp);
        if (_tmpCreatedAt == null) {
          _item_1.setCreatedAt(null);
        } else {
          _item_1.setCreatedAt(_tmpCreatedAt);
        }
        final Date _tmpLastModified;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastModified)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastModified);
        }
        _tmpLastModified = Converters.fromTimestamp(_tmp_1);
        if (_tmpLastModified == null) {
          _item_1.setLastModified(null);
        } else {
          _item_1.setLastModified(_tmpLastModified);
        }
        final Date _tmpLastSynced;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastSynced)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastSynced);
        }
        _tmpLastSynced = Converters.fromTimestamp(_tmp_2);
        if (_tmpLastSynced == null) {
          _item_1.setLastSynced(null);
        } else {
          _item_1.setLastSynced(_tmpLastSynced);
        }
        final boolean _tmpVerificationCodeSent;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVerificationCodeSent);
        _tmpVerificationCodeSent = _tmp_3 != 0;
        _item_1.setVerificationCodeSent(_tmpVerificationCodeSent);
        final boolean _tmpVerified;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfVerified);
        _tmpVerified = _tmp_4 != 0;
        _item_1.setVerified(_tmpVerified);
        final int _tmpAmountPaid;
        _tmpAmountPaid = _cursor.getInt(_cursorIndexOfAmountPaid);
        _item_1.setAmountPaid(_tmpAmountPaid);
        final int _tmpTotalPayments;
        _tmpTotalPayments = _cursor.getInt(_cursorIndexOfTotalPayments);
        _item_1.setTotalPayments(_tmpTotalPayments);
        final Date _tmpActivatedOn;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfActivatedOn)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfActivatedOn);
        }
        _tmpActivatedOn = Converters.fromTimestamp(_tmp_5);
        if (_tmpActivatedOn == null) {
          _item_1.setActivatedOn(null);
        } else {
          _item_1.setActivatedOn(_tmpActivatedOn);
        }
        final Date _tmpEndDate;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = Converters.fromTimestamp(_tmp_6);
        if (_tmpEndDate == null) {
          _item_1.setEndDate(null);
        } else {
          _item_1.setEndDate(_tmpEndDate);
        }
        final String _tmpPolicyNumber;
        _tmpPolicyNumber = _cursor.getString(_cursorIndexOfPolicyNumber);
        _item_1.setPolicyNumber(_tmpPolicyNumber);
        final Date _tmpExtendedOn;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfExtendedOn)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfExtendedOn);
        }
        _tmpExtendedOn = Converters.fromTimestamp(_tmp_7);
        if (_tmpExtendedOn == null) {
          _item_1.setExtendedOn(null);
        } else {
          _item_1.setExtendedOn(_tmpExtendedOn);
        }
        final Date _tmpRenewalDate;
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfRenewalDate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfRenewalDate);
        }
        _tmpRenewalDate = Converters.fromTimestamp(_tmp_8);
        if (_tmpRenewalDate == null) {
          _item_1.setRenewalDate(null);
        } else {
          _item_1.setRenewalDate(_tmpRenewalDate);
        }
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item_1.setLocation(_tmpLocation);
        final Long _tmpRenewing;
        if (_cursor.isNull(_cursorIndexOfRenewing)) {
          _tmpRenewing = null;
        } else {
          _tmpRenewing = _cursor.getLong(_cursorIndexOfRenewing);
        }
        _item_1.setRenewing(_tmpRenewing);
        final boolean _tmpCustomerReferral;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfCustomerReferral);
        _tmpCustomerReferral = _tmp_9 != 0;
        _item_1.setCustomerReferral(_tmpCustomerReferral);
        final Long _tmpGiftReceiverId;
        if (_cursor.isNull(_cursorIndexOfGiftReceiverId)) {
          _tmpGiftReceiverId = null;
        } else {
          _tmpGiftReceiverId = _cursor.getLong(_cursorIndexOfGiftReceiverId);
        }
        _item_1.setGiftReceiverId(_tmpGiftReceiverId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> filterByStatusRangeAndCustomers(List<PurchaseStatus> statusList, int pSearchBy,
      Date pStartDate, Date pEndDate, List<Long> allCustomerIds) {
    final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
    // Returns ids of purchases inside a date window, bought or received by one of the customers,
    // and in one of the statuses. Each window bound is a nested CASE: when the bound is NULL the
    // outer CASE yields 1 and that bound is ignored. Otherwise the inner CASE picks activatedOn
    // for pSearchBy 1, endDate for 2 or created_at for anything else, and compares it with the
    // bound.
    _stringBuilder.append("SELECT id FROM Purchase where CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL THEN 1 ELSE CASE ");
    _stringBuilder.append("?");
    // The lower bound is inclusive (>=) and the upper bound exclusive (<). A row whose selected
    // date column is NULL makes the comparison NULL, so it is excluded whenever that bound is set.
    _stringBuilder.append(" WHEN 1 THEN activatedOn WHEN 2 THEN endDate ELSE created_at END  >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" END AND CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL THEN 1 ELSE CASE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHEN 1 THEN activatedOn WHEN 2 THEN endDate ELSE created_at END  < ");
    _stringBuilder.append("?");
    // The same customer list is used twice, once against customer_id and once against
    // giftReceiverId, so its placeholders are appended twice.
    _stringBuilder.append(" END AND (customer_id IN (");
    final int _inputSize = allCustomerIds.size();
    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") OR giftReceiverId in (");
    final int _inputSize_1 = allCustomerIds.size();
    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")) AND status IN(");
    final int _inputSize_2 = statusList.size();
    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Six range arguments, plus one per customer for each side, plus one per status. For example,
    // 2 customers and 3 statuses give 6 + 2 + 2 + 3 = 13: positions 1 to 6 for the range, 7 and 8
    // for customer_id, 9 and 10 for giftReceiverId, and 11 to 13 for status.
    final int _argCount = 6 + _inputSize + _inputSize_1 + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // pStartDate fills two positions: 1 for the IS NULL test and 3 for the comparison. Both get
    // the same converted value, so the NULL test and the bound it guards always agree.
    final Long _tmp = Converters.dateToTimestamp(pStartDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp.longValue());
    }
    _argIndex = 2;
    // pSearchBy is bound at position 2 and again at 5, once for each CASE.
    _statement.bindLong(_argIndex, pSearchBy);
    _argIndex = 3;
    final Long _tmp_1 = Converters.dateToTimestamp(pStartDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1.longValue());
    }
    _argIndex = 4;
    // pEndDate likewise fills position 4 for its NULL test and position 6 for the comparison.
    final Long _tmp_2 = Converters.dateToTimestamp(pEndDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2.longValue());
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, pSearchBy);
    _argIndex = 6;
    final Long _tmp_3 = Converters.dateToTimestamp(pEndDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3.longValue());
    }
    _argIndex = 7;
    // Customer ids start at position 7. A null element binds NULL and matches nothing.
    for (Long _item : allCustomerIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item.longValue());
      }
      _argIndex ++;
    }
    // The second pass over the same list starts where the first ended, at 7 plus the list size,
    // and fills the giftReceiverId placeholders.
    _argIndex = 7 + _inputSize;
    for (Long _item_1 : allCustomerIds) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1.longValue());
      }
      _argIndex ++;
    }
    _argIndex = 7 + _inputSize + _inputSize_1;
    // Statuses are bound as the same strings insert stores, so IN compares text with text. An
    // empty statusList leaves status IN() and the method returns an empty list, and so does an
    // empty allCustomerIds.
    for (PurchaseStatus _item_2 : statusList) {
      final String _tmp_4 = Converters.toStatusString(_item_2);
      if (_tmp_4 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_4);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Only ids are returned, in the list form that findAllByIdAsc and findAllByIdDesc take.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item_3;
        // A NULL id becomes a null Long in the list instead of 0.
        if (_cursor.isNull(0)) {
          _item_3 = null;
        } else {
          _item_3 = _cursor.getLong(0);
        }
        _result.add(_item_3);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> filterByStatusAndRange(List<PurchaseStatus> statusList, int pSearchBy,
      Date pStartDate, Date pEndDate) {
    final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
    // Applies the same window and status filter as filterByStatusRangeAndCustomers without the
    // customer condition, so every purchase in range and in a listed status qualifies.
    _stringBuilder.append("SELECT id FROM Purchase where CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL THEN 1 ELSE CASE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHEN 1 THEN activatedOn WHEN 2 THEN endDate ELSE created_at END  >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" END AND CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL THEN 1 ELSE CASE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHEN 1 THEN activatedOn WHEN 2 THEN endDate ELSE created_at END  < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" END AND status IN(");
    final int _inputSize = statusList.size();
    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Six range arguments, then one per status. With 3 statuses, positions 7 to 9 hold them and
    // _argCount is 9.
    final int _argCount = 6 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // As in the customer variant, the start date goes at 1 and 3, pSearchBy at 2 and 5, and the
    // end date at 4 and 6.
    final Long _tmp = Converters.dateToTimestamp(pStartDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp.longValue());
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, pSearchBy);
    _argIndex = 3;
    final Long _tmp_1 = Converters.dateToTimestamp(pStartDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1.longValue());
    }
    _argIndex = 4;
    final Long _tmp_2 = Converters.dateToTimestamp(pEndDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2.longValue());
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, pSearchBy);
    _argIndex = 6;
    final Long _tmp_3 = Converters.dateToTimestamp(pEndDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3.longValue());
    }
    _argIndex = 7;
    // Statuses start at position 7, right after the range arguments. An empty list makes the
    // result empty.
    for (PurchaseStatus _item : statusList) {
      final String _tmp_4 = Converters.toStatusString(_item);
      if (_tmp_4 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_4);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getLong(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> filterByDurationStatusRangeAndCustomers(List<Long> durationIds,
      List<PurchaseStatus> statusList, int pSearchBy, Date pStartDate, Date pEndDate,
      List<Long> allCustomerIds) {
    final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
    // Adds a packageId filter before the window, customer and status conditions, and durationIds
    // holds the allowed package ids. Because these placeholders come first, every later position
    // is shifted by durationIds.size().
    _stringBuilder.append("SELECT id FROM Purchase where packageId IN(");
    final int _inputSize = durationIds.size();
    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL THEN 1 ELSE CASE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHEN 1 THEN activatedOn WHEN 2 THEN endDate ELSE created_at END  >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" END AND CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL THEN 1 ELSE CASE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHEN 1 THEN activatedOn WHEN 2 THEN endDate ELSE created_at END  < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" END AND (customer_id IN (");
    final int _inputSize_1 = allCustomerIds.size();
    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") OR giftReceiverId in (");
    final int _inputSize_2 = allCustomerIds.size();
    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(")) AND status IN(");
    final int _inputSize_3 = statusList.size();
    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // For 2 package ids, 3 customers and 1 status, _argCount is 6 + 2 + 3 + 3 + 1 = 15: packages
    // at 1 and 2, the window at 3 to 8, customer_id at 9 to 11, giftReceiverId at 12 to 14, and
    // status at 15.
    final int _argCount = 6 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : durationIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item.longValue());
      }
      _argIndex ++;
    }
    // From here each fixed position is offset by the package count. With 2 package ids, the start
    // date goes to 3 and 5, pSearchBy to 4 and 7, and the end date to 6 and 8.
    _argIndex = 1 + _inputSize;
    final Long _tmp = Converters.dateToTimestamp(pStartDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp.longValue());
    }
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, pSearchBy);
    _argIndex = 3 + _inputSize;
    final Long _tmp_1 = Converters.dateToTimestamp(pStartDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1.longValue());
    }
    _argIndex = 4 + _inputSize;
    final Long _tmp_2 = Converters.dateToTimestamp(pEndDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2.longValue());
    }
    _argIndex = 5 + _inputSize;
    _statement.bindLong(_argIndex, pSearchBy);
    _argIndex = 6 + _inputSize;
    final Long _tmp_3 = Converters.dateToTimestamp(pEndDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3.longValue());
    }
    // Customer ids for customer_id start right after the six range arguments.
    _argIndex = 7 + _inputSize;
    for (Long _item_1 : allCustomerIds) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1.longValue());
      }
      _argIndex ++;
    }
    _argIndex = 7 + _inputSize + _inputSize_1;
    // The second pass, for giftReceiverId, is offset by the package list and the first customer
    // pass.
    for (Long _item_2 : allCustomerIds) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_2.longValue());
      }
      _argIndex ++;
    }
    // Statuses come last, after the packages, the range and both customer passes.
    _argIndex = 7 + _inputSize + _inputSize_1 + _inputSize_2;
    for (PurchaseStatus _item_3 : statusList) {
      final String _tmp_4 = Converters.toStatusString(_item_3);
      if (_tmp_4 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_4);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item_4;
        if (_cursor.isNull(0)) {
          _item_4 = null;
        } else {
          _item_4 = _cursor.getLong(0);
        }
        _result.add(_item_4);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> filterByDurationStatusAndRange(List<Long> durationIds,
      List<PurchaseStatus> statusList, int pSearchBy, Date pStartDate, Date pEndDate) {
    final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
    // Applies the package, window and status filter without any customer condition. An empty
    // durationIds or statusList gives an empty result.
    _stringBuilder.append("SELECT id FROM Purchase where packageId IN(");
    final int _inputSize = durationIds.size();
    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL THEN 1 ELSE CASE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHEN 1 THEN activatedOn WHEN 2 THEN endDate ELSE created_at END  >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" END AND CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL THEN 1 ELSE CASE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHEN 1 THEN activatedOn WHEN 2 THEN endDate ELSE created_at END  < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" END AND status IN(");
    final int _inputSize_1 = statusList.size();
    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // For 2 package ids and 3 statuses, _argCount is 6 + 2 + 3 = 11: packages at 1 and 2, the
    // window at 3 to 8, and statuses at 9 to 11.
    final int _argCount = 6 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : durationIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item.longValue());
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    final Long _tmp = Converters.dateToTimestamp(pStartDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp.longValue());
    }
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, pSearchBy);
    _argIndex = 3 + _inputSize;
    final Long _tmp_1 = Converters.dateToTimestamp(pStartDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1.longValue());
    }
    _argIndex = 4 + _inputSize;
    final Long _tmp_2 = Converters.dateToTimestamp(pEndDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2.longValue());
    }
    _argIndex = 5 + _inputSize;
    _statement.bindLong(_argIndex, pSearchBy);
    _argIndex = 6 + _inputSize;
    final Long _tmp_3 = Converters.dateToTimestamp(pEndDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3.longValue());
    }
    // Statuses start at 7 plus the package count.
    _argIndex = 7 + _inputSize;
    for (PurchaseStatus _item_1 : statusList) {
      final String _tmp_4 = Converters.toStatusString(_item_1);
      if (_tmp_4 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_4);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item_2;
        if (_cursor.isNull(0)) {
          _item_2 = null;
        } else {
          _item_2 = _cursor.getLong(0);
        }
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fills the lists in _map with the FamilyMember rows whose purchase_id is one of the map's keys,
   * using one query. It adds to the lists already in the map and creates none, so each key must be
   * registered with its list before the call.
   */
  private void __fetchRelationshipFamilyMemberAscomObdetorFearlessGhanaModelsFamilyMember(final ArrayMap<Long, ArrayList<FamilyMember>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // An empty key set means there is nothing to load. Returning early also avoids building
    // purchase_id IN () with no placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
    // Columns are named explicitly, so the FamilyMember mapping below reads exactly these seven.
    _stringBuilder.append("SELECT id,externalId,purchase_id,firstName,lastName,age,cost FROM `FamilyMember` WHERE purchase_id IN (");
    final int _inputSize = __mapKeySet.size();
    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key and no others. Arguments are bound in the key set's iteration order.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item.longValue());
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      // getColumnIndex returns -1 instead of throwing. In that case the early return leaves every
      // list empty, and the finally block still closes the cursor.
      final int _itemKeyIndex = _cursor.getColumnIndex("purchase_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfExternalId = _cursor.getColumnIndexOrThrow("externalId");
      final int _cursorIndexOfPurchaseId = _cursor.getColumnIndexOrThrow("purchase_id");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
      // Each child row goes to its parent's list by purchase_id. The query has no ORDER BY, so
      // children arrive in whatever order SQLite returns them.
      while(_cursor.moveToNext()) {
        final Long _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
        }
        // A NULL purchase_id has no matching map key and is skipped.
        if (_tmpKey != null) {
          final ArrayList<FamilyMember> _tmpFamilyMemberCollection = _map.get(_tmpKey);
          // A purchase_id with no registered list is skipped too, so only children of the
          // requested purchases are built.
          if (_tmpFamilyMemberCollection != null) {
            final FamilyMember _item_1;
            final long _tmpId;
            _item_1 = new FamilyMember();
            // The FamilyMember id is read as a primitive long with no isNull check, unlike
            // externalId and purchase_id, which become null Longs.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final Long _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
            }
            _item_1.setExternalId(_tmpExternalId);
            final Long _tmpPurchaseId;
            if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
              _tmpPurchaseId = null;
            } else {
              _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
            }
            _item_1.setPurchaseId(_tmpPurchaseId);
            final String _tmpFirstName;
            // Names come through getString and may be null. Age and cost are read as int and
            // double.
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _item_1.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _item_1.setLastName(_tmpLastName);
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            _item_1.setAge(_tmpAge);
            final double _tmpCost;
            _tmpCost = _cursor.getDouble(_cursorIndexOfCost);
            _item_1.setCost(_tmpCost);
            // Adding to the list taken from the map updates the same list object the caller has
            // already stored in its result.
            _tmpFamilyMemberCollection.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
