package com.drataren.app.ui.convert

import kotlinx.coroutines.flow.FlowCollector

internal class LoadMultiCurrencyViewPreferenceCollector(
    private val viewModel: ConvertViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Store the toggle before outputs are cleared or recomputed
        viewModel._uiState.value = viewModel._uiState.value.copy(multiCurrencyView = value)

        // Turning the view off empties the outputs, so results from the last recomputation do not
        // linger in state.
        if (!value) {
            viewModel._uiState.value =
                viewModel._uiState.value.copy(multiCurrencyOutputs = emptyList())
        } else {
            // Trigger recomputation when mode is ON
            viewModel.recomputeMultiCurrency()
        }
    }
}
