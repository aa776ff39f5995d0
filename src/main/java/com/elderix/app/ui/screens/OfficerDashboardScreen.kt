/*
 * Shows a full-screen WebView that opens the portal login page, sends WhatsApp, phone, mail and
 * intent links to other apps, and calls onBack when navigation reaches the bare portal home page.
 * After every page load it injects JavaScript that pins the html, body and modal heights to the
 * real viewport in pixels and keeps new windows in the same view. Windows the page opens go
 * through an unattached proxy WebView, and its first URL is loaded in the main view. File inputs
 * get a gallery-or-camera chooser. The pending web callback and the camera file URI are kept in
 * remembered state, and the activity-result launcher must answer that callback and then clear both
 * values.
 */
package com.elderix.app.ui.screens

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Environment
import android.os.Message
import android.provider.MediaStore
import android.util.Log
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.elderix.app.BuildConfig

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ✅ AGRK_LOGIN_URL — yahi ek jagah badlo, sab kuch update ho jayega
private const val AGRK_LOGIN_URL = "https://portal.example/login/"

/**
 * Composable host for the portal. Of the parameters, only onBack is read: the logout checks call
 * it, and so would the back handler, but that handler is disabled.
 */
@Composable
fun OfficerDashboardScreen(
    officerId  : String,
    officerName: String,
    onBack     : () -> Unit
) {
    val context = LocalContext.current
    // This runs on every recomposition, not once, so it can log the URL several times while the
    // WebView loads it only once.
    Log.d("AGRK", "Loading: $AGRK_LOGIN_URL")
    // Holds the WebView created in the factory so the back handler can query its history. It stays
    // null until AndroidView builds the view.
    val webViewRef = remember { mutableStateOf<WebView?>(null) }
    // The callback WebView passed to onShowFileChooser. It must receive exactly one answer, even
    // an empty array, or the page's file input stays stuck.
    val fileChooserCallback = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    // Points to the temp file the camera app writes into. onShowFileChooser sets it before
    // launching the chooser.
    val cameraImageUri      = remember { mutableStateOf<Uri?>(null) }

    // Receives the chooser result and turns it into the Uri array the page expects.
    val fileChooserLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val callback = fileChooserCallback.value
        // Read before the reset below, because the result handler clears both state values at its
        // end.
        val uri      = cameraImageUri.value
        // A null callback means there is no pending request, and nothing is sent back to the page.
        if (callback != null) {
            // Any other result code, such as RESULT_CANCELED after pressing back, is answered
            // below with an empty array. That lets the page's input reset.
            if (result.resultCode == Activity.RESULT_OK) {
                val intent   = result.data
                val clipData = intent?.clipData
                val single   = intent?.data
                // Branch order decides the result. The camera app with EXTRA_OUTPUT usually
                // returns no data Uri, so a null single plus a stored camera Uri means a photo was
                // taken. onShowFileChooser sets cameraImageUri on every successful launch, so any
                // OK result with null data resolves to the camera file here.
                val results: Array<Uri> = when {
                    single == null && uri != null -> arrayOf(uri)
                    // clipData carries multi-item picks. For example, a result with itemCount 3
                    // yields three Uris in clip order.
                    clipData != null              -> Array(clipData.itemCount) { clipData.getItemAt(it).uri }
                    single != null                -> arrayOf(single)
                    else                          -> emptyArray()
                }
                // Hands the Uris to the page's file input.
                callback.onReceiveValue(results)
            } else {
                callback.onReceiveValue(emptyArray())
            }
        }
        // Both values are cleared even when no callback was pending, so a later chooser starts
        // clean.
        fileChooserCallback.value = null
        cameraImageUri.value      = null
    }

    // The grant result is only logged. Camera access for the page is decided in
    // onPermissionRequest, which needs this OS permission to be granted.
    val cameraPermLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) Log.d("AGRK", "Camera permission granted")
        else         Log.w("AGRK", "Camera permission denied")
    }

    // The Unit key makes this run once when the screen enters composition, not on recompositions.
    LaunchedEffect(Unit) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) { cameraPermLauncher.launch(Manifest.permission.CAMERA) }
    }

    // enabled = false : yeh handler system back ko intercept nahi karta
    BackHandler(enabled = false) {
        // Prefers going back in the WebView's own history and leaves the screen only when there is
        // none.
        val wv = webViewRef.value
        if (wv != null && wv.canGoBack()) wv.goBack()
        else onBack()
    }

    // The factory lambda runs once, when the view is first created, so all the setup below happens
    // once per screen instance.
    AndroidView(
        factory = { ctx ->
            WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG)
            WebView(ctx).also { wv ->
                webViewRef.value = wv
                // Fixed layout: no zoom, and no wide viewport or overview mode, so pages render at
                // device width. The injected CSS below then sets the heights.
                wv.settings.apply {
                    javaScriptEnabled                = true
                    domStorageEnabled                = true
                    loadWithOverviewMode             = false
                    useWideViewPort                  = false
                    setSupportZoom(false)
                    builtInZoomControls              = false
                    displayZoomControls              = false
                    // File and content access let the page read local and content: Uris, such as
                    // those returned by the file chooser.
                    allowFileAccess                  = true
                    allowContentAccess               = true
                    databaseEnabled                  = true
                    // These two settings, together with the onCreateWindow handler below, let
                    // window.open and target links create windows.
                    javaScriptCanOpenWindowsAutomatically = true
                    mediaPlaybackRequiresUserGesture = false
                    setSupportMultipleWindows(true)
                    // MIXED_CONTENT_ALWAYS_ALLOW loads http subresources on https pages instead of
                    // blocking them.
                    mixedContentMode                 = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                    cacheMode                        = WebSettings.LOAD_DEFAULT
                    // A fixed mobile Chrome user-agent string replaces the WebView default, so the
                    // server sees a browser-like agent.
                    userAgentString = "Mozilla/5.0 (Linux; Android 10; K) " +
                            "AppleWebKit/537.36 (KHTML, like Gecko) " +
                            "Chrome/120.0.0.0 Mobile Safari/537.36"
                }
                // Third-party cookie acceptance is set per WebView, so it is passed this instance.
                // flush writes the cookie store to persistent storage.
                CookieManager.getInstance().apply {
                    setAcceptCookie(true)
                    setAcceptThirdPartyCookies(wv, true)
                    flush()
                }

                // Routes navigation, detects logout, injects layout fixes and handles load errors
                // for the main view.
                wv.webViewClient = object : WebViewClient() {

                    /** Site ka pure home page URL (bina query string ke) */
                    private fun isPureHomePage(url: String): Boolean {
                        val trimmed = url.trimEnd('/')
                        return (trimmed == "https://portal.example" ||
                                trimmed == "https://www.portal.example" ||
                                trimmed == "http://portal.example" ||
                                trimmed == "http://www.portal.example") &&
                                !url.contains("?")
                    }

                    // Returning true stops the WebView from loading the URL itself. false lets it
                    // navigate normally.
                    override fun shouldOverrideUrlLoading(
                        view: WebView, request: WebResourceRequest
                    ): Boolean {
                        val url = request.url.toString()
                        return when {
                            // WhatsApp links open in an external app. FLAG_ACTIVITY_NEW_TASK is
                            // added because ctx may not be an Activity.
                            url.startsWith("whatsapp://")            ||
                                    url.startsWith("https://wa.me/")   ||
                                    url.startsWith("https://api.whatsapp.com/") -> {
                                try {
                                    ctx.startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    )
                                } catch (e: Exception) {
                                    // A missing handler app, such as ActivityNotFoundException, is
                                    // only logged. The branch still returns true, so the WebView
                                    // never tries to load the custom scheme.
                                    Log.e("AGRK", "WhatsApp failed: ${e.message}")
                                }
                                true
                            }
                            // Dialer and mail links go to the system. If no app handles them, the
                            // failure is logged and the page stays put.
                            url.startsWith("tel:") ||
                                    url.startsWith("mailto:") -> {
                                try { ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                                catch (e: Exception) { Log.e("AGRK", "Intent failed: ${e.message}") }
                                true
                            }
                            url.startsWith("intent://") -> {
                                try {
                                    // Clearing component and selector makes the system resolve the
                                    // Intent by action, data and category alone. Adding
                                    // CATEGORY_BROWSABLE limits it to activities that accept
                                    // browser links.
                                    val parsed = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                                        addCategory(Intent.CATEGORY_BROWSABLE)
                                        component = null
                                        selector  = null
                                        // Masks out the four URI-grant flags, so the launched
                                        // activity gets no URI permissions from this app.
                                        flags = flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                                    }
                                    ctx.startActivity(parsed)
                                } catch (e: Exception) { Log.e("AGRK", "Intent URI failed") }
                                true
                            }

                            // ✅ LOGOUT: pure home page pe gaya toh app pe wapas
                            isPureHomePage(url) -> {
                                // Catches a link click that targets the home page before it loads,
                                // so the screen closes without showing the public site.
                                Log.d("AGRK", "Logout detected → pure home → going back: $url")
                                onBack()
                                true
                            }

                            else -> false
                        }
                    }

                    // Calls the superclass first, then logs each page start.
                    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        Log.d("AGRK", "Started: $url")
                    }

                    /**
                     * URL pure home page hai (bina query ke) toh onBack(),
                     * warna page pe VH/modal CSS fix lagao
                     */
                    override fun onPageFinished(view: WebView, url: String) {
                        // Flushing here persists session cookies set during the load, such as a
                        // login cookie.
                        super.onPageFinished(view, url)
                        CookieManager.getInstance().flush()
                        Log.d("AGRK", "Finished: $url")

                        // ── LOGOUT DETECT ─────────────────────────────────
                        val trimmedUrl = url.trimEnd('/')
                        // Repeats the isPureHomePage test for loads that were not link clicks, for
                        // example server redirects, which shouldOverrideUrlLoading may not see.
                        val isPureHomeAfterLogout =
                            (trimmedUrl == "https://portal.example" ||
                                    trimmedUrl == "https://www.portal.example" ||
                                    trimmedUrl == "http://portal.example" ||
                                    trimmedUrl == "http://www.portal.example") &&
                                    !url.contains("?")


                        // Returning here skips the JavaScript injection on a page the screen is
                        // leaving.
                        if (isPureHomeAfterLogout) {
                            Log.d("AGRK", "Home page detected after logout — going back to app")
                            onBack()
                            return
                        }

                        // ── VH FIX ────────────────────────────────────────
                        // Login page pe header/footer chhupane ka CSS bhi lagao
                        val isOnLoginPage = url.contains("login") && !url.contains("admin-panel")
                        // The patch is inserted into the script below, or left empty. It hides
                        // site chrome only on login URLs outside the admin panel. Checking the
                        // element id first means repeated loads add at most one style element.
                        val loginStylePatch = if (isOnLoginPage) """
                            var ls = document.getElementById('agrk-login-fix');
                            if (!ls) {
                                ls = document.createElement('style');
                                ls.id = 'agrk-login-fix';
                                ls.textContent = 'header,footer,#masthead,#colophon,.site-header,.site-footer,nav,.navigation,#site-navigation,.main-navigation,.navbar,#wpadminbar{display:none!important;}body{overflow-y:auto!important;animation:none!important;transition:none!important;}';
                                document.head.appendChild(ls);
                            }""".trimIndent() else ""
                        // Pins layout to window.innerHeight in pixels. With innerHeight 800: --vh
                        // becomes 8px, html and body become 800px, modals become 800px, and each
                        // modal's inner div gets max-height Math.floor(800*0.95)=760px. Resize
                        // events fire at 0, 300 and 800 ms so page scripts re-measure. At 800 ms,
                        // target attributes are stripped from the links present at that moment,
                        // and window.open is replaced so non-blank URLs navigate the current
                        // window. The returned string comes back JSON-encoded and is logged.
                        view.evaluateJavascript("""
                            (function() {
                                $loginStylePatch
                                var realVH = window.innerHeight * 0.01;
                                document.documentElement.style.setProperty('--vh', realVH + 'px');
                                var fix = document.getElementById('agrk-vh-fix');
                                if (!fix) {
                                    fix = document.createElement('style');
                                    fix.id = 'agrk-vh-fix';
                                    document.head.appendChild(fix);
                                }
                                fix.textContent = 'html{height:'+window.innerHeight+'px!important;}body{height:'+window.innerHeight+'px!important;min-height:'+window.innerHeight+'px!important;}';

                                // ✅ MODAL FIX v2: 90vh ki jagah real pixels use karo
                                // Mobile WebView me vh unreliable hota hai — pixels se fix karo
                                var realH = window.innerHeight;
                                var modalH = Math.floor(realH * 0.92);
                                var mfix = document.getElementById('agrk-modal-fix');
                                if (!mfix) {
                                    mfix = document.createElement('style');
                                    mfix.id = 'agrk-modal-fix';
                                    document.head.appendChild(mfix);
                                }
                                // ✅ MODAL FIX: #masterMod + .modal-wrap + har panel ka modal
                                var realH = window.innerHeight;
                                mfix.textContent =
                                    '#masterMod, .modal-wrap, #mModal, #blkModal {' +
                                        'position: fixed !important;' +
                                        'top: 0 !important;' +
                                        'left: 0 !important;' +
                                        'width: 100% !important;' +
                                        'height: ' + realH + 'px !important;' +
                                        'z-index: 999999 !important;' +
                                        'overflow-y: auto !important;' +
                                        '-webkit-overflow-scrolling: touch !important;' +
                                        'align-items: flex-start !important;' +
                                        'padding-top: 10px !important;' +
                                        'box-sizing: border-box !important;' +
                                    '}' +
                                    '#masterMod > div, .modal-wrap > div, #mModal > div, #blkModal > div {' +
                                        'height: auto !important;' +
                                        'max-height: ' + Math.floor(realH * 0.95) + 'px !important;' +
                                        'overflow-y: auto !important;' +
                                        '-webkit-overflow-scrolling: touch !important;' +
                                        'width: 96% !important;' +
                                        'margin: 8px auto !important;' +
                                        'border-radius: 10px !important;' +
                                    '}';;
                                window.dispatchEvent(new Event('resize'));
                                setTimeout(function(){ window.dispatchEvent(new Event('resize')); }, 300);
                                setTimeout(function(){
                                    window.dispatchEvent(new Event('resize'));
                                    document.querySelectorAll('a[target]').forEach(function(a){ a.removeAttribute('target'); });
                                    window.open = function(u){ if(u && u!=='about:blank') window.location.href=u; return window; };
                                }, 800);
                                return 'vh_fix_applied: ' + window.innerHeight;
                            })()
                        """.trimIndent()) { res -> Log.d("AGRK", "VH fix result: $res") }
                    }

                    // Cancelling makes the load fail on any certificate error. The code type is
                    // logged.
                    override fun onReceivedSslError(
                        view: WebView, handler: SslErrorHandler, error: SslError
                    ) {
                        Log.w("AGRK", "SSL ${error.primaryError}")
                        // Only the main WebView uses this handler. The proxy window below cancels
                        // SSL errors separately.
                        handler.cancel()
                    }

                    // Only main-frame failures are logged. Errors for images, scripts and other
                    // subresources pass silently.
                    override fun onReceivedError(
                        view: WebView, request: WebResourceRequest, error: WebResourceError
                    ) {
                        if (request.isForMainFrame)
                            Log.e("AGRK", "NET ${error.errorCode}: ${error.description}")
                    }

                    // Logs HTTP error statuses, such as 404 or 500, for main-frame loads only.
                    override fun onReceivedHttpError(
                        view: WebView, request: WebResourceRequest,
                        errorResponse: WebResourceResponse
                    ) {
                        if (request.isForMainFrame)
                            Log.e("AGRK", "HTTP ${errorResponse.statusCode} @ ${request.url}")
                    }
                }

                // Handles page camera requests, new-window creation and file inputs.
                wv.webChromeClient = object : WebChromeClient() {

                    // Only the portal's own pages get the camera, which the user allowed above.
                    override fun onPermissionRequest(request: PermissionRequest) {
                        // Keeps only video capture from the requested resources, so audio or other
                        // resources in the same request are never granted.
                        val camera = request.resources.filter { it == PermissionRequest.RESOURCE_VIDEO_CAPTURE }
                        if (request.origin.host?.removePrefix("www.") == Uri.parse(AGRK_LOGIN_URL).host && camera.isNotEmpty())
                            request.grant(camera.toTypedArray())
                        else request.deny()
                    }

                    // Answers window.open or target links with a WebView that is never attached to
                    // the layout. It exists only to capture the first URL of the new window.
                    override fun onCreateWindow(
                        view: WebView, isDialog: Boolean,
                        isUserGesture: Boolean, resultMsg: Message
                    ): Boolean {
                        // The proxy shares the process cookie store. It gets the same cookie
                        // acceptance so the new window's request carries the session.
                        val proxyWebView = WebView(view.context)
                        proxyWebView.settings.apply {
                            javaScriptEnabled    = true
                            domStorageEnabled    = true
                            mixedContentMode     = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                            setSupportMultipleWindows(true)
                        }
                        CookieManager.getInstance().apply {
                            setAcceptCookie(true)
                            setAcceptThirdPartyCookies(proxyWebView, true)
                        }
                        // Naye window ka URL parent WebView me hi kholo
                        proxyWebView.webViewClient = object : WebViewClient() {
                            // Every navigation in the proxy is cancelled with true, and the URL is
                            // loaded in the main view, so the page replaces the current one
                            // instead of opening a pop-up.
                            override fun shouldOverrideUrlLoading(
                                v: WebView, request: WebResourceRequest
                            ): Boolean {
                                val newUrl = request.url.toString()
                                // Blank and about:blank are skipped, because pages often open an
                                // empty window before setting its location.
                                if (newUrl.isNotBlank() && newUrl != "about:blank") {
                                    Log.d("AGRK", "new window → parent: $newUrl")
                                    view.loadUrl(newUrl)
                                }
                                return true
                            }
                            // Certificate errors in the proxy are also cancelled.
                            override fun onReceivedSslError(
                                v: WebView, handler: SslErrorHandler, error: SslError
                            ) { handler.cancel() }
                        }
                        (resultMsg.obj as? WebView.WebViewTransport)?.webView = proxyWebView
                        // sendToTarget delivers the transport. Returning true tells WebView that a
                        // window was created.
                        resultMsg.sendToTarget()
                        return true
                    }

                    // Opens a gallery chooser with a camera option. The result arrives in
                    // fileChooserLauncher.
                    override fun onShowFileChooser(
                        webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
                        fileChooserParams: FileChooserParams
                    ): Boolean {
                        // Any earlier callback still pending is answered with an empty array
                        // before it is replaced, so each callback gets exactly one answer.
                        fileChooserCallback.value?.onReceiveValue(emptyArray())
                        fileChooserCallback.value = filePathCallback
                        // The OS camera permission is requested again if missing. The chooser
                        // still opens at once, without waiting for the answer.
                        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED
                        ) { cameraPermLauncher.launch(Manifest.permission.CAMERA) }
                        // Returning true tells WebView this code will answer the callback later.
                        return try {
                            // The temp file goes in the app's external Pictures folder, and the
                            // camera app writes the photo there.
                            val photoFile = File.createTempFile(
                                "agrk_" + SimpleDateFormat("", Locale.getDefault()).format(Date()),
                                ".jpg",
                                ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                            )
                            // The authority must match a FileProvider declared under the package
                            // name plus ".provider". If it doesn't, getUriForFile throws and the
                            // catch block answers the callback.
                            val photoUri = FileProvider.getUriForFile(
                                ctx, "${ctx.packageName}.provider", photoFile
                            )
                            cameraImageUri.value = photoUri
                            // EXTRA_OUTPUT plus the read and write grant flags let the camera app
                            // write into this app's file through the content Uri.
                            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                                putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                            // The gallery is the chooser's main intent. The camera intent is
                            // offered next to it through EXTRA_INITIAL_INTENTS.
                            val galleryIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                                type = "image/*"
                                addCategory(Intent.CATEGORY_OPENABLE)
                            }
                            val chooser = Intent.createChooser(galleryIntent, "📷 Photo chunein")
                                .apply { putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent)) }
                            fileChooserLauncher.launch(chooser)
                            true
                        } catch (e: Exception) {
                            Log.e("AGRK", "File chooser error: ${e.message}")
                            fileChooserCallback.value?.onReceiveValue(emptyArray())
                            fileChooserCallback.value = null
                            false
                        }
                    }
                }

                // Loads the login page once, when the view is created.
                wv.loadUrl(AGRK_LOGIN_URL)   // LOGIN: change URL only above
            }
        },
        modifier = Modifier.fillMaxSize()
    )
}
