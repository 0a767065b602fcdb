/*
 * Implements the assisted factory by forwarding each create call, with its runtime Context and
 * WorkerParameters, to a SyncHistoricalRatesWorker_Factory that supplies the injected use case.
 */
package com.drataren.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncHistoricalRatesWorker_AssistedFactory_Impl implements SyncHistoricalRatesWorker_AssistedFactory {
  private final SyncHistoricalRatesWorker_Factory delegateFactory;

  SyncHistoricalRatesWorker_AssistedFactory_Impl(SyncHistoricalRatesWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncHistoricalRatesWorker create(Context appContext, WorkerParameters workerParams) {
    // Each call builds a new worker, and the delegate fetches the use case from its provider at
    // this moment rather than at factory construction.
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<SyncHistoricalRatesWorker_AssistedFactory> create(
      SyncHistoricalRatesWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncHistoricalRatesWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create but typed as dagger.internal.Provider; both wrap one fixed instance through
   * InstanceFactory.
   */
  public static dagger.internal.Provider<SyncHistoricalRatesWorker_AssistedFactory> createFactoryProvider(
      SyncHistoricalRatesWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncHistoricalRatesWorker_AssistedFactory_Impl(delegateFactory));
  }
}
