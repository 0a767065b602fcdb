/*
 * Background job that runs the historical-rates sync once. A failure returns retry, so WorkManager
 * runs the job again later with backoff. A success ends the work.
 */
package com.drataren.app.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.drataren.app.domain.usecase.SyncHistoricalRatesUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class SyncHistoricalRatesWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val syncHistoricalRatesUseCase: SyncHistoricalRatesUseCase
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result =
        if (syncHistoricalRatesUseCase().isSuccess) Result.success() else Result.retry()
}
