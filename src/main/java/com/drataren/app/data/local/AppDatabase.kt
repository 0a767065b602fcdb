/*
 * Room database holding currencies, current and historical rates and recent conversions. Room
 * implements the abstract class and each DAO accessor.
 */
package com.drataren.app.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.drataren.app.data.local.dao.CurrencyDao
import com.drataren.app.data.local.dao.ExchangeRateDao
import com.drataren.app.data.local.dao.HistoricalRateDao
import com.drataren.app.data.local.dao.RecentConversionDao
import com.drataren.app.data.local.entity.CurrencyEntity
import com.drataren.app.data.local.entity.ExchangeRateEntity
import com.drataren.app.data.local.entity.HistoricalRateEntity
import com.drataren.app.data.local.entity.RecentConversionEntity

/**
 * exportSchema false means no schema file is written. Any change to an entity's columns needs a
 * higher version and a migration or fallback, because Room rejects an on-disk schema that differs
 * from the one this version expects.
 */
@Database(
    entities = [CurrencyEntity::class, ExchangeRateEntity::class, HistoricalRateEntity::class, RecentConversionEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun currencyDao(): CurrencyDao
    abstract fun exchangeRateDao(): ExchangeRateDao
    abstract fun historicalRateDao(): HistoricalRateDao
    abstract fun recentConversionDao(): RecentConversionDao
}
