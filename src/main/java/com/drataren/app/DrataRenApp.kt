/*
 * The application class: after injection it gives WorkManager Hilt's worker factory, and in one
 * background coroutine it loads the currencies, syncs the rates and installs auto-sync, in that
 * order.
 */
package com.drataren.app

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.drataren.app.data.CurrencyInitializer
import com.drataren.app.domain.usecase.InstallAutoSyncUseCase
import com.drataren.app.domain.usecase.SyncExchangeRatesUseCase
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@HiltAndroidApp
class DrataRenApp : Hilt_DrataRenApp(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var currencyInitializer: CurrencyInitializer

    @Inject
    lateinit var syncExchangeRatesUseCase: SyncExchangeRatesUseCase

    @Inject
    lateinit var installAutoSyncUseCase: InstallAutoSyncUseCase

    /**
     * SupervisorJob stops one failed child from cancelling the scope, and the shown code never
     * cancels the scope.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Read when WorkManager first asks for its configuration, which must come after injection
     * because workerFactory is lateinit.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        // Injection happens inside super.onCreate, so the injected fields can be used only after
        // this line.
        super.onCreate()
        // Start-up work runs off the main thread: currencies first, so the rates can be validated.
        appScope.launch {
            // Each step is awaited before the next starts. An exception ends the coroutine and
            // skips the steps that remain.
            currencyInitializer.initialize()
            syncExchangeRatesUseCase()
            installAutoSyncUseCase()
        }
    }
}
