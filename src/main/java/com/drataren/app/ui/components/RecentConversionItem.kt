/*
 * Formats a conversion as one line, such as 1,234.50 USD = 1,135.74 EUR in an English locale; the
 * convert screen uses it for both the recent and the multi-currency lines.
 */
package com.drataren.app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.drataren.app.domain.model.ConversionResult
import java.text.NumberFormat

/** Formats an amount with 2 to 4 decimals in the default locale. */
internal fun formatAmount(value: Double): String =
    NumberFormat.getNumberInstance().apply {
        // A new formatter per call avoids sharing a NumberFormat, which is not thread-safe. With
        // these limits 0.123456 becomes 0.1235 and 3 becomes 3.00.
        minimumFractionDigits = 2
        maximumFractionDigits = 4
    }.format(value)

@Composable
fun RecentConversionItem(conversion: ConversionResult) {
    Text(
        "${formatAmount(conversion.amount)} ${conversion.fromCurrency} = " +
            "${formatAmount(conversion.result)} ${conversion.toCurrency}",
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)
    )
}
