/*
 * Declares the assisted factory used to build SyncWorker instances with runtime arguments.
 */
package com.drataren.app.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncWorker_AssistedFactory extends WorkerAssistedFactory<SyncWorker> {
}
