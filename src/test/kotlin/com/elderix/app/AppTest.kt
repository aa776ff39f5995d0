package com.elderix.app

import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.elderix.stubs.ReplacementServer
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Base of the app's tests: the replacement servers from stubs/ start (back at their seed data),
 * then MainActivity launches as a user starts it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule(order = 0)
    val servers = object : ExternalResource() {
        override fun before() {
            ReplacementServer.start()
            ReplacementServer.reset()
            ReplacementServer.down.clear()
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Waits until a node with this text (or containing it) is in the tree. Answers arrive on
     * OkHttp's threads here, so their state writes are applied and the main looper run each time.
     */
    fun waitForText(text: String, substring: Boolean = false, timeout: Long = 15_000) {
        rule.waitUntil(timeout) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
        }
    }

    fun node(text: String, substring: Boolean = false): SemanticsNodeInteraction =
        rule.onAllNodesWithText(text, substring).onFirst()

    /** Waits for the text, scrolls it into view where it sits in a list, and taps it. */
    fun tap(text: String, substring: Boolean = false) {
        waitForText(text, substring)
        runCatching { node(text, substring).performScrollTo() }
        node(text, substring).performClick()
        rule.waitForIdle()
    }

    /** Runs the splash's five seconds and waits for Home. */
    fun pastSplash() {
        rule.mainClock.advanceTimeBy(5_500)
        rule.waitForIdle()
    }

    /** The next Intent the app started (dialer, mail, WhatsApp link, viewer), or null. */
    fun startedIntent(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}
