/*
 * Maps each emitted list of currency codes to matching Currency objects and publishes them to both
 * the recent-currencies holder and the UI state.
 */
package com.drataren.app.ui.convert

import kotlinx.coroutines.flow.FlowCollector

internal class LoadRecentCurrenciesCollector(
    private val viewModel: ConvertViewModel
) : FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {
        val currencies = viewModel.currencies.value
        // Unmatched codes are dropped, keeping the emitted order.
        val recentCurrencies = value.mapNotNull { code ->
            currencies.find { it.code == code }
        }
        viewModel._recentCurrencies.value = recentCurrencies
        viewModel._uiState.value =
            viewModel._uiState.value.copy(recentCurrencies = recentCurrencies)
    }
}
