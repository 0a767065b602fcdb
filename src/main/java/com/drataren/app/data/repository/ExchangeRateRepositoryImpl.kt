/*
 * Keeps the latest and daily historical rates in Room and refreshes them from the API. Each sync
 * method fetches, runs the reply through ExchangeRateResponseValidator and writes only after that
 * passes, so a rejected or failed fetch leaves the stored rows untouched. Reads go straight to the
 * DAOs.
 */
package com.drataren.app.data.repository

import com.drataren.app.data.local.dao.ExchangeRateDao
import com.drataren.app.data.local.dao.HistoricalRateDao
import com.drataren.app.data.local.entity.ExchangeRateEntity
import com.drataren.app.data.local.entity.HistoricalRateEntity
import com.drataren.app.data.remote.api.FrankfurterApi
import com.drataren.app.domain.model.ExchangeRate
import com.drataren.app.domain.repository.ExchangeRateRepository
import com.drataren.app.domain.validation.ExchangeRateResponseValidator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.time.LocalDate
import javax.inject.Inject

class ExchangeRateRepositoryImpl @Inject constructor(
    private val exchangeRateDao: ExchangeRateDao,
    private val historicalRateDao: HistoricalRateDao,
    private val frankfurterApi: FrankfurterApi,
    private val responseValidator: ExchangeRateResponseValidator
) : ExchangeRateRepository {

    override fun getRates(baseCurrency: String): Flow<List<ExchangeRate>> =
        exchangeRateDao.getRatesForCurrency(baseCurrency).map { list -> list.map { it.toDomain() } }

    override suspend fun getRate(baseCurrency: String, targetCurrency: String): ExchangeRate? =
        exchangeRateDao.getRate(baseCurrency, targetCurrency)?.toDomain()

    override suspend fun syncRates(baseCurrency: String): Result<Unit> = runCatching {
        val response = frankfurterApi.getLatestRates(baseCurrency)
        // On rejection check throws IllegalStateException, which runCatching turns into a failed
        // Result.
        check(responseValidator.validateLatest(response)) { "Rejected rates for $baseCurrency" }
        // One timestamp serves the whole batch, so every row reports the same lastUpdated.
        val now = System.currentTimeMillis()
        // Rows are keyed by response.base as the API echoed it.
        exchangeRateDao.replaceAll(response.rates.map { (code, rate) -> ExchangeRateEntity(response.base, code, rate, now) })
    }

    override suspend fun getLastUpdateTime(): Long? = exchangeRateDao.getLastUpdateTime()

    override suspend fun syncHistoricalRates(baseCurrency: String, targetCurrency: String, days: Int): Result<Unit> = runCatching {
        // The start date is today minus days in the system default time zone; LocalDate.toString
        // formats both dates as yyyy-MM-dd for the path.
        val end = LocalDate.now()
        val response = frankfurterApi.getHistoricalRates(
            end.minusDays(days.toLong()).toString(), end.toString(), baseCurrency, targetCurrency
        )
        check(responseValidator.validateHistorical(response)) { "Rejected history for $baseCurrency/$targetCurrency" }
        // A day whose map lacks the target code is dropped rather than stored as a gap.
        val rows = response.rates.mapNotNull { (date, rates) ->
            rates[targetCurrency]?.let { HistoricalRateEntity(baseCurrency, targetCurrency, date, it) }
        }
        historicalRateDao.replaceRates(baseCurrency, targetCurrency, rows)
    }

    private fun ExchangeRateEntity.toDomain() = ExchangeRate(baseCurrency, targetCurrency, rate, lastUpdated)
}
