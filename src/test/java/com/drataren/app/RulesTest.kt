/*
 * Checks ConvertCurrencyUseCase and ExchangeRateResponseValidator on in-memory repositories, with
 * no database or network. The rates repository answers getRate only from the stored map and
 * returns null for any other pair, so the use case has to derive every pair not stored. Its other
 * members return empty flows or success. The currencies repository knows only EUR, USD and GBP,
 * which drives the validator's unknown-code cases.
 */
package com.drataren.app

import com.drataren.app.data.remote.api.HistoricalRatesResponse
import com.drataren.app.data.remote.api.LatestRatesResponse
import com.drataren.app.domain.model.Currency
import com.drataren.app.domain.model.ExchangeRate
import com.drataren.app.domain.repository.CurrencyRepository
import com.drataren.app.domain.repository.ExchangeRateRepository
import com.drataren.app.domain.usecase.ConvertCurrencyUseCase
import com.drataren.app.domain.validation.ExchangeRateResponseValidator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The conversion and validation rules, on plain in-memory repositories. */
class RulesTest {
    /**
     * Keys are (base, target). Only these three directions exist, so reverse and cross pairs must
     * be derived.
     */
    private val stored = mapOf(("EUR" to "USD") to 1.25, ("EUR" to "GBP") to 0.8, ("USD" to "JPY") to 150.0)

    private val rates = object : ExchangeRateRepository {
        override fun getRates(baseCurrency: String): Flow<List<ExchangeRate>> = emptyFlow()
        override suspend fun getRate(baseCurrency: String, targetCurrency: String) =
            stored[baseCurrency to targetCurrency]?.let { ExchangeRate(baseCurrency, targetCurrency, it, 0) }
        override suspend fun syncRates(baseCurrency: String) = Result.success(Unit)
        override suspend fun getLastUpdateTime(): Long? = null
        override suspend fun syncHistoricalRates(baseCurrency: String, targetCurrency: String, days: Int) =
            Result.success(Unit)
    }

    private val currencies = object : CurrencyRepository {
        override fun getAllCurrencies(): Flow<List<Currency>> = emptyFlow()
        override fun getFavoriteCurrencies(): Flow<List<Currency>> = emptyFlow()
        override fun searchCurrencies(query: String): Flow<List<Currency>> = emptyFlow()
        override suspend fun setFavorite(code: String, isFavorite: Boolean) = Unit
        override suspend fun refreshCurrencies() = Result.success(Unit)
        // CHF and XXX fall outside this set and count as unknown.
        override suspend fun isKnownCurrency(code: String) = code in setOf("EUR", "USD", "GBP")
    }

    @Test
    fun conversionUsesDirectInverseThenBaseRates() = runBlocking {
        val convert = ConvertCurrencyUseCase(rates)
        // A direct rate: 200 × 1.25 = 250.
        assertEquals(250.0, convert(200.0, "EUR", "USD")!!.result, 1e-9)
        // Only USD to JPY is stored, so the inverse 1 / 150 is used: 150 / 150 = 1.
        assertEquals(1.0, convert(150.0, "JPY", "USD")!!.result, 1e-9)
        // No USD->GBP rate is stored: through EUR, 0.8 / 1.25.
        val cross = convert(10.0, "USD", "GBP")!!
        assertEquals(0.64, cross.rate, 1e-9)
        // 10 × 0.64 = 6.4.
        assertEquals(6.4, cross.result, 1e-9)
        // The same code returns the amount unchanged even for CHF, which has no rates, so this
        // case is decided before any lookup.
        assertEquals(3.0, convert(3.0, "CHF", "CHF")!!.result, 1e-9)
        // USD to CHF has no direct rate, no inverse and no EUR leg, so the result is null.
        assertNull(convert(1.0, "USD", "CHF"))
    }

    @Test
    fun validatorRejectsUnknownCodesEmptyAndNonPositiveRates() = runBlocking {
        // With 2 here, a two-day history passes and a one-day history fails.
        val validator = ExchangeRateResponseValidator(currencies, 2)
        fun latest(base: String, rates: Map<String, Double>) = LatestRatesResponse(1.0, base, "2026-12-14", rates)
        assertTrue(validator.validateLatest(latest("EUR", mapOf("USD" to 1.04, "GBP" to 0.82))))
        assertFalse(validator.validateLatest(latest("CHF", mapOf("USD" to 1.1))))
        // One unknown target code rejects the whole response, even though USD is valid.
        assertFalse(validator.validateLatest(latest("EUR", mapOf("USD" to 1.04, "XXX" to 2.0))))
        assertFalse(validator.validateLatest(latest("EUR", emptyMap())))
        // Zero, negative, NaN and infinite rates are each rejected; the message names the value
        // that failed.
        listOf(0.0, -1.04, Double.NaN, Double.POSITIVE_INFINITY).forEach {
            assertFalse("rate $it", validator.validateLatest(latest("EUR", mapOf("USD" to it))))
        }
    }

    @Test
    fun validatorRejectsTooShortOrBadHistory() = runBlocking {
        val validator = ExchangeRateResponseValidator(currencies, 2)
        // One EUR rate per day; the start and end dates come from the first and last pairs.
        fun history(vararg days: Pair<String, Double>) = HistoricalRatesResponse(
            1.0, "USD", days.first().first, days.last().first, days.associate { it.first to mapOf("EUR" to it.second) })
        assertTrue(validator.validateHistorical(history("2026-12-11" to 0.96, "2026-12-14" to 0.97)))
        assertFalse(validator.validateHistorical(history("2026-12-14" to 0.97)))
        // A single negative day rejects a history that is otherwise long enough.
        assertFalse(validator.validateHistorical(history("2026-12-11" to 0.96, "2026-12-14" to -0.97)))
    }
}
