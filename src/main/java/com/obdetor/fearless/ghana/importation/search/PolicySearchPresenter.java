/*
 * Runs server searches through the importer and shows the results, falling back to the importer's
 * cached list when a search fails. Only one search subscription is kept: each new search disposes
 * the previous one, so a late response from an older query cannot overwrite newer results. start
 * reuses cached results when any exist and otherwise runs an empty-query search once.
 */
package com.obdetor.fearless.ghana.importation.search;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.obdetor.fearless.ghana.importation.RemotePolicyImporter;
import com.obdetor.fearless.ghana.network.CheckoutResponse;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.util.Logger;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Search for existing policies at the server
 */
public class PolicySearchPresenter implements PolicySearchContract.Presenter {
    private final RemotePolicyImporter importer;
    private final PolicySearchContract.View view;
    private final Logger logger = new Logger(getClass());
    /**
     * Holds the latest search subscription and is never reset to null, even after that search
     * completes.
     */
    private Disposable disposable;


    public PolicySearchPresenter(RemotePolicyImporter importer,
                                 PolicySearchContract.View view) {
        this.importer = importer;
        this.view = view;
    }

    @Override
    public void start() {
        if(importer.getResponses().isEmpty() && disposable == null) {
            // Only the first start searches with an empty query, so a search the agent started
            // (delivered before the screen resumes) is not replaced.
            search("");
        } else {
            showResponses(importer.getResponses());
        }
    }

    /**
     * An empty list still goes to the view first, clearing stale rows before the empty view is
     * shown.
     */
    private void showResponses(List<CheckoutResponse> responses) {
        view.showMatchedPolicies(responses);
        if(responses.isEmpty()) {
            view.showNoMatchFound();
        } else {
            view.hideNoMatchFound();
        }
    }

    @Override
    public void search(String query) {
        logger.debug("Search for "+query);
        // Disposing the previous search drops its pending result, so only the latest query reaches
        // the view.
        if(null != disposable) disposable.dispose();
        view.changeLoadingIndicator(true);

        disposable = importer.search(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        responses -> {
                            // The importer has already replaced its cache with this page, even
                            // when the view is no longer active.
                            if (view.isActive()) {
                                view.changeLoadingIndicator(false);
                                showResponses(responses);
                            }
                        },
                        e -> {
                            String errorMessage = NetworkUtil.errorMessage(e);
                            // Logged whether or not the view is still active.
                            logger.logServerError(e, "Unable to search server policies. "+errorMessage,null);
                            if(view.isActive()) {
                                // The mapping step that updates the cache never ran for a failed
                                // search, so the results shown below are the last successful page,
                                // or an empty list.
                                view.changeLoadingIndicator(false);
                                if(NetworkUtil.isAuthenticationError(e)) {
                                    view.showAuthenticationError(errorMessage);
                                } else {
                                    view.showSearchError(errorMessage);
                                }
                                // show cached results.
                                showResponses(importer.getResponses());
                            }
                        }

                );


    }

    @Override
    public void onPolicySelected(CheckoutResponse response) {
        // Only passed on to the view; the importation screen finds the response again by its id in
        // the importer cache.
        view.showPolicyDetails(response);
    }
}
