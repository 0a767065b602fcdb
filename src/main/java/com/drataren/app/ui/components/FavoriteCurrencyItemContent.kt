/*
 * Draws one row of the picker's favourites section from a list captured at construction;
 * CurrencyPicker's items block calls invoke once per index.
 */
package com.drataren.app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.drataren.app.domain.model.Currency

/**
 * One instance serves the whole section, and its list must match the size given to items.
 */
class FavoriteCurrencyItemContent(
    private val items: List<Currency>,
    private val selectedCurrency: Currency?,
    private val onCurrencySelected: (Currency) -> Unit,
    private val onFavoriteToggle: (Currency, Boolean) -> Unit
) {
    /**
     * Passing true means the star always shows filled here, so a tap reports false and asks to
     * remove the favourite.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
            // Rows match the selection by code, not identity; a null selection marks no row.
            val currency = items[index]
            // Keyed on callback and currency, so a row keeps one handler until either changes.
            val onSelect = remember(onCurrencySelected, currency) {
                CurrencySelectAction(onCurrencySelected, currency)
            }
            // Every item in this list is a favorite
            CurrencyListItem(
                currency,
                currency.code == selectedCurrency?.code,
                onSelect,
                true,
                onFavoriteToggle
            )
        }
}
