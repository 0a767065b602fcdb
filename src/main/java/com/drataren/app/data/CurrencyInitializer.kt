/*
 * On each start, uses two DataStore flags and the saved version code to decide whether to reload
 * the currency table through the repository and whether the default favourites still need marking.
 * Every flag is read fresh with first(), so each check sees what was written just before it.
 */
package com.drataren.app.data

import com.drataren.app.BuildConfig
import com.drataren.app.domain.repository.CurrencyRepository
import kotlinx.coroutines.flow.first
import javax.inject.Inject

/** Loads the currency list on first start and after an update, then marks the default favourites once. */
class CurrencyInitializer @Inject constructor(
    private val currencyRepository: CurrencyRepository,
    private val preferencesManager: PreferencesManager
) {
    suspend fun initialize() {
        // True on first start and whenever VERSION_CODE differs from the saved code, e.g. the
        // stored default 0 before any load.
        if (!preferencesManager.currenciesInitialized.first() ||
            preferencesManager.lastInstalledVersion.first() != BuildConfig.VERSION_CODE
        ) {
            // The flag and the version are saved only on success, so a failed refresh is tried
            // again on the next start.
            if (currencyRepository.refreshCurrencies().isSuccess) {
                preferencesManager.setCurrenciesInitialized(true)
                preferencesManager.saveLastInstalledVersion(BuildConfig.VERSION_CODE)
            }
        }
        // Favourites wait until the currencies are loaded and are set only once. Because the flag
        // is read again here, a refresh that just succeeded counts.
        if (!preferencesManager.currenciesInitialized.first() || preferencesManager.favoritesInitialized.first()) return
        // Codes missing from the table are skipped, so setFavorite runs only for known rows.
        DEFAULT_FAVORITES.filter { currencyRepository.isKnownCurrency(it) }
            .forEach { currencyRepository.setFavorite(it, true) }
        preferencesManager.saveFavoritesInitialized(true)
    }

    companion object {
        val DEFAULT_FAVORITES = listOf("USD", "EUR", "GBP", "JPY")
    }
}
