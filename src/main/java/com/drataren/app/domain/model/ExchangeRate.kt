/*
 * One stored rate: one unit of the base buys rate units of the target, and lastUpdated is in epoch
 * milliseconds.
 */
package com.drataren.app.domain.model

data class ExchangeRate(
    val baseCurrency: String,
    val targetCurrency: String,
    val rate: Double,
    val lastUpdated: Long
)
