/*
 * Daily rates per currency pair, keyed by pair and date. replaceRates swaps the rows of one pair
 * and leaves the other pairs intact.
 */
package com.drataren.app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.drataren.app.data.local.entity.HistoricalRateEntity

@Dao
interface HistoricalRateDao {
    /**
     * With yyyy-MM-dd strings, text order is chronological order.
     */
    @Query("SELECT * FROM historical_rates WHERE baseCurrency = :baseCurrency AND targetCurrency = :targetCurrency ORDER BY date")
    suspend fun getRates(baseCurrency: String, targetCurrency: String): List<HistoricalRateEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRates(rates: List<HistoricalRateEntity>)

    @Query("DELETE FROM historical_rates WHERE baseCurrency = :baseCurrency AND targetCurrency = :targetCurrency")
    suspend fun deleteRates(baseCurrency: String, targetCurrency: String)

    /** Replaces the stored rows of the pair with [rates] in one transaction. */
    @Transaction
    suspend fun replaceRates(baseCurrency: String, targetCurrency: String, rates: List<HistoricalRateEntity>) {
        // Deleting first also drops dates missing from rates, and an empty list clears the pair.
        deleteRates(baseCurrency, targetCurrency)
        insertRates(rates)
    }
}
