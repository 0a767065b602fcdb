package com.drataren.app.data.local.entity

import androidx.room.Entity

/** One day's rate of a pair; date is yyyy-MM-dd. */
@Entity(tableName = "historical_rates", primaryKeys = ["baseCurrency", "targetCurrency", "date"])
data class HistoricalRateEntity(
    val baseCurrency: String,
    val targetCurrency: String,
    val date: String,
    val rate: Double
)
