/*
 * Draws the settings page from SettingsViewModel state. Each preference flow is collected as
 * Compose state, and every control writes back through a view-model method instead of holding
 * local state. The screen therefore changes only when the saved preference emits again. Radio
 * groups are built from value-to-label pairs, where the value is both what gets saved and part of
 * the test tag. The sync section shows the manual sync button, then progress text or a retry
 * button, then the last sync time. Small private helpers lay out section titles, radio rows and
 * switch rows.
 */
package com.drataren.app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.drataren.app.BuildConfig
import com.drataren.app.R
import java.text.DateFormat
import java.util.Date

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(onNavigateBack: () -> Unit, viewModel: SettingsViewModel = hiltViewModel()) {
    // These StateFlows start from the view model's defaults, so those defaults show until the
    // stored preferences load.
    val themeMode by viewModel.themeMode.collectAsState()
    val syncInterval by viewModel.syncInterval.collectAsState()
    val multiCurrency by viewModel.multiCurrencyView.collectAsState()
    val chart by viewModel.historicalRatesChart.collectAsState()
    val lastSync by viewModel.lastSyncTime.collectAsState()
    val progress by viewModel.syncProgress.collectAsState()

    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(stringResource(R.string.settings)) },
            navigationIcon = {
                IconButton(onClick = onNavigateBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.nav_convert))
                }
            }
        )
        // Only this body scrolls; the top bar sits outside the scroll container and stays in
        // place.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Section(R.string.theme)
            // A row is selected when the saved mode string equals its key, so an unknown stored
            // value selects no row. Tags come out as theme_system, theme_light and theme_dark.
            listOf("system" to R.string.theme_system, "light" to R.string.theme_light, "dark" to R.string.theme_dark)
                .forEach { (mode, label) ->
                    RadioRow(stringResource(label), themeMode == mode, "theme_$mode") { viewModel.saveThemeMode(mode) }
                }

            Section(R.string.sync_interval)
            // Values are hours: 0 means manual only and 168 is one week. A stored interval not in
            // this list leaves every row unselected. Tags take the form interval_6 or
            // interval_168.
            listOf(
                0L to R.string.sync_interval_manual_only, 6L to R.string.sync_interval_6_hours,
                12L to R.string.sync_interval_12_hours, 24L to R.string.sync_interval_24_hours,
                48L to R.string.sync_interval_48_hours, 168L to R.string.sync_interval_weekly
            ).forEach { (hours, label) ->
                RadioRow(stringResource(label), syncInterval == hours, "interval_$hours") { viewModel.saveSyncInterval(hours) }
            }

            Section(R.string.exchange_rate_sync)
            // Disabled while a sync runs; syncNow also ignores calls made in that state.
            Button(
                onClick = viewModel::syncNow,
                enabled = progress != SyncProgress.Syncing,
                modifier = Modifier.testTag("sync_now")
            ) { Text(stringResource(R.string.sync_now)) }
            // Idle shows nothing. Failed replaces the status text with a retry button that calls
            // the same syncNow.
            when (progress) {
                SyncProgress.Syncing -> Text(stringResource(R.string.syncing))
                SyncProgress.Completed -> Text(stringResource(R.string.sync_completed))
                SyncProgress.Failed -> OutlinedButton(onClick = viewModel::syncNow, modifier = Modifier.testTag("retry")) {
                    Text(stringResource(R.string.retry))
                }
                SyncProgress.Idle -> {}
            }
            // Copied into a local val so the null check can smart-cast; a delegated property
            // cannot be smart-cast.
            val time = lastSync
            // Null means no sync time has been recorded. Otherwise the time is formatted as a
            // medium date with a short time in the default locale.
            Text(
                if (time == null) stringResource(R.string.never_synced)
                else stringResource(R.string.last_synced_date, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(time))),
                style = MaterialTheme.typography.bodySmall
            )

            // The switches pass the new checked value straight to the save methods. The switch
            // shows the change only once the preference flow emits it back.
            SwitchRow(R.string.multi_currency_view, R.string.multi_currency_view_description, multiCurrency, "switch_multi", viewModel::saveMultiCurrencyView)
            SwitchRow(R.string.historical_rates_chart, R.string.historical_rates_chart_description, chart, "switch_chart", viewModel::saveHistoricalRatesChart)

            Section(R.string.about)
            Text(stringResource(R.string.about_description))
            Text(stringResource(R.string.version_format, BuildConfig.VERSION_NAME))
            Text(stringResource(R.string.author_label) + ": " + stringResource(R.string.author_name))
            Text(stringResource(R.string.github_label))
            Text(stringResource(R.string.website_label))
            Text(stringResource(R.string.flags_attribution), style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * Puts 16 dp of space above each title so the sections stay apart within the one column.
 */
@Composable
private fun Section(title: Int) {
    Spacer(Modifier.height(16.dp))
    Text(stringResource(title), style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.primary)
}

/**
 * The whole row is the click target and carries radio semantics. The RadioButton has no onClick of
 * its own, so a tap or an accessibility action is handled once, by the row.
 */
@Composable
private fun RadioRow(label: String, selected: Boolean, tag: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().selectable(selected, onClick = onClick, role = Role.RadioButton).testTag(tag).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = selected, onClick = null)
        Text(label, Modifier.padding(start = 8.dp))
    }
}

/**
 * weight(1f) gives the text column all the width left over, which pushes the switch to the end.
 * Unlike RadioRow, only the switch itself responds to taps.
 */
@Composable
private fun SwitchRow(title: Int, description: Int, checked: Boolean, tag: String, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(stringResource(title), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(description), style = MaterialTheme.typography.bodySmall)
        }
        Switch(checked = checked, onCheckedChange = onChange, modifier = Modifier.testTag(tag))
    }
}
