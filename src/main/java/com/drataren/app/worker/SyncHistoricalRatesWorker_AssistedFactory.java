/*
 * Declares the assisted factory through which Hilt's WorkManager integration builds
 * SyncHistoricalRatesWorker instances.
 */
package com.drataren.app.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncHistoricalRatesWorker_AssistedFactory extends WorkerAssistedFactory<SyncHistoricalRatesWorker> {
}
