package com.obdetor.fearless.ghana.importation;

import a.a.b_2;

import com.obdetor.fearless.ghana.database.PurchaseRepository;

import javax.a.a_2;

/**
 * Each get() builds a new importer, taking the repository from the provider at that moment.
 */
public final class RemotePolicyImporter_Factory implements b_2<RemotePolicyImporter> {
  private final a_2<PurchaseRepository> repositoryProvider;

  public RemotePolicyImporter_Factory(a_2<PurchaseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RemotePolicyImporter get() {
    return new RemotePolicyImporter(repositoryProvider.get());
  }

  public static b_2<RemotePolicyImporter> create(a_2<PurchaseRepository> repositoryProvider) {
    return new RemotePolicyImporter_Factory(repositoryProvider);
  }
}
