/*
 * Read-only access to the daily rates that syncHistoricalRates saves.
 */
package com.drataren.app.domain.repository

interface HistoricalRateRepository {
    /** The stored daily rates of the pair as (yyyy-MM-dd, rate), oldest first. */
    suspend fun getHistoricalRates(baseCurrency: String, targetCurrency: String): List<Pair<String, Double>>
}
