/*
 * Room row for one saved conversion; with autoGenerate, the default id of 0 makes Room assign a
 * fresh key on insert.
 */
package com.drataren.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recent_conversions")
data class RecentConversionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val fromCurrency: String,
    val toCurrency: String,
    val amount: Double,
    val result: Double,
    val rate: Double,
    val timestamp: Long
)
