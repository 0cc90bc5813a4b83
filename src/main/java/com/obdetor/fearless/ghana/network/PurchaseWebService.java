/*
 * Retrofit interface for the policy endpoints: it creates a policy with POST and updates one by id
 * with PUT and a PolicyUpdateDetails body. It also lists policies by page and searches them by
 * name or phone. All of these return RxJava Observables.
 */
package com.obdetor.fearless.ghana.network;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PurchaseWebService {

  @POST("my-policies")
  Observable<CheckoutResponse> saveNew(@Body CheckoutDetails details);

  @PUT("my-policies/{id}")
  Observable<CheckoutResponse> update(@Path("id") long id, @Body PolicyUpdateDetails details);

  @GET("my-policies")
  Observable<Page<CheckoutResponse>> getList(@Query("page") int page, @Query("lastModifiedFrom") String from);

  @GET("my-policies/search")
  Observable<Page<CheckoutResponse>> search(@Query("nameOrPhone") String nameOrPhone);

  /**
   * Returns a Call, not an Observable like the other calls.
   */
  @GET("customer")
  Call<Page<CheckoutResponse.Customer>> findCustomer(@Query("nameOrPhone") String nameOrPhone);

}
