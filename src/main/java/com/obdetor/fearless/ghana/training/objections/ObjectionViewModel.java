/*
 * Holds objection LiveData for both screens. The details screen sets an id and observes current,
 * which switchMap re-points to repository.findOne for each new id. The list screen reads
 * objections, fetched once and cached. The repository must be set before either is used.
 */
package com.obdetor.fearless.ghana.training.objections;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import java.util.List;

public class ObjectionViewModel extends ViewModel {
    private ObjectionsRepository repository;
    private final MutableLiveData<Long> id = new MutableLiveData<>();
    /**
     * switchMap runs this function only while current is observed and id has a value, so
     * repository is read at that moment, not at construction.
     */
    private final LiveData<Objection> current = Transformations.switchMap(id,
            (objectionId) -> repository.findOne(objectionId));
    private LiveData<List<Objection>> objections;

    public ObjectionsRepository getRepository() {
        return repository;
    }

    public void setRepository(ObjectionsRepository repository) {
        this.repository = repository;
    }

    public LiveData<Objection> getCurrent() {
        return current;
    }

    public void setCurrent(long id) {
        this.id.setValue(id);
    }

    public MutableLiveData<Long> getId() {
        return id;
    }

    public LiveData<List<Objection>> getObjections() {
        // Cached on the first call, so later calls return the same LiveData even if setRepository
        // has since been given another repository.
        if (null == objections) {
            objections = repository.objections();
        }
        return objections;
    }

    public void setObjections(LiveData<List<Objection>> objections) {
        this.objections = objections;
    }
}
