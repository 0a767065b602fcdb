package com.drataren.app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.drataren.app.R

val amountLabel: @Composable () -> Unit = { Text(stringResource(R.string.amount)) }
val clearSearchIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Clear, stringResource(R.string.clear_search))
}
/**
 * SwapVert rotated 90 degrees shows horizontal arrows; the content description still names the
 * swap action.
 */
val swapCurrenciesIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.SwapVert,
        stringResource(R.string.swap_currencies),
        modifier = Modifier.rotate(90f)
    )
}
/**
 * Shrunk to 18dp from the usual 24dp Material icon size.
 */
val copyResultIcon: @Composable () -> Unit = {
    Icon(Icons.Default.ContentCopy, stringResource(R.string.copy_result), Modifier.size(18.dp))
}
