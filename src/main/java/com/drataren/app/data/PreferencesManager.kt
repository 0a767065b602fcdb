/*
 * Wraps one Preferences DataStore. Each setting is a Flow that maps its stored key to a value,
 * with a default when the key is unset, and each save runs an edit that writes one key. The flows
 * emit again after every edit, so readers such as MainActivity's theme and CurrencyInitializer's
 * flags see changes without polling. Readers and writers share the keys defined in Keys.
 */
package com.drataren.app.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

/** The app's settings, kept in the DataStore file "settings". */
@Singleton
class PreferencesManager @Inject constructor(@ApplicationContext context: Context) {

    /**
     * DataStore allows only one active instance per file, and the singleton scope gives one within
     * the app component.
     */
    private val dataStore: DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("settings") }

    /**
     * These strings are the stored key names, so renaming one leaves the values saved under it
     * unread.
     */
    object Keys {
        val SOURCE_CURRENCY = stringPreferencesKey("source_currency")
        val TARGET_CURRENCY = stringPreferencesKey("target_currency")
        val THEME_MODE = stringPreferencesKey("theme_mode")
        val SYNC_INTERVAL = longPreferencesKey("sync_interval")
        val MULTI_CURRENCY_VIEW = booleanPreferencesKey("multi_currency_view")
        val HISTORICAL_RATES_CHART = booleanPreferencesKey("historical_rates_chart")
        val FAVORITES_INITIALIZED = booleanPreferencesKey("favorites_initialized")
        val CURRENCIES_INITIALIZED = booleanPreferencesKey("currencies_initialized")
        val LAST_INSTALLED_VERSION = intPreferencesKey("last_installed_version")
    }

    val sourceCurrency: Flow<String?> = dataStore.data.sourceCurrency()
    /**
     * Null until a code is saved.
     */
    val targetCurrency: Flow<String?> = dataStore.data.map { it[Keys.TARGET_CURRENCY] }
    val themeMode: Flow<String> = dataStore.data.map { it[Keys.THEME_MODE] ?: "system" }
    /**
     * Defaults to 24, in the hours unit that saveSyncInterval takes.
     */
    val syncInterval: Flow<Long> = dataStore.data.map { it[Keys.SYNC_INTERVAL] ?: 24L }
    val multiCurrencyView: Flow<Boolean> = dataStore.data.map { it[Keys.MULTI_CURRENCY_VIEW] ?: false }
    val historicalRatesChart: Flow<Boolean> = dataStore.data.map { it[Keys.HISTORICAL_RATES_CHART] ?: false }
    val favoritesInitialized: Flow<Boolean> = dataStore.data.map { it[Keys.FAVORITES_INITIALIZED] ?: false }
    val currenciesInitialized: Flow<Boolean> = dataStore.data.map { it[Keys.CURRENCIES_INITIALIZED] ?: false }
    /**
     * Defaults to 0 when nothing was saved, which differs from any nonzero VERSION_CODE and so
     * makes CurrencyInitializer reload.
     */
    val lastInstalledVersion: Flow<Int> = dataStore.data.map { it[Keys.LAST_INSTALLED_VERSION] ?: 0 }

    /**
     * edit applies the change in one atomic write and suspends until it is stored. After that the
     * flows above emit the new value.
     */
    suspend fun saveSourceCurrency(code: String) {
        dataStore.edit { it.saveSourceCurrency(code) }
    }

    suspend fun saveTargetCurrency(code: String) {
        dataStore.edit { it.saveTargetCurrency(code) }
    }

    suspend fun saveThemeMode(mode: String) {
        dataStore.edit { it.saveThemeMode(mode) }
    }

    suspend fun saveSyncInterval(hours: Long) {
        dataStore.edit { it.saveSyncInterval(hours) }
    }

    suspend fun saveMultiCurrencyView(enabled: Boolean) {
        dataStore.edit { it.saveMultiCurrencyView(enabled) }
    }

    suspend fun saveHistoricalRatesChart(enabled: Boolean) {
        dataStore.edit { it.saveHistoricalRatesChart(enabled) }
    }

    suspend fun saveFavoritesInitialized(initialized: Boolean) {
        dataStore.edit { it.saveFavoritesInitialized(initialized) }
    }

    suspend fun setCurrenciesInitialized(initialized: Boolean) {
        dataStore.edit { it.setCurrenciesInitialized(initialized) }
    }

    suspend fun saveLastInstalledVersion(version: Int) {
        dataStore.edit { it.saveLastInstalledVersion(version) }
    }
}
