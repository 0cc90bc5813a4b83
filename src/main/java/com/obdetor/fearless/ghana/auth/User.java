/*
 * Plain holder for the signed-in agent's account fields, read and written through its accessors.
 * Equality and hashing look at the id alone, so two instances with different names but the same id
 * count as one.
 */
package com.obdetor.fearless.ghana.auth;

/**
 * The logged-in agent, as the account endpoint returns it and the User table stores it.
 */
public class User {
    private long id;
    private String name;
    private String username;
    private String firstName;
    private boolean enabled;
    private boolean changePassword;
    private String policyNumberToken;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isChangePassword() {
        return changePassword;
    }

    public void setChangePassword(boolean changePassword) {
        this.changePassword = changePassword;
    }

    public String getPolicyNumberToken() {
        return policyNumberToken;
    }

    public void setPolicyNumberToken(String policyNumberToken) {
        this.policyNumberToken = policyNumberToken;
    }

    /** The same agent is the same id: LoginService.reloadAccount updates that row in place. */
    @Override
    public boolean equals(Object o) {
        // Only the id is compared: a User with id 7 equals any other User with id 7 whatever its
        // other fields hold, while null or a non-User gives false.
        return o instanceof User && ((User) o).id == id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its upper and lower halves, the same way
        // Long.hashCode does, so equal ids always give equal hashes, as equals requires.
        return (int) (id ^ (id >>> 32));
    }
}
