/*
 * The converter screen collects the view model's state flows into one scrolling column: conversion
 * card, sync status, optional multi-currency list, optional rate chart and recent conversions.
 * Local state only tracks the snackbar and which side the picker is open for. Everything else is
 * read from ConvertViewModel and changed through its methods. The picker is drawn outside the
 * column as a dialog.
 */
package com.drataren.app.ui.convert

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.drataren.app.R
import com.drataren.app.domain.model.ConversionResult
import com.drataren.app.domain.usecase.SyncHistoricalRatesUseCase
import com.drataren.app.ui.components.ConversionCard
import com.drataren.app.ui.components.CurrencyPicker
import com.drataren.app.ui.components.RateChartDetail
import com.drataren.app.ui.components.RateChartSummary
import com.drataren.app.ui.components.RecentConversionItem
import com.drataren.app.ui.components.SectionHeader
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.util.Date

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConvertScreen(onNavigateToSettings: () -> Unit, viewModel: ConvertViewModel = hiltViewModel()) {
    // collectAsState without an initial value works only on StateFlow, so each of these members is
    // a StateFlow, and readers recompose on every emission.
    val state by viewModel.uiState.collectAsState()
    val amount by viewModel.amount.collectAsState()
    val currencies by viewModel.currencies.collectAsState()
    val recent by viewModel.recentConversions.collectAsState()
    val query by viewModel.searchQuery.collectAsState()
    val searchResults by viewModel.searchResults.collectAsState()
    // "source" or "target" while the picker is open for that side.
    var picking by remember { mutableStateOf<String?>(null) }
    // Held with plain remember, so this state and the open picker side are lost on a configuration
    // change, unlike the view model's state.
    val snackbar = remember { SnackbarHostState() }
    // Showing a snackbar suspends, so the copy callback launches it here; the scope is cancelled
    // when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Resolved during composition because stringResource cannot be called from the non-composable
    // copy callback.
    val copied = stringResource(R.string.result_copied)

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            TopAppBar(
                title = { Text(stringResource(R.string.currency_converter)) },
                actions = {
                    IconButton(onClick = onNavigateToSettings) {
                        Icon(Icons.Default.Settings, stringResource(R.string.settings))
                    }
                }
            )
            LazyColumn(
                Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                item {
                    // Tapping a currency only sets picking. onCopy puts the text on the system
                    // clipboard under the label result and then confirms with a snackbar.
                    ConversionCard(
                        amount, AmountChangeFunction(viewModel), state.sourceCurrency, state.targetCurrency,
                        state.convertedAmount,
                        onSourceClick = { picking = "source" },
                        onTargetClick = { picking = "target" },
                        onSwap = SwapCurrenciesFunction(viewModel),
                        onCopy = { text ->
                            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clipboard.setPrimaryClip(ClipData.newPlainText("result", text))
                            scope.launch { snackbar.showSnackbar(copied) }
                        }
                    )
                }
                item {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Shows never synced, just now, a minute count, or a full date and time,
                        // depending on lastSyncTime.
                        Text(
                            lastSyncText(state.lastSyncTime),
                            style = MaterialTheme.typography.bodySmall,
                            modifier = Modifier.weight(1f).testTag("last_sync")
                        )
                        // Retry appears when syncFailed is set and also when no sync time exists
                        // at all.
                        if (state.syncFailed || state.lastSyncTime == null) {
                            TextButton(onClick = viewModel::retrySync) { Text(stringResource(R.string.retry)) }
                        }
                    }
                }
                // The block needs both the setting and at least one output; each output reuses the
                // recent-conversion line format.
                if (state.multiCurrencyView && state.multiCurrencyOutputs.isNotEmpty()) {
                    item {
                        Column(Modifier.testTag("multi")) {
                            SectionHeader(stringResource(R.string.multi_currency_view))
                            state.multiCurrencyOutputs.forEach { RecentConversionItem(it) }
                        }
                    }
                }
                // The chart card is added whenever the setting is on, even with too few points;
                // RateTrend then shows an unavailable message.
                if (state.historicalRatesChartEnabled) item { RateTrend(state) }
                if (recent.isNotEmpty()) {
                    item { Box(Modifier.testTag("recent")) { SectionHeader(stringResource(R.string.recent_conversions)) } }
                    // Called, not passed: as a function value it has no Function4 bridge (AbstractMethodError).
                    val content = ConvertItemContent(recent)
                    items(
                        recent.size,
                        // The stored row's id, so equal conversions (even with one timestamp) get distinct keys.
                        key = ConvertItemKey({ (it as ConversionResult).id }, recent),
                        contentType = ConvertItemContentType(NullItemKey, recent),
                        itemContent = { content(this, it) }
                    )
                }
            }
        }
        // Declared after the Column so it is drawn on top of it, at the bottom.
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }

    // While picking is non-null the dialog is part of composition, and the side captured here
    // routes the selection to source or target.
    picking?.let { side ->
        val close = {
            picking = null
            viewModel.onSearchQueryChange("")
        }
        // Both selecting and dismissing go through close, which hides the dialog and clears the
        // query so the next opening starts unfiltered.
        CurrencyPicker(
            currencies = currencies,
            recentCurrencies = state.recentCurrencies,
            searchResults = searchResults,
            searchQuery = query,
            onSearchQueryChange = viewModel::onSearchQueryChange,
            selectedCurrency = if (side == "source") state.sourceCurrency else state.targetCurrency,
            onCurrencySelected = {
                if (side == "source") viewModel.selectSourceCurrency(it) else viewModel.selectTargetCurrency(it)
                close()
            },
            onFavoriteToggle = viewModel::toggleFavorite,
            onDismiss = close
        )
    }
}

/**
 * A card with a title naming the pair and the range, followed by either a chart or a fallback
 * message; the points are (date, rate) pairs.
 */
@Composable
private fun RateTrend(state: ConvertUiState) {
    val points = state.historicalRateSeries
    Card(Modifier.fillMaxWidth().testTag("chart")) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A missing source or target leaves an empty code in the title.
            Text(
                "${stringResource(R.string.rate_trend)} ${state.sourceCurrency?.code.orEmpty()}/" +
                    "${state.targetCurrency?.code.orEmpty()} · ${stringResource(R.string.chart_range_days, SyncHistoricalRatesUseCase.HISTORY_DAYS)}",
                style = MaterialTheme.typography.titleMedium
            )
            // With fewer than two points there is no change to compute and no range to draw.
            if (points.size < 2) {
                Text(stringResource(R.string.historical_rates_unavailable))
            } else {
                val rates = points.map { it.second }
                val first = rates.first()
                // Percent change from the first rate to the last: 1.10 then 1.155 gives 0.055 /
                // 1.10 * 100 = 5.0. A first rate of zero or less reports 0.0 instead of dividing
                // by it.
                val change = if (first > 0) (rates.last() - first) / first * 100 else 0.0
                RateChartSummary(points)
                // min and max cannot throw here, since the list holds at least two rates.
                RateChartDetail(points, rates.min(), rates.max(), change)
            }
        }
    }
}

/**
 * Evaluated during composition, so the label ages only when the screen recomposes.
 */
@Composable
private fun lastSyncText(time: Long?): String {
    if (time == null) return stringResource(R.string.never_synced)
    // Integer division floors the result: 90 seconds ago gives 1 and 59 minutes 59 seconds gives
    // 59. A time in the future gives a negative value, which falls into just now.
    val minutes = (System.currentTimeMillis() - time) / 60_000
    return when {
        minutes < 1 -> stringResource(R.string.last_synced_just_now)
        minutes < 60 -> stringResource(R.string.last_synced_minutes, minutes.toInt())
        else -> stringResource(
            R.string.last_synced_date,
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(time))
        )
    }
}
