/*
 * Writes the currencies-initialized flag into these preferences, replacing any earlier value.
 */
package com.drataren.app.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setCurrenciesInitialized(initialized: Boolean) {
    set(PreferencesManager.Keys.CURRENCIES_INITIALIZED, initialized)
}
