/*
 * One conversion. The default timestamp is taken when the object is constructed, so a fresh result
 * carries its creation time.
 */
package com.drataren.app.domain.model

data class ConversionResult(
    val fromCurrency: String,
    val toCurrency: String,
    val amount: Double,
    val result: Double,
    val rate: Double,
    val timestamp: Long = System.currentTimeMillis(),
    // The stored row's id; 0 for a conversion not read from recent conversions.
    val id: Long = 0
)
