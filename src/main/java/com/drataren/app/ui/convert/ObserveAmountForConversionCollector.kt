/*
 * On each amount text, converts it between the selected currencies when it parses as a number;
 * otherwise clears the converted amount and recomputes the multi-currency outputs.
 */
package com.drataren.app.ui.convert

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveAmountForConversionCollector(
    private val viewModel: ConvertViewModel
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // The emission is ignored unless both currencies are selected.
        val source = viewModel._uiState.value.sourceCurrency ?: return
        val target = viewModel._uiState.value.targetCurrency ?: return

        if (value.isNotEmpty() && value.toDoubleOrNull() != null) {
            viewModel.performConversion(value.toDouble(), source, target)
        } else {
            viewModel._uiState.value = viewModel._uiState.value.copy(
                convertedAmount = null
            )

            viewModel.recomputeMultiCurrency()
        }
    }
}
