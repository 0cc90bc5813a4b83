package com.obdetor.fearless.ghana.product;

import b.a.e_2;

import java.util.List;

/**
 * Shared contract for the local cache, the server and the repository that combines them.
 */
public interface ProductDataSource {

    e_2<List<Product>> fetchAll();

    e_2<Product> findOne(long id);

    void save(Product product);

    void deleteMissing(List<Long> apiIds);
}
