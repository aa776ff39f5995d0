/*
 * Exercises Home after the splash against the replacement server's seeded store: the stat figures,
 * ticker and carousel, the bottom bar, refresh with and without the server, the language switch,
 * the members, donors, events and impact popups, and the links to other routes. Tests change
 * ReplacementServer.store or its down set, and Home shows the change only after it loads again, at
 * start or on Refresh. Popup taps go through tapInDialog, which matches only nodes under a dialog,
 * so the same texts on Home behind the popup are never hit. home() waits for the ticker, which
 * arrives last, so later checks see fully loaded data.
 */
package com.elderix.app

import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.elderix.stubs.ReplacementServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Home's jobs from MainActivity on the replacement server (seed: 8 members, 8 donors, 6 events). */
@Config(qualifiers = "h1600dp")
class HomeTest : AppTest() {
    /**
     * A getter, so every access reads the store the server holds at that moment.
     */
    private val store get() = ReplacementServer.store

    /**
     * True when no node carries exactly this text.
     */
    private fun gone(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()

    /** Taps the first node in an open popup or dialog holding this text. */
    private fun tapInDialog(text: String, substring: Boolean = false) {
        val m = hasText(text, substring) and hasAnyAncestor(isDialog())
        // Waits up to 15 s because each popup level may first load its data from the server.
        rule.waitUntil(15_000) { rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }
        // The first match is taken, as the same text can appear more than once in a popup.
        rule.onAllNodes(m).onFirst().performClick()
        // Lets the click's result compose before the test's next step.
        rule.waitForIdle()
    }

    /** Past the splash until Home's first load has ended (the ticker comes last). */
    private fun home() {
        pastSplash()
        waitForText("Blood donation camp on 20 February", substring = true)
    }

    @Test fun splashHandsOverToHomeWithTheServersData() {
        // Changed before the splash ends, so the slide can only show if Home's first load reads
        // the server.
        store.slides[0]["title_en"] = "Seva Camp Slide"
        // The splash is still up at this point.
        waitForText("Welcome")
        home()
        waitForText("Seva Camp Slide")
        assertEquals(2, rule.onAllNodesWithText("8+").fetchSemanticsNodes().size)   // members 3 + 5, donors 8
        // The events figure, one per seeded event.
        waitForText("6")
        waitForText("1170+")
        waitForText("Next: कंबल वितरण", substring = true)
        waitForText("रक्तदान महादान - Mega Blood Donation Camp")
        // The splash must be gone once Home has loaded.
        assertTrue(gone("Welcome"))
    }

    @Test fun bottomBarSwitchesTabs() {
        home()
        tap("More"); waitForText("Like our Facebook Page")
        tap("Events"); waitForText("📅 Our Events")
        tap("Chat"); waitForText("Officer Login")
        tap("Home"); waitForText("Blood donation camp on 20 February", substring = true)
        // Sent through the scenario so back runs on the activity's own thread.
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        assertTrue(rule.activity.isFinishing)   // tabs never piled up above Home
    }

    @Test fun refreshReloadsAndFallsBackWhenTheServerIsDown() {
        home()
        // The ticker and the new event below show only if Refresh really reloads from the server.
        store.site["ticker"]!!["ticker_en"] = "Refreshed news"
        // A copy of the first event with a new id, title and date, taking the events figure from 6
        // to 7.
        store.events.add(store.events[0].toMutableMap().apply { this["id"] = 7; this["title"] = "Eye Camp"; this["date"] = "2027-12-01" })
        rule.onNodeWithContentDescription("Refresh").performClick()
        waitForText("Refreshed news", substring = true)
        waitForText("7")
        waitForText("Eye Camp")

        ReplacementServer.down.add("association.example")
        rule.onNodeWithContentDescription("Refresh").performClick()
        // The fallback text shown once the server cannot be reached.
        waitForText("Sample Community Trust", substring = true)
        // Four nodes show "..." when the reload gets no data.
        rule.waitUntil(15_000) { rule.onAllNodesWithText("...").fetchSemanticsNodes().size == 4 }
    }

    @Test fun languageSwitchesEveryTextAndTheNextLoadsTicker() {
        val en = listOf("Members", "Donors", "Impact", "Support us", "Join Us", "Quick Access", "Blood Donor",
            "Our Events", "See All", "Know More →", "● LIVE", "Service is our Dharma", "🔔 Upcoming")
        // The lists do not pair up; each is checked whole, present in its own language and absent
        // in the other.
        val hi = listOf("सदस्य", "दाता", "इवेंट", "प्रभाव", "दान करें", "त्वरित पहुँच", "रक्तदाता पंजीकरण",
            "हमारे कार्यक्रम", "सभी देखें", "और जानें →", "● लाइव", "🔔 आगामी")
        home()
        tap("हिंदी")
        hi.forEach { waitForText(it) }
        en.forEach { assertTrue(it, gone(it)) }
        // Refresh's description is in Hindi too; the reload fetches the ticker in the current
        // language.
        rule.onNodeWithContentDescription("रीफ्रेश").performClick()
        waitForText("रक्तदान शिविर 20 फरवरी", substring = true)
        // Switching back must restore every English text and drop every Hindi one.
        tap("English")
        en.forEach { waitForText(it) }
        hi.forEach { assertTrue(it, gone(it)) }
    }

    @Test fun membersPopupDrillsToStateWiseCounts() {
        home()
        tap("Members")
        waitForText("👥 Member Categories")
        // Each category opens its own state-wise list.
        tapInDialog("Active Team (Officers)")
        waitForText("⭐ Active Team — State Wise")
        waitForText("📍 Haryana")
        assertTrue(gone("📍 Rajasthan"))   // the active team has no one there
        // Back returns to the categories so the other category can be opened.
        rule.onNodeWithContentDescription("Back").performClick()
        tapInDialog("General Members")
        waitForText("🌍 General Members — State Wise")
        waitForText("📍 Rajasthan")
    }

    @Test fun donorsPopupDrillsFromStatesToBloodGroupsToDonorsAndDials() {
        home()
        tap("Donors")
        // Each tap goes one level down: state, then blood group, then the donors in both.
        tapInDialog("Haryana")
        tapInDialog("O+")
        waitForText("Neha Rani")
        tapInDialog("📞 Call")
        // The Call button must have started an activity, so its intent cannot be null.
        val dial = startedIntent()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:9100000001", dial.data.toString())   // Vikas Malik, the first O+ donor in Haryana
    }

    @Test fun donorLevelsLoadPerSelectionStepBackAndReset() {
        home()
        tap("Donors")
        tapInDialog("Uttar Pradesh")
        // Groups are loaded for the chosen state only.
        waitForText("AB+")
        assertTrue(gone("O+"))              // only Uttar Pradesh's groups
        tapInDialog("AB+")
        waitForText("Sanjay Gupta")
        // The arrow steps back a single level at a time.
        tapInDialog("←")
        waitForText("B-")                   // back one level: the state's groups again
        tapInDialog("←")
        waitForText("Rajasthan")            // back to the states
        // With the server down, the Rajasthan level's load returns nothing and shows the empty
        // message.
        ReplacementServer.down.add("association.example")
        tapInDialog("Rajasthan")
        waitForText("No donors in Rajasthan")
        tapInDialog("✕")
        // Server restored so the reopened popup can load its states.
        ReplacementServer.down.clear()
        tap("Donors")
        waitForText("🩸 Blood Donors — State Wise")   // reopens at the states
    }

    @Test fun eventsPopupGoesFromStateToDistrictToAnEvent() {
        home()
        tap("6")                            // the Events figure; "Events" is also a tab
        waitForText("📅 Events by State")
        tapInDialog("Haryana")
        tapInDialog("Karnal")
        // Matched as a substring because the shown title holds more than this text.
        tapInDialog("Mega Blood Donation Camp", substring = true)
        waitForText("Town Park, Karnal")
        tapInDialog("Close")
        assertTrue(gone("Town Park, Karnal"))
        waitForText("📌 Karnal")            // the district's list stays under the closed detail
    }

    @Test fun impactPopupCountsEventsByCategory() {
        home()
        tap("Impact")
        waitForText("🌟 Our Impact")
        waitForText("20+ units donated")      // two blood camps
        waitForText("100+ patients served")   // the health check-up
        waitForText("60+ people helped")      // school kits and blankets
        tapInDialog("Close")
        // Close removes the whole popup.
        assertTrue(gone("🌟 Our Impact"))
    }

    @Test fun carouselOpensAnEvent() {
        home()
        // The title can appear on several nodes; the first clickable one is the carousel's.
        rule.onAllNodes(hasText("Mega Blood Donation Camp", substring = true) and hasClickAction()).onFirst().performClick()
        waitForText("Town Park, Karnal")
        waitForText("🔔 Upcoming")
    }

    /** Each card or link to a route that is in the graph opens that route's screen; Back returns Home. */
    @Test fun cardsAndLinksNavigateToTheirRoutes() {
        home()
        // Each pair is a tap target on Home and a text that only the target screen shows.
        listOf(
            "Support us" to "Donor Name *", "Become member" to "Membership Form", "Find Member" to "Welfare Record Checker",
            "Offices" to "Live data from website", "Blood Donor" to "Full Name *", "Contact" to "House 2, Example Road",
            "Gallery" to "🖼️ Gallery", "See All" to "📅 Our Events",
            "Committee" to "🔍 State / District Filter", "About Us" to "AGRK Welfare Association",
            "Know More →" to "AGRK Welfare Association",
        ).forEach { (link, screenText) ->
            tap(link)
            // Matched as a substring because some screen texts are part of longer lines.
            waitForText(screenText, substring = true)
            rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
            // Confirms Home is back before the next link is tried.
            waitForText("Quick Access")
        }
    }
}
