/*
 * Backs the settings screen. Preference flows become eager StateFlows that hold defaults until
 * storage emits, and the save methods write preferences in viewModelScope. syncNow runs a manual
 * sync and publishes its progress. The last sync time is read once at creation and again after
 * each successful manual sync; it is not observed.
 */
package com.drataren.app.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drataren.app.data.PreferencesManager
import com.drataren.app.domain.repository.CurrencyRepository
import com.drataren.app.domain.repository.ExchangeRateRepository
import com.drataren.app.domain.usecase.SyncExchangeRatesUseCase
import com.drataren.app.domain.usecase.SyncHistoricalRatesUseCase
import com.drataren.app.worker.SyncScheduler
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Stays Idle until the first manual sync. Completed or Failed then remains until the next syncNow.
 */
enum class SyncProgress { Idle, Syncing, Completed, Failed }

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val exchangeRateRepository: ExchangeRateRepository,
    private val syncExchangeRatesUseCase: SyncExchangeRatesUseCase,
    private val syncHistoricalRatesUseCase: SyncHistoricalRatesUseCase,
    private val preferencesManager: PreferencesManager,
    private val syncScheduler: SyncScheduler,
    @Suppress("unused") private val currencyRepository: CurrencyRepository
) : ViewModel() {

    /**
     * Defaults shown before stored values arrive are the system theme, a 24-hour interval and both
     * features off.
     */
    val themeMode: StateFlow<String> =
        preferencesManager.themeMode.stateIn(viewModelScope, SharingStarted.Eagerly, "system")
    val syncInterval: StateFlow<Long> =
        preferencesManager.syncInterval.stateIn(viewModelScope, SharingStarted.Eagerly, 24L)
    val multiCurrencyView: StateFlow<Boolean> =
        preferencesManager.multiCurrencyView.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val historicalRatesChart: StateFlow<Boolean> =
        preferencesManager.historicalRatesChart.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val _lastSyncTime = MutableStateFlow<Long?>(null)
    val lastSyncTime: StateFlow<Long?> = _lastSyncTime.asStateFlow()

    private val _syncProgress = MutableStateFlow(SyncProgress.Idle)
    val syncProgress: StateFlow<SyncProgress> = _syncProgress.asStateFlow()

    init {
        viewModelScope.launch { _lastSyncTime.value = exchangeRateRepository.getLastUpdateTime() }
    }

    fun saveThemeMode(mode: String) {
        viewModelScope.launch { preferencesManager.saveThemeMode(mode) }
    }

    /**
     * Reads the stored interval before saving, so the job is rescheduled only on a real change.
     * Choosing 24 when 24 is already stored saves the value but leaves the scheduled work alone.
     */
    fun saveSyncInterval(hours: Long) {
        viewModelScope.launch {
            val changed = preferencesManager.syncInterval.first() != hours
            preferencesManager.saveSyncInterval(hours)
            if (changed) syncScheduler.schedule(hours)
        }
    }

    fun saveMultiCurrencyView(enabled: Boolean) {
        viewModelScope.launch { preferencesManager.saveMultiCurrencyView(enabled) }
    }

    fun saveHistoricalRatesChart(enabled: Boolean) {
        viewModelScope.launch { preferencesManager.saveHistoricalRatesChart(enabled) }
    }

    /** Syncs the latest rates, then the saved pair's history; the rates sync decides the outcome. */
    fun syncNow() {
        // Syncing is set synchronously before the launch, so a second call made before the
        // coroutine starts still returns here.
        if (_syncProgress.value == SyncProgress.Syncing) return
        _syncProgress.value = SyncProgress.Syncing
        viewModelScope.launch {
            // The time is re-read only on success, so a failed sync keeps the earlier timestamp on
            // screen.
            if (syncExchangeRatesUseCase().isSuccess) {
                syncHistoricalRatesUseCase()
                _lastSyncTime.value = exchangeRateRepository.getLastUpdateTime()
                _syncProgress.value = SyncProgress.Completed
            } else {
                _syncProgress.value = SyncProgress.Failed
            }
        }
    }
}
