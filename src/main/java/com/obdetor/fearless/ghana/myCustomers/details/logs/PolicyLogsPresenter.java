package com.obdetor.fearless.ghana.myCustomers.details.logs;

import android.arch.b.d_2;
import android.arch.b.g;
import android.os.Handler;
import android.os.Looper;

import b.a.b.a_2;
import b.a.b.b_2;
import b.a.e_2;

import com.obdetor.fearless.ghana.database.PurchaseLogDao;
import com.obdetor.fearless.ghana.models.PurchaseLog;
import com.obdetor.fearless.ghana.util.Logger;

import java.util.concurrent.Executors;

/**
 * Loads a policy's purchase logs off the UI thread and reports the empty, loaded or failed state
 * to the view.
 */
public class PolicyLogsPresenter implements PolicyLogsContract.Presenter {

    private final Logger logger = new Logger(getClass());
    private final PolicyLogsContract.View view;
    private final long policyId;
    private final PurchaseLogDao purchaseLogDao;
    private final a_2 compositeDisposable = new a_2();

    public PolicyLogsPresenter(PolicyLogsContract.View view, long policyId, PurchaseLogDao purchaseLogDao) {
        this.view = view;
        this.policyId = policyId;
        this.purchaseLogDao = purchaseLogDao;
    }

    @Override
    public void start() {
        // show empty view initially
        view.showEmptyLogsMessage();

        b_2 disposable = e_2.a(() -> {
            logger.debug("Load logs for policy " + policyId);
            // load logs from db
            d_2 dataSource = purchaseLogDao.findByPurchaseId(policyId).create();
            g<PurchaseLog> pagedList = new g.b_2<>(dataSource, 20)
                    .b(Executors.newSingleThreadExecutor())
                    .a(command -> {
                        // Every command given to this executor is posted to the main looper, so it
                        // runs on the UI thread.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(command);
                    })
                    .a();

            // convert to single
            return e_2.a(pagedList);
        })
                .b(b.a.g.a_2.a())
                .a(b.a.a.b.a_2.a())
                .a(logs -> {
                    // Results that arrive after the fragment has detached are dropped instead of
                    // touching its views.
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
                        // getMessage may be null, and it is passed through as is.
                        view.showLoadingError(throwable.getMessage());
                    }
                });
        // Held in compositeDisposable so that releaseResources can act on it when the fragment
        // pauses.
        compositeDisposable.a(disposable);
    }

    @Override
    public void releaseResources() {
        compositeDisposable.c();
    }
}
