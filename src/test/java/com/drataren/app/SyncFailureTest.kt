/*
 * Points the API property at a port where nothing listens. It checks that a manual sync offers
 * Retry instead of reporting success, and that SyncWorker ends its first attempt by being queued
 * again. The property is saved before the class runs and restored afterwards, so later classes
 * still reach the stub.
 */
package com.drataren.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.drataren.app.worker.SyncWorker
import java.net.ServerSocket
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The API setting points at a closed port: syncs fail. */
@RunWith(AndroidJUnit4::class)
class SyncFailureTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun failedSyncOffersRetryAndWorkerAsksForRetry() {
        rule.onNodeWithContentDescription("Settings").performClick()
        rule.onNodeWithTag("sync_now").performScrollTo().performClick()
        // The retry tag appears only when the sync has failed.
        rule.waitUntil(10_000) { rule.onAllNodesWithTag("retry").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Sync completed").assertDoesNotExist()

        val app = rule.activity.application as DrataRenApp
        // Gives this test its own WorkManager, so the request does not share a queue with earlier
        // tests.
        useFreshWorkManager(app)
        val workManager = WorkManager.getInstance(app)
        val request = OneTimeWorkRequestBuilder<SyncWorker>().build()
        workManager.enqueue(request)
        // One attempt followed by ENQUEUED means the worker asked for a retry; a plain failure
        // would end in FAILED instead.
        idleUntil { workManager.getWorkInfoById(request.id).get()?.let { it.runAttemptCount == 1 && it.state == WorkInfo.State.ENQUEUED } == true }
    }

    companion object {
        private var saved: String? = null

        @BeforeClass
        @JvmStatic
        fun pointAtClosedPort() {
            saved = System.getProperty(StubServer.PROPERTY)
            // Binds a free port and closes it, so nothing is listening there afterwards.
            val port = ServerSocket(0).use { it.localPort }
            System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:$port/")
        }

        @AfterClass
        @JvmStatic
        fun restore() {
            // Puts the saved URL back, or clears the property if none had been set.
            saved?.let { System.setProperty(StubServer.PROPERTY, it) } ?: System.clearProperty(StubServer.PROPERTY)
        }
    }
}
