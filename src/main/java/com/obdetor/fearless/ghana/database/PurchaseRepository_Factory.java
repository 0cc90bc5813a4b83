package com.obdetor.fearless.ghana.database;

import a.a.b_2;

import com.obdetor.fearless.ghana.network.PurchaseWebService;

import javax.a.a_2;

/**
 * Each get() builds a new PurchaseRepository from the current provider values; nothing is cached
 * here.
 */
public final class PurchaseRepository_Factory implements b_2<PurchaseRepository> {

	private final a_2<AppDatabase> appDatabaseProvider;
	private final a_2<PurchaseWebService> purchaseWebServiceProvider;

	public PurchaseRepository_Factory(a_2<AppDatabase> appDatabaseProvider,
	                                  a_2<PurchaseWebService> purchaseWebServiceProvider) {
		this.appDatabaseProvider = appDatabaseProvider;
		this.purchaseWebServiceProvider = purchaseWebServiceProvider;
	}

	@Override
	public PurchaseRepository get() {
		return new PurchaseRepository(appDatabaseProvider.get(), purchaseWebServiceProvider.get());
	}

	public static b_2<PurchaseRepository> create(a_2<AppDatabase> appDatabaseProvider,
	                                             a_2<PurchaseWebService> purchaseWebServiceProvider) {
		return new PurchaseRepository_Factory(appDatabaseProvider, purchaseWebServiceProvider);
	}
}
