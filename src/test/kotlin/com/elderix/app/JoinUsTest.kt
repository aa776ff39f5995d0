/*
 * Runs the Join Us membership form end to end: filling and validating fields, attaching a photo by
 * camera or gallery, registering against the replacement server, saving and sharing the ID card
 * PDF, queueing registrations while offline for a WorkManager job, and the language switch.
 * Robolectric shadows drive the system side: the connectivity shadow switches internet on and off,
 * and the activity shadow answers photo requests and records started intents. online() runs before
 * each test to clear FileProvider's cached roots and turn the network on. Tests that register read
 * the server's member list afterwards to find the new record.
 */
package com.elderix.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTopPositionInRootIsEqualTo
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.elderix.stubs.ReplacementServer
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf

class JoinUsTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The server's live member list; the seed holds 8.
     */
    private val members get() = ReplacementServer.store.members
    /**
     * Each file in pending_reg is one queued registration; orEmpty covers listFiles returning null
     * while the folder does not exist.
     */
    private val pending get() = File(app.filesDir, "pending_reg").listFiles().orEmpty()

    @Before fun online() {
        // FileProvider keeps its roots in a static cache, made under an earlier test's files dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Every test starts online; the offline test switches the network off itself.
        network(true)
    }

    /** Switches the active network's internet capability, telling the registered callbacks (WorkManager's). */
    private fun network(on: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Starts with no capabilities, so switching off leaves the network without internet.
        val caps = ShadowNetworkCapabilities.newInstance()
        // Internet and validated together mark the network as usable.
        if (on) listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .forEach { shadowOf(caps).addCapability(it) }
        // The capabilities are set on the active network, so later queries see them as well.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        shadowOf(cm).networkCallbacks.toList().forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
    }

    /** Waits with the main looper running: the worker's start and Dispatchers.Main jobs are posted to it. */
    private fun waitFor(condition: () -> Boolean) =
        rule.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun openJoinUs() {
        pastSplash()
        // Requiring a vertical scroll range picks Home's vertical list, not some other list that
        // can also scroll to a node.
        rule.onNode(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .performScrollToNode(hasText("Join Us"))
        tap("Join Us")
        waitForText("Membership Form")
    }

    /**
     * Opens the dropdown, then taps the option in it.
     */
    private fun pick(field: String, option: String) { tap(field); tap(option) }

    private fun fillForm(phone: String, skipDistrict: Boolean = false) {
        node("Full Name *").performTextInput("Ravi Kumar")
        node("Father's Name *").performTextInput("Mohan Kumar")
        // Typed as given, so a test can pass a nine-digit number to fail validation.
        node("Mobile Number *").performTextInput(phone)
        node("Email (Optional)").performTextInput("ravi@mail.example")
        pick("Select blood group", "B+")
        pick("Select state", "Haryana")
        // Leaving out the district keeps the form incomplete for the validation test.
        if (!skipDistrict) pick("Select district", "Karnal")
        tap("Address *"); node("Address *").performTextInput("12 Main Road")
    }

    /**
     * A small 60 × 80 bitmap compressed as a JPEG at quality 90, enough to be read back as a
     * photo.
     */
    private fun jpeg(to: File) = to.outputStream().use {
        Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }

    /** Answers the photo request the app just started (camera or gallery) with a picture. */
    private fun answerPhoto() {
        val shadow = shadowOf(rule.activity)
        // The photo request the app just started for a result.
        val request = shadow.nextStartedActivityForResult.intent
        // The result is thrown away: the request is only taken off the started intents, so later
        // checks look past it.
        startedIntent()
        // Only the camera request carries an output Uri.
        val out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)
        if (out != null) {
            // The camera path writes the picture where the app asked for it, in the pictures
            // folder under the Uri's last segment, and returns no data.
            jpeg(File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.lastPathSegment!!))
            shadow.receiveResult(request, Activity.RESULT_OK, null)
        } else {
            // The gallery path returns a file Uri to a fresh JPEG in the result's data.
            val f = File(app.cacheDir, "gallery.jpg").also(::jpeg)
            shadow.receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(f)))
        }
        // Lets the picked photo show before the form is filled.
        rule.waitForIdle()
    }

    private fun registerNewMember(camera: Boolean = false): Map<String, Any?> {
        openJoinUs()
        // Granted up front, so the camera opens without a permission prompt.
        if (camera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        tap(if (camera) "📷 Camera" else "🖼️ Gallery")
        answerPhoto()
        fillForm("9876500011")
        tap("Register")
        // The member id's number is not known in advance, so only its prefix is matched.
        waitForText("ID: AGRK-MEM-HA-KAR-", substring = true)
        // Exactly one member must have the new phone number.
        return members.single { it["phone"] == "9876500011" }
    }

    @Test fun registerWithCameraPhotoShowsIdCard() {
        val m = registerNewMember(camera = true)
        waitForText("ID: ${m["member_id"]}")
        // The card shows the name in capitals.
        waitForText("RAVI KUMAR")
        // The photo went up as agrk_photo and the server keeps it under the member's id.
        assertTrue(ReplacementServer.store.uploads.keys.contains("${m["member_id"].toString().lowercase()}.jpg"))
    }

    @Test fun refusedRegistrationShowsServerMessage() {
        openJoinUs()
        // A phone number the seed already holds.
        fillForm("9000000106")
        tap("Register")
        waitForText("This mobile number is already registered")
        // The refusal leaves the 8 seeded members unchanged.
        assertEquals(8, members.size)
    }

    @Test fun requiredFieldsMustBeFilled() {
        openJoinUs()
        // Nine digits and no district: two fields fail at once.
        fillForm("987650001", skipDistrict = true)
        node("Register").assertIsNotEnabled()
        pick("Select district", "Karnal")
        node("Register").assertIsNotEnabled()   // nine digits
        // Appending one digit makes ten, the last missing requirement.
        node("Mobile Number *").performTextInput("1")
        node("Register").assertIsEnabled()
        // The name field is found by the text typed into it; clearing it disables Register again.
        node("Ravi Kumar").performTextClearance()
        node("Register").assertIsNotEnabled()
    }

    @Test fun idCardSavedAsPdf() {
        val m = registerNewMember()
        tap("Download ID Card PDF")
        // Building the PDF can be slow, hence the 60 s timeout.
        waitForText("PDF saved", substring = true, timeout = 60_000)
        val view = startedIntent()!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        // Exactly one card may be saved in the IDCards folder.
        val pdf = File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "IDCards").listFiles()!!.single()
        // The view intent must point at the saved file through the app's FileProvider, not at a
        // file path.
        assertEquals("content://com.elderix.app.provider/documents/IDCards/${pdf.name}", view.data.toString())
        PDDocument.load(pdf).use { doc ->
            val text = PDFTextStripper().getText(doc)
            // Front (member id) and back (office, member address) of the card.
            assertTrue(text, text.contains("ID: ${m["member_id"]}") && text.contains("MEMBER ADDRESS:"))
        }
    }

    @Test fun idCardSentOnWhatsApp() {
        val m = registerNewMember()
        tap("WhatsApp pe Bhejo")
        val started = mutableListOf<Intent>()
        // Drains every started intent on each poll into one list, until the chooser for the PDF
        // appears.
        waitFor { generateSequence { startedIntent() }.toCollection(started).any { it.action == Intent.ACTION_CHOOSER } }
        // First the welcome text to the member's own number, then the PDF to share.
        val wa = started.single { it.action == Intent.ACTION_VIEW }
        // The chat link goes to the member's ten-digit number with 91 in front.
        assertTrue(wa.dataString!!.startsWith("https://wa.me/919876500011?text="))
        // The welcome text carries a download link built from the new member's post id.
        assertTrue(wa.data!!.getQueryParameter("text")!!.contains("download_id=${m["post_id"]}"))
        // The chooser wraps the real share intent in its extra intent.
        val share = started.single { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", share.type)
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString()
            .startsWith("content://com.elderix.app.provider/documents/IDCards/"))
    }

    @Test fun offlineRegistrationReachesServerWhenNetworkReturns() {
        // What the system does at process start: the manifest's startup provider initialises WorkManager.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.elderix.app.androidx-startup")
        // Offline before the form opens, so Register queues instead of sending.
        network(false)
        openJoinUs()
        fillForm("9876500022")
        tap("Register")
        waitForText("No internet", substring = true)
        // A second one the server will refuse: it stays queued for the next run.
        fillForm("9000000106")
        tap("Register")
        // Both registrations are stored as files in the queue.
        assertEquals(2, pending.size)
        // Nothing has reached the server yet.
        assertTrue(members.none { it["phone"] == "9876500022" })
        // Back online; the callbacks let WorkManager's network condition be met.
        network(true)
        // One run of the worker: it ends in a retry, as one registration was refused.
        waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("agrk_pending").get().single().let {
            // A run count of one and a state other than running mean the worker's first run has
            // ended.
            it.runAttemptCount == 1 && it.state != WorkInfo.State.RUNNING } }
        val m = members.single { it["phone"] == "9876500022" }
        // Every field reaches the server as it was typed.
        assertEquals(listOf("Ravi Kumar", "Mohan Kumar", "ravi@mail.example", "12 Main Road", "Haryana", "Karnal", "B+"),
            listOf("name", "father_name", "email", "address", "state", "district", "blood_group").map { m[it] })
        // The refused registration is the one left in the queue.
        assertTrue(pending.single().readText().contains("9000000106"))
    }

    /** A pick scrolls the next field to the top, however far the form was scrolled before. */
    @Config(qualifiers = "h280dp")
    @Test fun pickScrollsNextFieldToTop() {
        openJoinUs()
        // Scrolls the first scrollable node down by 400 px before the first pick.
        rule.onAllNodes(hasScrollAction()).onFirst().performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 400f) }
        pick("Select blood group", "O+")
        // Moves the test clock past the scroll animation before checking the position.
        rule.mainClock.advanceTimeBy(1_000)
        node("State *").assertTopPositionInRootIsEqualTo(0.dp)
        pick("Select state", "Haryana")
        rule.mainClock.advanceTimeBy(1_000)
        // The same holds after a second pick.
        node("District *").assertTopPositionInRootIsEqualTo(0.dp)
    }

    @Test fun switchesHindiAndEnglish() {
        openJoinUs()
        tap("हिंदी")
        waitForText("सदस्यता फॉर्म")
        waitForText("पूरा नाम *")
        tap("English")
        waitForText("Full Name *")
    }
}
