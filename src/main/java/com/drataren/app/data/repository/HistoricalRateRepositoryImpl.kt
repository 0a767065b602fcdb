/*
 * Reads the stored daily rates for a pair once, without observing, and flattens each row to a
 * (date, rate) pair in the order the DAO returns them.
 */
package com.drataren.app.data.repository

import com.drataren.app.data.local.dao.HistoricalRateDao
import com.drataren.app.domain.repository.HistoricalRateRepository
import javax.inject.Inject

class HistoricalRateRepositoryImpl @Inject constructor(
    private val historicalRateDao: HistoricalRateDao
) : HistoricalRateRepository {

    override suspend fun getHistoricalRates(baseCurrency: String, targetCurrency: String): List<Pair<String, Double>> =
        historicalRateDao.getRates(baseCurrency, targetCurrency).map { it.date to it.rate }
}
