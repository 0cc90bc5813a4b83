package com.obdetor.fearless.ghana.network;

import java.util.Date;

/**
 * A payment towards a policy, as sent with a new or updated policy.
 */
public class Contribution {

    private final double amount;
    private final Date paymentDate;
    private final String flyerNumber;

    public Contribution(double amount, Date paymentDate, String flyerNumber) {
        this.amount = amount;
        this.paymentDate = paymentDate;
        this.flyerNumber = flyerNumber;
    }
}
