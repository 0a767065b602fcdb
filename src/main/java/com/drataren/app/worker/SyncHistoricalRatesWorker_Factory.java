/*
 * Builds SyncHistoricalRatesWorker objects by combining the Context and WorkerParameters supplied
 * on each call with a SyncHistoricalRatesUseCase drawn from a provider held since construction.
 */
package com.drataren.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.drataren.app.domain.usecase.SyncHistoricalRatesUseCase;

import dagger.internal.Provider;

public final class SyncHistoricalRatesWorker_Factory {
  private final Provider<SyncHistoricalRatesUseCase> syncHistoricalRatesUseCaseProvider;

  /**
   * Private, so instances come only from the static create method.
   */
  private SyncHistoricalRatesWorker_Factory(
      Provider<SyncHistoricalRatesUseCase> syncHistoricalRatesUseCaseProvider) {
    this.syncHistoricalRatesUseCaseProvider = syncHistoricalRatesUseCaseProvider;
  }

  public SyncHistoricalRatesWorker get(Context appContext, WorkerParameters workerParams) {
    // The provider is queried on every get call, so whether workers share one use case depends on
    // how that provider is bound.
    return newInstance(appContext, workerParams, syncHistoricalRatesUseCaseProvider.get());
  }

  public static SyncHistoricalRatesWorker_Factory create(
      Provider<SyncHistoricalRatesUseCase> syncHistoricalRatesUseCaseProvider) {
    return new SyncHistoricalRatesWorker_Factory(syncHistoricalRatesUseCaseProvider);
  }

  /**
   * Static path that skips the provider and takes an already-resolved use case directly.
   */
  public static SyncHistoricalRatesWorker newInstance(Context appContext,
      WorkerParameters workerParams, SyncHistoricalRatesUseCase syncHistoricalRatesUseCase) {
    return new SyncHistoricalRatesWorker(appContext, workerParams, syncHistoricalRatesUseCase);
  }
}
