/*
 * Retrofit endpoints: GET policy lists every product, and GET policy/{id} fetches one with the id
 * placed into the path.
 */
package com.obdetor.fearless.ghana.product;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

import java.util.List;

public interface ProductsApi {

    @GET("policy")
    Observable<List<Product>> listAll();

    @GET("policy/{id}")
    Observable<Product> find(@Path("id") long id);
}
