/*
 * Presents one remote policy, found by id in the importer's cached search results. start shows the
 * customer and policy details of the matching response, or a load error when none matches.
 * importPolicy saves that response on an io thread and reports to the view on the main thread, and
 * releaseResources cancels pending imports. Both start and importPolicy depend on the cache still
 * holding the response, and a successful import clears the cache.
 */
package com.obdetor.fearless.ghana.importation.save;

import android.database.sqlite.SQLiteDatabaseLockedException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.obdetor.fearless.ghana.importation.RemotePolicyImporter;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.network.CheckoutResponse;
import com.obdetor.fearless.ghana.util.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Import remote policy to local db
 */
public class PolicyImportationPresenter implements PolicyImportationContract.Presenter {
    private Logger logger = new Logger(getClass());
    private final RemotePolicyImporter importer;
    private final PolicyImportationContract.View view;
    /**
     * Compared with CheckoutResponse.getId; 0 when the launching intent carried no id.
     */
    private final long policyId;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Set by start only when a match is found; while it is null, dialCustomer and messageCustomer
     * do nothing.
     */
    private Purchase purchase;


    public PolicyImportationPresenter(RemotePolicyImporter importer,
                                      PolicyImportationContract.View view,
                                      long policyId) {
        this.importer = importer;
        this.view = view;
        this.policyId = policyId;
    }

    @Override
    public void start() {
        logger.debug("load " + policyId);
        logger.debug("cached results " + importer.getResponses().size());
        // Linear scan over the shared cache; the first response with a matching id is used.
        for (CheckoutResponse each : importer.getResponses()) {
            if(each.getId() == policyId) {
                purchase = new Purchase(each);
                // When the policy has a gift receiver, that person is shown instead of the buying
                // customer.
                if (purchase.getGiftReceiver() == null) {
                    view.showCustomerDetails(purchase.getCustomer(), purchase.isVerified());
                } else {
                    view.showCustomerDetails(purchase.getGiftReceiver(), purchase.isVerified());
                }
                view.showPolicyDetails(purchase,purchase.getFamilyMembers().size());
                return;
            }
        }
        // Reached when the cache is empty or holds no response with this id, for example after a
        // previous import cleared it.
        view.showPolicyLoadError();

    }

    @Override
    public void importPolicy() {
        // When no cached response matches, nothing is subscribed and the view gets no feedback at
        // all.
        for (CheckoutResponse each : importer.getResponses()) {
            if(each.getId() == policyId) {
                Observable<Purchase> remoteFetchingTask = importer.importPolicy(each);

                // work in the background, deliver results on the main thread
                Disposable purchaseImportTask = remoteFetchingTask.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (p) -> {
                                    // The save has already happened by this point; only the UI
                                    // step is skipped when the view is gone.
                                    if (view.isActive()) {

                                        // Clearing the cache here leaves it empty, so a search
                                        // screen built with a new presenter runs a fresh search.
                                        importer.clearCached();

                                        view.showImportationSuccessful(p.getId());
                                    }
                                },
                                (e) -> {
                                    // These two exception types are logged at debug level; every
                                    // other failure is logged as an error.
                                    if(e instanceof IllegalArgumentException || e instanceof SQLiteDatabaseLockedException) {
                                        logger.debug("Unable to import policy", e);
                                    } else {
                                        logger.error("Unable to import policy", e);
                                    }

                                    if(view.isActive()) {
                                        view.showPolicyImportationError(e.getMessage());
                                    }
                                }
                        );

                // Tracked so that releaseResources can cancel it; clear disposes the tasks but
                // keeps the container usable for later imports.
                compositeDisposable.add(purchaseImportTask);
                // Only the first matching response is imported.
                break;
            }
        }
    }

    @Override
    public void dialCustomer() {
        // Uses the buying customer even when a gift receiver was shown on screen.
        if(null != purchase && null != purchase.getCustomer()) {
            view.dialCustomer(purchase.getCustomer());
        }
    }

    @Override
    public void messageCustomer() {
        if(null != purchase && null != purchase.getCustomer()) {
            view.sendCustomerMessage(purchase.getCustomer());
        }
    }


    @Override
    public void releaseResources() {
        compositeDisposable.clear();
    }
}
