/*
 * Supplies CurrencyRepositoryImpl objects by holding a CurrencyDao provider and a FrankfurterApi
 * provider and resolving both on each get(). Because the constructor is private, create() is the
 * only way to obtain a factory, while newInstance lets callers build the repository directly from
 * instances they already hold.
 */
package com.drataren.app.data.repository;

import com.drataren.app.data.local.dao.CurrencyDao;
import com.drataren.app.data.remote.api.FrankfurterApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CurrencyRepositoryImpl_Factory implements Factory<CurrencyRepositoryImpl> {
  private final Provider<CurrencyDao> currencyDaoProvider;

  private final Provider<FrankfurterApi> frankfurterApiProvider;

  private CurrencyRepositoryImpl_Factory(Provider<CurrencyDao> currencyDaoProvider,
      Provider<FrankfurterApi> frankfurterApiProvider) {
    this.currencyDaoProvider = currencyDaoProvider;
    this.frankfurterApiProvider = frankfurterApiProvider;
  }

  /**
   * Reads the providers in the constructor's parameter order, DAO first and then API, and builds a
   * fresh repository on each call.
   */
  @Override
  public CurrencyRepositoryImpl get() {
    return newInstance(currencyDaoProvider.get(), frankfurterApiProvider.get());
  }

  public static CurrencyRepositoryImpl_Factory create(Provider<CurrencyDao> currencyDaoProvider,
      Provider<FrankfurterApi> frankfurterApiProvider) {
    return new CurrencyRepositoryImpl_Factory(currencyDaoProvider, frankfurterApiProvider);
  }

  public static CurrencyRepositoryImpl newInstance(CurrencyDao currencyDao,
      FrankfurterApi frankfurterApi) {
    return new CurrencyRepositoryImpl(currencyDao, frankfurterApi);
  }
}
