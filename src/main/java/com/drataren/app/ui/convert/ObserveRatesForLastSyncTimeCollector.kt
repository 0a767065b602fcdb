/*
 * Whenever a non-empty rate list is emitted, reads the repository's last update time and stores it
 * in the UI state as the last sync time.
 */
package com.drataren.app.ui.convert

import com.drataren.app.domain.model.ExchangeRate
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveRatesForLastSyncTimeCollector(
    private val viewModel: ConvertViewModel
) : FlowCollector<List<ExchangeRate>> {

    override suspend fun emit(value: List<ExchangeRate>) {
        if (value.isEmpty()) return

        val lastUpdate = viewModel.exchangeRateRepository.getLastUpdateTime()

        viewModel._uiState.value =
            viewModel._uiState.value.copy(lastSyncTime = lastUpdate)
    }
}
