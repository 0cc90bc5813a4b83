/*
 * Family member attached to a purchase, holding names, age and cost. Changing either name part
 * rebuilds fullName, which Gson maps to "name", while id and externalId map to "internal_id" and
 * "id". A member can be built empty, copied from another member, or built from a checkout
 * response.
 */
package com.obdetor.fearless.ghana.models;

import com.google.gson.annotations.SerializedName;
import com.obdetor.fearless.ghana.network.CheckoutResponse;
import com.obdetor.fearless.ghana.util.StringUtils;

import java.io.Serializable;

public class FamilyMember implements Serializable {
    /**
     * Allowed age range, whose minimum is lower than Customer's minimum of 18.
     */
    public static final int MIN_AGE = 1;
    public static final int MAX_AGE = 75;

    @SerializedName("internal_id")
    private long id;
    @SerializedName("id")
    private Long externalId;
    /**
     * Set only through setPurchaseId or the copy constructor.
     */
    private Long purchaseId;
    @SerializedName("name")
    private String fullName;
    private String firstName;
    private String lastName;
    private int age;
    /**
     * Taken from the checkout response or set directly, and never derived here from age.
     */
    private double cost;

    public FamilyMember() {
    }

    /**
     * Copies all eight fields, fullName included, so the copy needs no rebuild.
     */
    public FamilyMember(FamilyMember another) {
        this.id = another.id;
        this.externalId = another.externalId;
        this.purchaseId = another.purchaseId;
        this.fullName = another.fullName;
        this.firstName = another.firstName;
        this.lastName = another.lastName;
        this.age = another.age;
        this.cost = another.cost;
    }

    /**
     * The id and purchaseId fields are left at their defaults of 0 and null.
     */
    public FamilyMember(CheckoutResponse.FamilyMember familyMember) {
        this.externalId = familyMember.getId();
        this.cost = familyMember.getCost();
        this.age = familyMember.getAge();

        // First and last name come from the first two slots that StringUtils returns, and fullName
        // is then rebuilt from them rather than taken as received.
        String[] names = StringUtils.splitToFirstAndLastNames(familyMember.getName());
        this.firstName = names[0];
        this.lastName = names[1];
        generateFullName();
    }

    public Long getExternalId() {
        return externalId;
    }

    public void setExternalId(Long externalId) {
        this.externalId = externalId;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        generateFullName();
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        generateFullName();
    }

    private void generateFullName() {
        // Called by both name setters and by the checkout constructor, so fullName always follows
        // the two name parts.
        this.fullName = StringUtils.concat(this.firstName, " ", this.lastName);
    }

    public String getName() {
        return fullName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public Long getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(Long purchaseId) {
        this.purchaseId = purchaseId;
    }

    @Override
    public String toString() {
        return "FamilyMember{" +
                "id=" + id +
                ", externalId=" + externalId +
                ", purchaseId=" + purchaseId +
                ", fullName='" + fullName + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", age=" + age +
                ", cost=" + cost +
                '}';
    }
}
