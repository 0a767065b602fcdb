/*
 * Turns an amount into a ConversionResult using only stored rates. It tries the cheaper lookups
 * first and returns null when no route exists.
 */
package com.drataren.app.domain.usecase

import com.drataren.app.domain.model.ConversionResult
import com.drataren.app.domain.repository.ExchangeRateRepository
import javax.inject.Inject

/** Converts with the stored rates: direct, inverse, else through the sync base currency. */
class ConvertCurrencyUseCase @Inject constructor(
    private val exchangeRateRepository: ExchangeRateRepository
) {
    suspend operator fun invoke(amount: Double, from: String, to: String): ConversionResult? {
        val rate = rate(from, to) ?: return null
        return ConversionResult(from, to, amount, amount * rate, rate)
    }

    private suspend fun rate(from: String, to: String): Double? {
        if (from == to) return 1.0
        exchangeRateRepository.getRate(from, to)?.let { return it.rate }
        // Inverse route: a stored USD to EUR rate of 0.92 gives EUR to USD as 1 / 0.92, about
        // 1.087.
        exchangeRateRepository.getRate(to, from)?.let { return 1 / it.rate }
        val toRate = baseRate(to) ?: return null
        val fromRate = baseRate(from) ?: return null
        // Cross rate through BASE: with EUR to USD at 1.10 and EUR to GBP at 0.85, USD to GBP is
        // 0.85 / 1.10, about 0.773.
        return toRate / fromRate
    }

    /**
     * BASE itself needs no lookup, because its rate to itself is 1.0.
     */
    private suspend fun baseRate(code: String): Double? =
        if (code == BASE) 1.0 else exchangeRateRepository.getRate(BASE, code)?.rate

    private companion object {
        const val BASE = SyncExchangeRatesUseCase.BASE_CURRENCY
    }
}
