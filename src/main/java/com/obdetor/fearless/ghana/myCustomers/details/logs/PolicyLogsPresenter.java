/*
 * Loads a policy's purchase logs as a PagedList and pushes them into the view. start first shows
 * the empty state. It then builds the PagedList on an IO thread from the DAO's DataSource factory,
 * with later pages fetched on a single-thread executor and page results posted to the main looper.
 * The main-thread subscriber chooses between empty state, list and error. The subscription is held
 * in compositeDisposable so that releaseResources can cancel it.
 */
package com.obdetor.fearless.ghana.myCustomers.details.logs;

import android.arch.paging.DataSource;
import android.arch.paging.PagedList;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.obdetor.fearless.ghana.database.PurchaseLogDao;
import com.obdetor.fearless.ghana.models.PurchaseLog;
import com.obdetor.fearless.ghana.util.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PolicyLogsPresenter implements PolicyLogsContract.Presenter {

    private final Logger logger = new Logger(getClass());
    private final PolicyLogsContract.View view;
    private final long policyId;
    private final PurchaseLogDao purchaseLogDao;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * One background thread serves the page fetches of every PagedList this presenter builds; it
     * lives as long as the presenter.
     */
    private final Executor fetchExecutor = Executors.newSingleThreadExecutor();

    public PolicyLogsPresenter(PolicyLogsContract.View view, long policyId, PurchaseLogDao purchaseLogDao) {
        this.view = view;
        this.policyId = policyId;
        this.purchaseLogDao = purchaseLogDao;
    }

    @Override
    public void start() {
        // show empty view initially
        view.showEmptyLogsMessage();

        // defer runs the DAO query and PagedList construction only at subscription time. That puts
        // them on the io scheduler below, not on the main thread that calls start.
        Disposable disposable = Observable.defer(() -> {
            logger.debug("Load logs for policy " + policyId);
            // load logs from db
            DataSource dataSource = purchaseLogDao.findByPurchaseId(policyId).create();
            // build performs the first load on this io thread. With page size 20, the paging
            // library's default first load asks for three pages, 60 rows, and later pages of 20
            // load on fetchExecutor.
            PagedList<PurchaseLog> pagedList = new PagedList.Builder<>(dataSource, 20)
                    .setFetchExecutor(fetchExecutor)
                    .setNotifyExecutor(command -> {
                        // Each notification is posted through a Handler on the main looper, so
                        // page-loaded callbacks reach the adapter on the UI thread.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(command);
                    })
                    .build();

            // convert to single
            return Observable.just(pagedList);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logs -> {
                    // isActive skips the view update when the fragment was detached while the load
                    // ran; isEmpty is true when the query found no logs for this policy.
                    if (view.isActive()) {
                        if (logs.isEmpty()) {
                            // show empty view if no data available
                            view.showEmptyLogsMessage();
                        } else {
                            // show logs
                            view.hideEmptyLogsMessage();
                            view.showLogs(logs);
                        }
                    }
                }, throwable -> {
                    // show error message
                    logger.error("Unable to load policy logs", throwable);
                    if (view.isActive()) {
                        // Only the message text reaches the view; the full throwable is logged
                        // above.
                        view.showLoadingError(throwable.getMessage());
                    }
                });
        // Holding the subscription here lets releaseResources cancel an unfinished load when the
        // fragment pauses.
        compositeDisposable.add(disposable);
    }

    @Override
    public void releaseResources() {
        // clear disposes every held subscription but keeps the container usable, so the next start
        // after a resume can add a new one.
        compositeDisposable.clear();
    }
}
