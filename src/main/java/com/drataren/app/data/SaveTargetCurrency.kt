/*
 * Stores the target currency code string as given, replacing any earlier value.
 */
package com.drataren.app.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveTargetCurrency(code: String) {
    set(PreferencesManager.Keys.TARGET_CURRENCY, code)
}
