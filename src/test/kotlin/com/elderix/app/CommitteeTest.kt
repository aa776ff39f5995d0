/*
 * Checks the committee screen's state and district filters against the seed committee.
 * openCommittee reaches the screen from Home after the splash. shown waits until exactly the given
 * names out of five known ones are on screen, so it checks absence as well as presence.
 */
package com.elderix.app

import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * Committee, opened from Home's quick access, on the seed committee: two national members (Haryana),
 * a state member (Uttar Pradesh) and district members of Karnal (Haryana) and Varanasi.
 */
@Config(qualifiers = "w400dp-h3000dp")
class CommitteeTest : AppTest() {
    private fun openCommittee() {
        pastSplash()
        tap("Committee")
        waitForText("🔍 State / District Filter")
    }

    private fun shown(vararg names: String) {
        rule.waitUntil(15_000) {
            // For each known name, whether any node shows it must match whether it was passed, so
            // shown() with no names waits until none are shown.
            all.all { rule.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() == (it in names) }
        }
    }

    private val all = listOf("Ravindra Singh Chauhan", "Sunita Devi Yadav", "Alok Kumar Verma", "Meena Kumari Saini", "Deepak Mishra")

    @Test
    fun nationalTeamByDefault() {
        openCommittee()
        shown("Ravindra Singh Chauhan", "Sunita Devi Yadav")
    }

    @Test
    fun stateThenDistrictNarrowTheList() {
        openCommittee()
        // The filter chip shows the current choice, and tapping it opens the list of states.
        tap("National Core Team")
        tap("Haryana")
        shown("Ravindra Singh Chauhan", "Sunita Devi Yadav", "Meena Kumari Saini")
        tap("All Districts")
        tap("Karnal")
        // Karnal narrows the list to one national member and the Karnal district member.
        shown("Ravindra Singh Chauhan", "Meena Kumari Saini")
    }

    @Test
    fun filterWithoutMembersOffersTheNationalTeam() {
        openCommittee()
        tap("National Core Team")
        tap("Uttar Pradesh")
        shown("Alok Kumar Verma", "Deepak Mishra")
        tap("All Districts")
        tap("Agra")
        waitForText("No members found for this area")
        shown()
        // Show National Team resets both filters, so the chips return to their default labels
        // checked below.
        tap("Show National Team")
        shown("Ravindra Singh Chauhan", "Sunita Devi Yadav")
        waitForText("National Core Team")
        waitForText("Select state first")
    }

    @Test
    fun whatsAppOpensChatWithTheMember() {
        openCommittee()
        waitForText("Sunita Devi Yadav")
        // Index 1 picks the second WhatsApp button in composition order.
        rule.onAllNodesWithText("WhatsApp")[1].performClick()
        val intent = startedIntent()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://wa.me/919000000102", intent.dataString)
    }
}
