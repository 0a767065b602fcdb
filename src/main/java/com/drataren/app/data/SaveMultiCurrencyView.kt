/*
 * Writes the multi-currency-view switch into these preferences, overwriting any stored value.
 */
package com.drataren.app.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveMultiCurrencyView(enabled: Boolean) {
    set(PreferencesManager.Keys.MULTI_CURRENCY_VIEW, enabled)
}
