package com.obdetor.fearless.ghana.models;

import java.util.Date;

/**
 * One line of a policy's history. A new entry is stamped with the moment it is made.
 */
public class PurchaseLog {
    private long id;
    private long purchaseId;
    private String details;
    private Date createdAt;

    public PurchaseLog(long purchaseId, String details) {
        this.purchaseId = purchaseId;
        this.details = details;
        this.createdAt = new Date();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPurchaseId() {
        return purchaseId;
    }

    public String getDetails() {
        return details;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }
}
