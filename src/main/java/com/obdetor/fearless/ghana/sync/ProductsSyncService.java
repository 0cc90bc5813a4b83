/*
 * Downloads the product list from the server on each sync pass, with no record or timestamp check,
 * and only logs the outcome. On success it logs the number of products; on failure it logs a
 * server error message built from the error.
 */
package com.obdetor.fearless.ghana.sync;

import android.content.Context;

import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.product.ProductsRepository;
import com.obdetor.fearless.ghana.util.Logger;

public class ProductsSyncService implements SyncService{

    /**
     * Static, so one logger is shared by every instance.
     */
    private static final Logger logger = new Logger(ProductsSyncService.class);
    private final ProductsRepository repository;

    public ProductsSyncService(ProductsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onPerformSync(Context context) {
        logger.debug("Fetch products from the server");
        repository.restoreFromServer().subscribe(productResponse -> {
            logger.debug(productResponse.size() + " products fetched from the server");
        }, error -> {
            String msg = "Unable to load products " + NetworkUtil.errorMessage(error);
            logger.logServerError(error, msg, context);
        });
    }
}
