/*
 * Hilt bindings that open the Room database once per application and hand out its DAOs. The DAO
 * providers are unscoped, but each one asks the single AppDatabase, so every repository works
 * against the same database file.
 */
package com.drataren.app.di

import android.content.Context
import androidx.room.Room
import com.drataren.app.data.local.AppDatabase
import com.drataren.app.data.local.dao.CurrencyDao
import com.drataren.app.data.local.dao.ExchangeRateDao
import com.drataren.app.data.local.dao.HistoricalRateDao
import com.drataren.app.data.local.dao.RecentConversionDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * Built with the application context so the singleton does not hold on to an activity.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "drataren.db").build()

    @Provides
    fun provideCurrencyDao(database: AppDatabase): CurrencyDao = database.currencyDao()

    @Provides
    fun provideExchangeRateDao(database: AppDatabase): ExchangeRateDao = database.exchangeRateDao()

    @Provides
    fun provideHistoricalRateDao(database: AppDatabase): HistoricalRateDao = database.historicalRateDao()

    @Provides
    fun provideRecentConversionDao(database: AppDatabase): RecentConversionDao = database.recentConversionDao()
}
