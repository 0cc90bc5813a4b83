/*
 * Static conversions let the database store a Date as epoch milliseconds in a Long, and store
 * PurchaseStatus and Gender as strings written with toString and read back with valueOf. A null
 * passes through unchanged in both directions. A stored string that names no enum constant makes
 * valueOf throw IllegalArgumentException.
 */
package com.obdetor.fearless.ghana.database;

import com.obdetor.fearless.ghana.models.Gender;
import com.obdetor.fearless.ghana.models.PurchaseStatus;

import java.util.Date;

public class Converters {
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    public static PurchaseStatus toStatus(String status) {
        return status == null ? null : PurchaseStatus.valueOf(status);
    }

    public static String toStatusString(PurchaseStatus status) {
        return status == null ? null : status.toString();
    }

    public static Gender toGender(String gender) {
        return gender == null ? null : Gender.valueOf(gender);
    }

    public static String toGenderString(Gender gender) {
        return gender == null ? null : gender.toString();
    }
}
