/*
 * Periodic job that syncs the latest rates. If the chart is enabled, it then queues a one-time
 * history sync, and it ends by refreshing the home-screen widgets.
 */
package com.drataren.app.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.drataren.app.data.PreferencesManager
import com.drataren.app.domain.usecase.SyncExchangeRatesUseCase
import com.drataren.app.widget.CurrencyWidgetProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first

@HiltWorker
class SyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val syncExchangeRatesUseCase: SyncExchangeRatesUseCase,
    private val preferencesManager: PreferencesManager
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // A failed rate sync retries the whole job and skips both the history sync and the widget
        // refresh.
        if (syncExchangeRatesUseCase().isFailure) return Result.retry()
        // Keep the chart's history synced along with the rates.
        if (preferencesManager.historicalRatesChart.first()) {
            WorkManager.getInstance(applicationContext)
                .enqueue(OneTimeWorkRequestBuilder<SyncHistoricalRatesWorker>().build())
        }
        // Widgets are refreshed only after a successful sync, so they pick up the new rates.
        CurrencyWidgetProvider.updateAll(applicationContext)
        return Result.success()
    }
}
