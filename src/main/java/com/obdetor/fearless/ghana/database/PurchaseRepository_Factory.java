/*
 * Builds a PurchaseRepository on demand for dependency injection: the factory holds one provider
 * for the AppDatabase and one for the PurchaseWebService, and every get call creates a new
 * repository from what both providers return.
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;

import com.obdetor.fearless.ghana.network.PurchaseWebService;

import javax.inject.Provider;

public final class PurchaseRepository_Factory implements Factory<PurchaseRepository> {

	private final Provider<AppDatabase> appDatabaseProvider;
	private final Provider<PurchaseWebService> purchaseWebServiceProvider;

	public PurchaseRepository_Factory(Provider<AppDatabase> appDatabaseProvider,
	                                  Provider<PurchaseWebService> purchaseWebServiceProvider) {
		this.appDatabaseProvider = appDatabaseProvider;
		this.purchaseWebServiceProvider = purchaseWebServiceProvider;
	}

	@Override
	public PurchaseRepository get() {
		// The providers are asked only here, once per call, not when the factory is built; the
		// database goes first to match the repository constructor's parameter order.
		return new PurchaseRepository(appDatabaseProvider.get(), purchaseWebServiceProvider.get());
	}

	public static Factory<PurchaseRepository> create(Provider<AppDatabase> appDatabaseProvider,
	                                             Provider<PurchaseWebService> purchaseWebServiceProvider) {
		return new PurchaseRepository_Factory(appDatabaseProvider, purchaseWebServiceProvider);
	}
}
