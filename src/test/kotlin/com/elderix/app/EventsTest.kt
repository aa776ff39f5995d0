/*
 * Tests the events list opened from Home's See All link, using the replacement server's seeded
 * events, which some tests edit before opening the screen. shown waits for each title as rendered
 * after a dash. hidden asserts at once that none of the given titles is present, using gone, which
 * searches by substring. Filter chips, Refresh, the language switch and the details dialog are
 * each driven by taps.
 */
package com.elderix.app

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.elderix.stubs.ReplacementServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Events' jobs from MainActivity on the replacement server (seed: 6 events, 4 done, 2 upcoming). */
@Config(qualifiers = "h1600dp")
class EventsTest : AppTest() {
    private val store get() = ReplacementServer.store
    private val done = listOf("Blood Donation Camp", "Free Health Check-up", "Tree Plantation Drive", "School Kit Distribution")
    private val upcoming = listOf("Winter Blanket Drive", "Mega Blood Donation Camp")

    private fun gone(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty()
    /**
     * Titles are matched with the leading dash and space used on the list rows.
     */
    private fun shown(titles: List<String>) = titles.forEach { waitForText("- $it", substring = true) }
    private fun hidden(titles: List<String>) = titles.forEach { assertTrue(it, gone("- $it")) }

    private fun openEvents() {
        pastSplash()
        tap("See All")
        waitForText("📅 Our Events")
    }

    @Test fun listsTheServersEvents() {
        openEvents()
        shown(done + upcoming)
        waitForText("📍 Town Park, Karnal")
        waitForText("✅ Completed")
    }

    @Test fun filterByStatus() {
        // With every upcoming event removed, the Upcoming filter must show the empty message.
        store.events.removeIf { it["status"] == "upcoming" }
        openEvents()
        shown(done)
        tap("Upcoming")
        waitForText("No events found")
        hidden(done)
        tap("Completed")
        shown(done)
        tap("All")
        shown(done)
    }

    /** Only "done" is completed: any other status the server gives counts as upcoming. */
    @Test fun everyStatusButDoneIsUpcoming() {
        store.events[0]["status"] = "postponed"     // Blood Donation Camp
        openEvents()
        tap("Upcoming")
        shown(upcoming + "Blood Donation Camp")
        // The postponed event moves to Upcoming and leaves Completed.
        hidden(done - "Blood Donation Camp")
        tap("Completed")
        shown(done - "Blood Donation Camp")
        hidden(upcoming + "Blood Donation Camp")
    }

    @Test fun refreshReloadsAndShowsNothingWhenTheServerIsDown() {
        openEvents()
        shown(upcoming)
        // A copy of the first event with a new id and a bilingual title is added, and after the
        // refresh a substring match on Eye Camp finds it.
        store.events.add(store.events[0].toMutableMap().apply { this["id"] = 7; this["title"] = "नेत्र शिविर - Eye Camp" })
        rule.onNodeWithContentDescription("Refresh").performClick()
        shown(listOf("Eye Camp"))
        // With the events host down, the refresh leaves an empty list instead of keeping the
        // earlier events.
        ReplacementServer.down.add("association.example")
        rule.onNodeWithContentDescription("Refresh").performClick()
        waitForText("No events found")
        hidden(upcoming)
    }

    @Test fun switchLanguage() {
        val en = listOf("📅 Our Events", "All", "Upcoming", "Completed", "Read more →", "🔔 Upcoming", "✅ Completed")
        val hi = listOf("📅 हमारे कार्यक्रम", "सभी", "आगामी", "सम्पन्न", "और पढ़ें →", "🔔 आगामी", "✅ सम्पन्न")
        openEvents()
        tap("हिंदी")
        hi.forEach { waitForText(it) }
        // None of the English labels remain once Hindi is chosen.
        en.forEach { assertTrue(it, rule.onAllNodesWithText(it).fetchSemanticsNodes().isEmpty()) }
        tap("English")
        en.forEach { waitForText(it) }
    }

    @Test fun openAnEventsDetailsAndClose() {
        openEvents()
        tap("Read more →")                           // the newest first: the Mega Blood Donation Camp
        // Matches text only inside a dialog, so the same text on the list behind it does not
        // count.
        val inDialog = { t: String -> hasText(t, substring = true) and hasAnyAncestor(isDialog()) }
        rule.waitUntil(15_000) { rule.onAllNodes(inDialog("Town Park, Karnal")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(inDialog("State-level blood donation camp.")).assertExists()
        rule.onNode(inDialog("Close")).performClick()
        // Waits until no dialog remains after Close.
        rule.waitUntil(5_000) { rule.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
        waitForText("📅 Our Events")
    }
}
