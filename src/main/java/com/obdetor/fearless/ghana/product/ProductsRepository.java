/*
 * Treats the local store as a cache in front of the remote API. Reads go to the local source first
 * and fall back to the server when the list is empty or the product is missing; products fetched
 * that way are written back locally. Writes and deletions touch only the local store.
 * fetchCurrentProduct picks one product from the full list, and getBenefits builds a list from the
 * fixed table below.
 */
package com.obdetor.fearless.ghana.product;

import io.reactivex.Observable;

import com.obdetor.fearless.ghana.models.Benefit;
import com.obdetor.fearless.ghana.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductsRepository implements ProductDataSource {

    private static final Logger logger = new Logger(ProductsRepository.class);

    /**
     * Each row holds a name, an amount and an optional comment; a null third entry becomes a null
     * comment on the Benefit.
     */
    private static final String[][] benefitsData = {
            {"Life Insurance", "GHC 2,500", null},
            {"Health Cash voucher", "GHC 1,000", "200 GHC per hospital stay for 3+ nights, claim up to 5 times a year"},
            {"Maternity Benefit", "GHC 500", null},
            {"Accident Cover", "GHC 2,500", null},
            {"Health Advice", "Unlimited", null},
    };

    private final ProductDataSource localDataSource;
    private final ProductDataSource remoteDataSource;

    public ProductsRepository(ProductDataSource localDataSource, ProductDataSource remoteDataSource) {
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    /**
     * Returns saved products or restore from server if there aren't any yet
     */
    @Override
    public Observable<List<Product>> fetchAll() {
        // The server is asked only when the local list is empty; otherwise the stored list is
        // emitted unchanged.
        return localDataSource.fetchAll().flatMap(products -> {
            if (products.isEmpty()) {
                return restoreFromServer();
            }
            return Observable.just(products);
        });
    }

    /**
     * Returns locally saved product if there is one otherwise retrieve from server
     *
     * @param id retrieve product by this
     * @return the product
     */
    @Override
    public Observable<Product> findOne(long id) {
        // Only ProductNotFoundException falls back to the server, and the fetched product is saved
        // locally before it is emitted; any other error, such as a database failure, is passed on
        // unchanged.
        return localDataSource.findOne(id).onErrorResumeNext(ex -> {
            if (ex instanceof ProductNotFoundException) {
                logger.debug("Entry missing from local cache. Fetch from server.", ex);
                return remoteDataSource.findOne(id)
                        .doOnNext(this::save);
            }
            return Observable.error(ex);
        });
    }

    public Observable<List<Product>> restoreFromServer() {
        // Each product is saved as the list passes through, so subscribers receive the list only
        // after all its products and packages are stored.
        return remoteDataSource.fetchAll().doOnNext(products -> {
            for (Product product : products) {
                save(product);
            }
        });
    }

    public Observable<Product> fetchCurrentProduct() {
        // Example: for A (older, enabled) and B (newer, disabled), the sort gives B, A and A is
        // returned as the newest enabled product; if both were disabled, B would be returned. A
        // single product is returned whatever its flag.
        return fetchAll().map(products -> {
            if (products.size() == 1) {
                return products.get(0);
            }

            // sort by created at in descending order
            Collections.sort(products, (product1, product2) -> {
                return product2.getCreatedAt().compareTo(product1.getCreatedAt());
            });

            List<Product> enabledProducts = new ArrayList<>();

            for (Product product : products) {
                if (!product.isDisabled()) {
                    enabledProducts.add(product);
                }
            }

            if (enabledProducts.isEmpty()) {
                if (products.isEmpty()) {
                    // Reached only for an empty list, which surfaces as an error on the stream.
                    throw new ProductNotFoundException("There is no product");
                }
                return products.get(0);
            }

            return enabledProducts.get(0);
        });
    }

    @Override
    public void save(Product product) {
        // Saves go only to the local store, because the remote source rejects writes.
        localDataSource.save(product);
    }

    @Override
    public void deleteMissing(List<Long> apiIds) {
        localDataSource.deleteMissing(apiIds);
    }

    /**
     * Builds the benefits from the fixed benefit table.
     *
     * @return the products benefits
     */
    public Observable<List<Benefit>> getBenefits() {
        return Observable.defer(() -> {
            List<Benefit> benefits = new ArrayList<>(benefitsData.length);

            for (String[] benefitInfo : benefitsData) {
                Benefit benefit = new Benefit();
                benefit.setName(benefitInfo[0]);
                benefit.setAmount(benefitInfo[1]);
                benefit.setComment(benefitInfo[2]);
                benefits.add(benefit);
            }

            return Observable.just(benefits);
        });
    }

    public ProductDataSource getLocalDataSource() {
        return localDataSource;
    }

    public ProductDataSource getRemoteDataSource() {
        return remoteDataSource;
    }
}
