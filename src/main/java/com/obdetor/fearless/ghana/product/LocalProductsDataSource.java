package com.obdetor.fearless.ghana.product;

import b.a.e_2;

import java.util.List;

/**
 * Reads and writes products through the two DAOs. Each product's packages live in a separate
 * table, linked by productId.
 */
public class LocalProductsDataSource implements ProductDataSource {

    private final ProductsDao productsDao;
    private final ProductPackageDao packageDao;

    public LocalProductsDataSource(ProductsDao productsDao, ProductPackageDao packageDao) {
        this.productsDao = productsDao;
        this.packageDao = packageDao;
    }

    @Override
    public e_2<List<Product>> fetchAll() {
        return e_2.a(() -> {
            // listAll fills only Product columns, so packages cost one extra query per product: 10
            // products take 11 queries.
            List<Product> products = productsDao.listAll();
            for (Product product : products) {
                product.setPackages(packageDao.findByProductId(product.getId()));
            }
            return e_2.a(products);
        });
    }

    @Override
    public e_2<Product> findOne(long id) {
        return e_2.a(() -> {
            Product product = productsDao.findOne(id);
            // An unknown id is reported as ProductNotFoundException rather than null.
            // ProductsRepository matches on that type to fall back to the server.
            if (product == null) {
                String msg = "There is no product with the id " + id;
                return e_2.a(new ProductNotFoundException(msg));
            }

            product.setPackages(packageDao.findByProductId(id));
            return e_2.a(product);
        });
    }

    @Override
    public void save(Product product) {
        productsDao.save(product);
        for (ProductPackage productPackage : product.getPackages()) {
            // Each package is stamped with the product's id so that findByProductId can find it
            // again.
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
