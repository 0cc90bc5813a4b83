/*
 * Four states that Purchase.getPolicyStatus derives from a purchase's activation and end dates.
 */
package com.obdetor.fearless.ghana.models;

public enum PolicyStatus {
    INSUFFICIENT_FUNDS, ACTIVE, EXPIRED, FUTURE
}
