/*
 * Serves product reads directly from the HTTP API with no caching, and rejects writes and
 * deletions by throwing UnsupportedOperationException.
 */
package com.obdetor.fearless.ghana.product;

import io.reactivex.Observable;

import java.util.List;

public class RemoteProductsDataSource implements ProductDataSource {

    private final ProductsApi productsApi;

    public RemoteProductsDataSource(ProductsApi productsApi) {
        this.productsApi = productsApi;
    }

    @Override
    public Observable<List<Product>> fetchAll() {
        return productsApi.listAll();
    }

    @Override
    public Observable<Product> findOne(long id) {
        return productsApi.find(id);
    }

    @Override
    public void save(Product product) {
        // Throws at once instead of returning an error stream, because save returns nothing;
        // ProductsRepository sends saves only to the local source.
        throw new UnsupportedOperationException("Agents are not allowed to modify server products");
    }

    @Override
    public void deleteMissing(List<Long> apiIds) {
        throw new UnsupportedOperationException("Agents are not allowed to delete server products");
    }
}
