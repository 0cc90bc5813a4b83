/*
 * Holds the criteria for the policy list as a mutable bean: a name-or-phone text, a status code, a
 * package duration, which date field the from/to range bounds, and the sort field and direction.
 * Callers set only what they need and the rest keep their defaults: every status, the created date
 * for both the range and the sort, and descending order. toString prints every field on one line.
 */
package com.obdetor.fearless.ghana.myCustomers.list;

import java.util.Date;

/**
 * What the policy list shows: text, status, package duration and a date range on one of the
 * policy dates, and the sort order.
 */
public class PolicyFilter {

    /** Every status. */
    public static final int STATUS_ALL = 0;

    /** The created date, as the purchase queries number the date fields. */
    public static final int DATE_CREATED = 0;

    /**
     * Code for sort direction; sortDirection starts with it.
     */
    public static final int SORT_DESCENDING = 1;

    private String nameOrPhone;
    private int status = STATUS_ALL;
    /**
     * Package duration to match; 0 until set, as an int field starts at 0.
     */
    private int duration;
    /**
     * Which date field dateFrom and dateTo apply to, numbered as DATE_CREATED is.
     */
    private int fieldByDate = DATE_CREATED;
    /**
     * Both ends of the range stay null until set.
     */
    private Date dateFrom;
    private Date dateTo;
    /**
     * Uses the same date-field numbering as fieldByDate, so by default the list sorts on the
     * created date.
     */
    private int sortBy = DATE_CREATED;
    private int sortDirection = SORT_DESCENDING;

    public String getNameOrPhone() {
        return nameOrPhone;
    }

    public void setNameOrPhone(String nameOrPhone) {
        this.nameOrPhone = nameOrPhone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getFieldByDate() {
        return fieldByDate;
    }

    public void setFieldByDate(int fieldByDate) {
        this.fieldByDate = fieldByDate;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }

    public int getSortBy() {
        return sortBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public int getSortDirection() {
        return sortDirection;
    }

    @Override
    public String toString() {
        // Null fields print as "null" and dates through Date.toString.
        return "PolicyFilter{nameOrPhone=" + nameOrPhone + ", status=" + status
                + ", duration=" + duration + ", fieldByDate=" + fieldByDate
                + ", dateFrom=" + dateFrom + ", dateTo=" + dateTo
                + ", sortBy=" + sortBy + ", sortDirection=" + sortDirection + "}";
    }
}
