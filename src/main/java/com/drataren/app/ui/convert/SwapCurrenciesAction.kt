/*
 * Saves the new source and target currency codes to preferences, skipping any side that is null,
 * so that side keeps its stored value.
 */
package com.drataren.app.ui.convert

import com.drataren.app.domain.model.Currency

internal class SwapCurrenciesAction(
    private val newSource: Currency?,
    private val newTarget: Currency?,

    private val viewModel: ConvertViewModel
) {
    suspend operator fun invoke() {
        if (newSource != null) {
            viewModel.preferencesManager.saveSourceCurrency(newSource.code)
        }
        if (newTarget != null) {
            viewModel.preferencesManager.saveTargetCurrency(newTarget.code)
        }
    }
}
