/*
 * Joins the Room DAO and the web service for objections. Reads come straight from the DAO as
 * LiveData. remoteLoad and removeDeleted wrap network and delete work in Observables that run on
 * the io scheduler and deliver on the main thread.
 */
package com.obdetor.fearless.ghana.training.objections;

import android.arch.lifecycle.LiveData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.obdetor.fearless.ghana.network.Page;

import java.util.List;

public class ObjectionsRepository {

    private ObjectionDao dao;
    private ObjectionWebService service;

    public ObjectionsRepository(ObjectionDao dao, ObjectionWebService service) {
        this.dao = dao;
        this.service = service;
    }

    public LiveData<Objection> findOne(Long id) {
        return dao.findOne(id);
    }

    public LiveData<List<Objection>> objections() {
        return dao.allObjections();
    }

    public Observable<Page<Objection>> remoteLoad(int page) {
        // doOnNext stores the page on the io thread before the subscriber sees it, so the page is
        // already saved when onNext arrives.
        return service.loadPageObservable(page)
                .doOnNext(objectionPage -> dao.insertAll(objectionPage.getContent()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Integer> removeDeleted(List<Long> currentIds) {
        // just plus map moves the blocking DAO delete onto the io scheduler; the emitted Integer
        // is the count of deleted rows.
        return Observable.just(currentIds)
                .map(ids -> dao.removeDeleted(ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public ObjectionDao getDao() {
        return dao;
    }

    public void setDao(ObjectionDao dao) {
        this.dao = dao;
    }

    public ObjectionWebService getService() {
        return service;
    }

    public void setService(ObjectionWebService service) {
        this.service = service;
    }
}
