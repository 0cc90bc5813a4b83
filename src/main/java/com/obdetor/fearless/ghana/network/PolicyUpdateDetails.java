/*
 * Builds the request body for updating an existing policy from a Purchase and, if there is one,
 * its current CoverPeriod. The constructor always copies verified and policyNumber from the
 * purchase. It takes duration, start date and contribution from the cover period when one is
 * given, and only duration from the purchase otherwise. The setters let callers override any field
 * afterwards.
 */
package com.obdetor.fearless.ghana.network;

import com.obdetor.fearless.ghana.models.CoverPeriod;
import com.obdetor.fearless.ghana.models.Purchase;

import java.util.Date;

/**
 * this is used as an object to update an existing
 * policy
 */
public class PolicyUpdateDetails {
  // is the policy verified or not
  private boolean verified;
  private String policyNumber;
  // the policy duration
  private int duration;
  // the starting date for policy
  private Date startDateTimestamp;
  // the contribution
  private Contribution contribution;

  /**
   * The purchase is read before the null check, so a null purchase throws NullPointerException.
   */
  public PolicyUpdateDetails(Purchase purchase, CoverPeriod currentCoverPeriod) {
    verified = purchase.isVerified();
    policyNumber = purchase.getPolicyNumber();
    // In this branch startDateTimestamp and contribution stay null.
    if (currentCoverPeriod == null) {
      // no cover period so we use the default ones
      duration = purchase.getDuration();
    } else {
      duration = currentCoverPeriod.getDuration();
      startDateTimestamp = currentCoverPeriod.getStartDate();
      // A top-off above zero is used in place of the period's amount; zero or less falls back to
      // getAmount(). For example, topOff 50 and amount 200 give a contribution built from 50.
      if (currentCoverPeriod.getTopOff() > 0) {
        contribution = new Contribution(currentCoverPeriod.getTopOff(), currentCoverPeriod.getPaymentDate(),
            currentCoverPeriod.getFlyerNumber());
      } else {
        contribution = new Contribution(currentCoverPeriod.getAmount(), currentCoverPeriod.getPaymentDate(),
            currentCoverPeriod.getFlyerNumber());
      }
    }
  }

  public int getDuration() {
    return duration;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public Date getStartDateTimestamp() {
    return startDateTimestamp;
  }

  public void setStartDateTimestamp(Date startDateTimestamp) {
    this.startDateTimestamp = startDateTimestamp;
  }

  public String getPolicyNumber() {
    return policyNumber;
  }

  public void setPolicyNumber(String policyNumber) {
    this.policyNumber = policyNumber;
  }

  public Contribution getContribution() {
    return contribution;
  }

  public void setContribution(Contribution contribution) {
    this.contribution = contribution;
  }

  public boolean isVerified() {
    return verified;
  }

  public void setVerified(boolean verified) {
    this.verified = verified;
  }
}
