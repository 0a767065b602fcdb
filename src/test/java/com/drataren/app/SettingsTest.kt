/*
 * Goes through the settings screen of MainActivity and checks that each choice takes effect beyond
 * the UI. The theme is checked by sampling a rendered pixel, the sync interval through the unique
 * periodic work in WorkManager, manual sync through the repository's update time and a stored
 * rate, and the switches through what the convert screen shows. Native graphics mode makes view
 * drawing produce real pixels for dark. Everything runs in one test because each step builds on
 * the state left by the one before.
 */
package com.drataren.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkManager
import com.drataren.app.widget.WidgetEntryPoint
import com.drataren.app.worker.SyncScheduler
import com.drataren.app.worker.SyncWorker
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun exists(tag: String) = rule.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty()
    /**
     * Scrolls the control into view first, since the settings list can place it off screen.
     */
    private fun click(tag: String) = rule.onNodeWithTag(tag).performScrollTo().performClick()

    /** Whether the screen is drawn dark: a pixel of the background near the bottom-right corner. */
    private fun dark(): Boolean {
        // Waits for idle so that a theme change has been recomposed before the window is drawn.
        rule.waitForIdle()
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val pixel = bitmap.getPixel(view.width - 3, view.height - 3)
        // Dark when the channel sum is below 240 (an average under 80). White sums to 765 and
        // counts as light.
        return Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 3 * 0x50
    }

    @Test
    fun themeIntervalSyncNowAndTogglesTakeEffect() {
        val app = rule.activity.application
        val entry = EntryPoints.get(app, WidgetEntryPoint::class.java)
        val rates = entry.exchangeRateRepository()
        val workManager = WorkManager.getInstance(app)
        // Waits for idle, then lists the unfinished work under the unique sync name; get() blocks
        // on WorkManager's future.
        fun periodic() = rule.waitForIdle().let {
            workManager.getWorkInfosForUniqueWork(SyncScheduler.WORK_NAME).get().filter { !it.state.isFinished }
        }
        val hour = 3_600_000L
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Last synced: just now").fetchSemanticsNodes().isNotEmpty() }
        // The default schedule is one pending periodic work every 24 hours.
        rule.waitUntil(10_000) { periodic().map { it.periodicityInfo?.repeatIntervalMillis } == listOf(24 * hour) }
        rule.onNodeWithTag("amount").performTextInput("100")
        // At the start, both features are off and the theme is light.
        assertFalse(exists("multi") || exists("chart") || dark())
        rule.onNodeWithContentDescription("Settings").performClick()

        click("theme_dark")
        rule.waitUntil(5_000) { dark() }
        assertEquals("dark", runBlocking { entry.preferencesManager().themeMode.first() })

        // Choosing 12 hours leaves a single pending entry with the new period.
        click("interval_12")
        rule.waitUntil(5_000) { periodic().map { it.periodicityInfo?.repeatIntervalMillis } == listOf(12 * hour) }
        assertTrue(SyncWorker::class.java.name in periodic().single().tags)
        click("interval_0")
        // Choosing 0 leaves no pending work.
        rule.waitUntil(5_000) { periodic().isEmpty() }

        val before = runBlocking { rates.getLastUpdateTime() }!!
        // The pause lets the next update time be strictly greater on a millisecond clock.
        Thread.sleep(5)
        click("sync_now")
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Sync completed").fetchSemanticsNodes().isNotEmpty() }
        runBlocking {
            assertTrue(rates.getLastUpdateTime()!! > before)
            // This is the EUR to USD rate served by the stub.
            assertEquals(1.0367, rates.getRate("EUR", "USD")!!.rate, 1e-9)
        }

        click("switch_multi")
        click("switch_chart")
        rule.onNodeWithContentDescription("Convert").performClick()
        rule.waitUntil(10_000) {
            // The amount of 100 typed earlier is still there, so the multi-currency view lists a
            // JPY line.
            rule.onAllNodes(hasAnyAncestor(hasTestTag("multi")) and hasText("JPY", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
        // The chart stands below the multi-currency view in the screen's lazy list.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasTestTag("chart"))
        // "High" is part of the chart once its history has loaded.
        rule.waitUntil(10_000) { rule.onAllNodes(hasAnyAncestor(hasTestTag("chart")) and hasText("High")).fetchSemanticsNodes().isNotEmpty() }
        // The dark theme is still in effect after going back to the convert screen.
        assertTrue(dark())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStub() {
            StubServer.start()
        }
    }
}
