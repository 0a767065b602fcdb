/*
 * Always syncs against EUR; BASE_CURRENCY is also the pivot ConvertCurrencyUseCase uses for cross
 * rates.
 */
package com.drataren.app.domain.usecase

import com.drataren.app.domain.repository.ExchangeRateRepository
import javax.inject.Inject

class SyncExchangeRatesUseCase @Inject constructor(
    private val exchangeRateRepository: ExchangeRateRepository
) {
    suspend operator fun invoke(): Result<Unit> = exchangeRateRepository.syncRates(BASE_CURRENCY)

    companion object {
        const val BASE_CURRENCY = "EUR"
    }
}
