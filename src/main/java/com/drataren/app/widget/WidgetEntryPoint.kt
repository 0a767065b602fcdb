/*
 * Exposes the singleton-scoped preferences and exchange-rate repository to code that Hilt does not
 * inject; callers fetch it with EntryPoints.get.
 */
package com.drataren.app.widget

import com.drataren.app.data.PreferencesManager
import com.drataren.app.domain.repository.ExchangeRateRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface WidgetEntryPoint {
    fun preferencesManager(): PreferencesManager
    fun exchangeRateRepository(): ExchangeRateRepository
}
