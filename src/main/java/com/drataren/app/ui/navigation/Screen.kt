/*
 * Navigation destinations, each a singleton object carrying its route string.
 */
package com.drataren.app.ui.navigation

sealed class Screen(val route: String) {
    data object Convert : Screen("convert")
    data object Settings : Screen("settings")
}
