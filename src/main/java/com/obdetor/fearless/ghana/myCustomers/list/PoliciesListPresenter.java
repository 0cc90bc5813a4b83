/*
 * Loads the purchase list for a view and restores purchases from the server when the local list
 * comes back empty. start builds a paged list over a PurchaseDataSource on an IO thread and
 * delivers it on the main thread. start and restoreFromServer call each other: a finished or
 * failed restore reruns start to reload, while start triggers an automatic restore at most once
 * per presenter. Every subscription goes into one CompositeDisposable, which releaseResources
 * clears.
 */
package com.obdetor.fearless.ghana.myCustomers.list;

import android.arch.paging.PagedList;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.util.DateCalculator;
import com.obdetor.fearless.ghana.util.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PoliciesListPresenter implements PoliciesListContract.Presenter {

    private final PoliciesListContract.View view;

    private final Logger logger = new Logger(getClass());

    private PurchaseRepository repository;

    /**
     * restoredFromServer is set once and never reset, which limits automatic restores.
     * restoringFromServer prevents overlapping restores and is cleared on the last progress event,
     * on error, and on release.
     */
    private boolean restoredFromServer;
    private boolean restoringFromServer;

    private PolicyFilter filter;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * One background thread fetches pages for every paged list this presenter builds.
     */
    private final Executor fetchExecutor = Executors.newSingleThreadExecutor();

    public PoliciesListPresenter(PoliciesListContract.View view,
                                 PurchaseRepository repository) {
        this.view = view;
        this.repository = repository;
        this.filter = new PolicyFilter();
    }

    @Override
    public void start() {

        if (filter == null) {
            filter = new PolicyFilter();
        }
        // Moves dateTo to the end of its day so that a range ending today covers the whole day,
        // and moves dateFrom to the start of its day. This changes the filter object itself, which
        // getFilter also returns.
        if (filter.getDateTo() != null) {
            Date to = new DateCalculator(filter.getDateTo()).
                    toEndOfDay().getTime();
            filter.setDateTo(to);
        }
        if (filter.getDateFrom() != null) {
            Date from = new DateCalculator(filter.getDateFrom()).
                    toStartOfDay().getTime();
            filter.setDateFrom(from);
        }

        // Shows loading before any page count is known.
        view.setLoading(1, 0);
        // defer postpones building the data source and the paged list until subscription, so the
        // initial load runs on the IO scheduler. Pages hold 5 items, later fetches use
        // fetchExecutor, and change notifications are posted to the main looper so that the
        // adapter is updated on the UI thread.
        Disposable disposable = Observable.defer(() -> {
            PurchaseDataSource dataSource = new PurchaseDataSource(
                    repository.getPurchaseDao(),
                    repository.getCustomerDao(),
                    repository.getProductPackageDao());
            dataSource.setFilter(filter);
            return Observable.just(new PagedList.Builder<>(dataSource, 5)
                    .setFetchExecutor(fetchExecutor)
                    .setNotifyExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .build());
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(purchases -> {
                    // Results that arrive after the view is no longer active are dropped.
                    if (view.isActive()) {
                        view.hideLoading();
                        view.showPolicies(purchases);

                        if (purchases.isEmpty()) {
                            view.showNoPoliciesView();
                            // An empty local list starts one server restore. Its completion calls
                            // start again, and the flag stops that second empty result from
                            // restoring again.
                            if (!restoredFromServer) {
                                restoredFromServer = true;
                                restoreFromServer();
                            }
                        } else {
                            view.hideNoPoliciesView();
                        }
                    }
                }, error -> {
                    // A load failure is logged and shown as the empty-list view.
                    logger.error("Unable to load policies ", error);
                    if (view.isActive()) {
                        view.hideLoading();
                        view.showNoPoliciesView();
                    }
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void restoreFromServer() {
        // A second call while a restore is running does nothing.
        if (restoringFromServer) {
            return;
        }
        view.setLoading(1, 0);
        restoringFromServer = true;
        Disposable disposable = repository.restoreFromServer(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                    if (view.isActive()) {
                        // Intermediate events update the page counter. The last event reloads the
                        // local list so that restored purchases appear.
                        if (progress.isLast()) {
                            restoringFromServer = false;
                            view.hideLoading();
                            //get the final list of purchases
                            start();
                        } else {
                            view.setLoading(progress.getCurrentPage(), progress.getTotalPages());
                        }
                    }
                }, error -> {
                    // The flag is cleared before the isActive check so that a later restore can
                    // run even if the view has gone.
                    restoringFromServer = false;
                    String errorMessage = NetworkUtil.errorMessage(error);
                    errorMessage = "Unable to restore agent sales " + errorMessage;
                    logger.logServerError(error, errorMessage, null);
                    if (view.isActive()) {
                        if (NetworkUtil.isAuthenticationError(error)) {
                            view.showAuthenticationErrorNotification(errorMessage);
                        } else {
                            // The user sees the error message without the prefix added for the
                            // log.
                            view.showRestoreError(NetworkUtil.errorMessage(error));
                        }
                        // Reloads so that local purchases are still shown after a failed restore.
                        start();
                    }
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void onPolicySelected(Purchase policy) {
        view.showPolicyDetails(policy);
    }

    @Override
    public void updateFilter(PolicyFilter filter, boolean shouldHit) {
        // With shouldHit false the new filter is only used by the next start call.
        this.filter = filter;
        if (shouldHit) {
            start();
        }
    }

    @Override
    public void releaseResources() {
        // clear disposes the running work but leaves the container usable, so a later start can
        // add new subscriptions.
        compositeDisposable.clear();
        restoringFromServer = false;
    }

    public PolicyFilter getFilter() {
        return filter;
    }


}
