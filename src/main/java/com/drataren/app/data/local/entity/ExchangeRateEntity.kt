/*
 * Row of exchange_rates. Base and target together form the primary key, so each pair holds one
 * rate, and isOfflineAvailable defaults to true, which getOfflineAvailableRates filters on.
 */
package com.drataren.app.data.local.entity

import androidx.room.Entity

@Entity(tableName = "exchange_rates", primaryKeys = ["baseCurrency", "targetCurrency"])
data class ExchangeRateEntity(
    val baseCurrency: String,
    val targetCurrency: String,
    val rate: Double,
    val lastUpdated: Long,
    val isOfflineAvailable: Boolean = true
)
