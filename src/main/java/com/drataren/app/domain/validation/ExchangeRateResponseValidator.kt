/*
 * Checks API replies before they reach the database: every base and rate code must already be in
 * the currency table. While that table is empty, before any successful currency refresh, every
 * rate reply is rejected.
 */
package com.drataren.app.domain.validation

import com.drataren.app.data.remote.api.HistoricalRatesResponse
import com.drataren.app.data.remote.api.LatestRatesResponse
import com.drataren.app.domain.repository.CurrencyRepository
import javax.inject.Inject
import javax.inject.Named

/** Decides whether an API response may be stored. */
class ExchangeRateResponseValidator @Inject constructor(
    private val currencyRepository: CurrencyRepository,
    @param:Named("minHistoricalRecords") private val minHistoricalRecords: Int
) {
    suspend fun validateLatest(response: LatestRatesResponse): Boolean =
        currencyRepository.isKnownCurrency(response.base) && validRates(response.rates)

    /**
     * The cheap size check runs first, so a short history fails without any database lookups; with
     * the minimum of 5, a reply covering 4 days is rejected.
     */
    suspend fun validateHistorical(response: HistoricalRatesResponse): Boolean =
        response.rates.size >= minHistoricalRecords &&
            currencyRepository.isKnownCurrency(response.base) &&
            response.rates.values.all { validRates(it) }

    /** Non-empty, every code known and every rate a positive finite number. */
    private suspend fun validRates(rates: Map<String, Double>): Boolean =
        rates.isNotEmpty() && rates.all { (code, rate) ->
            rate.isFinite() && rate > 0 && currencyRepository.isKnownCurrency(code)
        }
}
