/*
 * Creates ConvertViewModel instances for Dagger from seven providers: a use case, four
 * repositories, a preferences manager and a currency initializer. The factory stores the
 * providers. Each get() asks every one of them for a value and hands the seven results to
 * newInstance, which calls the ConvertViewModel constructor. create() is the only public way to
 * build the factory. newInstance lets callers that already hold the dependencies skip the
 * providers entirely.
 */
package com.drataren.app.ui.convert;

import com.drataren.app.data.CurrencyInitializer;
import com.drataren.app.data.PreferencesManager;
import com.drataren.app.domain.repository.CurrencyRepository;
import com.drataren.app.domain.repository.ExchangeRateRepository;
import com.drataren.app.domain.repository.HistoricalRateRepository;
import com.drataren.app.domain.repository.RecentConversionRepository;
import com.drataren.app.domain.usecase.ConvertCurrencyUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConvertViewModel_Factory implements Factory<ConvertViewModel> {
  /**
   * Keeping providers rather than values defers resolving each dependency until get() runs, and
   * whether the same object comes back on every call depends on the provider itself.
   */
  private final Provider<ConvertCurrencyUseCase> convertCurrencyUseCaseProvider;

  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  private final Provider<RecentConversionRepository> recentConversionRepositoryProvider;

  private final Provider<ExchangeRateRepository> exchangeRateRepositoryProvider;

  private final Provider<HistoricalRateRepository> historicalRateRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<CurrencyInitializer> currencyInitializerProvider;

  /**
   * Private, so instances come only from create(). It just stores the seven providers and calls
   * none of them, so no dependency is resolved when the factory is built.
   */
  private ConvertViewModel_Factory(Provider<ConvertCurrencyUseCase> convertCurrencyUseCaseProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<RecentConversionRepository> recentConversionRepositoryProvider,
      Provider<ExchangeRateRepository> exchangeRateRepositoryProvider,
      Provider<HistoricalRateRepository> historicalRateRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<CurrencyInitializer> currencyInitializerProvider) {
    this.convertCurrencyUseCaseProvider = convertCurrencyUseCaseProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.recentConversionRepositoryProvider = recentConversionRepositoryProvider;
    this.exchangeRateRepositoryProvider = exchangeRateRepositoryProvider;
    this.historicalRateRepositoryProvider = historicalRateRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.currencyInitializerProvider = currencyInitializerProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are called in field order, use
   * case first and currency initializer last. An exception from one stops the rest, and no view
   * model is built.
   */
  @Override
  public ConvertViewModel get() {
    return newInstance(convertCurrencyUseCaseProvider.get(), currencyRepositoryProvider.get(), recentConversionRepositoryProvider.get(), exchangeRateRepositoryProvider.get(), historicalRateRepositoryProvider.get(), preferencesManagerProvider.get(), currencyInitializerProvider.get());
  }

  public static ConvertViewModel_Factory create(
      Provider<ConvertCurrencyUseCase> convertCurrencyUseCaseProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<RecentConversionRepository> recentConversionRepositoryProvider,
      Provider<ExchangeRateRepository> exchangeRateRepositoryProvider,
      Provider<HistoricalRateRepository> historicalRateRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<CurrencyInitializer> currencyInitializerProvider) {
    return new ConvertViewModel_Factory(convertCurrencyUseCaseProvider, currencyRepositoryProvider, recentConversionRepositoryProvider, exchangeRateRepositoryProvider, historicalRateRepositoryProvider, preferencesManagerProvider, currencyInitializerProvider);
  }

  /**
   * Builds the view model directly from ready values with no provider involved, so it needs no
   * factory instance. Its parameter order matches the constructor call below and the order get()
   * supplies values in.
   */
  public static ConvertViewModel newInstance(ConvertCurrencyUseCase convertCurrencyUseCase,
      CurrencyRepository currencyRepository,
      RecentConversionRepository recentConversionRepository,
      ExchangeRateRepository exchangeRateRepository,
      HistoricalRateRepository historicalRateRepository, PreferencesManager preferencesManager,
      CurrencyInitializer currencyInitializer) {
    return new ConvertViewModel(convertCurrencyUseCase, currencyRepository, recentConversionRepository, exchangeRateRepository, historicalRateRepository, preferencesManager, currencyInitializer);
  }
}
