/*
 * Stores the sync interval Long as given, with no range check here.
 */
package com.drataren.app.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveSyncInterval(hours: Long) {
    set(PreferencesManager.Keys.SYNC_INTERVAL, hours)
}
