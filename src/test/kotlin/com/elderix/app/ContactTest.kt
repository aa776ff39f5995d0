/*
 * Covers the contact screen reached from Home: office details loaded from the replacement server,
 * the dial, mail and WhatsApp intents, and the complaint form, which is sent as a WhatsApp
 * message. open waits for the office address so later steps run on loaded data. fillComplaint uses
 * type, which scrolls the form's scrollable container to each label before typing. sentText checks
 * that the last started intent goes to the office's WhatsApp number and returns its text
 * parameter, which tests then search line by line.
 */
package com.elderix.app

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Contact, opened from Home's quick-access card; office details come from social and about. */
class ContactTest : AppTest() {
    /** Past the splash, Home's list scrolled to the quick-access card, and the card tapped. */
    private fun openFromHome() {
        pastSplash()
        rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Contact"))
        tap("Contact")
    }

    private fun open() {
        openFromHome()
        // The office address appears only once the server data has loaded.
        waitForText("House 2, Example Road, Karnal, Haryana - 000000")
    }

    private fun type(label: String, text: String) {
        // rule.onNode requires exactly one scrollable node, and the label is scrolled into the
        // tree before it is typed into.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(label))
        node(label).performScrollTo().performTextInput(text)
        rule.waitForIdle()
    }

    private fun fillComplaint(mobile: String, message: String) {
        type("Your Full Name *", "Asha Devi")
        type("Aadhar Number *", "123412341234")
        type("Mobile Number *", mobile)
        type("Address *", "Ward 4, Karnal")
        // An empty message leaves the complaint field blank, so a test can fill it in later.
        if (message.isNotEmpty()) type("Your Complaint / Message *", message)
    }

    /** The WhatsApp text of the last started intent, after checking it goes to the office's number. */
    private fun sentText(): String {
        val intent = startedIntent()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Only the part before the query is compared, since the complaint text follows the
        // question mark.
        assertEquals("https://wa.me/915550100200", intent.dataString!!.substringBefore('?'))
        // Uri decodes the text parameter, so tests compare plain strings.
        return Uri.parse(intent.dataString).getQueryParameter("text")!!
    }

    @Test
    fun showsOfficeDetailsFromServer() {
        open()
        node("+91-5550100200").assertExists()
        node("contact@association.example").assertExists()
    }

    @Test
    fun callsMailsAndWhatsAppsTheOffice() {
        open()
        tap("+91-5550100200")
        startedIntent()!!.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:+91-5550100200", it.dataString) }
        tap("contact@association.example")
        startedIntent()!!.let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("mailto:contact@association.example", it.dataString) }
        tap("WhatsApp Business पर संपर्क करें")
        startedIntent()!!.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://wa.me/915550100200", it.dataString) }
    }

    @Test
    fun sendsComplaintByWhatsApp() {
        open()
        fillComplaint("9876543210", "Street light broken")
        tap("Submit Complaint")
        val text = sentText()
        listOf("Name: Asha Devi", "Aadhar: 123412341234", "Mobile: 9876543210", "Address: Ward 4, Karnal", "Street light broken")
            .forEach { assertTrue(text, it in text) }
        assertFalse("Email:" in text)   // a blank email leaves its line out
        waitForText("Complaint Submitted!")
    }

    /** Every field but email is required and the mobile needs ten characters; an email given is sent. */
    @Test
    fun incompleteComplaintIsRefused() {
        open()
        fillComplaint("987654321", "")
        // Clicking the disabled button must start no intent, as the assertNull below confirms.
        node("Submit Complaint").assertIsNotEnabled().performClick()
        type("Your Complaint / Message *", "Water supply")
        // Still disabled, because the mobile has only nine characters.
        node("Submit Complaint").assertIsNotEnabled()
        assertNull(startedIntent())
        // Appending 0 gives the mobile ten characters, and the optional email is added so its line
        // is expected in the message.
        type("Mobile Number *", "0")
        type("Email (Optional)", "asha@mail.example")
        tap("Submit Complaint")
        assertTrue("Email: asha@mail.example" in sentText())
    }

    @Test
    fun switchesLanguage() {
        open()
        tap("HI")
        waitForText("संपर्क एवं शिकायत")
        tap("EN")
        waitForText("Contact & Complaint")
    }
}
