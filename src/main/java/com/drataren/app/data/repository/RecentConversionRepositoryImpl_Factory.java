/*
 * Supplies RecentConversionRepositoryImpl objects, which depend on both a RecentConversionDao and
 * a CurrencyDao. create() stores a provider for each, get() resolves them at call time and passes
 * them to newInstance, and newInstance forwards them to the constructor. The private constructor
 * means factories are only obtained through create().
 */
package com.drataren.app.data.repository;

import com.drataren.app.data.local.dao.CurrencyDao;
import com.drataren.app.data.local.dao.RecentConversionDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RecentConversionRepositoryImpl_Factory implements Factory<RecentConversionRepositoryImpl> {
  private final Provider<RecentConversionDao> recentConversionDaoProvider;

  private final Provider<CurrencyDao> currencyDaoProvider;

  private RecentConversionRepositoryImpl_Factory(
      Provider<RecentConversionDao> recentConversionDaoProvider,
      Provider<CurrencyDao> currencyDaoProvider) {
    this.recentConversionDaoProvider = recentConversionDaoProvider;
    this.currencyDaoProvider = currencyDaoProvider;
  }

  /**
   * Resolves the conversion DAO before the currency DAO, matching the parameter order of
   * newInstance and the constructor, and returns a fresh repository each time.
   */
  @Override
  public RecentConversionRepositoryImpl get() {
    return newInstance(recentConversionDaoProvider.get(), currencyDaoProvider.get());
  }

  public static RecentConversionRepositoryImpl_Factory create(
      Provider<RecentConversionDao> recentConversionDaoProvider,
      Provider<CurrencyDao> currencyDaoProvider) {
    return new RecentConversionRepositoryImpl_Factory(recentConversionDaoProvider, currencyDaoProvider);
  }

  public static RecentConversionRepositoryImpl newInstance(RecentConversionDao recentConversionDao,
      CurrencyDao currencyDao) {
    return new RecentConversionRepositoryImpl(recentConversionDao, currencyDao);
  }
}
