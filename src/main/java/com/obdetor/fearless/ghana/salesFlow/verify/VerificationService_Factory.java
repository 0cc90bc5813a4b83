/*
 * Supplies VerificationService instances for Dagger: each get call asks the helper provider for a
 * VerificationHelper and wraps it in a new service, and create builds the factory from that
 * provider.
 */
package com.obdetor.fearless.ghana.salesFlow.verify;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationService_Factory implements Factory<VerificationService> {
  private final Provider<VerificationHelper> helperProvider;

  public VerificationService_Factory(Provider<VerificationHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public VerificationService get() {
    return new VerificationService(helperProvider.get());
  }

  public static Factory<VerificationService> create(Provider<VerificationHelper> helperProvider) {
    return new VerificationService_Factory(helperProvider);
  }
}
