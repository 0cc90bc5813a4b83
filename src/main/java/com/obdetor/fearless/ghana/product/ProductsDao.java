/*
 * Storage operations for products; markMissingAsDisabled flags rows whose ids are absent from a
 * given list.
 */
package com.obdetor.fearless.ghana.product;

import java.util.List;

public interface ProductsDao {

    void save(Product product);

    List<Product> listAll();

    Product findOne(long id);

    void markMissingAsDisabled(List<Long> apiIds);
}
