/*
 * Drives the donate screen against the replacement server and reads what it stored from
 * store.donations. openDonate reaches the form from Home's Donate card, type finds a field by
 * partial label, and fillDonor fills name, mobile, amount and purpose. submit taps the button,
 * waits for a receipt number beginning RCPT- and returns the only stored donation, so a test can
 * submit successfully just once. Two tests call SendWhatsAppAction directly with rule.activity
 * instead of going through the form, and the failure path marks a host as down on the replacement
 * server.
 */
package com.elderix.app

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.elderix.app.ui.screens.SendWhatsAppAction
import com.elderix.stubs.ReplacementServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Donate's jobs from MainActivity on the replacement server; Home is tall enough to show its Donate card. */
@Config(qualifiers = "h1600dp")
class DonateTest : AppTest() {
    /**
     * A getter, so each read sees the store's current list.
     */
    private val donations get() = ReplacementServer.store.donations

    private fun openDonate() {
        pastSplash()
        tap("Donate")
        waitForText("Donor Name *")
    }

    private fun type(label: String, text: String) {
        // Labels are matched as substrings, so a short name such as Donor Name also matches its
        // starred label.
        waitForText(label, substring = true)
        node(label, substring = true).performTextInput(text)
    }

    private fun fillDonor() {
        type("Donor Name", "Ram Kumar")
        type("Mobile Number", "9876543210")
        type("Amount *", "501")
        tap("Select Purpose"); tap("Education")
    }

    private fun submit(): Map<String, Any?> {
        tap("Donate & Get Receipt")
        waitForText("RCPT-", substring = true)
        // single() fails unless exactly one donation was stored.
        return donations.single()
    }

    @Test fun bankAndUpiDetailsComeFromTheServer() {
        openDonate()
        waitForText("SBIN0000000")
        waitForText("samplerelieftrust@sbi")
        assertTrue(rule.onAllNodesWithContentDescription("UPI QR").fetchSemanticsNodes().isNotEmpty())
    }

    @Test fun donateByUpiWithTransactionReference() {
        openDonate()
        fillDonor()
        tap("Select Payment Mode"); tap("UPI")
        type("Transaction / UTR No.", "UTR778899")
        val d = submit()
        assertEquals(listOf("Ram Kumar", "501", "Education", "UPI", "UTR778899"),
            listOf(d["name"], d["amount"], d["purpose"], d["pay_mode"], d["txn_ref"]))
        // The receipt on screen must carry the number the server stored.
        waitForText(d["receipt_no"] as String)
        waitForText("₹501")
    }

    @Test fun donateByChequeWithCustomPurpose() {
        openDonate()
        type("Donor Name", "Sita Devi")
        type("Mobile Number", "9812345678")
        type("Amount *", "2100")
        tap("Select Purpose"); tap("Other")
        type("Write your purpose", "Temple repair")
        // Add confirms the typed purpose as the selection that is submitted.
        tap("Add")
        tap("Select Payment Mode"); tap("Cheque")
        type("Cheque / DD No.", "004512")
        val d = submit()
        assertEquals(listOf("Temple repair", "Cheque", "004512"), listOf(d["purpose"], d["pay_mode"], d["cheque_no"]))
        waitForText("Temple repair")
    }

    @Test fun eachMissingRequiredFieldIsRefused() {
        openDonate()
        // Each step fills one more required field, and before each one the submit is refused and
        // nothing is stored; after the last step the form is complete and submit stores one
        // donation.
        val steps = listOf<() -> Unit>(
            { type("Donor Name", "Ram") }, { type("Mobile Number", "9876543210") }, { type("Amount *", "100") },
            { tap("Select Purpose"); tap("Other") }, { type("Write your purpose", "Books") },
            { tap("Select Payment Mode"); tap("Cash") },
        )
        for (step in steps) {
            tap("Donate & Get Receipt")
            waitForText("Please fill all fields marked *")
            assertTrue(donations.isEmpty())
            step()
        }
        submit()
    }

    @Test fun refusedOrFailedSubmitShowsItsError() {
        openDonate()
        fillDonor()
        // Replacing the amount with 0 passes the required check but is refused as an invalid
        // amount.
        node("501").performTextReplacement("0")
        tap("Select Payment Mode"); tap("Cash")
        tap("Donate & Get Receipt")
        waitForText("Enter a valid amount")
        // With this host marked down the request fails, so the screen shows an error and nothing
        // is stored.
        ReplacementServer.down.add("ngo.example")
        tap("Donate & Get Receipt")
        waitForText("Error:", substring = true)
        assertTrue(donations.isEmpty())
    }

    @Test fun receiptGoesOnWhatsAppWithTheServersMessage() {
        openDonate()
        fillDonor()
        tap("Select Payment Mode"); tap("Cash")
        val no = submit()["receipt_no"] as String
        var uri: android.net.Uri? = null
        // The server's message arrives after the receipt shows; until then the built text is sent.
        rule.waitUntil(15_000) {
            // Each poll taps WhatsApp again and reads the last intent, until its text holds the
            // server's wording.
            node("WhatsApp", substring = true).performClick()
            uri = startedIntent()?.data
            uri?.getQueryParameter("text")?.contains("for your donation of ₹501 towards Education") == true
        }
        // Only scheme, host and path are compared, since the query carries the text checked next.
        assertEquals("https://wa.me/919876543210", "${uri!!.scheme}://${uri!!.host}${uri!!.path}")
        assertTrue(uri!!.getQueryParameter("text")!!.contains(no))
    }

    @Test fun receiptOpensAtItsServerUrl() {
        openDonate()
        fillDonor()
        tap("Select Payment Mode"); tap("Cash")
        val d = submit()
        tap("View / Download Receipt")
        val intent = startedIntent()!!
        assertEquals("android.intent.action.VIEW", intent.action)
        assertEquals(d["receipt_url"], intent.dataString)
        tap("Go Home", substring = true)
        waitForText("Join Us")
    }

    @Test fun whatsAppTextFallsBackToTheReceipt() {
        // The space in the mobile is dropped and 91 is put in front, giving the path
        // /919876543210.
        SendWhatsAppAction("RCPT-1", "Ram", "501", "Education", "01 Jan 2026", "https://ngo.example/receipt/RCPT-1",
            "98765 43210", rule.activity, mutableStateOf(""))()
        val uri = startedIntent()!!.data!!
        assertEquals("wa.me", uri.host)
        assertEquals("/919876543210", uri.path)
        val text = uri.getQueryParameter("text")!!
        // Without a server message the text is built from the receipt's own fields, each of which
        // must appear.
        listOf("RCPT-1", "Ram", "₹501", "Education", "01 Jan 2026", "https://ngo.example/receipt/RCPT-1")
            .forEach { assertTrue(it, text.contains(it)) }
    }

    @Test fun payModeFieldsFollowTheModeInBothLanguages() {
        openDonate()
        val txnEN = "Transaction / UTR No."; val chequeEN = "Cheque / DD No."
        val txnHI = "ट्रांज़ैक्शन / UTR नंबर"; val chequeHI = "चेक / DD नंबर"
        // Checks all four labels at once, so an unexpected label fails with its own text as the
        // message.
        fun shown(vararg labels: String) {
            rule.waitForIdle()
            listOf(txnEN, chequeEN, txnHI, chequeHI).forEach {
                assertEquals(it, it in labels, rule.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty())
            }
        }
        tap("Select Payment Mode"); tap("Cash"); shown()
        // Cash shows no reference field, while NEFT / RTGS adds the transaction field.
        tap("Cash"); tap("NEFT / RTGS"); shown(txnEN)
        tap("हिंदी"); shown(txnHI)
        waitForText("दानकर्ता का नाम *")
        // A demand draft needs both the transaction field and the cheque/DD field.
        tap("NEFT / RTGS"); tap("डिमांड ड्राफ्ट (DD)"); shown(txnHI, chequeHI)
        // Switching language keeps the chosen mode and swaps only the labels.
        tap("English"); shown(txnEN, chequeEN)
        tap("Demand Draft (DD)"); tap("Bank Transfer"); shown(txnEN)
    }
}
