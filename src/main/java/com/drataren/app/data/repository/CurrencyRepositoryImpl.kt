/*
 * Connects the currency table to the API: the read methods map DAO entity flows to domain Currency
 * lists, and refreshCurrencies merges API names into the stored rows. isKnownCurrency backs the
 * response validator's code checks.
 */
package com.drataren.app.data.repository

import com.drataren.app.data.local.dao.CurrencyDao
import com.drataren.app.data.local.entity.CurrencyEntity
import com.drataren.app.data.remote.api.FrankfurterApi
import com.drataren.app.domain.model.Currency
import com.drataren.app.domain.repository.CurrencyRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class CurrencyRepositoryImpl @Inject constructor(
    private val currencyDao: CurrencyDao,
    private val frankfurterApi: FrankfurterApi
) : CurrencyRepository {

    override fun getAllCurrencies(): Flow<List<Currency>> = currencyDao.getAllCurrencies().toDomain()

    override fun getFavoriteCurrencies(): Flow<List<Currency>> = currencyDao.getFavoriteCurrencies().toDomain()

    override fun searchCurrencies(query: String): Flow<List<Currency>> = currencyDao.searchCurrencies(query).toDomain()

    override suspend fun setFavorite(code: String, isFavorite: Boolean) = currencyDao.setFavorite(code, isFavorite)

    override suspend fun refreshCurrencies(): Result<Unit> = runCatching {
        val names = frankfurterApi.getCurrencies()
        // Rows already stored are copied with only the name changed, so their favourite flag and
        // other stored fields survive. Codes new to the API get a fresh CurrencyEntity with
        // default fields. Any failure, whether network or database, ends as a failed Result.
        val stored = currencyDao.getAllCurrenciesOnce().associateBy { it.code }
        currencyDao.insertCurrencies(names.map { (code, name) -> stored[code]?.copy(name = name) ?: CurrencyEntity(code, name) })
    }

    override suspend fun isKnownCurrency(code: String): Boolean = currencyDao.countByCode(code) > 0

    private fun Flow<List<CurrencyEntity>>.toDomain(): Flow<List<Currency>> =
        map { list -> list.map { Currency(it.code, it.name, it.isFavorite) } }
}
