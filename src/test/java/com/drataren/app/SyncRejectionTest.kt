/*
 * Builds the repositories by hand on an in-memory Room database, with two stubs: one serving the
 * standard data and one serving negative rates. It syncs once from the good stub, keeps the stored
 * EUR rows, then syncs from the bad stub and checks that the sync failed and the rows are
 * identical.
 */
package com.drataren.app

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.drataren.app.data.local.AppDatabase
import com.drataren.app.data.remote.api.FrankfurterApi
import com.drataren.app.data.repository.CurrencyRepositoryImpl
import com.drataren.app.data.repository.ExchangeRateRepositoryImpl
import com.drataren.app.domain.validation.ExchangeRateResponseValidator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A response the validator rejects never reaches the stored rates. */
@RunWith(AndroidJUnit4::class)
class SyncRejectionTest {
    /**
     * A Retrofit client with Gson parsing for the given base URL.
     */
    private fun api(url: String): FrankfurterApi = Retrofit.Builder().baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create()).build().create(FrankfurterApi::class.java)

    @Test
    fun negativeRateLeavesStoredRatesUntouched() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
        // Each launch starts a separate stub process on its own port.
        val good = api(StubServer.launch())
        val bad = api(StubServer.launch("src/test/resources/negative-rates.csv"))
        val currencies = CurrencyRepositoryImpl(db.currencyDao(), good)
        // The currency list is loaded first because the validator checks codes against it.
        assertTrue(currencies.refreshCurrencies().isSuccess)
        val validator = ExchangeRateResponseValidator(currencies, 5)
        assertTrue(ExchangeRateRepositoryImpl(db.exchangeRateDao(), db.historicalRateDao(), good, validator).syncRates("EUR").isSuccess)
        val before = db.exchangeRateDao().getRatesForCurrencyOnce("EUR")
        // Confirms the baseline came from the good stub.
        assertEquals(1.0367, before.single { it.targetCurrency == "USD" }.rate, 1e-9)

        val result = ExchangeRateRepositoryImpl(db.exchangeRateDao(), db.historicalRateDao(), bad, validator).syncRates("EUR")
        assertTrue(result.isFailure)
        // Compares the whole list, so any changed, added or removed row fails.
        assertEquals(before, db.exchangeRateDao().getRatesForCurrencyOnce("EUR"))
        db.close()
    }
}
