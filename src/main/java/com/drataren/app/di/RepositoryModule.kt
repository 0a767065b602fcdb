/*
 * Binds each domain repository interface to its data-layer implementation. The @Singleton on each
 * binding scopes the instance, so every injection point, including the validator's
 * CurrencyRepository, shares one object per repository.
 */
package com.drataren.app.di

import com.drataren.app.data.repository.CurrencyRepositoryImpl
import com.drataren.app.data.repository.ExchangeRateRepositoryImpl
import com.drataren.app.data.repository.HistoricalRateRepositoryImpl
import com.drataren.app.data.repository.RecentConversionRepositoryImpl
import com.drataren.app.domain.repository.CurrencyRepository
import com.drataren.app.domain.repository.ExchangeRateRepository
import com.drataren.app.domain.repository.HistoricalRateRepository
import com.drataren.app.domain.repository.RecentConversionRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {
    @Binds
    @Singleton
    abstract fun bindCurrencyRepository(impl: CurrencyRepositoryImpl): CurrencyRepository

    /**
     * ExchangeRateRepositoryImpl needs the validator, which in turn needs the CurrencyRepository
     * bound above.
     */
    @Binds
    @Singleton
    abstract fun bindExchangeRateRepository(impl: ExchangeRateRepositoryImpl): ExchangeRateRepository

    @Binds
    @Singleton
    abstract fun bindHistoricalRateRepository(impl: HistoricalRateRepositoryImpl): HistoricalRateRepository

    @Binds
    @Singleton
    abstract fun bindRecentConversionRepository(impl: RecentConversionRepositoryImpl): RecentConversionRepository
}
