/*
 * Retrofit declarations for three Frankfurter endpoints and the Gson shapes of their JSON replies.
 * Paths resolve against the base URL set in NetworkModule, and every call suspends until the reply
 * is parsed.
 */
package com.drataren.app.data.remote.api

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The Frankfurter exchange-rate API. */
interface FrankfurterApi {
    @GET("currencies")
    suspend fun getCurrencies(): Map<String, String>

    /**
     * Retrofit leaves a null symbols out of the query, so the reply then lists every rate for
     * base.
     */
    @GET("latest")
    suspend fun getLatestRates(@Query("base") base: String, @Query("symbols") symbols: String? = null): LatestRatesResponse

    @GET("{start}..{end}")
    suspend fun getHistoricalRates(
        @Path("start") start: String,
        @Path("end") end: String,
        @Query("base") base: String,
        @Query("symbols") symbols: String
    ): HistoricalRatesResponse
}

data class LatestRatesResponse(
    val amount: Double,
    val base: String,
    val date: String,
    val rates: Map<String, Double>
)

/** rates are keyed by day (yyyy-MM-dd). */
data class HistoricalRatesResponse(
    val amount: Double,
    val base: String,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String,
    val rates: Map<String, Map<String, Double>>
)
