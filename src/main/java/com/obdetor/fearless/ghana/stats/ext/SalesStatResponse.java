package com.obdetor.fearless.ghana.stats.ext;

import com.obdetor.fearless.ghana.network.CheckoutResponse;

import java.util.Date;

/**
 * One sale as the server lists it: the payment and the policy it paid for.
 */
public class SalesStatResponse {

    private long id;
    private double amount;
    private Date paymentDate;
    private CheckoutResponse purchase;

    public long getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public CheckoutResponse getPurchase() {
        return purchase;
    }
}
