package com.obdetor.fearless.ghana.database;

import a.a.b_2;
import a.a.c_2;

import com.obdetor.fearless.ghana.product.LocalProductsDataSource;
import com.obdetor.fearless.ghana.product.ProductsRepository;
import com.obdetor.fearless.ghana.product.RemoteProductsDataSource;

import javax.a.a_2;

/**
 * Builds ProductsRepository from the module plus a local and a remote data source provider.
 */
public final class DatabaseModule_ProvidesProductsRepositoryFactory implements b_2<ProductsRepository> {
  private final DatabaseModule module;

  private final a_2<LocalProductsDataSource> localProvider;

  private final a_2<RemoteProductsDataSource> remoteProvider;

  public DatabaseModule_ProvidesProductsRepositoryFactory(DatabaseModule module,
      a_2<LocalProductsDataSource> localProvider, a_2<RemoteProductsDataSource> remoteProvider) {
    this.module = module;
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public ProductsRepository get() {
    // Both providers are asked on every get(), local before remote by Java's left-to-right
    // argument order. Their results go straight to the module, and nothing is cached here.
    return c_2.a(module.providesProductsRepository(localProvider.get(), remoteProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ProductsRepository> create(DatabaseModule module,
      a_2<LocalProductsDataSource> localProvider, a_2<RemoteProductsDataSource> remoteProvider) {
    return new DatabaseModule_ProvidesProductsRepositoryFactory(module, localProvider, remoteProvider);
  }
}
