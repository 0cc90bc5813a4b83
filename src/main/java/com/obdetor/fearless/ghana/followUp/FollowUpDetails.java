/*
 * A follow-up lead kept locally and exchanged with the server as JSON, with Gson mapping the keys
 * given in SerializedName. It is Serializable so it can be passed whole. The creation date is set
 * on construction, completion is read off completedOn, and lastSynced and syncPending track the
 * entry's state against the server.
 */
package com.obdetor.fearless.ghana.followUp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * A lead to follow up. The JSON key "internal_id" holds the local id, while the server's "id" goes
 * into externalId; an externalId of -1 means the server has not seen the entry yet.
 */
public class FollowUpDetails implements Serializable {
    /**
     * The local id is written under the JSON key internal_id, so it stays apart from the server's
     * id key.
     */
    @SerializedName("internal_id")
    private long id;
    /**
     * The server id goes under the JSON key id; it starts at -1 and stays there until a server id
     * is stored.
     */
    @SerializedName("id")
    private long externalId = -1;
    /**
     * With no SerializedName, Gson by default uses the field name, so the key stays agent_id.
     */
    private long agent_id;
    private String name;
    private String phoneNumber;
    private boolean personal;
    private Date dueOn;
    private Date createdOn;
    private Date completedOn;
    private Date lastSynced;
    private boolean syncPending;
    private String location;
    private String comment;

    /**
     * A new entry is created now.
     */
    public FollowUpDetails() {
        // When Gson builds the object it calls this constructor first, so a createdOn present in
        // the JSON then overwrites this stamp.
        createdOn = new Date();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getExternalId() {
        return externalId;
    }

    public void setExternalId(long externalId) {
        this.externalId = externalId;
    }

    public long getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(long agent_id) {
        this.agent_id = agent_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isPersonal() {
        return personal;
    }

    public void setPersonal(boolean personal) {
        this.personal = personal;
    }

    public Date getDueOn() {
        return dueOn;
    }

    public void setDueOn(Date dueOn) {
        this.dueOn = dueOn;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public Date getCompletedOn() {
        return completedOn;
    }

    public void setCompletedOn(Date completedOn) {
        this.completedOn = completedOn;
    }

    /**
     * Completed once a completion date is set.
     */
    public boolean isCompleted() {
        // Nothing else marks completion: calling setCompletedOn(null) reopens the lead.
        return completedOn != null;
    }

    public Date getLastSynced() {
        return lastSynced;
    }

    public void setLastSynced(Date lastSynced) {
        this.lastSynced = lastSynced;
    }

    public boolean isSyncPending() {
        return syncPending;
    }

    public void setSyncPending(boolean syncPending) {
        this.syncPending = syncPending;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
