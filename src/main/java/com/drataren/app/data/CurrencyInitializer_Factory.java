/*
 * Builds CurrencyInitializer objects for the dependency graph. create() stores the two providers,
 * and each get() pulls a CurrencyRepository and a PreferencesManager from them and passes both to
 * newInstance, which calls the constructor. The providers are consulted only when get() runs, not
 * when the factory is made, so a failing provider surfaces at that point.
 */
package com.drataren.app.data;

import com.drataren.app.domain.repository.CurrencyRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CurrencyInitializer_Factory implements Factory<CurrencyInitializer> {
  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private CurrencyInitializer_Factory(Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * Returns a new CurrencyInitializer on every call; whether its two dependencies are shared
   * between calls depends on what the providers hand back.
   */
  @Override
  public CurrencyInitializer get() {
    return newInstance(currencyRepositoryProvider.get(), preferencesManagerProvider.get());
  }

  public static CurrencyInitializer_Factory create(
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new CurrencyInitializer_Factory(currencyRepositoryProvider, preferencesManagerProvider);
  }

  public static CurrencyInitializer newInstance(CurrencyRepository currencyRepository,
      PreferencesManager preferencesManager) {
    return new CurrencyInitializer(currencyRepository, preferencesManager);
  }
}
