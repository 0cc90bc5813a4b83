/*
 * Builds a ProductsRepository for Dagger from two dependencies: on each get() it pulls a local and
 * a remote products data source from their providers and hands both to DatabaseModule, which makes
 * the repository.
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obdetor.fearless.ghana.product.LocalProductsDataSource;
import com.obdetor.fearless.ghana.product.ProductsRepository;
import com.obdetor.fearless.ghana.product.RemoteProductsDataSource;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesProductsRepositoryFactory implements Factory<ProductsRepository> {
  private final DatabaseModule module;

  /**
   * Kept as Providers rather than instances, so the data sources are resolved only when get()
   * runs.
   */
  private final Provider<LocalProductsDataSource> localProvider;

  private final Provider<RemoteProductsDataSource> remoteProvider;

  public DatabaseModule_ProvidesProductsRepositoryFactory(DatabaseModule module,
      Provider<LocalProductsDataSource> localProvider, Provider<RemoteProductsDataSource> remoteProvider) {
    this.module = module;
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public ProductsRepository get() {
    // Java evaluates arguments left to right, so the local source is fetched before the remote
    // one; a null repository throws NullPointerException.
    return Preconditions.checkNotNull(module.providesProductsRepository(localProvider.get(), remoteProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductsRepository> create(DatabaseModule module,
      Provider<LocalProductsDataSource> localProvider, Provider<RemoteProductsDataSource> remoteProvider) {
    return new DatabaseModule_ProvidesProductsRepositoryFactory(module, localProvider, remoteProvider);
  }
}
