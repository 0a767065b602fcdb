/*
 * Row of the currencies table, keyed by code. New rows are not favourites and have no lastUsed,
 * which keeps them out of CurrencyDao's recent list.
 */
package com.drataren.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "currencies")
data class CurrencyEntity(
    @PrimaryKey val code: String,
    val name: String,
    val isFavorite: Boolean = false,
    val lastUsed: Long? = null
)
