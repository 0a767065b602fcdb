/*
 * Supplies the minimum day count the history validator requires. The @Named key must match the one
 * on ExchangeRateResponseValidator's parameter.
 */
package com.drataren.app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named

@Module
@InstallIn(SingletonComponent::class)
object ValidationModule {
    /** Fewest days a history response must hold to be stored. */
    @Provides
    @Named("minHistoricalRecords")
    fun provideMinHistoricalRecords(): Int = 5
}
