/*
 * Renders a stateless currency conversion card: an amount field, a from/to pair of currency
 * buttons with a swap button between them, and a result row with a copy button. Every value comes
 * in as a parameter and every user action goes out through a callback, so the card changes only
 * when the caller passes new state. CurrencyButton draws both currency pickers, and the top-level
 * composable lambdas are reused as slot content for the field label and the icon buttons.
 */
package com.drataren.app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.drataren.app.R
import com.drataren.app.domain.model.Currency

val amountLabel: @Composable () -> Unit = { Text(stringResource(R.string.amount)) }
val clearSearchIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Clear, stringResource(R.string.clear_search))
}
/**
 * The vertical swap arrow is turned 90 degrees so that it points sideways, between the two
 * currency buttons that sit next to each other in the Row below.
 */
val swapCurrenciesIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.SwapVert,
        stringResource(R.string.swap_currencies),
        modifier = Modifier.rotate(90f)
    )
}
val copyResultIcon: @Composable () -> Unit = {
    Icon(Icons.Default.ContentCopy, stringResource(R.string.copy_result), Modifier.size(18.dp))
}

/** Amount field, from/to buttons with swap, and the result with a copy button. */
@Composable
fun ConversionCard(
    amount: String,
    onAmountChange: (String) -> Unit,
    sourceCurrency: Currency?,
    targetCurrency: Currency?,
    convertedAmount: Double?,
    onSourceClick: () -> Unit,
    onTargetClick: () -> Unit,
    onSwap: () -> Unit,
    onCopy: (String) -> Unit
) {
    // The 16 dp padding surrounds the whole column, and the 12 dp spacing separates the field, the
    // button row, the result label and the result row.
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The field shows only what the caller passes back as amount. The clear button appears
            // only when that text is non-empty and sends "" through the same onAmountChange path
            // as typing. The decimal keyboard is only an input hint, since no filtering happens
            // here.
            OutlinedTextField(
                value = amount,
                onValueChange = onAmountChange,
                label = amountLabel,
                trailingIcon = if (amount.isEmpty()) null else {
                    { IconButton(onClick = { onAmountChange("") }, content = clearSearchIcon) }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                modifier = Modifier.fillMaxWidth().testTag("amount")
            )
            // Bottom alignment lines the swap button up with the buttons, not their labels, and
            // the two weight 1f buttons split the width left after the swap button.
            Row(verticalAlignment = Alignment.Bottom) {
                CurrencyButton(R.string.from, sourceCurrency, onSourceClick, "source", Modifier.weight(1f))
                IconButton(onClick = onSwap, content = swapCurrenciesIcon)
                CurrencyButton(R.string.to, targetCurrency, onTargetClick, "target", Modifier.weight(1f))
            }
            Text(stringResource(R.string.result), style = MaterialTheme.typography.labelMedium)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null convertedAmount gives an empty result, an empty code text and no copy
                // button. Otherwise the code text is " " plus the target code, or just " " when
                // targetCurrency is null.
                val result = convertedAmount?.let { formatAmount(it) }
                Text(result ?: "", style = MaterialTheme.typography.headlineMedium, modifier = Modifier.testTag("result"))
                Text(
                    if (result == null) "" else " " + targetCurrency?.code.orEmpty(),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f)
                )
                // onCopy receives the formatted number only, without the currency code.
                if (result != null) IconButton(onClick = { onCopy(result) }, content = copyResultIcon)
            }
        }
    }
}

@Composable
private fun CurrencyButton(label: Int, currency: Currency?, onClick: () -> Unit, tag: String, modifier: Modifier) {
    Column(modifier) {
        Text(stringResource(label), style = MaterialTheme.typography.labelMedium)
        OutlinedButton(onClick = onClick, modifier = Modifier.fillMaxWidth().testTag(tag)) {
            Text(currency?.code ?: "-")
        }
    }
}
