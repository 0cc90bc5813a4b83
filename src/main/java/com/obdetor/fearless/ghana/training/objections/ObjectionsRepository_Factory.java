/*
 * Dagger Factory that builds an ObjectionsRepository, taking a DAO and a web service from their
 * providers on each get call.
 */
package com.obdetor.fearless.ghana.training.objections;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObjectionsRepository_Factory implements Factory<ObjectionsRepository> {
  private final Provider<ObjectionDao> daoProvider;

  private final Provider<ObjectionWebService> serviceProvider;

  public ObjectionsRepository_Factory(
      Provider<ObjectionDao> daoProvider, Provider<ObjectionWebService> serviceProvider) {
    this.daoProvider = daoProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ObjectionsRepository get() {
    // Each call asks both providers afresh, so whether the DAO and the service are shared depends
    // on how those providers are scoped.
    return new ObjectionsRepository(daoProvider.get(), serviceProvider.get());
  }

  public static Factory<ObjectionsRepository> create(
      Provider<ObjectionDao> daoProvider, Provider<ObjectionWebService> serviceProvider) {
    return new ObjectionsRepository_Factory(daoProvider, serviceProvider);
  }
}
