/*
 * Builds VerificationHelper instances for Dagger from three providers: the remote verification
 * source, the app database and an Android Context. Each get call draws a fresh value from every
 * provider and passes them to the VerificationHelper constructor in that order, so no helper is
 * cached here. The static create method wraps the given providers in a new factory.
 */
package com.obdetor.fearless.ghana.salesFlow.verify;

import dagger.internal.Factory;

import android.content.Context;

import com.obdetor.fearless.ghana.database.AppDatabase;

import javax.inject.Provider;

public final class VerificationHelper_Factory implements Factory<VerificationHelper> {
  private final Provider<RemoteVerification> remoteVerificationProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Context> contextProvider;

  public VerificationHelper_Factory(
      Provider<RemoteVerification> remoteVerificationProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Context> contextProvider) {
    this.remoteVerificationProvider = remoteVerificationProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VerificationHelper get() {
    return new VerificationHelper(
        remoteVerificationProvider.get(), appDatabaseProvider.get(), contextProvider.get());
  }

  public static Factory<VerificationHelper> create(
      Provider<RemoteVerification> remoteVerificationProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Context> contextProvider) {
    return new VerificationHelper_Factory(
        remoteVerificationProvider, appDatabaseProvider, contextProvider);
  }
}
