/*
 * Supplies HistoricalRateRepositoryImpl objects from a single HistoricalRateDao provider: create()
 * wraps the provider, and get() resolves it and calls newInstance, which runs the constructor.
 */
package com.drataren.app.data.repository;

import com.drataren.app.data.local.dao.HistoricalRateDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HistoricalRateRepositoryImpl_Factory implements Factory<HistoricalRateRepositoryImpl> {
  private final Provider<HistoricalRateDao> historicalRateDaoProvider;

  private HistoricalRateRepositoryImpl_Factory(Provider<HistoricalRateDao> historicalRateDaoProvider) {
    this.historicalRateDaoProvider = historicalRateDaoProvider;
  }

  /**
   * Builds a new repository on every call, using whatever DAO the provider yields at that moment.
   */
  @Override
  public HistoricalRateRepositoryImpl get() {
    return newInstance(historicalRateDaoProvider.get());
  }

  public static HistoricalRateRepositoryImpl_Factory create(
      Provider<HistoricalRateDao> historicalRateDaoProvider) {
    return new HistoricalRateRepositoryImpl_Factory(historicalRateDaoProvider);
  }

  public static HistoricalRateRepositoryImpl newInstance(HistoricalRateDao historicalRateDao) {
    return new HistoricalRateRepositoryImpl(historicalRateDao);
  }
}
