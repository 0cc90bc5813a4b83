package com.obdetor.fearless.ghana.network;

import android.text.TextUtils;

import com.google.b.f;
import com.google.b.g;
import com.google.b.k;
import com.google.b.q;
import com.google.b.s;
import com.obdetor.fearless.ghana.auth.AccessToken;
import com.obdetor.fearless.ghana.auth.AccessTokenDao;
import com.obdetor.fearless.ghana.followUp.FollowUpWebService;
import com.obdetor.fearless.ghana.product.ProductsApi;
import com.obdetor.fearless.ghana.salesFlow.verify.RemoteVerification;
import com.obdetor.fearless.ghana.stats.ext.SalesStatWebService;
import com.obdetor.fearless.ghana.training.objections.ObjectionWebService;
import com.obdetor.fearless.ghana.training.quotes.QuoteWebService;
import com.obdetor.fearless.ghana.training.videos.RemoteVideoDataSource;

import d.h;
import d.n;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.ad;
import okhttp3.v;
import okhttp3.y;

public class NetworkModule {

    /**
     * Shared by every request through TokenInterceptor, which reads it at send time. So
     * setAccessToken affects the next request without rebuilding the client.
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
        // Any other throwable type, or any code other than 401, is never retried.
        if (!(t instanceof h)) {
            return false;
        } else if (((h)t).a() != 401) {
            return false;
        }

        AccessToken currentAccessToken = accessTokenDao.findCurrentAsync();

        // If there is no stored token, or it equals the one already in memory, a retry would send
        // the same rejected token.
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

    static f provideGson() {
        // Dates go out as getTime() milliseconds and come back through new Date(long). For
        // example, 1000 becomes one second past the epoch. A null Date stays null.
        s<Date> dateSerializer = (src, typeOfSrc, context) -> src == null ? null : new q(src.getTime());
        k<Date> dateDeserializer = (json, typeOfT, context) -> json == null ? null : new Date(json.d());

        return new g()
                .a()
                .a(Date.class, dateSerializer)
                .a(Date.class, dateDeserializer)
                .b();

    }

    static n provideRetrofit(f gson) {

        // Timeouts of 20, 20 and 30 seconds apply to every service built from this instance, and
        // so does TokenInterceptor.
        y.a_2 clientBuilder = new y.a_2()
                .a(20L, TimeUnit.SECONDS)
                .c(20L, TimeUnit.SECONDS)
                .b(30L, TimeUnit.SECONDS)
                .a(new TokenInterceptor());
        return new n.a_2()
                .a("https://api.app.example/api/")
                .a(d.a.a.h.a())
                .a(d.b.a.a_2.a(gson))
                .a(clientBuilder.a())
                .a();
    }

    static PurchaseWebService providePurchaseWebService(n retrofit) {
        return retrofit.a(PurchaseWebService.class);
    }

    static UserService providesUserService(n retrofit) {
        return retrofit.a(UserService.class);
    }

    static RemoteVerification providesRemoteVerification(n retrofit) {
        return retrofit.a(RemoteVerification.class);
    }

    static PasswordResetService providesPasswordResetService(n retrofit) {
        return retrofit.a(PasswordResetService.class);
    }

    static Executor provideExecutor() {
        // One thread, so tasks run one at a time in submission order. Each call creates a new
        // executor.
        return Executors.newSingleThreadExecutor();
    }

    static ObjectionWebService providesObjectionWebService(n retrofit) {
        return retrofit.a(ObjectionWebService.class);
    }

    static FollowUpWebService providesFollowUpWebService(n retrofit) {
        return retrofit.a(FollowUpWebService.class);
    }

    static SalesStatWebService providesSalesStatWebService(n retrofit) {
        return retrofit.a(SalesStatWebService.class);
    }

    static ProductsApi providesProductsApi(n retrofit) {
        return retrofit.a(ProductsApi.class);
    }

    static QuoteWebService providesQuoteWebService(n retrofit) {
        return retrofit.a(QuoteWebService.class);
    }

    static RemoteVideoDataSource providesRemoteVideoDataSource(n retrofit) {
        return retrofit.a(RemoteVideoDataSource.class);
    }

    public static class TokenInterceptor implements v {

        @Override
        public ad intercept(v.a_2 chain) throws IOException {
            // With no token, the request goes out unchanged rather than with an empty Bearer
            // header.
            if (TextUtils.isEmpty(accessToken)) {
                return chain.a(chain.a());
            }

            return chain.a(chain.a().e()
                    .a("Authorization", "Bearer " + accessToken)
                    .a());
        }
    }
}
