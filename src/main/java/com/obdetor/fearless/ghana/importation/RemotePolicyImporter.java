package com.obdetor.fearless.ghana.importation;

import b.a.e_2;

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
     * Static, so every importer shares the last search results; the import screen finds the chosen
     * policy by id in this list instead of fetching it again.
     */
    private static List<CheckoutResponse> responses = Collections.emptyList();

    public RemotePolicyImporter(PurchaseRepository repository) {
        this.repository = repository;
    }

    /**
     * Search server for matching responses
     */
    public e_2<List<CheckoutResponse>> search(String query) {
        return e_2.a(() ->
                repository
                        .getPurchaseWebService()
                        .search(query)
        )
        .b((Page<CheckoutResponse> page) -> {
            // Replaces the shared cache with only this page's content, so results from earlier
            // searches are dropped.
            responses = page.getContent();
            return responses;
        });
    }

    /**
     * Import response and save insurance to db
     */
    public e_2<Purchase> importPolicy(CheckoutResponse response) {
        return e_2.a(() -> e_2.a(repository.getAppDatabase().runInTransaction(() -> repository.saveToDb(response))));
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
        // After this, the search screen's start runs a fresh search because the cache is empty.
        responses = Collections.emptyList();
    }
}
