/*
 * Reads the saved pair once per call and asks the repository for HISTORY_DAYS of daily rates. The
 * convert screen uses the same constant to label the chart's range.
 */
package com.drataren.app.domain.usecase

import com.drataren.app.data.PreferencesManager
import com.drataren.app.domain.repository.ExchangeRateRepository
import kotlinx.coroutines.flow.first
import javax.inject.Inject

/** Syncs the daily history of the saved pair (default USD/EUR). */
class SyncHistoricalRatesUseCase @Inject constructor(
    private val exchangeRateRepository: ExchangeRateRepository,
    private val preferencesManager: PreferencesManager
) {
    /**
     * Each side falls back to its own default when its saved code is null.
     */
    suspend operator fun invoke(): Result<Unit> = exchangeRateRepository.syncHistoricalRates(
        preferencesManager.sourceCurrency.first() ?: "USD",
        preferencesManager.targetCurrency.first() ?: "EUR",
        HISTORY_DAYS
    )

    companion object {
        const val HISTORY_DAYS = 30
    }
}
