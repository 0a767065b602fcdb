package com.drataren.app.ui.convert

import com.drataren.app.domain.model.Currency
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMultiCurrencyViewListCollector(
    private val viewModel: ConvertViewModel
) : FlowCollector<List<Currency>> {

    /**
     * The emitted list is not read here; each emission only triggers a recompute.
     */
    override suspend fun emit(value: List<Currency>) {
        // Recompute conversions on each emission while multi-currency view is enabled
        if (viewModel._uiState.value.multiCurrencyView) {
            viewModel.recomputeMultiCurrency()
        }
    }
}
