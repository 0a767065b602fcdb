/*
 * Domain contract for the latest rates: they are observed by base, read per pair, and refreshed by
 * the sync calls, which report failure through Result.
 */
package com.drataren.app.domain.repository

import com.drataren.app.domain.model.ExchangeRate
import kotlinx.coroutines.flow.Flow

interface ExchangeRateRepository {
    fun getRates(baseCurrency: String): Flow<List<ExchangeRate>>
    /**
     * Null when the DAO finds no rate for the pair.
     */
    suspend fun getRate(baseCurrency: String, targetCurrency: String): ExchangeRate?
    /** Fetches the latest rates of baseCurrency, validates them and replaces the stored ones. */
    suspend fun syncRates(baseCurrency: String): Result<Unit>
    suspend fun getLastUpdateTime(): Long?
    /** Fetches the daily rates of the pair over the last [days] days and stores them. */
    suspend fun syncHistoricalRates(baseCurrency: String, targetCurrency: String, days: Int): Result<Unit>
}
