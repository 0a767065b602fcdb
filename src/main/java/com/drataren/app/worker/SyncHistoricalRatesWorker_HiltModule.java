/*
 * Adds the SyncHistoricalRatesWorker assisted factory to a multibound map of worker factories.
 */
package com.drataren.app.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncHistoricalRatesWorker_HiltModule {
  /**
   * The string key must match the worker's fully qualified class name used for lookup.
   */
  @Binds
  @IntoMap
  @StringKey("com.drataren.app.worker.SyncHistoricalRatesWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SyncHistoricalRatesWorker_AssistedFactory factory);
}
