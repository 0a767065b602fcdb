/*
 * Builds ExchangeRateResponseValidator instances for Dagger. The factory holds two providers, and
 * each get() pulls one value from each and passes both to the validator's constructor through
 * newInstance. Because the constructor is private, create() is the only way to obtain a factory.
 */
package com.drataren.app.domain.validation;

import com.drataren.app.domain.repository.CurrencyRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExchangeRateResponseValidator_Factory implements Factory<ExchangeRateResponseValidator> {
  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  /**
   * Supplies a boxed Integer that newInstance unboxes to int, so a null from this provider would
   * throw NullPointerException inside get().
   */
  private final Provider<Integer> minHistoricalRecordsProvider;

  private ExchangeRateResponseValidator_Factory(
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<Integer> minHistoricalRecordsProvider) {
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.minHistoricalRecordsProvider = minHistoricalRecordsProvider;
  }

  @Override
  public ExchangeRateResponseValidator get() {
    return newInstance(currencyRepositoryProvider.get(), minHistoricalRecordsProvider.get());
  }

  public static ExchangeRateResponseValidator_Factory create(
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<Integer> minHistoricalRecordsProvider) {
    return new ExchangeRateResponseValidator_Factory(currencyRepositoryProvider, minHistoricalRecordsProvider);
  }

  public static ExchangeRateResponseValidator newInstance(CurrencyRepository currencyRepository,
      int minHistoricalRecords) {
    return new ExchangeRateResponseValidator(currencyRepository, minHistoricalRecords);
  }
}
