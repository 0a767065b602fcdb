/*
 * Owns the single periodic rate-sync job. It is kept under one unique work name, so rescheduling
 * replaces the existing job instead of adding another.
 */
package com.drataren.app.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SyncScheduler @Inject constructor(@ApplicationContext private val context: Context) {

    /** Replaces the periodic sync with one every [intervalHours] hours; 0 (manual only) cancels it. */
    fun schedule(intervalHours: Long) {
        val workManager = WorkManager.getInstance(context)
        // Any interval of zero or less cancels the job, which matches the manual-only setting.
        if (intervalHours <= 0) {
            workManager.cancelUniqueWork(WORK_NAME)
            return
        }
        // SyncWorker runs only while a network is connected. The UPDATE policy changes an existing
        // request in place instead of creating a second job.
        val request = PeriodicWorkRequestBuilder<SyncWorker>(intervalHours, TimeUnit.HOURS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, request)
    }

    companion object {
        const val WORK_NAME = "exchange_rate_sync"
    }
}
