/*
 * Drives the blood donor registration screen through the Compose test rule from AppTest, reached
 * from Home's quick-access card after the splash. The helpers build on each other: openFromHome
 * scrolls to the card and taps it, type waits for a labelled field and then scrolls to it and
 * types, and fill chains both to complete every required field before a test taps the submit
 * button. Results are checked in three places: the replacement server's in-memory donor store,
 * toasts shadowed by Robolectric, and the last intent the activity started.
 */
package com.elderix.app

import android.content.Intent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.elderix.stubs.ReplacementServer
import org.junit.Assert.assertEquals
import androidx.compose.runtime.mutableStateOf
import com.elderix.app.ui.screens.BloodRegSubmitAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import android.os.Looper
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Blood donor registration, opened from Home's quick-access card. */
class BloodRegTest : AppTest() {
    /** Past the splash, Home's list scrolled to the quick-access card, and the card tapped. */
    private fun openFromHome() {
        pastSplash()
        // Only the first scrollable node is searched, and performScrollToNode brings the card into
        // the composed tree before tap looks it up by its text.
        rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Blood Donor"))
        tap("Blood Donor")
    }

    private fun type(label: String, text: String) {
        waitForText(label)
        node(label).performScrollTo().performTextInput(text)
        // Waiting for idle lets recomposition from the typed text settle, so the next field lookup
        // or enabled check sees the updated form state.
        rule.waitForIdle()
    }

    private fun fill(mobile: String) {
        openFromHome()
        type("Full Name *", "Asha Devi")
        type("Father's Name *", "Ram Lal")
        type("Mobile Number *", mobile)
        // District is chosen after State because changing the state clears the district, as
        // formValidity checks.
        tap("Blood Group *"); tap("AB-")
        tap("State *"); tap("Goa")
        tap("District *"); tap("North Goa")
        type("Address *", "Panaji")
    }

    @Test
    fun registersDonorShowsNumberAndCountsOnHome() {
        fill("9876543210")
        tap("Register as Blood Donor")
        waitForText("Registration Successful!")
        // The new registration is the last donor in the store, and its serial_no is the number the
        // success screen must show.
        val donor = ReplacementServer.store.donors.last()
        assertEquals(listOf("Asha Devi", "Ram Lal", "9876543210", "AB-", "Goa", "North Goa", "Panaji"),
            listOf("name", "father_name", "phone", "blood_group", "state", "district", "address").map { donor[it] })
        node(donor["serial_no"] as String).assertExists()
        rule.onNodeWithContentDescription("Back").performClick()
        waitForText("9+")   // Home's donor count, 8 in the seed
    }

    /**
     * A refusal is toasted from the submit's scope; the compose test's scope resumes on the IO
     * thread, so the submit runs here in a main-thread scope as on a device.
     */
    @Test
    fun refusedRegistrationShowsServerMessage() {
        // Each form value gets its own MutableState, and the action reads and writes these states
        // directly.
        val field = { v: String -> mutableStateOf(v) }
        val submitting = mutableStateOf(false)
        val success = mutableStateOf(false)
        // The server refuses this registration as already registered, and the trailing call
        // operator runs the built action at once.
        BloodRegSubmitAction(true, CoroutineScope(Dispatchers.Main), submitting, rule.activity,
            field("Asha Devi"), field("Ram Lal"), field("9100000001"), field(""), field("AB-"),
            field("Goa"), field("North Goa"), field("Panaji"), field(""), field(""), success)()
        rule.waitUntil(15_000) {
            // Idling the main looper on each poll runs the work queued by the Main-dispatched
            // scope, including posting the toast.
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast()?.contains("already registered") == true
        }
        // After a refusal, success stays false and submitting is reset to false.
        assertEquals(false, success.value)
        assertEquals(false, submitting.value)
    }

    /** Email is optional; the mobile needs ten digits; a new state clears the district. */
    @Test
    fun formValidity() {
        fill("987654321")
        node("Register as Blood Donor").assertIsNotEnabled()
        // Appending 0 to the nine digits gives ten, which is enough to enable the button.
        type("Mobile Number *", "0")
        node("Register as Blood Donor").assertIsEnabled()
        type("Mobile Number *", "1")   // an eleventh digit is dropped
        node("Register as Blood Donor").assertIsEnabled()
        // Picking another state clears the chosen district, so a required field is empty again and
        // the button is disabled.
        tap("State *"); tap("Kerala")
        node("Register as Blood Donor").assertIsNotEnabled()
    }

    @Test
    fun switchesLanguage() {
        openFromHome()
        tap("HI")
        waitForText("पूरा नाम *")
        node("रक्तदाता के रूप में पंजीकरण करें").assertExists()
        tap("EN")
        waitForText("Full Name *")
    }

    @Test
    fun callsAndMailsBloodHelp() {
        openFromHome()
        rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("📞 Call Us"))
        tap("📞 Call Us")
        // startedIntent returns the last intent the activity launched, so each check follows the
        // tap that caused it.
        startedIntent()!!.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:+910000000000", it.dataString) }
        tap("✉️ Email Us")
        startedIntent()!!.let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("mailto:contact@ngo.example", it.dataString) }
    }
}
