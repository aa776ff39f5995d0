/*
 * Opens Offices from Home and tells which source filled it by the banner, either "Live data from
 * website" or "Offline — tap Refresh to update". Each test first changes what the replacement
 * server answers through ReplacementServer.store and ReplacementServer.down, before opening the
 * screen or before pressing Refresh. It then checks the cards and the header's Offices and States
 * figures. Call, Email and WhatsApp buttons are checked by the intent each one starts.
 */
package com.elderix.app

import android.content.Intent
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import com.elderix.stubs.ReplacementServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * Offices, opened from Home's quick access, on the seed offices (Haryana, Uttar Pradesh and
 * Rajasthan, first mobile 9000000101) or on the app's built-in list when portal.example is down.
 */
@Config(qualifiers = "w400dp-h3000dp")
class OfficesTest : AppTest() {
    private fun openOffices() {
        pastSplash()
        tap("Offices")
    }

    /** The header's figure above [label] reads [value]. */
    private fun stat(label: String, value: String) =
        node(label).onParent().assert(hasAnyChild(hasText(value)))

    private fun refresh() {
        // Several nodes may carry the Refresh description; the first is pressed, then the test
        // waits for the UI to settle.
        rule.onAllNodesWithContentDescription("Refresh").onFirst().performClick()
        rule.waitForIdle()
    }

    @Test
    fun showsServerOfficesWithCounts() {
        // Two offices without an id: the keys stay unique; one without a state is not counted.
        ReplacementServer.store.offices += mutableMapOf<String, Any?>("title" to "Goa Office", "state" to "Goa",
            "address" to "1 Beach Road, Panaji", "incharge" to "Test Incharge", "mobile" to "9000000111")
        ReplacementServer.store.offices += mutableMapOf<String, Any?>("title" to "Mobile Van", "address" to "On tour")
        openOffices()
        waitForText("Live data from website", substring = true)
        waitForText("प्रदेश कार्यालय (State Office)")
        waitForText("👤 In-charge: Test Incharge")
        waitForText("Mobile Van")
        // 5 is the three seed offices plus the two added; 4 states are Haryana, Uttar Pradesh,
        // Rajasthan and Goa.
        stat("Offices", "5")
        stat("States", "4")
    }

    @Test
    fun offlineKeepsTheBuiltInList() {
        ReplacementServer.down += "portal.example"
        openOffices()
        waitForText("Offline — tap Refresh to update", substring = true)
        waitForText("SCO कार्यालय")
        // The built-in list holds two offices.
        stat("Offices", "2")
        // An empty answer keeps the built-in list too.
        ReplacementServer.down.clear()
        ReplacementServer.store.offices.clear()
        // Asks again with the server back up but its office list empty.
        refresh()
        waitForText("Offline — tap Refresh to update", substring = true)
        waitForText("SCO कार्यालय")
    }

    @Test
    fun refreshLoadsTheOfficesAgain() {
        openOffices()
        waitForText("Live data from website", substring = true)
        // Removing the first seed office, the national head office, leaves two.
        ReplacementServer.store.offices.removeAt(0)
        refresh()
        // Waits for the removed office's title to disappear instead of for a fixed time.
        rule.waitUntil(15_000) { rule.onAllNodesWithText("राष्ट्रीय मुख्यालय (National Head Office)").fetchSemanticsNodes().isEmpty() }
        stat("Offices", "2")
    }

    @Test
    fun callAndEmailOpenDialerAndMail() {
        openOffices()
        waitForText("Live data from website", substring = true)
        node("Call").performClick()
        startedIntent()!!.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:9000000101", it.dataString)
        }
        node("Email").performClick()
        startedIntent()!!.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("mailto:head@association.example", it.dataString)
        }
    }

    @Test
    fun whatsAppAddsCountryCodeToTenDigitNumbers() {
        // Worked cases: "91234 56780" has ten digits and becomes 919123456780; "+91 90000 00103"
        // already starts with 91 and keeps its twelve digits.
        ReplacementServer.store.offices[0]["mobile"] = "91234 56780"
        ReplacementServer.store.offices[1]["mobile"] = "+91 90000 00103"
        openOffices()
        waitForText("Live data from website", substring = true)
        // The i-th WhatsApp button belongs to the i-th office, in the server's order.
        listOf("https://wa.me/919123456780", "https://wa.me/919000000103").forEachIndexed { i, url ->
            rule.onAllNodesWithText("💬 WhatsApp")[i].performClick()
            startedIntent()!!.let {
                assertEquals(Intent.ACTION_VIEW, it.action)
                assertEquals(url, it.dataString)
            }
        }
    }
}
