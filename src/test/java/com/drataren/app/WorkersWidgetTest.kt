/*
 * Runs both sync workers through WorkManager, with dependencies that come from Hilt, and checks
 * that the home-screen widget shows the saved pair's rate. idleUntil drives the main looper
 * between polls, because WorkManager starts its work there. useFreshWorkManager replaces the
 * static instance, so a test gets a WorkManager built from the configuration of the app it runs
 * in.
 */
package com.drataren.app

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.drataren.app.widget.CurrencyWidgetProvider
import com.drataren.app.widget.WidgetEntryPoint
import com.drataren.app.worker.SyncHistoricalRatesWorker
import com.drataren.app.worker.SyncWorker
import dagger.hilt.EntryPoints
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Polls [done] for up to 20 s, running the main looper in between (WorkManager starts work there). */
internal fun idleUntil(done: () -> Boolean) {
    // 1000 tries with a 20 ms pause each give about 20 seconds, plus the time spent idling.
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** WorkManager's instance is static across tests: give this test's app a fresh one built from its own configuration. */
internal fun useFreshWorkManager(app: DrataRenApp) =
    WorkManagerImpl.setDelegate(androidx.work.impl.WorkManagerImpl(app, app.workManagerConfiguration))

@RunWith(AndroidJUnit4::class)
class WorkersWidgetTest {
    private val app = ApplicationProvider.getApplicationContext<DrataRenApp>()
    // Reaches Hilt-provided singletons without an activity.
    private val entry = EntryPoints.get(app, WidgetEntryPoint::class.java)
    private val rates = entry.exchangeRateRepository()

    @Test
    fun workersRunThroughHiltAndStoreRates() {
        useFreshWorkManager(app)
        idleUntil { runBlocking { rates.getLastUpdateTime() } != null } // the start-up sync
        val before = runBlocking { rates.getLastUpdateTime() }!!
        // The pause lets the update time after the workers run be strictly greater.
        Thread.sleep(5)
        val workManager = WorkManager.getInstance(app)
        val requests = listOf(OneTimeWorkRequestBuilder<SyncWorker>().build(), OneTimeWorkRequestBuilder<SyncHistoricalRatesWorker>().build())
        workManager.enqueue(requests)
        fun states() = requests.map { workManager.getWorkInfoById(it.id).get()?.state }
        // Waits until both requests reach a finished state, whatever it is, so the next line can
        // report any failure.
        idleUntil { states().all { it?.isFinished == true } }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), states())
        runBlocking {
            assertTrue(rates.getLastUpdateTime()!! > before)
            assertEquals(1.0367, rates.getRate("EUR", "USD")!!.rate, 1e-9)
        }
    }

    @Test
    fun widgetShowsTheSavedPairsRate() {
        // The widget needs a stored rate before it can show one.
        idleUntil { runBlocking { rates.getRate("EUR", "USD") } != null }
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Creates a widget instance for the provider through Robolectric's shadow.
        val id = widgets.createWidget(CurrencyWidgetProvider::class.java, R.layout.widget_currency_converter)
        // A missing view gives the string "null", which never matches.
        fun text() = widgets.getViewFor(id).findViewById<TextView>(R.id.widget_rate)?.text.toString()
        idleUntil { text() == "1 USD = 0.9646 EUR" } // 1 / 1.0367 from stubs/rates.csv
        runBlocking {
            entry.preferencesManager().saveSourceCurrency("EUR")
            entry.preferencesManager().saveTargetCurrency("USD")
        }
        // Asks the provider to redraw so that it reads the newly saved pair.
        CurrencyWidgetProvider.updateAll(app)
        // The stored EUR to USD rate is used directly, without an inverse.
        idleUntil { text() == "1 EUR = 1.0367 USD" }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStub() {
            StubServer.start()
        }
    }
}
