/*
 * Stores the source currency code string as given, with no check here.
 */
package com.drataren.app.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveSourceCurrency(code: String) {
    set(PreferencesManager.Keys.SOURCE_CURRENCY, code)
}
