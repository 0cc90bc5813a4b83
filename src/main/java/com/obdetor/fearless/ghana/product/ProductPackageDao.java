/*
 * Storage operations for product packages, which are linked to products through productId.
 */
package com.obdetor.fearless.ghana.product;

import java.util.List;

public interface ProductPackageDao {

    void save(ProductPackage pkg);

    List<ProductPackage> findByProductId(long productId);

    ProductPackage findOne(long id);

    List<Long> findIdByDuration(long duration);
}
