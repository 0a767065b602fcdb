/*
 * Wraps ConvertViewModel.swapCurrencies as a no-argument callback, calling it once per invoke.
 */
package com.drataren.app.ui.convert

internal class SwapCurrenciesFunction(private val receiver: ConvertViewModel) : () -> Unit {
    override fun invoke() = receiver.swapCurrencies()
}
