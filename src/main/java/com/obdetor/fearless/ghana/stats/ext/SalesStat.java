package com.obdetor.fearless.ghana.stats.ext;

import com.obdetor.fearless.ghana.models.Purchase;

import java.util.Date;

/**
 * One sale: the amount paid on a purchase and when. The purchase itself is not a column; the
 * repository loads it for display.
 */
public class SalesStat {
    private long id;
    private long purchaseId;
    private int amount;
    private Date createdAt;
    private Purchase purchase;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(long purchaseId) {
        this.purchaseId = purchaseId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }
}
