/*
 * For a non-empty currency list, picks source and target currencies from saved preferences with
 * fallbacks, stores them in the UI state, then starts the conversion and multi-currency recompute.
 */
package com.drataren.app.ui.convert

import com.drataren.app.domain.model.Currency
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.FlowCollector

internal class LoadSavedCurrenciesCollector(
    private val viewModel: ConvertViewModel
) : FlowCollector<List<Currency>> {

    override suspend fun emit(value: List<Currency>) {
        if (value.isEmpty()) return

        val savedSource = viewModel.preferencesManager.sourceCurrency.first()
        val savedTarget = viewModel.preferencesManager.targetCurrency.first()

        // Saved code first, then USD, then the list's first entry.
        val defaultSource = value.find { it.code == savedSource }
            ?: value.find { it.code == "USD" }
            ?: value.first()
        // With one currency and no saved or EUR match, getOrNull(1) is null, so the target equals
        // the source.
        val defaultTarget = value.find { it.code == savedTarget }
            ?: value.find { it.code == "EUR" }
            ?: value.getOrNull(1)
            ?: value.first()
        viewModel._uiState.value = viewModel._uiState.value.copy(
            sourceCurrency = defaultSource,
            targetCurrency = defaultTarget
        )

        // Trigger initial conversion
        val amount = viewModel._amount.value.toDoubleOrNull()
        // Conversion is skipped while the amount text is not a valid number.
        if (amount != null) {
            viewModel.performConversion(amount, defaultSource, defaultTarget)
        }

        if (viewModel._uiState.value.multiCurrencyView) {
            viewModel.recomputeMultiCurrency()
        }
    }
}
