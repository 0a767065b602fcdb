/*
 * Holds the convert screen's immutable state. The view model replaces it only through copy()
 * updates, and the defaults describe an empty screen: no pair, no result, both features off and no
 * recorded sync.
 */
package com.drataren.app.ui.convert

import com.drataren.app.domain.model.ConversionResult
import com.drataren.app.domain.model.Currency

data class ConvertUiState(
    val sourceCurrency: Currency? = null,
    val targetCurrency: Currency? = null,
    val convertedAmount: Double? = null,
    val multiCurrencyView: Boolean = false,
    val multiCurrencyOutputs: List<ConversionResult> = emptyList(),
    val historicalRatesChartEnabled: Boolean = false,
    val historicalRateSeries: List<Pair<String, Double>> = emptyList(),
    val recentCurrencies: List<Currency> = emptyList(),
    val lastSyncTime: Long? = null,
    val syncFailed: Boolean = false
)
