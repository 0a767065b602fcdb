/*
 * Stores the historical-rates-chart switch under its preferences key, overwriting the previous
 * setting.
 */
package com.drataren.app.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveHistoricalRatesChart(enabled: Boolean) {
    set(PreferencesManager.Keys.HISTORICAL_RATES_CHART, enabled)
}
