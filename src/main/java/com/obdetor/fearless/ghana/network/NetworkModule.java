/*
 * Builds the networking objects. It supplies a Gson that writes dates as epoch milliseconds and a
 * Retrofit backed by an OkHttp client with fixed timeouts and a token interceptor. The service
 * interfaces are created from that Retrofit. The static accessToken is shared state:
 * setAccessToken changes it, TokenInterceptor reads it on every request, and
 * invalidAccessTokenRetry replaces it with the stored token after a 401.
 */
package com.obdetor.fearless.ghana.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.obdetor.fearless.ghana.Config;
import com.obdetor.fearless.ghana.auth.AccessToken;
import com.obdetor.fearless.ghana.auth.AccessTokenDao;
import com.obdetor.fearless.ghana.followUp.FollowUpWebService;
import com.obdetor.fearless.ghana.product.ProductsApi;
import com.obdetor.fearless.ghana.salesFlow.verify.RemoteVerification;
import com.obdetor.fearless.ghana.stats.ext.SalesStatWebService;
import com.obdetor.fearless.ghana.training.objections.ObjectionWebService;
import com.obdetor.fearless.ghana.training.quotes.QuoteWebService;
import com.obdetor.fearless.ghana.training.videos.RemoteVideoDataSource;

import retrofit2.HttpException;
import retrofit2.Retrofit;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    /**
     * Held in memory only and read by TokenInterceptor on each request. When it is null or empty,
     * requests go out without an Authorization header.
     */
    private static String accessToken;

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String accessToken) {
        NetworkModule.accessToken = accessToken;
    }

    /**
     * Retries only if the access token has been renewed locally, to prevent fruitless retries after a 401.
     */
    public static boolean invalidAccessTokenRetry(final Throwable t, final AccessTokenDao accessTokenDao) {
        // Only HTTP 401 responses qualify. Other status codes and any other kind of failure return
        // false.
        if (!(t instanceof HttpException)) {
            return false;
        } else if (((HttpException)t).code() != 401) {
            return false;
        }

        // Example: memory holds token A. If storage also holds A, a retry would send the same
        // rejected token, so false is returned. If storage holds B, B is adopted and true is
        // returned. Nothing stored also gives false.
        AccessToken currentAccessToken = accessTokenDao.findCurrentAsync();

        if (currentAccessToken == null) {
            return false;
        } else if (currentAccessToken.getAccessToken().equals(accessToken)) {
            return false;
        }

        // A different access token was found on disk
        // Set it and Retry
        setAccessToken(currentAccessToken.getAccessToken());

        return true;
    }

    static Gson provideGson() {
        // Dates travel as plain numbers. A Date of 1000 ms is written as 1000, and the number 1000
        // is read back as that same Date.
        JsonSerializer<Date> dateSerializer = (src, typeOfSrc, context) -> src == null ? null : new JsonPrimitive(src.getTime());
        JsonDeserializer<Date> dateDeserializer = (json, typeOfT, context) -> json == null ? null : new Date(json.getAsLong());

        return new GsonBuilder()
                .setLenient()
                .registerTypeAdapter(Date.class, dateSerializer)
                .registerTypeAdapter(Date.class, dateDeserializer)
                .create();

    }

    static Retrofit provideRetrofit(Gson gson) {

        // Connect and write time out after 20 seconds and reads after 30. Every request passes
        // through TokenInterceptor.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor());
        // Calls may return RxJava 2 types. Bodies are converted with the Gson passed in, so date
        // handling follows provideGson.
        return new Retrofit.Builder()
                .baseUrl(Config.API_SERVER_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(clientBuilder.build())
                .build();
    }

    static PurchaseWebService providePurchaseWebService(Retrofit retrofit) {
        return retrofit.create(PurchaseWebService.class);
    }

    static UserService providesUserService(Retrofit retrofit) {
        return retrofit.create(UserService.class);
    }

    static RemoteVerification providesRemoteVerification(Retrofit retrofit) {
        return retrofit.create(RemoteVerification.class);
    }

    static PasswordResetService providesPasswordResetService(Retrofit retrofit) {
        return retrofit.create(PasswordResetService.class);
    }

    static Executor provideExecutor() {
        // Each call creates a new single-thread executor. Tasks given to one instance run one at a
        // time, in the order they were submitted.
        return Executors.newSingleThreadExecutor();
    }

    static ObjectionWebService providesObjectionWebService(Retrofit retrofit) {
        return retrofit.create(ObjectionWebService.class);
    }

    static FollowUpWebService providesFollowUpWebService(Retrofit retrofit) {
        return retrofit.create(FollowUpWebService.class);
    }

    static SalesStatWebService providesSalesStatWebService(Retrofit retrofit) {
        return retrofit.create(SalesStatWebService.class);
    }

    static ProductsApi providesProductsApi(Retrofit retrofit) {
        return retrofit.create(ProductsApi.class);
    }

    static QuoteWebService providesQuoteWebService(Retrofit retrofit) {
        return retrofit.create(QuoteWebService.class);
    }

    static RemoteVideoDataSource providesRemoteVideoDataSource(Retrofit retrofit) {
        return retrofit.create(RemoteVideoDataSource.class);
    }

    /**
     * Adds a bearer token header. The static token is read when each request is sent, so a token
     * set after the client was built still applies.
     */
    public static class TokenInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            if (TextUtils.isEmpty(accessToken)) {
                // No token is set, so the request goes out unchanged.
                return chain.proceed(chain.request());
            }

            // header replaces any existing Authorization header instead of adding a second one.
            return chain.proceed(chain.request().newBuilder()
                    .header("Authorization", "Bearer " + accessToken)
                    .build());
        }
    }
}
