/*
 * Injects DrataRenApp's four fields by calling get on four providers and handing each value to a
 * static per-field setter. Instances come only from create, because the constructor is private.
 * The static setters can also be called directly with values already in hand, bypassing the
 * providers.
 */
package com.drataren.app;

import androidx.hilt.work.HiltWorkerFactory;

import com.drataren.app.data.CurrencyInitializer;
import com.drataren.app.domain.usecase.InstallAutoSyncUseCase;
import com.drataren.app.domain.usecase.SyncExchangeRatesUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Fills the four injected fields of DrataRenApp from providers passed in at
 * construction.
 */
public final class DrataRenApp_MembersInjector implements MembersInjector<DrataRenApp> {
  /**
   * Each provider is held for the lifetime of this injector and queried on every injectMembers
   * call.
   */
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<CurrencyInitializer> currencyInitializerProvider;

  private final Provider<SyncExchangeRatesUseCase> syncExchangeRatesUseCaseProvider;

  private final Provider<InstallAutoSyncUseCase> installAutoSyncUseCaseProvider;

  private DrataRenApp_MembersInjector(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<CurrencyInitializer> currencyInitializerProvider,
      Provider<SyncExchangeRatesUseCase> syncExchangeRatesUseCaseProvider,
      Provider<InstallAutoSyncUseCase> installAutoSyncUseCaseProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.currencyInitializerProvider = currencyInitializerProvider;
    this.syncExchangeRatesUseCaseProvider = syncExchangeRatesUseCaseProvider;
    this.installAutoSyncUseCaseProvider = installAutoSyncUseCaseProvider;
  }

  /**
   * Calls get on each provider every time this method runs, so whether repeated injections share
   * one object depends on each provider's scope. Fields are set in a fixed order: worker factory,
   * currency initializer, sync use case, then auto-sync use case.
   */
  @Override
  public void injectMembers(DrataRenApp instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectCurrencyInitializer(instance, currencyInitializerProvider.get());
    injectSyncExchangeRatesUseCase(instance, syncExchangeRatesUseCaseProvider.get());
    injectInstallAutoSyncUseCase(instance, installAutoSyncUseCaseProvider.get());
  }

  /**
   * The only way to build this class, because the constructor is private.
   */
  public static MembersInjector<DrataRenApp> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<CurrencyInitializer> currencyInitializerProvider,
      Provider<SyncExchangeRatesUseCase> syncExchangeRatesUseCaseProvider,
      Provider<InstallAutoSyncUseCase> installAutoSyncUseCaseProvider) {
    return new DrataRenApp_MembersInjector(workerFactoryProvider, currencyInitializerProvider, syncExchangeRatesUseCaseProvider, installAutoSyncUseCaseProvider);
  }

  /**
   * Assigns the field directly with no null check, which requires DrataRenApp.workerFactory to be
   * reachable from this package.
   */
  public static void injectWorkerFactory(DrataRenApp instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectCurrencyInitializer(DrataRenApp instance,
      CurrencyInitializer currencyInitializer) {
    instance.currencyInitializer = currencyInitializer;
  }

  public static void injectSyncExchangeRatesUseCase(DrataRenApp instance,
      SyncExchangeRatesUseCase syncExchangeRatesUseCase) {
    instance.syncExchangeRatesUseCase = syncExchangeRatesUseCase;
  }

  /**
   * Overwrites any value already held by the field, with no null check.
   */
  public static void injectInstallAutoSyncUseCase(DrataRenApp instance,
      InstallAutoSyncUseCase installAutoSyncUseCase) {
    instance.installAutoSyncUseCase = installAutoSyncUseCase;
  }
}
