/*
 * Wires the app's data, network, sync, login, verification and location objects together and hands
 * them out through the AppComponent accessors. A caller gets a Builder, supplies a DatabaseModule
 * and optionally an OauthServerModule, then calls build(). build() runs initialize once, which
 * links every binding to the providers of its dependencies. Every binding is wrapped in
 * DoubleCheck, so each object is made on its first request and then reused. This makes Gson,
 * Retrofit, AppDatabase, UserDao and PurchaseRepository single shared instances for all consumers
 * within one component. The accessor methods only read these cached providers.
 */
package com.obdetor.fearless.ghana;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.content.Context;

import com.google.gson.Gson;
import com.obdetor.fearless.ghana.auth.AccessTokenDao;
import com.obdetor.fearless.ghana.auth.AuthenticationService;
import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.auth.LoginService_Factory;
import com.obdetor.fearless.ghana.auth.OauthServerModule;
import com.obdetor.fearless.ghana.auth.OauthServerModule_ProvidesAuthenticationServiceFactory;
import com.obdetor.fearless.ghana.auth.UserDao;
import com.obdetor.fearless.ghana.database.AppDatabase;
import com.obdetor.fearless.ghana.database.CoverPeriodDao;
import com.obdetor.fearless.ghana.database.CustomerDao;
import com.obdetor.fearless.ghana.database.DatabaseModule;
import com.obdetor.fearless.ghana.database.DatabaseModule_ProvideAppDatabaseFactory;
import com.obdetor.fearless.ghana.database.DatabaseModule_ProvidedCustomerDaoFactory;
import com.obdetor.fearless.ghana.database.DatabaseModule_ProvidesAccessTokenDaoFactory;
import com.obdetor.fearless.ghana.database.DatabaseModule_ProvidesContextFactory;
import com.obdetor.fearless.ghana.database.DatabaseModule_ProvidesCoverPeriodDaoFactory;
import com.obdetor.fearless.ghana.database.DatabaseModule_ProvidesFollowUpDaoFactory;
import com.obdetor.fearless.ghana.database.DatabaseModule_ProvidesLocalVideoDataSourceFactory;
import com.obdetor.fearless.ghana.database.DatabaseModule_ProvidesObjectionDaoFactory;
import com.obdetor.fearless.ghana.database.DatabaseModule_ProvidesProductPackageDaoFactory;
import com.obdetor.fearless.ghana.database.DatabaseModule_ProvidesProductsDaoFactory;
import com.obdetor.fearless.ghana.database.DatabaseModule_ProvidesProductsRepositoryFactory;
import com.obdetor.fearless.ghana.database.DatabaseModule_ProvidesPurchaseDaoFactory;
import com.obdetor.fearless.ghana.database.DatabaseModule_ProvidesQuoteDaoFactory;
import com.obdetor.fearless.ghana.database.DatabaseModule_ProvidesSalesStatDaoFactory;
import com.obdetor.fearless.ghana.database.DatabaseModule_ProvidesSyncRecordDaoFactory;
import com.obdetor.fearless.ghana.database.DatabaseModule_ProvidesUserDaoFactory;
import com.obdetor.fearless.ghana.database.PurchaseDao;
import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.database.PurchaseRepository_Factory;
import com.obdetor.fearless.ghana.followUp.FollowUpDao;
import com.obdetor.fearless.ghana.followUp.FollowUpRepository;
import com.obdetor.fearless.ghana.followUp.FollowUpRepository_Factory;
import com.obdetor.fearless.ghana.followUp.FollowUpWebService;
import com.obdetor.fearless.ghana.importation.RemotePolicyImporter;
import com.obdetor.fearless.ghana.importation.RemotePolicyImporter_Factory;
import com.obdetor.fearless.ghana.location.GeoLocationApi;
import com.obdetor.fearless.ghana.location.LocationModule;
import com.obdetor.fearless.ghana.location.LocationModule_ProvidesGeoLocationApiFactory;
import com.obdetor.fearless.ghana.location.LocationModule_ProvidesLocationServiceFactory;
import com.obdetor.fearless.ghana.location.LocationService;
import com.obdetor.fearless.ghana.models.PolicyManagementModel;
import com.obdetor.fearless.ghana.models.PolicyManagementModel_Factory;
import com.obdetor.fearless.ghana.network.NetworkModule;
import com.obdetor.fearless.ghana.network.NetworkModule_ProvideExecutorFactory;
import com.obdetor.fearless.ghana.network.NetworkModule_ProvideGsonFactory;
import com.obdetor.fearless.ghana.network.NetworkModule_ProvidePurchaseWebServiceFactory;
import com.obdetor.fearless.ghana.network.NetworkModule_ProvideRetrofitFactory;
import com.obdetor.fearless.ghana.network.NetworkModule_ProvidesFollowUpWebServiceFactory;
import com.obdetor.fearless.ghana.network.NetworkModule_ProvidesObjectionWebServiceFactory;
import com.obdetor.fearless.ghana.network.NetworkModule_ProvidesPasswordResetServiceFactory;
import com.obdetor.fearless.ghana.network.NetworkModule_ProvidesProductsApiFactory;
import com.obdetor.fearless.ghana.network.NetworkModule_ProvidesQuoteWebServiceFactory;
import com.obdetor.fearless.ghana.network.NetworkModule_ProvidesRemoteVerificationFactory;
import com.obdetor.fearless.ghana.network.NetworkModule_ProvidesRemoteVideoDataSourceFactory;
import com.obdetor.fearless.ghana.network.NetworkModule_ProvidesSalesStatWebServiceFactory;
import com.obdetor.fearless.ghana.network.NetworkModule_ProvidesUserServiceFactory;
import com.obdetor.fearless.ghana.network.PasswordResetService;
import com.obdetor.fearless.ghana.network.PurchaseWebService;
import com.obdetor.fearless.ghana.network.UserService;
import com.obdetor.fearless.ghana.product.LocalProductsDataSource;
import com.obdetor.fearless.ghana.product.LocalProductsDataSource_Factory;
import com.obdetor.fearless.ghana.product.ProductPackageDao;
import com.obdetor.fearless.ghana.product.ProductsApi;
import com.obdetor.fearless.ghana.product.ProductsDao;
import com.obdetor.fearless.ghana.product.ProductsRepository;
import com.obdetor.fearless.ghana.product.RemoteProductsDataSource;
import com.obdetor.fearless.ghana.product.RemoteProductsDataSource_Factory;
import com.obdetor.fearless.ghana.salesFlow.verify.RemoteVerification;
import com.obdetor.fearless.ghana.salesFlow.verify.VerificationHelper;
import com.obdetor.fearless.ghana.salesFlow.verify.VerificationHelper_Factory;
import com.obdetor.fearless.ghana.salesFlow.verify.VerificationService;
import com.obdetor.fearless.ghana.salesFlow.verify.VerificationService_Factory;
import com.obdetor.fearless.ghana.stats.ext.SalesStatDao;
import com.obdetor.fearless.ghana.stats.ext.SalesStatRepository;
import com.obdetor.fearless.ghana.stats.ext.SalesStatRepository_Factory;
import com.obdetor.fearless.ghana.stats.ext.SalesStatWebService;
import com.obdetor.fearless.ghana.sync.DailyQuotesSyncService;
import com.obdetor.fearless.ghana.sync.DailyQuotesSyncService_Factory;
import com.obdetor.fearless.ghana.sync.LeadsSyncService;
import com.obdetor.fearless.ghana.sync.LeadsSyncService_Factory;
import com.obdetor.fearless.ghana.sync.ObjectionsSyncService;
import com.obdetor.fearless.ghana.sync.ObjectionsSyncService_Factory;
import com.obdetor.fearless.ghana.sync.PoliciesSyncService;
import com.obdetor.fearless.ghana.sync.PoliciesSyncService_Factory;
import com.obdetor.fearless.ghana.sync.ProductsSyncService;
import com.obdetor.fearless.ghana.sync.ProductsSyncService_Factory;
import com.obdetor.fearless.ghana.sync.SalesSyncService;
import com.obdetor.fearless.ghana.sync.SalesSyncService_Factory;
import com.obdetor.fearless.ghana.sync.SyncModule;
import com.obdetor.fearless.ghana.sync.SyncModule_ProvidesSyncServicesFactory;
import com.obdetor.fearless.ghana.sync.SyncRecordDao;
import com.obdetor.fearless.ghana.sync.SyncService;
import com.obdetor.fearless.ghana.sync.VideosSyncService;
import com.obdetor.fearless.ghana.sync.VideosSyncService_Factory;
import com.obdetor.fearless.ghana.training.objections.ObjectionDao;
import com.obdetor.fearless.ghana.training.objections.ObjectionWebService;
import com.obdetor.fearless.ghana.training.objections.ObjectionsRepository;
import com.obdetor.fearless.ghana.training.objections.ObjectionsRepository_Factory;
import com.obdetor.fearless.ghana.training.quotes.QuoteDao;
import com.obdetor.fearless.ghana.training.quotes.QuoteRepository;
import com.obdetor.fearless.ghana.training.quotes.QuoteRepository_Factory;
import com.obdetor.fearless.ghana.training.quotes.QuoteWebService;
import com.obdetor.fearless.ghana.training.videos.LocalVideoDataSource;
import com.obdetor.fearless.ghana.training.videos.RemoteVideoDataSource;
import com.obdetor.fearless.ghana.training.videos.VideosRepository;
import com.obdetor.fearless.ghana.training.videos.VideosRepository_Factory;

import retrofit2.Retrofit;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Implements AppComponent with one cached provider per binding. Components made by separate
 * build() calls keep separate caches, so objects are shared only within one instance of this
 * class.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Created from the shared Retrofit; PurchaseRepository is its only consumer in this graph.
   */
  private Provider<PurchaseWebService> providePurchaseWebServiceProvider;

  /**
   * One Gson per component, passed to Retrofit, to the authentication service binding and to the
   * geolocation API binding, so all three receive the same instance.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Shared Retrofit built from the Gson provider. Every web service or remote API binding below is
   * created from it: purchase, user, password reset, follow-up, quote, sales stat, objection,
   * products, remote video and remote verification.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Read here only by PolicyManagementModel; PurchaseRepository is given the AppDatabase instead
   * of this DAO.
   */
  private Provider<PurchaseDao> providesPurchaseDaoProvider;

  /**
   * Single database object, used by PurchaseRepository, VerificationHelper and the appDatabase()
   * accessor.
   */
  private Provider<AppDatabase> provideAppDatabaseProvider;

  /**
   * One PurchaseRepository is shared by purchaseRepository(), SalesStatRepository,
   * PoliciesSyncService and RemotePolicyImporter, so any state it holds is seen by all of them.
   */
  private Provider<PurchaseRepository> purchaseRepositoryProvider;

  private Provider<UserService> providesUserServiceProvider;

  /**
   * Built by the oauth server module from Gson rather than from the shared Retrofit.
   */
  private Provider<AuthenticationService> providesAuthenticationServiceProvider;

  private Provider<AccessTokenDao> providesAccessTokenDaoProvider;

  /**
   * The same UserDao object goes to LoginService, FollowUpRepository, PolicyManagementModel and
   * userDao().
   */
  private Provider<UserDao> providesUserDaoProvider;

  private Provider<PasswordResetService> providesPasswordResetServiceProvider;

  private Provider<CustomerDao> providedCustomerDaoProvider;

  /**
   * Login service assembled from six cached providers: the user and password-reset web services,
   * the authentication service, and the access-token, user and customer DAOs.
   */
  private Provider<LoginService> loginServiceProvider;

  private Provider<FollowUpDao> providesFollowUpDaoProvider;

  private Provider<FollowUpWebService> providesFollowUpWebServiceProvider;

  private Provider<FollowUpRepository> followUpRepositoryProvider;

  private Provider<QuoteDao> providesQuoteDaoProvider;

  private Provider<QuoteWebService> providesQuoteWebServiceProvider;

  private Provider<QuoteRepository> quoteRepositoryProvider;

  private Provider<SalesStatDao> providesSalesStatDaoProvider;

  private Provider<SalesStatWebService> providesSalesStatWebServiceProvider;

  /**
   * Executor with no inputs; SalesStatRepository is its only consumer here.
   */
  private Provider<Executor> provideExecutorProvider;

  private Provider<SalesStatRepository> salesStatRepositoryProvider;

  private Provider<ObjectionDao> providesObjectionDaoProvider;

  private Provider<ObjectionWebService> providesObjectionWebServiceProvider;

  private Provider<ObjectionsRepository> objectionsRepositoryProvider;

  /**
   * Geolocation API made from Gson alone; the location service below depends only on it.
   */
  private Provider<GeoLocationApi> providesGeoLocationApiProvider;

  private Provider<LocationService> providesLocationServiceProvider;

  private Provider<ProductPackageDao> providesProductPackageDaoProvider;

  private Provider<ProductsDao> providesProductsDaoProvider;

  private Provider<LocalProductsDataSource> localProductsDataSourceProvider;

  private Provider<ProductsApi> providesProductsApiProvider;

  private Provider<RemoteProductsDataSource> remoteProductsDataSourceProvider;

  /**
   * Products repository produced by the database module from the local and remote product sources.
   */
  private Provider<ProductsRepository> providesProductsRepositoryProvider;

  private Provider<ProductsSyncService> productsSyncServiceProvider;

  private Provider<SyncRecordDao> providesSyncRecordDaoProvider;

  private Provider<PoliciesSyncService> policiesSyncServiceProvider;

  private Provider<SalesSyncService> salesSyncServiceProvider;

  private Provider<LeadsSyncService> leadsSyncServiceProvider;

  private Provider<ObjectionsSyncService> objectionsSyncServiceProvider;

  private Provider<DailyQuotesSyncService> dailyQuotesSyncServiceProvider;

  private Provider<LocalVideoDataSource> providesLocalVideoDataSourceProvider;

  private Provider<RemoteVideoDataSource> providesRemoteVideoDataSourceProvider;

  private Provider<VideosRepository> videosRepositoryProvider;

  private Provider<VideosSyncService> videosSyncServiceProvider;

  /**
   * Holds the seven sync services as one List. It is cached, so syncServices() returns the same
   * List object on every call.
   */
  private Provider<List<SyncService>> providesSyncServicesProvider;

  private Provider<RemoteVerification> providesRemoteVerificationProvider;

  /**
   * Android Context exposed by the database module, handed to VerificationHelper.
   */
  private Provider<Context> providesContextProvider;

  private Provider<VerificationHelper> verificationHelperProvider;

  private Provider<VerificationService> verificationServiceProvider;

  private Provider<CoverPeriodDao> providesCoverPeriodDaoProvider;

  private Provider<PolicyManagementModel> policyManagementModelProvider;

  private Provider<RemotePolicyImporter> remotePolicyImporterProvider;

  /**
   * Private so that construction goes through Builder.build(), which checks for the required
   * module before this runs.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder with no modules set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field once, and the order matters. Java passes a field's current value,
   * so each provider must be assigned before the line that hands it to a dependent factory. For
   * example, moving the Retrofit line below the purchase web service line would pass null into
   * that factory. DoubleCheck.provider only wraps the factory and defers its get() until the first
   * request; that result is then cached for this component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The database module, checked non-null in build(), is the source of the database, every DAO,
    // the local video source, the products repository and the Context.
    this.provideAppDatabaseProvider =
        DoubleCheck.provider(DatabaseModule_ProvideAppDatabaseFactory.create(builder.databaseModule));
    // Has no inputs, so it heads the network chain: Gson first, then Retrofit, then each web
    // service.
    this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create());
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(provideGsonProvider));
    this.providePurchaseWebServiceProvider =
        DoubleCheck.provider(NetworkModule_ProvidePurchaseWebServiceFactory.create(provideRetrofitProvider));
    this.providesPurchaseDaoProvider = DoubleCheck.provider(DatabaseModule_ProvidesPurchaseDaoFactory.create(builder.databaseModule));
    // Built from AppDatabase and the purchase web service, not from the purchase DAO assigned just
    // above.
    this.purchaseRepositoryProvider =
        DoubleCheck.provider(
            PurchaseRepository_Factory.create(
                provideAppDatabaseProvider, providePurchaseWebServiceProvider));
    // User web service from Retrofit; it is one of the six LoginService inputs assembled below.
    this.providesUserServiceProvider =
        DoubleCheck.provider(NetworkModule_ProvidesUserServiceFactory.create(provideRetrofitProvider));
    // Takes the oauth server module, which build() replaces with a new OauthServerModule when none
    // was set, plus the shared Gson.
    this.providesAuthenticationServiceProvider =
        DoubleCheck.provider(
            OauthServerModule_ProvidesAuthenticationServiceFactory.create(
                builder.oauthServerModule, provideGsonProvider));
    this.providesAccessTokenDaoProvider =
        DoubleCheck.provider(DatabaseModule_ProvidesAccessTokenDaoFactory.create(builder.databaseModule));
    this.providesUserDaoProvider =
        DoubleCheck.provider(DatabaseModule_ProvidesUserDaoFactory.create(builder.databaseModule));
    this.providesPasswordResetServiceProvider =
        DoubleCheck.provider(NetworkModule_ProvidesPasswordResetServiceFactory.create(provideRetrofitProvider));
    this.providedCustomerDaoProvider =
        DoubleCheck.provider(DatabaseModule_ProvidedCustomerDaoFactory.create(builder.databaseModule));
    // Every input is itself cached, so loginService() returns the same LoginService on each call
    // for the life of the component.
    this.loginServiceProvider =
        DoubleCheck.provider(
            LoginService_Factory.create(
                providesUserServiceProvider,
                providesAuthenticationServiceProvider,
                providesAccessTokenDaoProvider,
                providesUserDaoProvider,
                providesPasswordResetServiceProvider,
                providedCustomerDaoProvider));
    this.providesFollowUpDaoProvider =
        DoubleCheck.provider(DatabaseModule_ProvidesFollowUpDaoFactory.create(builder.databaseModule));
    this.providesFollowUpWebServiceProvider =
        DoubleCheck.provider(NetworkModule_ProvidesFollowUpWebServiceFactory.create(provideRetrofitProvider));
    // Takes the shared user DAO besides its own DAO and web service; LeadsSyncService below wraps
    // this same repository.
    this.followUpRepositoryProvider =
        DoubleCheck.provider(
            FollowUpRepository_Factory.create(
                providesFollowUpDaoProvider,
                providesFollowUpWebServiceProvider,
                providesUserDaoProvider));
    this.providesQuoteDaoProvider =
        DoubleCheck.provider(DatabaseModule_ProvidesQuoteDaoFactory.create(builder.databaseModule));
    this.providesQuoteWebServiceProvider =
        DoubleCheck.provider(NetworkModule_ProvidesQuoteWebServiceFactory.create(provideRetrofitProvider));
    this.quoteRepositoryProvider =
        DoubleCheck.provider(
            QuoteRepository_Factory.create(providesQuoteDaoProvider, providesQuoteWebServiceProvider));
    this.providesSalesStatDaoProvider =
        DoubleCheck.provider(DatabaseModule_ProvidesSalesStatDaoFactory.create(builder.databaseModule));
    this.providesSalesStatWebServiceProvider =
        DoubleCheck.provider(NetworkModule_ProvidesSalesStatWebServiceFactory.create(provideRetrofitProvider));
    // Assigned here because the sales stat repository on the next line needs it.
    this.provideExecutorProvider = DoubleCheck.provider(NetworkModule_ProvideExecutorFactory.create());
    // Depends on the purchase repository as well as its own DAO, web service and executor, so it
    // must come after all four. SalesSyncService reuses this one instance.
    this.salesStatRepositoryProvider =
        DoubleCheck.provider(
            SalesStatRepository_Factory.create(
                purchaseRepositoryProvider,
                providesSalesStatDaoProvider,
                providesSalesStatWebServiceProvider,
                provideExecutorProvider));
    this.providesObjectionDaoProvider =
        DoubleCheck.provider(DatabaseModule_ProvidesObjectionDaoFactory.create(builder.databaseModule));
    this.providesObjectionWebServiceProvider =
        DoubleCheck.provider(NetworkModule_ProvidesObjectionWebServiceFactory.create(provideRetrofitProvider));
    this.objectionsRepositoryProvider =
        DoubleCheck.provider(
            ObjectionsRepository_Factory.create(
                providesObjectionDaoProvider, providesObjectionWebServiceProvider));
    // Uses Gson directly, not Retrofit, so it does not depend on any of the web service bindings.
    this.providesGeoLocationApiProvider =
        DoubleCheck.provider(
            LocationModule_ProvidesGeoLocationApiFactory.create(provideGsonProvider));
    this.providesLocationServiceProvider =
        DoubleCheck.provider(
            LocationModule_ProvidesLocationServiceFactory.create(providesGeoLocationApiProvider));
    this.providesProductPackageDaoProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvidesProductPackageDaoFactory.create(builder.databaseModule));
    this.providesProductsDaoProvider =
        DoubleCheck.provider(DatabaseModule_ProvidesProductsDaoFactory.create(builder.databaseModule));
    // Combines the products DAO and the product package DAO, so both are assigned just above it.
    this.localProductsDataSourceProvider =
        DoubleCheck.provider(
            LocalProductsDataSource_Factory.create(
                providesProductsDaoProvider, providesProductPackageDaoProvider));
    this.providesProductsApiProvider =
        DoubleCheck.provider(NetworkModule_ProvidesProductsApiFactory.create(provideRetrofitProvider));
    this.remoteProductsDataSourceProvider =
        DoubleCheck.provider(RemoteProductsDataSource_Factory.create(providesProductsApiProvider));
    // The module receives both product sources and produces the repository that
    // ProductsSyncService and productsRepository() share.
    this.providesProductsRepositoryProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvidesProductsRepositoryFactory.create(
                builder.databaseModule,
                localProductsDataSourceProvider,
                remoteProductsDataSourceProvider));
    // From here to the list, each sync service wraps a repository already created above.
    // PoliciesSyncService and SalesSyncService also take the sync record DAO.
    this.productsSyncServiceProvider =
        DoubleCheck.provider(ProductsSyncService_Factory.create(providesProductsRepositoryProvider));
    this.providesSyncRecordDaoProvider =
        DoubleCheck.provider(DatabaseModule_ProvidesSyncRecordDaoFactory.create(builder.databaseModule));
    this.policiesSyncServiceProvider =
        DoubleCheck.provider(
            PoliciesSyncService_Factory.create(
                purchaseRepositoryProvider, providesSyncRecordDaoProvider));
    this.salesSyncServiceProvider =
        DoubleCheck.provider(
            SalesSyncService_Factory.create(salesStatRepositoryProvider, providesSyncRecordDaoProvider));
    this.leadsSyncServiceProvider =
        DoubleCheck.provider(LeadsSyncService_Factory.create(followUpRepositoryProvider));
    this.objectionsSyncServiceProvider =
        DoubleCheck.provider(ObjectionsSyncService_Factory.create(objectionsRepositoryProvider));
    // Wraps the same QuoteRepository that quoteRepository() returns.
    this.dailyQuotesSyncServiceProvider =
        DoubleCheck.provider(DailyQuotesSyncService_Factory.create(quoteRepositoryProvider));
    this.providesLocalVideoDataSourceProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvidesLocalVideoDataSourceFactory.create(builder.databaseModule));
    this.providesRemoteVideoDataSourceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesRemoteVideoDataSourceFactory.create(provideRetrofitProvider));
    this.videosRepositoryProvider =
        DoubleCheck.provider(
            VideosRepository_Factory.create(
                providesLocalVideoDataSourceProvider, providesRemoteVideoDataSourceProvider));
    // Wraps the videos repository built from the local source, which comes from the database
    // module, and the remote source, which comes from Retrofit.
    this.videosSyncServiceProvider =
        DoubleCheck.provider(VideosSyncService_Factory.create(videosRepositoryProvider));
    // Receives the seven sync service providers in this order: products, policies, sales, leads,
    // objections, daily quotes, videos. Each one must already be assigned above.
    this.providesSyncServicesProvider =
        DoubleCheck.provider(
            SyncModule_ProvidesSyncServicesFactory.create(
                productsSyncServiceProvider,
                policiesSyncServiceProvider,
                salesSyncServiceProvider,
                leadsSyncServiceProvider,
                objectionsSyncServiceProvider,
                dailyQuotesSyncServiceProvider,
                videosSyncServiceProvider));
    // Remote verification comes from Retrofit and the Context from the database module; both feed
    // VerificationHelper together with AppDatabase.
    this.providesRemoteVerificationProvider =
        DoubleCheck.provider(NetworkModule_ProvidesRemoteVerificationFactory.create(provideRetrofitProvider));
    this.providesContextProvider = DoubleCheck.provider(DatabaseModule_ProvidesContextFactory.create(builder.databaseModule));
    this.verificationHelperProvider =
        DoubleCheck.provider(
            VerificationHelper_Factory.create(
                providesRemoteVerificationProvider, provideAppDatabaseProvider, providesContextProvider));
    // Depends only on the helper, so it shares that helper's database and Context.
    this.verificationServiceProvider =
        DoubleCheck.provider(VerificationService_Factory.create(verificationHelperProvider));
    this.providesCoverPeriodDaoProvider =
        DoubleCheck.provider(DatabaseModule_ProvidesCoverPeriodDaoFactory.create(builder.databaseModule));
    // Reads three DAOs directly instead of going through PurchaseRepository.
    this.policyManagementModelProvider =
        DoubleCheck.provider(
            PolicyManagementModel_Factory.create(
                providesUserDaoProvider, providesPurchaseDaoProvider, providesCoverPeriodDaoProvider));
    // Receives the same PurchaseRepository instance that purchaseRepository() returns.
    this.remotePolicyImporterProvider =
        DoubleCheck.provider(RemotePolicyImporter_Factory.create(purchaseRepositoryProvider));
  }

  /**
   * Each accessor below calls get() on a cached provider. The first call runs the wrapped factory,
   * and later calls return that same object.
   */
  @Override
  public PurchaseRepository purchaseRepository() {
    return purchaseRepositoryProvider.get();
  }

  @Override
  public LoginService loginService() {
    return loginServiceProvider.get();
  }

  @Override
  public QuoteRepository quoteRepository() {
    return quoteRepositoryProvider.get();
  }

  /**
   * Exposes a DAO directly; it is the same object held by LoginService, FollowUpRepository and
   * PolicyManagementModel.
   */
  @Override
  public UserDao userDao() {
    return providesUserDaoProvider.get();
  }

  @Override
  public AccessTokenDao accessTokenDao() {
    return providesAccessTokenDaoProvider.get();
  }

  @Override
  public ObjectionsRepository objectionsRepository() {
    return objectionsRepositoryProvider.get();
  }

  @Override
  public FollowUpRepository followUpRepository() {
    return followUpRepositoryProvider.get();
  }

  @Override
  public SalesStatRepository salesStatRepository() {
    return salesStatRepositoryProvider.get();
  }

  /**
   * Returns the same List instance on every call, so all callers see one shared list.
   */
  @Override
  public List<SyncService> syncServices() {
    return providesSyncServicesProvider.get();
  }

  /**
   * Returns the database that PurchaseRepository and VerificationHelper were given.
   */
  @Override
  public AppDatabase appDatabase() {
    return provideAppDatabaseProvider.get();
  }

  @Override
  public VerificationService verificationService() {
    return verificationServiceProvider.get();
  }

  @Override
  public PolicyManagementModel policyManagementModel() {
    return policyManagementModelProvider.get();
  }

  @Override
  public RemotePolicyImporter remotePolicyImporter() {
    return remotePolicyImporterProvider.get();
  }

  /**
   * Returns the instance ProductsSyncService was built with.
   */
  @Override
  public ProductsRepository productsRepository() {
    return providesProductsRepositoryProvider.get();
  }

  /**
   * Cached LocationService whose geolocation API was built from Gson alone.
   */
  @Override
  public LocationService locationService() {
    return providesLocationServiceProvider.get();
  }

  @Override
  public VideosRepository videosRepository() {
    return videosRepositoryProvider.get();
  }

  /**
   * Collects module instances for build(). Only databaseModule and oauthServerModule are kept, and
   * initialize reads them once.
   */
  public static final class Builder {
    /**
     * Required: build() throws IllegalStateException while it is null.
     */
    private DatabaseModule databaseModule;

    /**
     * Optional: build() fills it with a new OauthServerModule when absent. That default stays in
     * the field for any later build() on this builder.
     */
    private OauthServerModule oauthServerModule;

    private Builder() {
    }

    /**
     * Validates, then constructs. Calling build() twice on one builder yields two components that
     * share the same module objects but keep separate caches, for example two independently cached
     * AppDatabase providers.
     */
    public AppComponent build() {
      // This check runs before the oauth default is filled in, so a missing database module fails
      // without changing the builder.
      if (databaseModule == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      if (oauthServerModule == null) {
        this.oauthServerModule = new OauthServerModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null, so a null module is rejected here rather
     * than later in build().
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * The argument is passed to Preconditions.checkNotNull but not stored. build() never reads it, so the component is
     * built the same way whether or not this is called.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Replaces the default that build() would otherwise create; null is rejected at once by the
     * check.
     */
    public Builder oauthServerModule(OauthServerModule oauthServerModule) {
      this.oauthServerModule = Preconditions.checkNotNull(oauthServerModule);
      return this;
    }

    /**
     * Like networkModule, this checks the argument for null and keeps nothing; build() reads only
     * the two fields above.
     */
    @Deprecated
    public Builder syncModule(SyncModule syncModule) {
      Preconditions.checkNotNull(syncModule);
      return this;
    }

    /**
     * Only a null check: the location bindings in initialize are created without any module
     * instance from this builder.
     */
    @Deprecated
    public Builder locationModule(LocationModule locationModule) {
      Preconditions.checkNotNull(locationModule);
      return this;
    }
  }
}
