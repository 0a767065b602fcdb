package com.drataren.app.ui.components

import com.drataren.app.domain.model.Currency

/**
 * Fixes one currency into the callback, giving a row a no-argument handler.
 */
internal class CurrencySelectAction3(
    private val onCurrencySelected: (Currency) -> Unit,
    private val currency: Currency
) : () -> Unit {
    override fun invoke() {
        onCurrencySelected(currency)
    }
}
