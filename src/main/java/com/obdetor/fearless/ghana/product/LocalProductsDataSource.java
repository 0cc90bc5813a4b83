/*
 * Reads and writes products through the two DAOs, joining each product with its packages. Reads
 * are wrapped in Observable.defer so the database is queried only when a subscriber arrives, and
 * an unknown id surfaces as a ProductNotFoundException error instead of null. Saving writes the
 * product first, then copies its id onto each package before saving it.
 */
package com.obdetor.fearless.ghana.product;

import io.reactivex.Observable;

import java.util.List;

public class LocalProductsDataSource implements ProductDataSource {

    private final ProductsDao productsDao;
    private final ProductPackageDao packageDao;

    public LocalProductsDataSource(ProductsDao productsDao, ProductPackageDao packageDao) {
        this.productsDao = productsDao;
        this.packageDao = packageDao;
    }

    @Override
    public Observable<List<Product>> fetchAll() {
        return Observable.defer(() -> {
            List<Product> products = productsDao.listAll();
            for (Product product : products) {
                // Packages are loaded with one query per product, so N products cost N + 1
                // queries.
                product.setPackages(packageDao.findByProductId(product.getId()));
            }
            return Observable.just(products);
        });
    }

    @Override
    public Observable<Product> findOne(long id) {
        return Observable.defer(() -> {
            Product product = productsDao.findOne(id);
            // The DAO returns null for an unknown id; ProductsRepository.findOne relies on this
            // exception to fall back to the server.
            if (product == null) {
                String msg = "There is no product with the id " + id;
                return Observable.error(new ProductNotFoundException(msg));
            }

            product.setPackages(packageDao.findByProductId(id));
            return Observable.just(product);
        });
    }

    @Override
    public void save(Product product) {
        productsDao.save(product);
        for (ProductPackage productPackage : product.getPackages()) {
            // The product id is copied onto each package so that findByProductId can find them
            // later.
            productPackage.setProductId(product.getId());
            packageDao.save(productPackage);
        }
    }

    @Override
    public void deleteMissing(List<Long> apiIds) {
        productsDao.markMissingAsDisabled(apiIds);
    }

    public ProductsDao getProductsDao() {
        return productsDao;
    }

    public ProductPackageDao getPackageDao() {
        return packageDao;
    }
}
