/*
 * Queries on the currencies table, which is keyed by code. Flow queries emit again whenever the
 * table changes, the Once variant reads a single snapshot, and the updates change one column of
 * the row with the given code.
 */
package com.drataren.app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.drataren.app.data.local.entity.CurrencyEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CurrencyDao {
    @Query("SELECT * FROM currencies ORDER BY code")
    fun getAllCurrencies(): Flow<List<CurrencyEntity>>

    @Query("SELECT * FROM currencies ORDER BY code")
    suspend fun getAllCurrenciesOnce(): List<CurrencyEntity>

    @Query("SELECT * FROM currencies WHERE isFavorite = 1 ORDER BY code")
    fun getFavoriteCurrencies(): Flow<List<CurrencyEntity>>

    /**
     * Matches the query anywhere in the code or the name. An empty query matches every row, and
     * SQLite's LIKE ignores ASCII case.
     */
    @Query("SELECT * FROM currencies WHERE code LIKE '%' || :query || '%' OR name LIKE '%' || :query || '%' ORDER BY code")
    fun searchCurrencies(query: String): Flow<List<CurrencyEntity>>

    @Query("SELECT COUNT(*) FROM currencies WHERE code = :code")
    suspend fun countByCode(code: String): Int

    /**
     * REPLACE rewrites the whole row, so a refreshed currency takes the isFavorite and lastUsed
     * values of the new entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCurrencies(currencies: List<CurrencyEntity>)

    /**
     * An unknown code changes no row and raises no error.
     */
    @Query("UPDATE currencies SET isFavorite = :isFavorite WHERE code = :code")
    suspend fun setFavorite(code: String, isFavorite: Boolean)

    @Query("UPDATE currencies SET lastUsed = :lastUsed WHERE code = :code")
    suspend fun updateLastUsed(code: String, lastUsed: Long)

    /**
     * Currencies never used are left out, and the rest come newest first.
     */
    @Query("SELECT code FROM currencies WHERE lastUsed IS NOT NULL ORDER BY lastUsed DESC LIMIT :limit")
    fun getRecentCurrencyCodes(limit: Int): Flow<List<String>>
}
