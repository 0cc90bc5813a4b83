package com.obdetor.fearless.ghana.followUp;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.o;
import android.arch.lifecycle.t;
import android.arch.lifecycle.u;

import java.util.List;

/**
 * Used by both the detail and the list fragment. setRepository must be called before listAll or
 * before the current entry is needed.
 */
public class FollowUpDetailsViewModel extends u {

    private LiveData<List<FollowUpDetails>> listAll;
    private FollowUpRepository repository;
    private final o<Long> currentId = new o<>();
    private final LiveData<FollowUpDetails> current =
            t.b(currentId, id -> repository.findById(id));

    public LiveData<List<FollowUpDetails>> listAll() {
        // The list is fetched once and reused on later calls, so a repository set afterwards does
        // not change it.
        if(listAll == null){
            listAll = repository.listAll();
        }
        return listAll;
    }

    public void setCurrentId(long id){
        this.currentId.b(id);
    }

    public FollowUpRepository getRepository() {
        return repository;
    }

    public void setRepository(FollowUpRepository repository) {
        this.repository = repository;
    }

    public LiveData<Long> getCurrentId() {
        return currentId;
    }

    public LiveData<FollowUpDetails> getCurrent() {
        return current;
    }
}
