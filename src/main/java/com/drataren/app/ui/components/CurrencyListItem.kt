/*
 * Renders one currency row: code and name, an optional flag, and a star button, with the whole row
 * clickable for selection. Favourite state and selection come from the caller. The star reports
 * the opposite of the state it shows, so the caller can store the new value.
 */
package com.drataren.app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.drataren.app.R
import com.drataren.app.domain.model.Currency

@Composable
fun CurrencyListItem(
    currency: Currency,
    isSelected: Boolean,
    onClick: () -> Unit,
    isFavorite: Boolean,
    onFavoriteToggle: (Currency, Boolean) -> Unit
) {
    // The context is captured during composition because the resource lookup inside remember needs
    // it.
    val context = LocalContext.current
    // The flag of the currency's country: the code's first two letters (EUR gives flag_eu).
    val flag = remember(currency.code) {
        // This runs only when the code changes, since remember is keyed on it, so the name-based
        // resource search is not repeated on every recomposition.
        context.resources.getIdentifier(
            "flag_" + currency.code.take(2).lowercase(), "drawable", context.packageName
        )
    }
    // A flag id of 0 means no drawable matched; it leaves leadingContent null, so no image slot is
    // drawn.
    ListItem(
        headlineContent = { Text(currency.code) },
        supportingContent = { Text(currency.name) },
        leadingContent = if (flag != 0) {
            { Image(painterResource(flag), null, Modifier.size(32.dp, 24.dp)) }
        } else null,
        trailingContent = {
            IconButton(onClick = { onFavoriteToggle(currency, !isFavorite) }) {
                // The description names the action a tap performs: remove when starred, add
                // otherwise.
                Icon(
                    if (isFavorite) Icons.Default.Star else Icons.Default.StarBorder,
                    stringResource(if (isFavorite) R.string.remove_favorite else R.string.add_favorite)
                )
            }
        },
        colors = ListItemDefaults.colors(
            containerColor = if (isSelected) MaterialTheme.colorScheme.secondaryContainer
            else MaterialTheme.colorScheme.surface
        ),
        modifier = Modifier.clickable(onClick = onClick).testTag("currency_" + currency.code)
    )
}
