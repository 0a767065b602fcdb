/*
 * Contract for conversion history: reads are flows, and addConversion both records a conversion
 * and updates the recently used currencies.
 */
package com.drataren.app.domain.repository

import com.drataren.app.domain.model.ConversionResult
import kotlinx.coroutines.flow.Flow

interface RecentConversionRepository {
    /** Newest first. */
    fun getRecentConversions(): Flow<List<ConversionResult>>
    suspend fun addConversion(conversion: ConversionResult)
    /** Codes of the currencies used in conversions, most recently used first. */
    fun getRecentCurrencyCodes(): Flow<List<String>>
}
