/*
 * Supplies ExchangeRateRepositoryImpl objects, which need four collaborators: an ExchangeRateDao,
 * a HistoricalRateDao, the FrankfurterApi client and an ExchangeRateResponseValidator. create()
 * captures one provider for each, get() resolves all four and hands them to newInstance, and
 * newInstance forwards them to the constructor in a fixed order. Nothing is resolved until get()
 * runs, so a provider that throws surfaces there rather than at create() time.
 */
package com.drataren.app.data.repository;

import com.drataren.app.data.local.dao.ExchangeRateDao;
import com.drataren.app.data.local.dao.HistoricalRateDao;
import com.drataren.app.data.remote.api.FrankfurterApi;
import com.drataren.app.domain.validation.ExchangeRateResponseValidator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExchangeRateRepositoryImpl_Factory implements Factory<ExchangeRateRepositoryImpl> {
  private final Provider<ExchangeRateDao> exchangeRateDaoProvider;

  private final Provider<HistoricalRateDao> historicalRateDaoProvider;

  private final Provider<FrankfurterApi> frankfurterApiProvider;

  private final Provider<ExchangeRateResponseValidator> responseValidatorProvider;

  private ExchangeRateRepositoryImpl_Factory(Provider<ExchangeRateDao> exchangeRateDaoProvider,
      Provider<HistoricalRateDao> historicalRateDaoProvider,
      Provider<FrankfurterApi> frankfurterApiProvider,
      Provider<ExchangeRateResponseValidator> responseValidatorProvider) {
    this.exchangeRateDaoProvider = exchangeRateDaoProvider;
    this.historicalRateDaoProvider = historicalRateDaoProvider;
    this.frankfurterApiProvider = frankfurterApiProvider;
    this.responseValidatorProvider = responseValidatorProvider;
  }

  /**
   * Each call resolves all four providers from left to right and builds a fresh repository; the
   * argument order must match newInstance, where the two DAO parameters sit next to each other and
   * differ only by type.
   */
  @Override
  public ExchangeRateRepositoryImpl get() {
    return newInstance(exchangeRateDaoProvider.get(), historicalRateDaoProvider.get(), frankfurterApiProvider.get(), responseValidatorProvider.get());
  }

  public static ExchangeRateRepositoryImpl_Factory create(
      Provider<ExchangeRateDao> exchangeRateDaoProvider,
      Provider<HistoricalRateDao> historicalRateDaoProvider,
      Provider<FrankfurterApi> frankfurterApiProvider,
      Provider<ExchangeRateResponseValidator> responseValidatorProvider) {
    return new ExchangeRateRepositoryImpl_Factory(exchangeRateDaoProvider, historicalRateDaoProvider, frankfurterApiProvider, responseValidatorProvider);
  }

  /**
   * Builds the repository straight from ready instances without going through any provider; the
   * four arguments reach the constructor in the same order they arrive here.
   */
  public static ExchangeRateRepositoryImpl newInstance(ExchangeRateDao exchangeRateDao,
      HistoricalRateDao historicalRateDao, FrankfurterApi frankfurterApi,
      ExchangeRateResponseValidator responseValidator) {
    return new ExchangeRateRepositoryImpl(exchangeRateDao, historicalRateDao, frankfurterApi, responseValidator);
  }
}
