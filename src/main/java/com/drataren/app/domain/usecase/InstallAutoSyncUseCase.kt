/*
 * Reads the saved interval once and passes it to the scheduler, so a later interval change takes
 * effect only when this runs again.
 */
package com.drataren.app.domain.usecase

import com.drataren.app.data.PreferencesManager
import com.drataren.app.worker.SyncScheduler
import kotlinx.coroutines.flow.first
import javax.inject.Inject

/** Schedules the periodic sync from the saved interval. */
class InstallAutoSyncUseCase @Inject constructor(
    private val preferencesManager: PreferencesManager,
    private val syncScheduler: SyncScheduler
) {
    suspend operator fun invoke() {
        syncScheduler.schedule(preferencesManager.syncInterval.first())
    }
}
