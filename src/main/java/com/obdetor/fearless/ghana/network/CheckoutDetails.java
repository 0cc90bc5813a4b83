/*
 * Copies a Purchase, plus an optional CoverPeriod, into a flat object of checkout fields. When a
 * cover period is given, its amount, payment date and flyer number are packed into a nested
 * Contribution. The gift fields are final and set only in the constructor. Every other field has a
 * setter, so values can be changed after copying.
 */
package com.obdetor.fearless.ghana.network;

import com.obdetor.fearless.ghana.models.CoverPeriod;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.models.FamilyMember;
import com.obdetor.fearless.ghana.models.NextOfKin;
import com.obdetor.fearless.ghana.models.Purchase;

import java.util.Date;
import java.util.List;

public class CheckoutDetails {

    /**
     * Final and set only in the constructor. giftPolicy is derived from it, and since neither has
     * a setter the two always stay consistent.
     */
    private final Customer giftReceiver;
    private final boolean giftPolicy;
    private Customer customer;
    private long packageId;
    private boolean verified;
    private Date startDateTimestamp;
    private String policyNumber;
    private String location;
    private Long renewing;
    private boolean customerReferral;
    private Contribution contribution;
    private NextOfKin nextOfKin;
    private List<FamilyMember> family;
    private String source;

    public CheckoutDetails(Purchase purchase, CoverPeriod coverPeriod) {
        customer = purchase.getCustomer();
        packageId = purchase.getPackageId();
        verified = purchase.isVerified();
        startDateTimestamp = purchase.getActivatedOn();
        policyNumber = purchase.getPolicyNumber();
        location = purchase.getLocation();
        // Kept as a Long, so a null value from the purchase stays null here.
        renewing = purchase.getRenewing();
        giftReceiver = purchase.getGiftReceiver();
        // Example: a purchase with a gift receiver gives giftPolicy true; a purchase without one
        // gives false and a null giftReceiver.
        giftPolicy = purchase.getGiftReceiver() != null;

        // Without a cover period, contribution stays null.
        if (coverPeriod != null) {
            this.contribution = new Contribution(coverPeriod.getAmount(),
                    coverPeriod.getPaymentDate(),
                    coverPeriod.getFlyerNumber());
        }
        family = purchase.getFamilyMembers();
        if (purchase.getNextOfKin() != null) {
            nextOfKin = purchase.getNextOfKin();
        }
        // Every instance starts with this same fixed source label; setSource can replace it.
        source = "Android App v1.1.1";
        customerReferral = purchase.isCustomerReferral();
    }

    public boolean isGiftPolicy() {
        return giftPolicy;
    }

    public Customer getGiftReceiver() {
        return giftReceiver;
    }

    public boolean isCustomerReferral() {
        return customerReferral;
    }

    public void setCustomerReferral(boolean customerReferral) {
        this.customerReferral = customerReferral;
    }

    public Long getRenewing() {
        return renewing;
    }

    /**
     * There are two setRenewing overloads. This primitive one always stores a non-null value
     * through autoboxing. The Long overload further down can also set the field back to null.
     */
    public void setRenewing(long renewing) {
        this.renewing = renewing;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public void setRenewing(Long renewing) {
        this.renewing = renewing;
    }

    public Contribution getContribution() {
        return contribution;
    }

    public void setContribution(Contribution contribution) {
        this.contribution = contribution;
    }

    public NextOfKin getNextOfKin() {
        return nextOfKin;
    }

    public void setNextOfKin(NextOfKin nextOfKin) {
        this.nextOfKin = nextOfKin;
    }

    public List<FamilyMember> getFamily() {
        return family;
    }

    public void setFamily(List<FamilyMember> family) {
        this.family = family;
    }
}
