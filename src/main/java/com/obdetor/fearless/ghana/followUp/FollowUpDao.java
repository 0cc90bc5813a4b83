/*
 * Declares the storage operations for follow-ups: lookups by local or external id, an observable
 * list and record, unsynced and synced queries, insert and update, and deletes of single or
 * completed entries.
 */
package com.obdetor.fearless.ghana.followUp;

import android.arch.lifecycle.LiveData;

import java.util.List;

public interface FollowUpDao {

    List<FollowUpDetails> findAllUnSynced();

    FollowUpDetails findByIdSynchronously(long id);

    int deleteAllCompleted();

    LiveData<FollowUpDetails> findById(long id);

    FollowUpDetails findByExternalId(long externalId);

    LiveData<List<FollowUpDetails>> listAll();

    long insert(FollowUpDetails details);

    void update(FollowUpDetails details);

    int countTotalSynced();

    int deleteEntry(long id);
}
