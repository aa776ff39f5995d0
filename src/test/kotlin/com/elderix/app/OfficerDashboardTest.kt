/*
 * Logs officer1 in before each test through the password form, a 6-digit PIN entered twice and a
 * skipped fingerprint offer. It then takes the WebView the dashboard shows and drives its clients
 * directly through Robolectric shadows. The tests read the URL it loaded and call its
 * WebViewClient's link routing and its WebChromeClient's file chooser and permission handlers.
 * startedIntent() shows what the app launched in answer.
 */
package com.elderix.app

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** More → Officer Login → officer1's password and PIN steps open the dashboard; back returns to More. */
class OfficerDashboardTest : AppTest() {
    /**
     * Set once in openDashboard; every test reaches the client shadows through it.
     */
    private lateinit var webView: WebView

    @Before
    fun openDashboard() {
        pastSplash()
        tap("More")
        scrollTo("Open officer login")
        tap("Open officer login")
        waitForText("Username")
        node("Username").performTextInput("officer1")
        node("Password").performTextInput("Officer@123")
        tap("Login करें")
        waitForText("नया 6-digit PIN डालें")
        "123456123456".forEach { tap(it.toString()) }
        // The twelve taps above enter 123456 as the new PIN and again to confirm it; Skip answers
        // the fingerprint offer without turning it on.
        tap("Skip")
        // The WebView can sit anywhere under the decor view, so findWebView walks the whole tree
        // on each poll until one appears or 15 seconds pass.
        rule.waitUntil(15_000) { findWebView(rule.activity.window.decorView) != null }
        webView = findWebView(rule.activity.window.decorView)!!
        // Loops until startedIntent() gives null, so nothing started during login is taken for an
        // intent that a test's own call started.
        while (startedIntent() != null) Unit
    }

    @Test
    fun opensThePortalLoginPageAndBackReturnsToMore() {
        // The same address the test server's officer-login answer gives as webview_url.
        assertEquals("https://portal.example/login/", shadowOf(webView).lastLoadedUrl)
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        scrollTo("Open officer login")
    }

    @Test
    fun phoneMailAndWhatsAppLinksLeaveTheWebViewPortalLinksStay() {
        val client = shadowOf(webView).webViewClient
        for (url in listOf("tel:9000000104", "mailto:meena@members.example", "https://wa.me/919000000104")) {
            // true means the WebView does not load the link itself; the started intent must carry
            // the very same URL as data, and no intent at all fails as the string "null".
            assertTrue(url, client.shouldOverrideUrlLoading(webView, request(url)))
            assertEquals(url, startedIntent()?.data.toString())
        }
        // A portal page other than the home page stays inside: false lets the WebView load it.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://portal.example/admin-panel/")))
        // The portal's plain home page is the logout: handled inside, nothing opens outside.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://portal.example/")))
        assertNull(startedIntent())
    }

    @Test
    fun uploadChooserOffersCameraAndGallery() {
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            // createIntent gives an Intent with no action, so the ACTION_GET_CONTENT checked below
            // is not this Intent as it stands.
            override fun createIntent() = Intent()
        }
        var shown = false
        rule.runOnUiThread { shown = shadowOf(webView).webChromeClient.onShowFileChooser(webView, ValueCallback {}, params) }
        assertTrue(shown)
        // The chooser wraps ACTION_GET_CONTENT as its EXTRA_INTENT and offers exactly one initial
        // intent, the camera capture; single() fails on none or on more than one.
        val chooser = startedIntent()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
        val camera = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS, Intent::class.java)!!.single()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
    }

    @Test
    fun onlyThePortalsOwnPagesGetTheCamera() {
        val chrome = shadowOf(webView).webChromeClient
        // Both origins ask for camera and microphone. Each answer is the granted resources joined
        // by ", ", or "denied", or stays "none" if neither is called during onPermissionRequest.
        val answers = listOf("https://portal.example", "https://maps.example").map { origin ->
            var answer = "none"
            chrome.onPermissionRequest(object : PermissionRequest() {
                override fun getOrigin() = Uri.parse(origin)
                override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE)
                override fun grant(resources: Array<String>) { answer = resources.joinToString() }
                override fun deny() { answer = "denied" }
            })
            answer
        }
        // Worked case: portal.example is granted video capture only, with its audio request
        // dropped, while maps.example is denied outright.
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE, "denied"), answers)
    }

    /**
     * Depth-first: a WebView returns itself, a ViewGroup returns the first match among its
     * children in order, and any other view gives null.
     */
    private fun findWebView(v: View): WebView? = v as? WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findWebView(g.getChildAt(it)) } }

    /**
     * Shaped like a tapped link in the main frame: a GET with a user gesture, no redirect and no
     * headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
