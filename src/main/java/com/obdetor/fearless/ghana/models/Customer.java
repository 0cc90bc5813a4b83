/*
 * Customer record with names, phone, age and gender, filled by setters or from a checkout
 * response. Setting either name part rebuilds fullName, which Gson reads and writes as "name", and
 * setPhoneNumber rewrites local numbers into the +233 form. detailsMatch decides whether two
 * records describe the same person by phone, gender and a tolerant name test.
 */
package com.obdetor.fearless.ghana.models;

import com.google.gson.annotations.SerializedName;
import com.obdetor.fearless.ghana.network.CheckoutResponse;
import com.obdetor.fearless.ghana.util.StringUtils;

import java.io.Serializable;

public class Customer implements Serializable {
    public static final int MIN_AGE = 18;
    public static final int MAX_AGE = 75;

    /**
     * Accepts 0 or +233, then 2 or 5, then eight digits. "0200000000" and "+233500000000" match,
     * while "0300000000" does not.
     */
    public static final String PHONE_NUMBER_FORMAT = "^(0|\\+233)[25][\\d]{8}$";

    @SerializedName("internal_id")
    private long id;
    @SerializedName("id")
    private Long externalId;
    @SerializedName("name")
    private String fullName;
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private int age;
    private Gender gender;

    public Customer() {
        // A new customer defaults to male.
        this.gender = Gender.M;
    }

    public Customer(CheckoutResponse.Customer customer) {
        this.externalId = customer.getId();
        this.gender = customer.getGender();
        this.age = customer.getAge();
        // Copied as received, without the +233 rewrite that setPhoneNumber applies.
        this.phoneNumber = customer.getPhoneNumber();

        // Name splitting is left to StringUtils, and the first two array slots become the first
        // and last name.
        String[] names = StringUtils.splitToFirstAndLastNames(customer.getName());
        this.firstName = names[0];
        this.lastName = names[1];

        generateFullName();
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getName() {
        return fullName;
    }


    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = internationalNumber(phoneNumber);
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
        this.fullName = StringUtils.concat(this.firstName, " ", this.lastName);
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getExternalId() {
        return externalId;
    }

    public void setExternalId(Long externalId) {
        this.externalId = externalId;
    }

    public static String internationalNumber(String phoneNumber) {
        // Only a leading 0 is replaced, so "0200000000" becomes "+233200000000". Null and already
        // international numbers pass through unchanged.
        if (phoneNumber != null && phoneNumber.startsWith("0")) {
            phoneNumber = "+233" + phoneNumber.substring(1);
        }
        return phoneNumber;
    }

    public boolean detailsMatch(Customer another) {
        // Phone and gender must be exactly equal before names are compared, with two nulls
        // counting as equal.
        if (!objectsEqual(this.getPhoneNumber(), another.getPhoneNumber())) {
            return false;
        }

        if (!objectsEqual(this.getGender(), another.getGender())) {
            return false;
        }

        if (objectsEqual(this.getName(), another.getName())) {
            return true;
        } else if (StringUtils.hasText(this.getName()) && this.getName().equalsIgnoreCase(another.getName())) {
            return true;
        } else if (StringUtils.isEmptyOrWhitespace(this.getName()) || StringUtils.isEmptyOrWhitespace(another.getName())) {
            return false;
        } else {
            // Each non-blank lowercased word of this name must appear somewhere in the other name
            // as a substring, so "Ab Cd" matches "ab x cd" and also "abe cde". The test runs in
            // one direction only.
            String[] namePieces1 = this.getName().toLowerCase().split(" ");
            String name2 = another.getName().toLowerCase();

            for (String piece : namePieces1) {
                if (StringUtils.hasText(piece) && !name2.contains(piece)) {
                    return false;
                }
            }

            return true;
        }
    }

    private static boolean objectsEqual(Object object1, Object object2) {
        // Null-tolerant equality: two nulls are equal, but a single null is not.
        if (object1 == null && object2 == null) {
            return true;
        }

        if (object1 == null || object2 == null) {
            return false;
        }

        return object1.equals(object2);
    }

    @Override
    public String toString() {
        return "Customer{" +
                "id=" + id +
                ", externalId=" + externalId +
                ", fullName='" + fullName + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", age=" + age +
                ", gender=" + gender +
                '}';
    }
}
