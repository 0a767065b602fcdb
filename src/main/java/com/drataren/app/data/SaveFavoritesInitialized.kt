/*
 * Writes the favorites-initialized flag into these mutable preferences, replacing any earlier
 * value.
 */
package com.drataren.app.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveFavoritesInitialized(initialized: Boolean) {
    set(PreferencesManager.Keys.FAVORITES_INITIALIZED, initialized)
}
