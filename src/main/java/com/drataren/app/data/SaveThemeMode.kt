/*
 * Writes the theme mode string unchanged, with no check on it here.
 */
package com.drataren.app.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveThemeMode(mode: String) {
    set(PreferencesManager.Keys.THEME_MODE, mode)
}
