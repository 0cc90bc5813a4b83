/*
 * Sync states of a purchase: new local purchases start INCOMPLETE, and server-built ones start
 * SYNCED.
 */
package com.obdetor.fearless.ghana.models;

public enum PurchaseStatus {
    INCOMPLETE, SYNC_PENDING, SYNCED
}
