/*
 * Dialog for choosing a currency, driven entirely by its parameters: the query, the lists and the
 * selection belong to the caller, and every interaction goes out through callbacks. A blank query
 * shows favourites, recently used and all currencies as separate sections. Any other query shows
 * only searchResults. Rows go into one LazyColumn, with a header item for each section.
 */
package com.drataren.app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.drataren.app.R
import com.drataren.app.domain.model.Currency

/** A dialog to choose a currency: favourites, recently used and all currencies, or search results. */
@Composable
fun CurrencyPicker(
    currencies: List<Currency>,
    recentCurrencies: List<Currency>,
    searchResults: List<Currency>,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    selectedCurrency: Currency?,
    onCurrencySelected: (Currency) -> Unit,
    onFavoriteToggle: (Currency, Boolean) -> Unit,
    onDismiss: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        // The surface fills the width and 90 percent of the dialog's maximum height, which leaves
        // the list room to scroll.
        Surface(shape = MaterialTheme.shapes.large, modifier = Modifier.fillMaxWidth().fillMaxHeight(0.9f)) {
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.select_currency), style = MaterialTheme.typography.titleLarge)
                // The clear button appears for any non-empty query, but the sections switch on
                // isBlank, so a query of two spaces shows the button and the full browse view
                // together.
                OutlinedTextField(
                    value = searchQuery,
                    onValueChange = onSearchQueryChange,
                    placeholder = CurrencyPickerParts.searchPlaceholder,
                    leadingIcon = CurrencyPickerParts.searchIcon,
                    trailingIcon = if (searchQuery.isEmpty()) null else {
                        { IconButton(onClick = { onSearchQueryChange("") }, content = CurrencyPickerParts.clearSearchIcon) }
                    },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp).testTag("search")
                )
                LazyColumn {
                    if (searchQuery.isBlank()) {
                        // Favourites are taken from each Currency's own flag rather than from a
                        // separate list.
                        val favorites = currencies.filter { it.isFavorite }
                        if (favorites.isNotEmpty()) {
                            item(key = "h_fav", content = CurrencyPickerParts.favoritesHeader)
                            // Keys carry a section prefix because one currency can sit in several
                            // sections at once, and LazyColumn rejects duplicate keys; for EUR the
                            // keys become fav_EUR, recent_EUR and all_EUR.
                            val key = ItemKeyLambda({ "fav_" + (it as Currency).code }, favorites)
                            val content = FavoriteCurrencyItemContent(favorites, selectedCurrency, onCurrencySelected, onFavoriteToggle)
                            items(
                                favorites.size,
                                key = { key(it)!! },
                                contentType = ItemContentTypeLambda(NullItemLambda, favorites),
                                itemContent = { content(this, it) }
                            )
                        }
                        // This section, header included, is skipped entirely when recentCurrencies
                        // is empty.
                        if (recentCurrencies.isNotEmpty()) {
                            item(key = "h_recent", content = CurrencyPickerParts.recentlyUsedHeader)
                            val key = ItemKeyLambda({ "recent_" + (it as Currency).code }, recentCurrencies)
                            val content = CurrencyItemContent(recentCurrencies, selectedCurrency, onCurrencySelected, onFavoriteToggle)
                            items(
                                recentCurrencies.size,
                                key = { key(it)!! },
                                contentType = ItemContentTypeLambda(NullItemLambda, recentCurrencies),
                                itemContent = { content(this, it) }
                            )
                        }
                    }
                    // With a query, searchResults replaces the full list but keeps the all_ key
                    // prefix. Codes must be unique within this list, or keys collide.
                    val all = if (searchQuery.isBlank()) currencies else searchResults
                    // The header text changes with the query, so one fixed key serves both titles.
                    item(key = "h_all") {
                        SectionHeader(
                            stringResource(if (searchQuery.isBlank()) R.string.all_currencies else R.string.search_results)
                        )
                    }
                    val key = ItemKeyLambda({ "all_" + (it as Currency).code }, all)
                    // The key and content helpers are built from the same list whose size is
                    // passed to items, so index lookups stay in range.
                    val content = CurrencyItemContent(all, selectedCurrency, onCurrencySelected, onFavoriteToggle)
                    items(
                        all.size,
                        key = { key(it)!! },
                        contentType = ItemContentTypeLambda(NullItemLambda, all),
                        itemContent = { content(this, it) }
                    )
                }
            }
        }
    }
}
