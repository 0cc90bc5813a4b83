/*
 * Mutable bean for one verification code tied to a phone number and a policy id. The
 * three-argument constructor stamps createdAt with the current time and leaves id at 0 and used
 * null. The empty constructor leaves every field at its default, so the creation time then has to
 * be set.
 */
package com.obdetor.fearless.ghana.salesFlow.verify;

import java.util.Date;

/**
 * A verification code sent to a customer's phone for one policy. The token is the code as stored;
 * used is set once the code has been accepted.
 */
public class Verification {
    /**
     * 0 until an id is set.
     */
    private long id;
    private String phoneNumber;
    private String token;
    private long policyId;
    /**
     * Null until the code is accepted; then the time of use.
     */
    private Date used;
    private Date createdAt;

    public Verification() {
    }

    public Verification(String phoneNumber, String token, long policyId) {
        this.phoneNumber = phoneNumber;
        this.token = token;
        this.policyId = policyId;
        // Taken from the device clock when the object is built.
        this.createdAt = new Date();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getPolicyId() {
        return policyId;
    }

    public void setPolicyId(long policyId) {
        this.policyId = policyId;
    }

    public Date getUsed() {
        return used;
    }

    public void setUsed(Date used) {
        this.used = used;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }
}
