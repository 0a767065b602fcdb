/*
 * Drives the convert screen of MainActivity against the stub rate server and checks each shown
 * value against one recomputed from stubs/rates.csv. The helpers wrap rule.waitUntil with a
 * 15-second limit, so every step waits for the UI to settle before the next one acts. pick opens
 * one side's picker, filters it to a single code and waits until that side shows the code.
 * expected turns the CSV's latest reference rates into the string the app displays, using the same
 * number format as fmt. Most tests start with synced, because conversions need the rates stored by
 * the start-up sync, and startStub runs once per class.
 */
package com.drataren.app

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.drataren.app.data.local.AppDatabase
import com.drataren.app.data.local.entity.RecentConversionEntity
import com.drataren.app.ui.components.RateChart
import com.drataren.app.ui.convert.ConvertViewModel
import com.drataren.app.widget.WidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.text.NumberFormat
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ConvertTest {
    /**
     * Launches a fresh MainActivity for each test; rule.activity is that instance.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so the entry point is resolved on each access after the rule has launched the
     * activity, not once when the test instance is built.
     */
    private val prefs get() = EntryPointAccessors.fromApplication(rule.activity, WidgetEntryPoint::class.java).preferencesManager()

    /**
     * Polls until at least one node matches; waitUntil throws after 15 000 ms, which fails the
     * test.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(15_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The result text must equal the string exactly, so waitForResult("") is how the tests check
     * that the result was cleared.
     */
    private fun waitForResult(text: String) = waitFor(hasTestTag("result") and hasText(text))

    /**
     * The sync row reads "just now" only after the start-up sync, so any test that converts waits
     * for this first.
     */
    private fun synced() = waitFor(hasTestTag("last_sync") and hasText("Last synced: just now"))

    /**
     * Uses the default locale's separators with 2 to 4 decimals, so 2.5 prints as "2.50" and 100 /
     * 1.0367 ≈ 96.45992 prints as "96.4599".
     */
    private fun fmt(value: Double) =
        NumberFormat.getNumberInstance().apply { minimumFractionDigits = 2; maximumFractionDigits = 4 }.format(value)

    /** amount from -> to with the stub's latest EUR reference rates, as the app shows it. */
    private fun expected(amount: Double, from: String, to: String): String {
        // Blank lines are dropped so that a trailing newline cannot make last() an empty row.
        val lines = File("stubs/rates.csv").readLines().filter { it.isNotBlank() }
        // The header names each column's code, and the last line holds the latest rates in the
        // same positions.
        val codes = lines[0].split(",")
        val latest = lines.last().split(",")
        // EUR is the reference, so it has no column and counts as 1.
        fun ref(code: String) = if (code == "EUR") 1.0 else latest[codes.indexOf(code)].toDouble()
        // Cross rate through EUR: 100 USD to EUR, with USD at 1.0367, is 100 × (1 / 1.0367).
        return fmt(amount * (ref(to) / ref(from)))
    }

    /**
     * Matches the picker rows, whose tags start with "currency_"; a node with no tag gives null
     * and does not match.
     */
    private val rows = SemanticsMatcher("currency row") {
        it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("currency_") == true
    }

    /**
     * Codes of the visible rows in semantics-tree order, with the tag prefix removed.
     */
    private fun rowCodes() = rule.onAllNodes(rows).fetchSemanticsNodes().map { it.config[SemanticsProperties.TestTag].removePrefix("currency_") }

    /**
     * side is the "source" or "target" tag. The wait for a one-row list keeps the click from
     * landing on a row left over from before the filter.
     */
    private fun pick(side: String, code: String) {
        rule.onNodeWithTag(side).performClick()
        rule.onNodeWithTag("search").performTextInput(code)
        rule.waitUntil(15_000) { rowCodes() == listOf(code) }
        rule.onNodeWithTag("currency_$code").performClick()
        waitFor(hasTestTag(side) and hasText(code))
    }

    @Test
    fun convertsClearsOnBadInputAndRecordsRecentConversions() {
        // Waiting for the sync first means the conversions typed later have rates to use.
        synced()
        // A second Room instance on the app's file; the app reads these rows at its next write.
        Room.databaseBuilder(rule.activity, AppDatabase::class.java, "drataren.db").build().apply {
            // Timestamp 1 makes these the oldest entries, so they sort after the conversions the
            // test makes.
            val row = RecentConversionEntity(fromCurrency = "GBP", toCurrency = "JPY", amount = 1.0, result = 2.0, rate = 2.0, timestamp = 1)
            // The same entity is inserted twice, and the final list expects both copies to appear.
            runBlocking { repeat(2) { recentConversionDao().insert(row) } }
            close()
        }
        pick("source", "GBP")
        pick("target", "JPY")
        val amount = rule.onNodeWithTag("amount")
        // 100 is the first conversion to be recorded.
        amount.performTextInput("100")
        waitForResult(expected(100.0, "GBP", "JPY"))
        // Text that is not a number clears the result rather than leaving the last value.
        amount.performTextReplacement("abc")
        waitForResult("")
        // A decimal amount converts as well; this becomes the newest recorded conversion.
        amount.performTextReplacement("2.5")
        waitForResult(expected(2.5, "GBP", "JPY"))
        // Clearing the field clears the result too. Neither this nor "abc" shows up in the recent
        // list checked below.
        amount.performTextReplacement("")
        waitForResult("")
        // Scroll the screen's list to its recent-conversions header (item 2, after the card and the sync row).
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(2)
        waitFor(hasAnyAncestor(hasTestTag("recent")) and hasText("Recent conversions"))
        // Newest first; the two equal stored rows with one timestamp both stand in the list.
        val recent = listOf(2.5, 100.0).map { "${fmt(it)} GBP = ${expected(it, "GBP", "JPY")} JPY" } +
            List(2) { "1.00 GBP = 2.00 JPY" }
        // Sorting by on-screen y compares the visual order, and comparing whole lists fails on any
        // extra or missing entry.
        rule.waitUntil(15_000) {
            // " GBP = " picks out the recent-conversion lines only.
            rule.onAllNodes(hasText(" GBP = ", substring = true)).fetchSemanticsNodes()
                .sortedBy { it.positionInRoot.y }.map { it.config[SemanticsProperties.Text].first().text } == recent
        }
    }

    @Test
    fun swapSwapsReconvertsAndSavesThePair() {
        synced()
        // The default pair is USD to EUR, as StartTest also checks.
        rule.onNodeWithTag("amount").performTextInput("100")
        waitForResult(expected(100.0, "USD", "EUR"))
        rule.onNodeWithContentDescription("Swap currencies").performClick()
        // The swap recomputes with the amount already entered, without any new input.
        waitForResult(expected(100.0, "EUR", "USD"))
        waitFor(hasTestTag("source") and hasText("EUR"))
        waitFor(hasTestTag("target") and hasText("USD"))
        // The preferences are stored asynchronously, so they are polled rather than read once.
        rule.waitUntil(15_000) {
            runBlocking { prefs.sourceCurrency.first() == "EUR" && prefs.targetCurrency.first() == "USD" }
        }
    }

    @Test
    fun pickerSearchesByCodeAndNameAndMarksFavorites() {
        synced()
        rule.onNodeWithTag("target").performClick()
        val search = rule.onNodeWithTag("search")
        // A search by exact code leaves a single row.
        search.performTextInput("CHF")
        rule.waitUntil(15_000) { rowCodes() == listOf("CHF") }
        // Lowercase "dollar" matches three rows by name, listed in code order.
        search.performTextReplacement("dollar")
        rule.waitUntil(15_000) { rowCodes() == listOf("AUD", "CAD", "USD") }
        search.performTextReplacement("Swiss")
        rule.waitUntil(15_000) { rowCodes() == listOf("CHF") }

        // Finds the star inside CHF's row by its content description, which switches between add
        // and remove. onFirst takes the first match if there are several.
        fun star(description: String) = rule.onAllNodes(
            hasContentDescription(description) and hasAnyAncestor(hasTestTag("currency_CHF"))
        ).onFirst().performClick()
        star("Add to favorites")
        // An empty search brings back the full, sectioned list.
        search.performTextReplacement("")
        // Index of a key in the picker's list; -1 when absent.
        fun index(key: String) = rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.IndexForKey) and hasAnyAncestor(isDialog()))
            .fetchSemanticsNode().config[SemanticsProperties.IndexForKey](key)
        rule.waitUntil(15_000) { index("fav_CHF") >= 0 }
        // The favorites header comes first, then the CHF favorite entry, then the all-currencies
        // header.
        assertTrue(index("h_fav") < index("fav_CHF") && index("fav_CHF") < index("h_all"))
        star("Remove from favorites")
        // Removing the favorite drops its entry from the favorites section.
        rule.waitUntil(15_000) { index("fav_CHF") == -1 }
    }

    @Test
    fun multiCurrencyViewShowsTheAmountInEveryFavorite() {
        synced()
        // Turns the view on through preferences rather than through the settings screen.
        runBlocking { prefs.saveMultiCurrencyView(true) }
        rule.onNodeWithTag("amount").performTextInput("100")
        val inMulti = hasAnyAncestor(hasTestTag("multi"))
        for (code in listOf("EUR", "GBP", "JPY")) {
            waitFor(inMulti and hasText("100.00 USD = ${expected(100.0, "USD", code)} $code"))
        }
        // Exactly three conversion lines: the three favorites and nothing else.
        assertEquals(3, rule.onAllNodes(inMulti and hasText(" = ", substring = true)).fetchSemanticsNodes().size)
    }

    @Test
    fun anOlderMultiCurrencyRecomputeDoesNotOverwriteTheNewerList() {
        synced()
        runBlocking { prefs.saveMultiCurrencyView(true) }
        // A second view model from the activity's Hilt factory, on the app's own singletons.
        val vm = ViewModelProvider(rule.activity)[ConvertViewModel::class.java]
        // Runs the main looper until the new view model has loaded its preferences: the multi view
        // is on and a source currency is set.
        idleUntil { vm.uiState.value.multiCurrencyView && vm.uiState.value.sourceCurrency != null }
        runBlocking {
            vm._amount.value = "100"
            // Reads 100 and suspends at its first database read ...
            val older = async(start = CoroutineStart.UNDISPATCHED) { vm.recomputeMultiCurrency() }
            // ... while the amount is cleared and the clear's recompute writes the empty list.
            vm._amount.value = ""
            // This recompute, for the empty amount, finishes first.
            vm.recomputeMultiCurrency()
            // The older call, for 100, resumes and ends last.
            older.await()
        }
        // Passes only if the older call's outputs for 100 do not replace the newer empty list.
        assertEquals(emptyList<Any>(), vm.uiState.value.multiCurrencyOutputs)
    }

    @Test
    fun chartShowsThePairHistoryFromTheStub() {
        synced()
        // Turns the chart on through preferences.
        runBlocking { prefs.saveHistoricalRatesChart(true) }
        val inChart = hasAnyAncestor(hasTestTag("chart"))
        // The chart title names the default pair.
        waitFor(inChart and hasText("Rate trend USD/EUR", substring = true))
        // The stub's latest USD->EUR rate, 1 / 1.0367 to 5 digits.
        waitFor(inChart and hasText("0.9646"))
        waitFor(inChart and hasText("Change"))
        // The stub holds enough history that the empty-chart message must not appear.
        rule.onNodeWithText("Not enough history for a chart yet").assertDoesNotExist()
    }

    @Test
    fun chartDrawsAShorterSeriesAfterALatePointWasSelected() {
        // Five points with values 1.0 to 5.0, held in state so that replacing the list recomposes
        // the chart.
        val points = mutableStateOf(List(5) { "2026-11-1$it" to 1.0 + it })
        // Replaces the whole activity content with the chart alone, inside a tagged box.
        rule.runOnUiThread { rule.activity.setContent { Box(Modifier.testTag("c")) { RateChart(points.value) } } }
        // A press at the right edge selects the last point; then the series shrinks to two points.
        rule.onNodeWithTag("c").performTouchInput { click(centerRight) }
        // The last point's label appears once that point is selected.
        waitFor(hasText("Nov 14"))
        // Shrinks the series to two points, fewer than the index of the point that was selected.
        points.value = points.value.take(2)
        rule.waitForIdle()
        // Draws the whole window into a bitmap. The test passes if drawing with the old selection
        // and the shorter series completes without throwing.
        rule.runOnUiThread { rule.activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) } }
    }

    @Test
    fun copyPutsTheResultOnTheClipboard() {
        synced()
        rule.onNodeWithTag("amount").performTextInput("100")
        val result = expected(100.0, "USD", "EUR")
        waitForResult(result)
        rule.onNodeWithContentDescription("Copy result").performClick()
        // The confirmation message appears once the copy has run.
        waitFor(hasText("Result copied to clipboard"))
        val clip = rule.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip
        // The clipboard holds the bare formatted number, without any currency codes.
        assertEquals(result, clip?.getItemAt(0)?.text?.toString())
    }

    @Test
    fun lastSyncShowsJustNowAfterTheStartSync() {
        synced()
        // After a successful start-up sync there is no Retry offer; SyncFailureTest covers the
        // failing case.
        rule.onNodeWithText("Retry").assertDoesNotExist()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStub() {
            // Reuses the stub when the system property is already set, so classes in one JVM share
            // a single server.
            StubServer.start()
        }
    }
}
