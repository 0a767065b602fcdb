/*
 * Draws one row of a lazy currency list by index. The row is marked selected when its currency
 * code equals the selected currency's code, and it receives the favorite flag and the toggle
 * callback unchanged.
 */
package com.drataren.app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.drataren.app.domain.model.Currency

class CurrencyItemContent(
    private val items: List<Currency>,
    private val selectedCurrency: Currency?,
    private val onCurrencySelected: (Currency) -> Unit,
    private val onFavoriteToggle: (Currency, Boolean) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
            val currency = items[index]
            // Keyed on both the callback and the currency, so recomposition reuses the same action
            // object until either one changes.
            val onSelect = remember(onCurrencySelected, currency) {
                CurrencySelectAction(onCurrencySelected, currency)
            }
            CurrencyListItem(
                currency,
                currency.code == selectedCurrency?.code,
                onSelect,
                currency.isFavorite,
                onFavoriteToggle
            )
        }
}
