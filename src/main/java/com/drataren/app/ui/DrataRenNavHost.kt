/*
 * Sets up two-screen navigation inside a Scaffold: the convert screen shows first and can open
 * settings, which returns by popping the back stack.
 */
package com.drataren.app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.drataren.app.ui.convert.ConvertScreen
import com.drataren.app.ui.navigation.Screen
import com.drataren.app.ui.settings.SettingsScreen

@Composable
fun DrataRenNavHost() {
    // The remembered controller survives recomposition, so both screens' callbacks act on one back
    // stack.
    val navController = rememberNavController()

    // Passing innerPadding to the NavHost keeps screen content clear of the Scaffold's reserved
    // areas.
    Scaffold { innerPadding ->
        NavHost(
            navController = navController,
            startDestination = Screen.Convert.route,
            modifier = Modifier.padding(innerPadding)
        ) {
            composable(Screen.Convert.route) {
                ConvertScreen(
                    onNavigateToSettings = {
                        navController.navigate(Screen.Settings.route)
                    }
                )
            }
            composable(Screen.Settings.route) {
                // Popping removes the settings entry and reveals the convert entry beneath it.
                SettingsScreen(
                    onNavigateBack = {
                        navController.popBackStack()
                    }
                )
            }
        }
    }
}
