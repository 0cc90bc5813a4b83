/*
 * Wraps the repository's web-service search and its database save as lazy Observables. The content
 * of the last search page is kept in a static list that every importer instance shares. search
 * replaces that list each time a page arrives, and importPolicy saves one response inside a
 * database transaction. getResponses and clearCached read and reset the list, so the search and
 * importation screens see the same results.
 */
package com.obdetor.fearless.ghana.importation;

import io.reactivex.Observable;

import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.network.CheckoutResponse;
import com.obdetor.fearless.ghana.network.Page;

import java.util.Collections;
import java.util.List;

/**
 * Imports policies from remote location
 */
public class RemotePolicyImporter {
    private PurchaseRepository repository;
    /**
     * Static, so importers built for different screens share one cache; it starts as an empty list
     * rather than null.
     */
    private static List<CheckoutResponse> responses = Collections.emptyList();

    public RemotePolicyImporter(PurchaseRepository repository) {
        this.repository = repository;
    }

    /**
     * Search server for matching responses
     */
    public Observable<List<CheckoutResponse>> search(String query) {
        // defer postpones the web-service call until subscription, so the request runs on whatever
        // scheduler the subscriber chooses.
        return Observable.defer(() ->
                repository
                        .getPurchaseWebService()
                        .search(query)
        )
        .map((Page<CheckoutResponse> page) -> {
            responses = page.getContent();
            return responses;
        });
    }

    /**
     * Import response and save insurance to db
     */
    public Observable<Purchase> importPolicy(CheckoutResponse response) {
        // Because of defer, the transaction runs only at subscription, and Observable.just then
        // emits the value the transaction returns.
        return Observable.defer(() -> Observable.just(repository.getAppDatabase().runInTransaction(() -> repository.saveToDb(response))));
    }

    /**
     * previous search responses
     */
    public List<CheckoutResponse> getResponses() {
        return responses;
    }

    /**
     * Clear cached results
     */
    public void clearCached() {
        responses = Collections.emptyList();
    }
}
