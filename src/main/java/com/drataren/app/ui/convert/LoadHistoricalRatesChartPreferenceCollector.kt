/*
 * Records each emitted chart toggle in the UI state, then either asks the view model to load
 * historical rates or empties the stored rate series when the toggle is off.
 */
package com.drataren.app.ui.convert

import kotlinx.coroutines.flow.FlowCollector

internal class LoadHistoricalRatesChartPreferenceCollector(
    private val viewModel: ConvertViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Store the toggle before loading or clearing the chart data
        viewModel._uiState.value = viewModel._uiState.value.copy(historicalRatesChartEnabled = value)

        if (value) {
            viewModel.loadHistoricalRates()
        } else {
            viewModel._uiState.value =
                viewModel._uiState.value.copy(historicalRateSeries = emptyList())
        }
    }
}
