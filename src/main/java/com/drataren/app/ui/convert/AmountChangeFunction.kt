/*
 * Adapts ConvertViewModel.onAmountChange into a (String) -> Unit callback, forwarding each amount
 * unchanged.
 */
package com.drataren.app.ui.convert

internal class AmountChangeFunction(private val receiver: ConvertViewModel) : (String) -> Unit {
    override fun invoke(amount: String) = receiver.onAmountChange(amount)
}
