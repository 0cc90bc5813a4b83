/*
 * Dagger factory that builds a PolicyManagementModel from three DAO providers. The constructor
 * keeps the providers. Each get() call asks every provider for its DAO at that moment and passes
 * all three to a new PolicyManagementModel, so this factory caches no instance.
 */
package com.obdetor.fearless.ghana.models;

import dagger.internal.Factory;

import com.obdetor.fearless.ghana.auth.UserDao;
import com.obdetor.fearless.ghana.database.CoverPeriodDao;
import com.obdetor.fearless.ghana.database.PurchaseDao;

import javax.inject.Provider;

public final class PolicyManagementModel_Factory implements Factory<PolicyManagementModel> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<PurchaseDao> purchaseDaoProvider;

  private final Provider<CoverPeriodDao> coverPeriodDaoProvider;

  public PolicyManagementModel_Factory(Provider<UserDao> userDaoProvider, Provider<PurchaseDao> purchaseDaoProvider, Provider<CoverPeriodDao> coverPeriodDaoProvider) {
    this.userDaoProvider = userDaoProvider;
    this.purchaseDaoProvider = purchaseDaoProvider;
    this.coverPeriodDaoProvider = coverPeriodDaoProvider;
  }

  @Override
  public PolicyManagementModel get() {
    // The arguments follow the model constructor's order: user, purchase, then cover period DAO.
    return new PolicyManagementModel(userDaoProvider.get(), purchaseDaoProvider.get(), coverPeriodDaoProvider.get());
  }

  public static Factory<PolicyManagementModel> create(Provider<UserDao> userDaoProvider, Provider<PurchaseDao> purchaseDaoProvider, Provider<CoverPeriodDao> coverPeriodDaoProvider) {
    return new PolicyManagementModel_Factory(userDaoProvider, purchaseDaoProvider, coverPeriodDaoProvider);
  }
}
