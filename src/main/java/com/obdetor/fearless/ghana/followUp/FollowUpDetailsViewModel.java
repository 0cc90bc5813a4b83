/*
 * Holds follow-up data for a screen. current follows currentId and switches to repository.findById
 * for each new id, while listAll keeps the repository's list LiveData after the first call.
 * setRepository must come first, since both paths use the repository.
 */
package com.obdetor.fearless.ghana.followUp;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import java.util.List;

public class FollowUpDetailsViewModel extends ViewModel {

    /**
     * Created on the first listAll() call and returned as-is afterwards.
     */
    private LiveData<List<FollowUpDetails>> listAll;
    private FollowUpRepository repository;
    private final MutableLiveData<Long> currentId = new MutableLiveData<>();
    private final LiveData<FollowUpDetails> current =
            Transformations.switchMap(currentId, id -> repository.findById(id));

    public LiveData<List<FollowUpDetails>> listAll() {
        if(listAll == null){
            listAll = repository.listAll();
        }
        return listAll;
    }

    public void setCurrentId(long id){
        this.currentId.setValue(id);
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
