/*
 * Common contract shared by the local store, the remote API and the repository that combines them.
 */
package com.obdetor.fearless.ghana.product;

import io.reactivex.Observable;

import java.util.List;

public interface ProductDataSource {

    Observable<List<Product>> fetchAll();

    Observable<Product> findOne(long id);

    void save(Product product);

    void deleteMissing(List<Long> apiIds);
}
