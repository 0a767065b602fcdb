/*
 * Reports true only when both source and target currencies are set.
 */
package com.drataren.app.ui.convert

internal class LoadInitialHistoricalRatesPredicate {
    suspend operator fun invoke(state: ConvertUiState): Boolean {
        return state.sourceCurrency != null && state.targetCurrency != null
    }
}
