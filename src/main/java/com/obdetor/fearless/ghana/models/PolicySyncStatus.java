/*
 * Holds the sync columns of a purchase row: its local id, its PurchaseStatus, the last sync moment
 * and the server id. Both ids are boxed Longs, so either can be null.
 */
package com.obdetor.fearless.ghana.models;

import java.util.Date;

/**
 * The sync columns of one purchase row.
 */
public class PolicySyncStatus {
    private Long id;
    private PurchaseStatus status;
    private Date lastSynced;
    private Long externalId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public PurchaseStatus getStatus() {
        return status;
    }

    public void setStatus(PurchaseStatus status) {
        this.status = status;
    }

    public Date getLastSynced() {
        return lastSynced;
    }

    public void setLastSynced(Date lastSynced) {
        this.lastSynced = lastSynced;
    }

    public Long getExternalId() {
        return externalId;
    }

    public void setExternalId(Long externalId) {
        this.externalId = externalId;
    }
}
