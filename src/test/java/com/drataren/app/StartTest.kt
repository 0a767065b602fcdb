/*
 * Covers a first launch: it waits for the start-up sync, checks the default USD to EUR pair,
 * converts 100 and checks that exactly one sync work is scheduled. It then prints every text on
 * the screen to standard output and saves a PNG of the window. Native graphics mode makes that
 * drawing produce real pixels.
 */
package com.drataren.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.assertTextContains
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.drataren.app.worker.SyncScheduler
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startSyncsFromTheStubSchedulesSyncAndConverts() {
        // 30 seconds, because the first launch has to sync over the network before this row
        // appears.
        rule.waitUntil(30_000) {
            rule.onAllNodesWithText("Last synced: just now").fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNodeWithTag("source").assertTextContains("USD", substring = true)
        rule.onNodeWithTag("target").assertTextContains("EUR", substring = true)
        rule.onNodeWithTag("amount").performTextInput("100")
        // 100 / 1.0367 ≈ 96.45992. A substring match ignores the digits that follow.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("96.459", substring = true).fetchSemanticsNodes().isNotEmpty() }
        val work = WorkManager.getInstance(rule.activity).getWorkInfosForUniqueWork(SyncScheduler.WORK_NAME).get()
        // Finished entries are ignored, so exactly one entry must be pending, waiting in ENQUEUED.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state }.filter { !it.isFinished })

        // What the first screen shows, for the README's start command.
        rule.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
            val texts = mutableListOf<String>()
            // Walks depth-first and collects both display and editable text. The unmerged tree
            // keeps each child's text as a separate entry.
            fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
                node.children.forEach(::walk)
            }
            walk(root)
            println("Convert screen: " + texts.joinToString(" | "))
        }
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // File.outputStream throws if the target directory does not exist; PNG ignores the quality
        // value of 100.
        File("target/convert-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStub() {
            StubServer.start()
        }
    }
}
