/*
 * Dagger component that exposes the app-wide objects, with DatabaseModule as its one declared
 * module. Dagger generates DaggerAppComponent to implement these provision methods. Because the
 * component is @Singleton-scoped, bindings with the same scope are created once per component
 * instance. Callers obtain the single component through Injector, so those objects are shared
 * across the whole app.
 */
package com.obdetor.fearless.ghana;

import com.obdetor.fearless.ghana.auth.AccessTokenDao;
import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.auth.UserDao;
import com.obdetor.fearless.ghana.database.AppDatabase;
import com.obdetor.fearless.ghana.database.DatabaseModule;
import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.followUp.FollowUpRepository;
import com.obdetor.fearless.ghana.importation.RemotePolicyImporter;
import com.obdetor.fearless.ghana.location.LocationService;
import com.obdetor.fearless.ghana.models.PolicyManagementModel;
import com.obdetor.fearless.ghana.product.ProductsRepository;
import com.obdetor.fearless.ghana.salesFlow.verify.VerificationService;
import com.obdetor.fearless.ghana.stats.ext.SalesStatRepository;
import com.obdetor.fearless.ghana.sync.SyncService;
import com.obdetor.fearless.ghana.training.objections.ObjectionsRepository;
import com.obdetor.fearless.ghana.training.quotes.QuoteRepository;
import com.obdetor.fearless.ghana.training.videos.VideosRepository;

import java.util.List;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(
        modules = {DatabaseModule.class}
)
public interface AppComponent {

    AppDatabase appDatabase();

    UserDao userDao();

    AccessTokenDao accessTokenDao();

    LocationService locationService();

    PurchaseRepository purchaseRepository();

    ProductsRepository productsRepository();

    FollowUpRepository followUpRepository();

    VideosRepository videosRepository();

    QuoteRepository quoteRepository();

    SalesStatRepository salesStatRepository();

    ObjectionsRepository objectionsRepository();

    VerificationService verificationService();

    PolicyManagementModel policyManagementModel();

    // The graph must provide a binding for List<SyncService>, or Dagger fails at compile time.
    List<SyncService> syncServices();

    RemotePolicyImporter remotePolicyImporter();

    LoginService loginService();
}
