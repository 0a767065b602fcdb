/*
 * Stores rate rows keyed by the pair of base and target codes. Inserts overwrite the row of that
 * pair, reads select by base currency or by pair, and replaceAll swaps the whole table.
 */
package com.drataren.app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.drataren.app.data.local.entity.ExchangeRateEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ExchangeRateDao {
    /**
     * REPLACE overwrites any row with the same base and target.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRate(rate: ExchangeRateEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRates(rates: List<ExchangeRateEntity>)

    /** Replaces every stored rate with [rates]; the Impl runs this in one transaction. */
    @Transaction
    suspend fun replaceAll(rates: List<ExchangeRateEntity>) {
        // Deleting first also drops pairs missing from rates, and an empty list leaves the table
        // empty. Inside the transaction, readers never see the gap between the delete and the
        // insert.
        deleteAll()
        insertRates(rates)
    }

    @Query("SELECT * FROM exchange_rates WHERE baseCurrency = :baseCurrency")
    fun getRatesForCurrency(baseCurrency: String): Flow<List<ExchangeRateEntity>>

    /**
     * Null when the pair has no row.
     */
    @Query("SELECT * FROM exchange_rates WHERE baseCurrency = :baseCurrency AND targetCurrency = :targetCurrency")
    suspend fun getRate(baseCurrency: String, targetCurrency: String): ExchangeRateEntity?

    @Query("SELECT * FROM exchange_rates WHERE baseCurrency = :baseCurrency")
    suspend fun getRatesForCurrencyOnce(baseCurrency: String): List<ExchangeRateEntity>

    /**
     * Only rows flagged isOfflineAvailable are returned, and the flow emits again on every change
     * to the table.
     */
    @Query("SELECT * FROM exchange_rates WHERE isOfflineAvailable = 1")
    fun getOfflineAvailableRates(): Flow<List<ExchangeRateEntity>>

    /**
     * Null when the table is empty.
     */
    @Query("SELECT MAX(lastUpdated) FROM exchange_rates")
    suspend fun getLastUpdateTime(): Long?

    @Query("DELETE FROM exchange_rates WHERE isOfflineAvailable = 0")
    suspend fun deleteNonOfflineRates()

    @Query("DELETE FROM exchange_rates")
    suspend fun deleteAll()
}
