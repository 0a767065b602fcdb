/*
 * Holds the picker's fixed composable pieces as single lambda values. CurrencyPicker passes them
 * directly as text-field slots, icon-button content and header item content.
 */
package com.drataren.app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.drataren.app.R

/**
 * Stateless composable lambdas shared by the currency picker.
 */
internal object CurrencyPickerParts {

    /**
     * Held as vals so each caller reuses one lambda instance; text is resolved during composition,
     * so it follows the current locale.
     */
    val clearSearchIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Clear,
            contentDescription = stringResource(R.string.clear_search)
        )
    }

    /**
     * Shares its string with the search icon's description, so both follow one translation.
     */
    val searchPlaceholder: @Composable () -> Unit = {
        Text(stringResource(R.string.search_currencies))
    }

    /**
     * Screen readers announce this description in place of the magnifier icon.
     */
    val searchIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Search,
            contentDescription = stringResource(R.string.search_currencies)
        )
    }

    /**
     * The LazyItemScope receiver lets this be passed straight as item content of a lazy list.
     */
    val favoritesHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.favorite_currencies))
    }

    /**
     * Has the same shape as favoritesHeader, so it drops into item(key, content) the same way.
     */
    val recentlyUsedHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.recently_used))
    }
}
