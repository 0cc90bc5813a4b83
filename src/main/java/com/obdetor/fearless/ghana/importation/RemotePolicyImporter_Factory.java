/*
 * Dagger factory that builds a RemotePolicyImporter on each get, taking the repository from the
 * provider at that moment.
 */
package com.obdetor.fearless.ghana.importation;

import dagger.internal.Factory;

import com.obdetor.fearless.ghana.database.PurchaseRepository;

import javax.inject.Provider;

public final class RemotePolicyImporter_Factory implements Factory<RemotePolicyImporter> {
  private final Provider<PurchaseRepository> repositoryProvider;

  public RemotePolicyImporter_Factory(Provider<PurchaseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RemotePolicyImporter get() {
    // Each call creates a new importer, but cached search results still carry over between
    // instances because the importer keeps them in a static field.
    return new RemotePolicyImporter(repositoryProvider.get());
  }

  public static Factory<RemotePolicyImporter> create(Provider<PurchaseRepository> repositoryProvider) {
    return new RemotePolicyImporter_Factory(repositoryProvider);
  }
}
