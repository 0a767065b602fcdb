/*
 * Main activity whose Compose content picks a light or dark Material color scheme from the stored
 * theme mode and shows the app's navigation host inside it.
 */
package com.drataren.app

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.drataren.app.data.PreferencesManager
import com.drataren.app.ui.DrataRenNavHost
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var preferencesManager: PreferencesManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Until DataStore delivers its first value the mode is system, so the first frame
            // follows the device. A later change recomposes with the new scheme.
            val themeMode by preferencesManager.themeMode.collectAsState(initial = "system")
            // Only dark and light force a scheme. system, or any other stored string, follows the
            // device setting.
            val dark = when (themeMode) {
                "dark" -> true
                "light" -> false
                else -> isSystemInDarkTheme()
            }
            MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme()) {
                DrataRenNavHost()
            }
        }
    }
}
