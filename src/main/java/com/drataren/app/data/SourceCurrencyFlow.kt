/*
 * Turns each emitted preferences snapshot into its stored source currency code, or null when no
 * code is stored.
 */
package com.drataren.app.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<Preferences>.sourceCurrency(): Flow<String?> = map { preferences ->
    preferences[PreferencesManager.Keys.SOURCE_CURRENCY]
}
