/*
 * Holds one process-wide Room database and its application Context in static fields, and hands out
 * that database, each of its DAOs and a products repository. The first constructor call builds the
 * database; every later instance reuses it, so all providers read the same shared state. Each DAO
 * provider simply asks the shared database for that DAO.
 */
package com.obdetor.fearless.ghana.database;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.obdetor.fearless.ghana.auth.AccessTokenDao;
import com.obdetor.fearless.ghana.auth.UserDao;
import com.obdetor.fearless.ghana.followUp.FollowUpDao;
import com.obdetor.fearless.ghana.product.LocalProductsDataSource;
import com.obdetor.fearless.ghana.product.ProductPackageDao;
import com.obdetor.fearless.ghana.product.ProductsDao;
import com.obdetor.fearless.ghana.product.ProductsRepository;
import com.obdetor.fearless.ghana.product.RemoteProductsDataSource;
import com.obdetor.fearless.ghana.stats.ext.SalesStatDao;
import com.obdetor.fearless.ghana.sync.SyncRecordDao;
import com.obdetor.fearless.ghana.training.objections.ObjectionDao;
import com.obdetor.fearless.ghana.training.quotes.QuoteDao;
import com.obdetor.fearless.ghana.training.videos.LocalVideoDataSource;

public class DatabaseModule {


  /**
   * Static, so a single database serves every DatabaseModule instance.
   */
  private static AppDatabase appDatabase;
  private static Context applicationContext;

  public DatabaseModule(Context context) {
    // Only the first construction builds anything; a later context is ignored, and providesContext
    // keeps returning the first one's application context.
    if (appDatabase == null) {
      // The application context lives as long as the process, so the static field does not keep
      // any single screen's context alive.
      applicationContext = context.getApplicationContext();
      // The database file is named "demo-db". With fallbackToDestructiveMigration, a schema
      // version change that has no matching migration makes Room drop and recreate the tables,
      // erasing stored data.
      appDatabase = Room.databaseBuilder(applicationContext, AppDatabase.class, "demo-db")
          .fallbackToDestructiveMigration()
          .build();
    }
  }

  public Context providesContext() {
    return applicationContext;
  }

  public AppDatabase provideAppDatabase() {
    return appDatabase;
  }

  public CustomerDao providedCustomerDao() {
    return appDatabase.customerDao();
  }

  public FamilyMemberDao providesFamilyMemberDao() {
    return appDatabase.familyMemberDao();
  }

  public PurchaseDao providesPurchaseDao() {
    return appDatabase.purchaseDao();
  }

  public PurchaseLogDao providesPurchaseLogDao() {
    return appDatabase.purchaseLogDao();
  }

  public UserDao providesUserDao() {
    return appDatabase.userDao();
  }

  public AccessTokenDao providesAccessTokenDao() {
    return appDatabase.accessTokenDao();
  }

  public NextOfKinDao providesNextOfKinDao() {
    return appDatabase.nextOfKinDao();
  }

  public ObjectionDao providesObjectionDao() {
    return appDatabase.objectionDao();
  }

  public FollowUpDao providesFollowUpDao() {
    return appDatabase.followUpDao();
  }

  public QuoteDao providesQuoteDao() {
    return appDatabase.quoteDao();
  }

  public SalesStatDao providesSalesStatDao() {
    return appDatabase.salesStatDao();
  }

  public CoverPeriodDao providesCoverPeriodDao() {
    return appDatabase.coverPeriodDao();
  }

  public SyncRecordDao providesSyncRecordDao() {
    return appDatabase.syncRecordDao();
  }

  public ProductsDao providesProductsDao() {
    return appDatabase.productsDao();
  }

  public ProductPackageDao providesProductPackageDao() {
    return appDatabase.productPackageDao();
  }

  /**
   * Unlike the other providers, this builds a new repository on every call from the given sources
   * and does not touch the database.
   */
  public ProductsRepository providesProductsRepository(
      LocalProductsDataSource localSource,
      RemoteProductsDataSource remoteSource) {
    return new ProductsRepository(localSource, remoteSource);
  }

  public LocalVideoDataSource providesLocalVideoDataSource() {
    return appDatabase.localVideoDataSource();
  }
}
