/*
 * Holds one policy purchase, both as a local record and as a sync payload, and derives the
 * policy's state from its dates. A purchase can be created empty (INCOMPLETE, stamped now), copied
 * field by field from another purchase, or built as SYNCED from a CheckoutResponse.
 * getPolicyStatus is the core: isActive, canBeExtended and canBeRenewed all build on it, and the
 * two window checks compare today with the activation or end date using 31-day limits.
 * setPackageDetails keeps packageId in step with packageDetails, and isSyncPending answers the
 * Syncable contract from status.
 */
package com.obdetor.fearless.ghana.models;

import com.google.gson.annotations.SerializedName;
import com.obdetor.fearless.ghana.network.CheckoutResponse;
import com.obdetor.fearless.ghana.product.ProductPackage;
import com.obdetor.fearless.ghana.sync.Syncable;
import com.obdetor.fearless.ghana.util.DateCalculator;
import com.obdetor.fearless.ghana.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Purchase implements Syncable {

    private static final int RENEWAL_WINDOW = 31; // number of days before Expiry when policy shows renewable
    /**
     * Days after activation during which withinExtensionWindow, and so canBeExtended, still allows
     * an extension.
     */
    private static final int EXTENSION_WINDOW = 31;
    /**
     * Local database id. In JSON it is written under internal_id, which leaves the key id free for
     * externalId.
     */
    @SerializedName(value = "internal_id")
    private Long id;
    /**
     * Server-side id, read from and written to the JSON key id.
     */
    @SerializedName(value = "id")
    private Long externalId;
    private Long agentId;
    private Long customerId;
    private PurchaseStatus status;
    private double premium;
    private ProductPackage packageDetails;
    private Customer customer;
    private List<FamilyMember> familyMembers;
    private NextOfKin nextOfKin;
    private Date createdAt;
    private Date lastModified;
    private Date lastSynced;
    private boolean verificationCodeSent;
    private boolean verified;
    private int amountPaid;
    private Date activatedOn;
    private Date endDate;
    private String policyNumber;
    private Date renewalDate;
    private String location;
    private Date extendedOn;
    private int totalPayments;
    private Long renewing;
    /**
     * Mirrors packageDetails.getId(). setPackageDetails keeps the two in step and sets 0 when the
     * details are null.
     */
    private long packageId;

    private boolean customerReferral;

    private Customer giftReceiver;
    /**
     * Any non-null value marks the purchase as a gift; see isGiftPolicy.
     */
    private Long giftReceiverId;

    /**
     * Starts a new local purchase as INCOMPLETE, with creation and modification times of now.
     * Every id stays null until it is set.
     */
    public Purchase() {
        status = PurchaseStatus.INCOMPLETE;
        createdAt = new Date();
        lastModified = new Date();
    }

    /**
     * Copies each field, but objects such as the customer, the package and the familyMembers list
     * are shared with the source rather than duplicated. Changing the list through one purchase
     * therefore changes it for both.
     */
    public Purchase(Purchase purchase) {
        id = purchase.id;
        externalId = purchase.externalId;
        agentId = purchase.agentId;
        customerId = purchase.customerId;
        status = purchase.status;
        premium = purchase.premium;
        packageDetails = purchase.packageDetails;
        customer = purchase.customer;
        familyMembers = purchase.familyMembers;
        nextOfKin = purchase.nextOfKin;
        createdAt = purchase.createdAt;
        lastModified = purchase.lastModified;
        lastSynced = purchase.lastSynced;
        verificationCodeSent = purchase.verificationCodeSent;
        verified = purchase.verified;
        amountPaid = purchase.amountPaid;
        activatedOn = purchase.activatedOn;
        policyNumber = purchase.policyNumber;
        renewalDate = purchase.renewalDate;
        location = purchase.location;
        extendedOn = purchase.extendedOn;
        endDate = purchase.endDate;
        totalPayments = purchase.totalPayments;
        renewing = purchase.renewing;
        packageId = purchase.packageId;
        packageDetails = purchase.packageDetails;
        giftReceiver = purchase.giftReceiver;
        giftReceiverId = purchase.giftReceiverId;
        customerReferral = purchase.customerReferral;
    }

    /**
     * Creates a purchase with status {@link PurchaseStatus#SYNCED} from a {@link CheckoutResponse}
     *
     * @param response the response
     */
    public Purchase(CheckoutResponse response) {
        // The response must carry an agent and a product package, because both are dereferenced
        // without a null check.
        agentId = response.getAgent().getId();
        externalId = response.getId();
        status = PurchaseStatus.SYNCED;
        packageDetails = response.getProductPackage();
        packageId = response.getProductPackage().getId();
        premium = response.getMonthlyCharge();
        amountPaid = (int) response.getAmountPaid();
        totalPayments = (int) response.getTotalPayments();
        activatedOn = response.getStartDate();
        endDate = response.getEndDate();
        // lastSynced is set to the moment of construction, since this data has just come from the
        // server.
        lastSynced = new Date();
        verified = response.isVerified();
        policyNumber = response.getPolicyNumber();
        renewalDate = response.getRenewalDate();
        createdAt = response.getCreatedAt();
        lastModified = response.getUpdatedAt();
        extendedOn = response.getExtendedOn();

        customer = new Customer(response.getCustomer());
        // giftReceiverId takes the receiver's local id (0 until savePurchase stores the receiver),
        // so isGiftPolicy is true for a gift.
        if (response.getGiftReceiver() != null) {
            giftReceiver = new Customer(response.getGiftReceiver());
            giftReceiverId = giftReceiver.getId();
        }

        // When the response has no family member list, the field stays null and getFamilyMembers
        // returns an empty list.
        if (response.getFamilyMembers() != null) {
            List<FamilyMember> familyMembersList = new ArrayList<>();
            for (CheckoutResponse.FamilyMember responseFamilyMember : response.getFamilyMembers()) {
                familyMembersList.add(new FamilyMember(responseFamilyMember));
            }
            setFamilyMembers(familyMembersList);
        }
        // Only the first next of kin is kept. That object, which also sits in the response's list,
        // is changed in place when its full name is split into first and last names.
        if (response.getNextOfKins() != null && !response.getNextOfKins().isEmpty()) {
            nextOfKin = response.getNextOfKins().get(0); // name is full on the server
            String[] splitName = StringUtils.splitToFirstAndLastNames(nextOfKin.getFullName());
            nextOfKin.setFirstName(splitName[0]);
            nextOfKin.setLastName(splitName[1]);
        }
    }

    public Long getGiftReceiverId() {
        return giftReceiverId;
    }

    public void setGiftReceiverId(Long giftReceiverId) {
        this.giftReceiverId = giftReceiverId;
    }

    /**
     * Checks only that giftReceiverId is non-null; the receiver object itself is not consulted.
     */
    public boolean isGiftPolicy() {
        return giftReceiverId != null;
    }

    public Customer getGiftReceiver() {
        return giftReceiver;
    }

    public void setGiftReceiver(Customer giftReceiver) {
        this.giftReceiver = giftReceiver;
    }

    public boolean isCustomerReferral() {
        return customerReferral;
    }

    public void setCustomerReferral(boolean customerReferral) {
        this.customerReferral = customerReferral;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public Long getRenewing() {
        return renewing;
    }

    public void setRenewing(Long renewing) {
        this.renewing = renewing;
    }

    public int getTotalPayments() {
        return totalPayments;
    }

    public void setTotalPayments(int totalPayments) {
        this.totalPayments = totalPayments;
    }

    public Date getExtendedOn() {
        return extendedOn;
    }

    public void setExtendedOn(Date extendedOn) {
        this.extendedOn = extendedOn;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public Date getRenewalDate() {
        return renewalDate;
    }

    public void setRenewalDate(Date renewalDate) {
        this.renewalDate = renewalDate;
    }

    /**
     * Classifies the policy by comparing its dates with the current time. A missing activation or
     * end date gives INSUFFICIENT_FUNDS. An activation day that starts after now gives FUTURE.
     * Otherwise the result is ACTIVE if the end day has not yet finished, and EXPIRED if it has.
     * For example, a purchase activated tomorrow is FUTURE, and one ending today stays ACTIVE
     * until today is over.
     */
    public PolicyStatus getPolicyStatus() {
        if (getActivatedOn() == null || getEndDate() == null) {
            return PolicyStatus.INSUFFICIENT_FUNDS;
        }

        // policy start must be before now
        Date startDate = new DateCalculator(getActivatedOn()).toStartOfDay().getTime();
        // Because the comparison uses the start of the activation day, a policy activated later
        // today already counts as started.
        if (startDate.compareTo(new Date()) > 0) {
            return PolicyStatus.FUTURE;
        }

        // policy end must be today or after
        Date endDate = new DateCalculator(getEndDate()).toEndOfDay().getTime();
        // Using the end of the end day keeps a policy ACTIVE for all of its last day, and >= also
        // counts the exact instant as ACTIVE.
        return endDate.compareTo(new Date()) >= 0 ? PolicyStatus.ACTIVE : PolicyStatus.EXPIRED;
    }

    public boolean isVerificationCodeSent() {
        return verificationCodeSent;
    }

    public void setVerificationCodeSent(boolean verificationCodeSent) {
        this.verificationCodeSent = verificationCodeSent;
    }

    public int getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(int amountPaid) {
        this.amountPaid = amountPaid;
    }

    public Date getActivatedOn() {
        return activatedOn;
    }

    public void setActivatedOn(Date activatedOn) {
        this.activatedOn = activatedOn;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Recomputes the status against the clock on every call, so the result can change over time
     * while no field changes.
     */
    public boolean isActive() {
        return PolicyStatus.ACTIVE.equals(getPolicyStatus());
    }

    @Override
    public boolean isSyncPending() {
        // status must be non-null here, because equals is called on it. The default and
        // CheckoutResponse constructors set it; the copy constructor takes the source's value.
        return getStatus().equals(PurchaseStatus.SYNC_PENDING);
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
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

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public double getPremium() {
        return premium;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public List<FamilyMember> getFamilyMembers() {
        // A null list yields a new empty list on each call, so items added to that returned list
        // are not stored; setFamilyMembers must be used instead.
        return familyMembers == null ? new ArrayList<>() : familyMembers;
    }

    public void setFamilyMembers(List<FamilyMember> familyMembers) {
        this.familyMembers = familyMembers;
    }

    public NextOfKin getNextOfKin() {
        return nextOfKin;
    }

    public void setNextOfKin(NextOfKin nextOfKin) {
        this.nextOfKin = nextOfKin;
    }

    public PurchaseStatus getStatus() {
        return status;
    }

    public void setStatus(PurchaseStatus status) {
        this.status = status;
    }

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    /**
     * Returns duration of the policy
     *
     * @return 0 if details unavailable
     */
    public int getDuration() {
        return getPackageDetails() == null ? 0 : getPackageDetails().getDuration();
    }

    public ProductPackage getPackageDetails() {
        return packageDetails;
    }

    public void setPackageDetails(ProductPackage packageDetails) {
        this.packageDetails = packageDetails;
        // Clearing the details resets packageId to 0.
        packageId = packageDetails == null ? 0 : packageDetails.getId();
    }

    public Long getExternalId() {
        return externalId;
    }

    public void setExternalId(Long externalId) {
        this.externalId = externalId;
    }

    /**
     * Returns true if a purchase can be extended
     *
     * @return boolean
     */
    public boolean canBeExtended() {
        // Extension needs an ACTIVE policy whose activation date lies within EXTENSION_WINDOW days
        // of today. For example, a policy activated 10 days ago and not expired gives true; one
        // activated 40 days ago gives false.
        return (isActive()) && (withinExtensionWindow(getActivatedOn()));
    }

    /**
     * Returns true if a purchase can be renewed.
     *
     * @return boolean
     */
    public boolean canBeRenewed() {
        // A policy that is not ACTIVE or has no end date (FUTURE, EXPIRED, or unpaid with an
        // activation date) is renewable whenever it has an activation date. An INSUFFICIENT_FUNDS
        // purchase with no activation date returns false.
        if ((getEndDate() == null) || !isActive()) {
            return getActivatedOn() != null;
        }

        // An ACTIVE policy is renewable only in its last RENEWAL_WINDOW days: ending 20 days from
        // today gives true, and ending 45 days from today gives false.
        return DateCalculator.differenceInDays(new Date(), getEndDate()) <= RENEWAL_WINDOW;
    }

    /**
     * Static, so callers can test a date without a Purchase instance. A null date is never within
     * the window.
     */
    public static boolean withinExtensionWindow(Date date) {
        return (date != null) && (DateCalculator.differenceInDays(date, new Date()) <= EXTENSION_WINDOW);
    }
}
