/*
 * Records the given version number under the last-installed-version key, replacing the prior one.
 */
package com.drataren.app.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveLastInstalledVersion(version: Int) {
    set(PreferencesManager.Keys.LAST_INSTALLED_VERSION, version)
}
