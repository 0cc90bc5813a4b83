/*
 * One cover term of a policy, linked by policy_id, with start and end days, a duration in months,
 * amounts and sync state. The date setters snap the start to the beginning of its day and the end
 * to the end of its day, which isCurrent and hasExpired rely on when they compare against today. A
 * null lastSynced marks the record as pending sync.
 */
package com.obdetor.fearless.ghana.models;

import com.google.gson.annotations.SerializedName;
import com.obdetor.fearless.ghana.sync.Syncable;
import com.obdetor.fearless.ghana.util.DateCalculator;

import java.util.Date;

public class CoverPeriod implements Syncable, Comparable<CoverPeriod> {
    @SerializedName("internal_id")
    private long id;
    private Date startDate;
    private Date endDate;
    private long policy_id;
    private double amount;
    /**
     * Holds the payment of the latest extension only, because extend replaces it rather than
     * adding to it.
     */
    private double topOff;
    private Date paymentDate;
    private String flyerNumber;
    /**
     * Length in months, which calculateEndDate adds with addMonths.
     */
    private int duration;
    private Date createdAt;
    private Date lastSynced;

    public CoverPeriod() {
        // Both default to the time of construction.
        createdAt = new Date();
        paymentDate = new Date();
    }

    public String getFlyerNumber() {
        return flyerNumber;
    }

    public void setFlyerNumber(String flyerNumber) {
        this.flyerNumber = flyerNumber;
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }

    public double getTopOff() {
        return topOff;
    }

    public void setTopOff(double topOff) {
        this.topOff = topOff;
    }

    @Override
    public boolean isSyncPending() {
        return lastSynced == null;
    }

    @Override
    public Date getLastSynced() {
        return lastSynced;
    }

    public void setLastSynced(Date lastSynced) {
        this.lastSynced = lastSynced;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStartDate(Date startDate) {
        // Normalized so that a start given at any time of day counts from that day's beginning.
        this.startDate = new DateCalculator(startDate).toStartOfDay().getTime();
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = new DateCalculator(endDate).toEndOfDay().getTime();
    }

    public Date getStartDate() {
        return startDate;
    }

    public long getPolicy_id() {
        return policy_id;
    }

    public void setPolicy_id(long policy_id) {
        this.policy_id = policy_id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isCurrent() {
        if (startDate == null || endDate == null) {
            return false;
        }

        // Today is taken at start of day. A period from the 1st through the 10th is current on the
        // 1st, and because the end is stored at end of day it is still current on the 10th. If
        // either date is missing the result is false.
        Date today = new DateCalculator().toStartOfDay().getTime();
        return startDate.compareTo(today) <= 0 && endDate.compareTo(today) >= 0;
    }

    public boolean canBeExtended() {
        // Also requires Purchase.withinExtensionWindow to accept the start date.
        return isCurrent() && Purchase.withinExtensionWindow(getStartDate());
    }

    public boolean hasExpired() {
        if (endDate == null) {
            return true;
        }

        // End of today, so a period stored as ending today has not yet expired. A missing end
        // counts as expired.
        Date today = new DateCalculator().toEndOfDay().getTime();
        return endDate.compareTo(today) < 0;
    }

    @Override
    public int compareTo(CoverPeriod another) {
        // The comparison is reversed, so sorting puts the latest start first.
        return another.getStartDate().compareTo(getStartDate());
    }

    @Override
    public String toString() {
        return "CoverPeriod{" +
                "id=" + id +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", policy_id=" + policy_id +
                ", amount=" + amount +
                ", topOff=" + topOff +
                ", duration=" + duration +
                ", createdAt=" + createdAt +
                ", lastSynced=" + lastSynced +
                '}';
    }
}
