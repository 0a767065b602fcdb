/*
 * Creates SettingsViewModel instances for Dagger from six providers: two repositories, two sync
 * use cases, a preferences manager and a sync scheduler. Each get() pulls one value from every
 * provider and passes them to newInstance, which calls the SettingsViewModel constructor. create()
 * is the only public way to build a factory.
 */
package com.drataren.app.ui.settings;

import com.drataren.app.data.PreferencesManager;
import com.drataren.app.domain.repository.CurrencyRepository;
import com.drataren.app.domain.repository.ExchangeRateRepository;
import com.drataren.app.domain.usecase.SyncExchangeRatesUseCase;
import com.drataren.app.domain.usecase.SyncHistoricalRatesUseCase;
import com.drataren.app.worker.SyncScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Stores providers rather than values, so nothing is resolved until get() runs. Whether repeated
   * get() calls yield the same objects depends on each provider.
   */
  private final Provider<ExchangeRateRepository> exchangeRateRepositoryProvider;

  private final Provider<SyncExchangeRatesUseCase> syncExchangeRatesUseCaseProvider;

  private final Provider<SyncHistoricalRatesUseCase> syncHistoricalRatesUseCaseProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<SyncScheduler> syncSchedulerProvider;

  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  /**
   * Private, so factories come only from create(). It stores the six providers without calling any
   * of them.
   */
  private SettingsViewModel_Factory(
      Provider<ExchangeRateRepository> exchangeRateRepositoryProvider,
      Provider<SyncExchangeRatesUseCase> syncExchangeRatesUseCaseProvider,
      Provider<SyncHistoricalRatesUseCase> syncHistoricalRatesUseCaseProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SyncScheduler> syncSchedulerProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider) {
    this.exchangeRateRepositoryProvider = exchangeRateRepositoryProvider;
    this.syncExchangeRatesUseCaseProvider = syncExchangeRatesUseCaseProvider;
    this.syncHistoricalRatesUseCaseProvider = syncHistoricalRatesUseCaseProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.syncSchedulerProvider = syncSchedulerProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
  }

  /**
   * Arguments are evaluated left to right, so providers are called in field order, exchange rate
   * repository first and currency repository last. If any provider throws, the later ones are not
   * called and no view model is built.
   */
  @Override
  public SettingsViewModel get() {
    return newInstance(exchangeRateRepositoryProvider.get(), syncExchangeRatesUseCaseProvider.get(), syncHistoricalRatesUseCaseProvider.get(), preferencesManagerProvider.get(), syncSchedulerProvider.get(), currencyRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<ExchangeRateRepository> exchangeRateRepositoryProvider,
      Provider<SyncExchangeRatesUseCase> syncExchangeRatesUseCaseProvider,
      Provider<SyncHistoricalRatesUseCase> syncHistoricalRatesUseCaseProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SyncScheduler> syncSchedulerProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider) {
    return new SettingsViewModel_Factory(exchangeRateRepositoryProvider, syncExchangeRatesUseCaseProvider, syncHistoricalRatesUseCaseProvider, preferencesManagerProvider, syncSchedulerProvider, currencyRepositoryProvider);
  }

  /**
   * Builds the view model straight from ready values without a factory instance. Argument order
   * follows the SettingsViewModel constructor, with the currency repository last.
   */
  public static SettingsViewModel newInstance(ExchangeRateRepository exchangeRateRepository,
      SyncExchangeRatesUseCase syncExchangeRatesUseCase,
      SyncHistoricalRatesUseCase syncHistoricalRatesUseCase, PreferencesManager preferencesManager,
      SyncScheduler syncScheduler, CurrencyRepository currencyRepository) {
    return new SettingsViewModel(exchangeRateRepository, syncExchangeRatesUseCase, syncHistoricalRatesUseCase, preferencesManager, syncScheduler, currencyRepository);
  }
}
