/*
 * Builds SyncWorker objects from a per-call Context and WorkerParameters plus two dependencies, a
 * SyncExchangeRatesUseCase and a PreferencesManager, each held as a provider since construction.
 */
package com.drataren.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.drataren.app.data.PreferencesManager;
import com.drataren.app.domain.usecase.SyncExchangeRatesUseCase;

import dagger.internal.Provider;

public final class SyncWorker_Factory {
  private final Provider<SyncExchangeRatesUseCase> syncExchangeRatesUseCaseProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Private, so instances come only from the static create method.
   */
  private SyncWorker_Factory(
      Provider<SyncExchangeRatesUseCase> syncExchangeRatesUseCaseProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.syncExchangeRatesUseCaseProvider = syncExchangeRatesUseCaseProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public SyncWorker get(Context appContext, WorkerParameters workerParams) {
    // Both providers are queried on each get call, left to right in argument order, and the
    // results passed straight to newInstance.
    return newInstance(appContext, workerParams, syncExchangeRatesUseCaseProvider.get(), preferencesManagerProvider.get());
  }

  public static SyncWorker_Factory create(
      Provider<SyncExchangeRatesUseCase> syncExchangeRatesUseCaseProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new SyncWorker_Factory(syncExchangeRatesUseCaseProvider, preferencesManagerProvider);
  }

  /**
   * Constructs SyncWorker directly from already-resolved dependencies, bypassing the providers.
   */
  public static SyncWorker newInstance(Context appContext, WorkerParameters workerParams,
      SyncExchangeRatesUseCase syncExchangeRatesUseCase, PreferencesManager preferencesManager) {
    return new SyncWorker(appContext, workerParams, syncExchangeRatesUseCase, preferencesManager);
  }
}
