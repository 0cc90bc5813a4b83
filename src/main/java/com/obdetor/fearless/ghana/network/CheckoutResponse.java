/*
 * Models a policy as the server sends it, with nested Agent, Customer and FamilyMember types for
 * the parts that arrive as objects. Every field is private and has only a getter, and there are no
 * setters or constructors, so instances are filled reflectively, for example by a JSON parser, and
 * only read afterwards. The buyer and a gift receiver share the Customer shape. A field the
 * response leaves out keeps its Java default: null for objects, dates and lists, 0 for numbers and
 * false for verified.
 */
package com.obdetor.fearless.ghana.network;

import com.obdetor.fearless.ghana.models.CoverPeriod;
import com.obdetor.fearless.ghana.models.Gender;
import com.obdetor.fearless.ghana.models.NextOfKin;
import com.obdetor.fearless.ghana.product.ProductPackage;

import java.util.Date;
import java.util.List;

/**
 * A policy as the server returns it: saved, updated, listed or found.
 */
public class CheckoutResponse {

    /**
     * Server id of the policy; 0 if absent.
     */
    private long id;
    private Agent agent;
    private Customer customer;
    /**
     * Same shape as customer; null when the response carries no receiver.
     */
    private Customer giftReceiver;
    private ProductPackage productPackage;
    private String productName;
    /**
     * The three money amounts are held as doubles exactly as received.
     */
    private double monthlyCharge;
    private double amountPaid;
    private double totalPayments;
    private Date startDate;
    private Date endDate;
    private Date renewalDate;
    private Date extendedOn;
    /**
     * False unless the response sends true.
     */
    private boolean verified;
    private String policyNumber;
    private Date createdAt;
    private Date updatedAt;
    /**
     * Each member carries its own cover cost; the list is null, not empty, when absent.
     */
    private List<FamilyMember> familyMembers;
    private List<NextOfKin> nextOfKins;
    private List<CoverPeriod> coverPeriods;

    public long getId() {
        return id;
    }

    public Agent getAgent() {
        return agent;
    }

    public Customer getCustomer() {
        return customer;
    }

    public Customer getGiftReceiver() {
        return giftReceiver;
    }

    public ProductPackage getProductPackage() {
        return productPackage;
    }

    public String getProductName() {
        return productName;
    }

    public double getMonthlyCharge() {
        return monthlyCharge;
    }

    public double getAmountPaid() {
        return amountPaid;
    }

    public double getTotalPayments() {
        return totalPayments;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getRenewalDate() {
        return renewalDate;
    }

    public Date getExtendedOn() {
        return extendedOn;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public List<FamilyMember> getFamilyMembers() {
        return familyMembers;
    }

    public List<NextOfKin> getNextOfKins() {
        return nextOfKins;
    }

    public List<CoverPeriod> getCoverPeriods() {
        return coverPeriods;
    }

    /**
     * The agent who sold the policy.
     */
    public static class Agent {
        /**
         * The only agent field this model reads.
         */
        private long id;

        public long getId() {
            return id;
        }
    }

    /**
     * A customer as the server keeps it: one full name.
     */
    public static class Customer {
        /**
         * Name is a single full-name string, not split into parts.
         */
        private long id;
        private String name;
        private String phoneNumber;
        /**
         * Age is 0 when the response leaves it out.
         */
        private int age;
        private Gender gender;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public int getAge() {
            return age;
        }

        public Gender getGender() {
            return gender;
        }
    }

    /**
     * A family member covered by the policy, with the cost of their cover.
     */
    public static class FamilyMember {
        private long id;
        private String name;
        private int age;
        /**
         * Cost of this member's cover, as the server computed it.
         */
        private double cost;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getAge() {
            return age;
        }

        public double getCost() {
            return cost;
        }
    }
}
