/*
 * Checks the More tab against the replacement server's site data: social cards opening the
 * server's links, the website card, the expanding legal cards, the trust details and the language
 * switch. assertOpens pops the next started intent and expects a view of the given URL, so each
 * check follows the tap it belongs to. scrollTo is shared with other test classes, since list
 * items exist as nodes only once they are scrolled into view.
 */
package com.elderix.app

import android.content.Intent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import com.elderix.stubs.ReplacementServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Scrolls the screen's list until a node with this text is composed (a list composes only what is in view). */
internal fun AppTest.scrollTo(text: String) = rule.waitUntil(15_000) {
    // performScrollToNode throws while no list exists or no item matches; runCatching turns that
    // into false, so waitUntil retries for up to 15 s.
    runCatching { rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text)) }.isSuccess
}

/** The More tab: social cards with the server's links, website, legal cards, trust details, language. */
class MoreTest : AppTest() {
    /**
     * The expected link comes from the server's store, so the assertion follows the seed.
     */
    private fun social(key: String) = ReplacementServer.store.site["social"]!![key] as String

    private fun openMore() {
        pastSplash()
        tap("More")
        waitForText("Like our Facebook Page")
    }

    private fun assertOpens(url: String) {
        // The tap must have started an activity, so its intent cannot be null.
        val intent = startedIntent()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(url, intent.dataString)
    }

    @Test
    fun socialCardOpensServerLink() {
        openMore()
        // Each of the five social cards must be reachable in the list.
        listOf("Facebook", "Instagram", "YouTube", "X (Twitter)", "WhatsApp").forEach { scrollTo(it) }
        scrollTo("Follow us on X")
        tap("Follow us on X")
        assertOpens(social("twitter"))
        scrollTo("Contact on WhatsApp")
        tap("Contact on WhatsApp")
        assertOpens(social("whatsapp"))
    }

    @Test
    fun websiteOpens() {
        openMore()
        scrollTo("Visit our website")
        tap("Visit our website")
        assertOpens("https://sampleorg.example")
    }

    @Test
    fun privacyAndTermsExpandAndCollapse() {
        openMore()
        for ((card, section) in listOf("Privacy Policy" to "1. Information We Collect", "Terms & Conditions" to "1. Refund & Cancellation Policy")) {
            // The section stays hidden until its card is tapped.
            assertTrue(rule.onAllNodesWithText(section).fetchSemanticsNodes().isEmpty())
            scrollTo(card)
            tap(card)
            scrollTo(section)
            // A second tap collapses the card again.
            tap(card)
            rule.waitUntil(5_000) { rule.onAllNodesWithText(section).fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun trustDetailsShown() {
        openMore()
        scrollTo("DARPAN ID")
        scrollTo("HR/2026/0946601")
        waitForText("U85500HR2025NPL138832")
    }

    @Test
    fun switchesHindiAndEnglish() {
        openMore()
        tap("HI")
        waitForText("सोशल मीडिया")
        waitForText("Facebook पेज Like करें")
        tap("EN")
        waitForText("Social Media")
    }

    /** "#" (no answer from the server) and an empty link both mean not set: the tap opens nothing. */
    @Test
    fun notSetLinkOpensNothing() {
        // With the server down, the links come back as "#".
        ReplacementServer.down.add("association.example")
        openMore()
        scrollTo("Follow us on Instagram")
        tap("Follow us on Instagram")
        assertNull(startedIntent())

        ReplacementServer.down.clear()
        ReplacementServer.store.site["social"]!!["facebook"] = ""
        // Leaving for Home and coming back makes More load the changed site data.
        tap("Home")
        tap("More")
        waitForText("Like our Facebook Page")
        tap("Like our Facebook Page")
        assertNull(startedIntent())
        scrollTo("Follow us on Instagram")
        tap("Follow us on Instagram")
        // A link that is set still opens normally after the others fail to.
        assertOpens(social("instagram"))
    }
}
