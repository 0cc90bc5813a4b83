/*
 * A next of kin entry tied to a purchase by purchaseId, converted to and from JSON with Gson.
 * Setting either name part rebuilds fullName from both parts, and that full name is the value sent
 * under the JSON key name. The copy constructor duplicates an entry field by field.
 */
package com.obdetor.fearless.ghana.models;

import com.google.gson.annotations.SerializedName;
import com.obdetor.fearless.ghana.util.StringUtils;

/**
 * fullName is derived from first and last name by the name setters; the server sends and expects
 * the full name only.
 */
public class NextOfKin {
    @SerializedName("internal_id")
    private long id;
    /**
     * This is a boxed Long, so unlike the primitive local id it can be null, for example when the
     * JSON has no id key.
     */
    @SerializedName("id")
    private Long externalId;
    private long purchaseId;
    /**
     * firstName and lastName have no SerializedName, so Gson reads and writes them under their own
     * names. An entry parsed from JSON that has only name keeps fullName but has null name parts.
     */
    @SerializedName("name")
    private String fullName;
    private String firstName;
    private String lastName;
    private String relationship;
    private String phoneNumber;
    private int age;

    public NextOfKin() {
    }

    /**
     * Copies every field, including the ids.
     */
    public NextOfKin(NextOfKin another) {
        this.id = another.id;
        this.externalId = another.externalId;
        this.purchaseId = another.purchaseId;
        this.fullName = another.fullName;
        this.firstName = another.firstName;
        this.lastName = another.lastName;
        this.relationship = another.relationship;
        this.phoneNumber = another.phoneNumber;
        this.age = another.age;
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

    public long getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(long purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getFullName() {
        return fullName;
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
        // Rebuilt whenever a name setter runs. Setting the first name before the last name gives
        // an interim value that StringUtils.concat builds with a null last name, and the second
        // call replaces it.
        this.fullName = StringUtils.concat(this.firstName, " ", this.lastName);
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
