/*
 * Stores conversions and exposes the newest few, along with the codes of recently used currencies,
 * as flows. Adding a conversion saves a row and also stamps both currencies' last-used time in the
 * currency table, which is the table getRecentCurrencyCodes reads.
 */
package com.drataren.app.data.repository

import com.drataren.app.data.local.dao.CurrencyDao
import com.drataren.app.data.local.dao.RecentConversionDao
import com.drataren.app.data.local.entity.RecentConversionEntity
import com.drataren.app.domain.model.ConversionResult
import com.drataren.app.domain.repository.RecentConversionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class RecentConversionRepositoryImpl @Inject constructor(
    private val recentConversionDao: RecentConversionDao,
    private val currencyDao: CurrencyDao
) : RecentConversionRepository {

    /**
     * The row id is carried into ConversionResult so the screen can key its list items by it.
     */
    override fun getRecentConversions(): Flow<List<ConversionResult>> =
        recentConversionDao.getRecentConversions(RECENT_CONVERSIONS).map { list ->
            list.map { ConversionResult(it.fromCurrency, it.toCurrency, it.amount, it.result, it.rate, it.timestamp, it.id) }
        }

    override suspend fun addConversion(conversion: ConversionResult) {
        with(conversion) {
            // Leaving id out keeps it at 0, so Room assigns a new key.
            recentConversionDao.insert(
                RecentConversionEntity(
                    fromCurrency = fromCurrency, toCurrency = toCurrency, amount = amount,
                    result = result, rate = rate, timestamp = timestamp
                )
            )
            // These are three separate DAO writes. If the insert succeeds and an update throws,
            // the exception propagates and the inserted row stays.
            currencyDao.updateLastUsed(fromCurrency, timestamp)
            currencyDao.updateLastUsed(toCurrency, timestamp)
        }
    }

    override fun getRecentCurrencyCodes(): Flow<List<String>> = currencyDao.getRecentCurrencyCodes(RECENT_CURRENCIES)

    private companion object {
        const val RECENT_CONVERSIONS = 10
        const val RECENT_CURRENCIES = 5
    }
}
