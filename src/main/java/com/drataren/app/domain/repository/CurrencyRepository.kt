/*
 * Domain contract for the currency list: list reads return flows, while writes and lookups are
 * suspending calls.
 */
package com.drataren.app.domain.repository

import com.drataren.app.domain.model.Currency
import kotlinx.coroutines.flow.Flow

interface CurrencyRepository {
    fun getAllCurrencies(): Flow<List<Currency>>
    fun getFavoriteCurrencies(): Flow<List<Currency>>
    /** Matches the code or the name, case-insensitively. */
    fun searchCurrencies(query: String): Flow<List<Currency>>
    suspend fun setFavorite(code: String, isFavorite: Boolean)
    /** Loads the currency list from the API into the database, keeping favourites. */
    suspend fun refreshCurrencies(): Result<Unit>
    /**
     * True when the code has a stored row; the validator rejects any code that does not.
     */
    suspend fun isKnownCurrency(code: String): Boolean
}
