/*
 * Renders a member's two-sided ID card in Compose and offers actions to turn it into a PDF, share
 * it over WhatsApp, open it, and queue registrations for later upload. IDCardScreen prepares one
 * IDCardData copy with a QR image address filled in. It passes that same copy to both card faces
 * and to the save and send actions, along with the MutableState holders those actions use to
 * report progress and a status line. sendWhatsAppWithPDF fetches a welcome text from the server
 * first, and only then opens the chat and a PDF share chooser. The offline helpers write each
 * pending registration as a JSON file under the app's internal files directory, then enqueue a
 * single unique background upload job that waits for a network connection.
 */
package com.elderix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.elderix.app.R
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Builds a GET request to the members site's welcome-message endpoint from the card data and
 * returns the message text, or an empty string on any failure. Every Exception is caught, so
 * callers treat the empty string as the only failure signal. The work runs on Dispatchers.IO, so
 * callers on the main dispatcher do not block on the network.
 */
private suspend fun fetchWelcomeMsg(d: IDCardData): String = withContext(Dispatchers.IO) {
    try {
        // The ID download link is sent only when postId is positive; for 0 or a negative id the
        // server receives an empty id_link.
        val idLink  = if (d.postId > 0) "https://members.example/?download_id=${d.postId}" else ""
        // Only a designation equal to General Member, ignoring case, maps to General; every other
        // value, including an empty one, is sent as Officer.
        val level   = if (d.designation.equals("General Member", ignoreCase = true)) "General" else "Officer"
        val letLink = d.letLink

        android.util.Log.d("IDCARD_DEBUG", "postId=${d.postId} | idLink=$idLink | letLink=$letLink")

        // Each text value is URL-encoded as UTF-8, so spaces become + and characters such as & or
        // = cannot break the query string; post_id is numeric and is appended unencoded.
        val enc = fun(s: String) = java.net.URLEncoder.encode(s, "UTF-8")
        val url = "https://members.example/wp-json/app/v1/welcome-msg" +
                "?name=${enc(d.name)}" +
                "&desig=${enc(d.designation)}" +
                "&level=${enc(level)}" +
                "&post_id=${d.postId}" +
                "&id_link=${enc(idLink)}" +
                "&let_link=${enc(letLink)}"

        // Connect and read each time out after 5000 ms, so a stalled server makes the call fail
        // and return an empty string instead of holding up the share flow indefinitely.
        val conn = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        conn.connectTimeout = 5000
        conn.readTimeout    = 5000
        // For an HTTP error status, reading inputStream throws an IOException, which lands in the
        // catch below and yields an empty result.
        val body = conn.inputStream.bufferedReader().readText()
        conn.disconnect()

        android.util.Log.d("IDCARD_DEBUG", "server response: $body")
        val json = org.json.JSONObject(body)
        // Expects a JSON object holding a data object with a message key. A missing data object or
        // message key gives an empty string, and a body that is not JSON throws and is caught
        // below.
        json.optJSONObject("data")?.optString("message", "") ?: ""
    } catch (e: Exception) {
        android.util.Log.e("IDCARD_DEBUG", "error: ${e.message}")
        ""
    }
}

/**
 * Fire-and-forget: launches on the main dispatcher so Toasts and startActivity run on the UI
 * thread, while fetchWelcomeMsg moves its own network work to IO. Steps run in order: normalise
 * the phone, fetch the message, stop with a toast if it is empty, open the WhatsApp chat with the
 * text, then open a share chooser for the PDF. An exception anywhere except the chat-opening step
 * ends the flow with an error toast.
 */
fun sendWhatsAppWithPDF(context: Context, d: IDCardData, pdfFile: File) {
    GlobalScope.launch(Dispatchers.Main) {
        try {
            // Keeps digits only and prefixes 91 when exactly ten remain. For example, (012)
            // 345-6789 becomes 0123456789 and then 910123456789, while a twelve-digit number
            // already starting with 91 is left as is.
            val cleanPhone = d.phone.replace(Regex("[^0-9]"), "").let { if (it.length == 10) "91$it" else it }

            // Server se message lo
            val welcomeMsg = fetchWelcomeMsg(d)
            // Without a message nothing is shared at all: neither the chat nor the PDF chooser
            // opens.
            if (welcomeMsg.isEmpty()) {
                Toast.makeText(context, "Message server se nahi mila", Toast.LENGTH_LONG).show()
                return@launch
            }

            // The authority is the package name plus .provider and must match a FileProvider the
            // app declares. A file outside that provider's configured paths makes getUriForFile
            // throw, which the outer catch reports as a toast.
            val pdfUri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.provider",
                pdfFile
            )

            // Text pehle
            try {
                // URLEncoder turns spaces into +, which the chat link would show literally, so
                // each + is swapped for %20. A real plus sign in the message was already encoded
                // as %2B and is unaffected. For example, Hi there becomes Hi+there and then
                // Hi%20there.
                val textUri = Uri.parse("https://wa.me/$cleanPhone?text=" + java.net.URLEncoder.encode(welcomeMsg, "UTF-8").replace("+", "%20"))
                // A failure to open the chat is swallowed here, so the PDF chooser below still
                // starts.
                context.startActivity(Intent(Intent.ACTION_VIEW, textUri).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
            } catch (_: Exception) {}

            // PDF share chooser
            val chooserIntent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, pdfUri)
                // The receiving app can read the content URI only through this grant; without it
                // the chosen target could not open the PDF.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val chooser = Intent.createChooser(chooserIntent, "ID Card PDF share karein")
            // NEW_TASK is set on the chooser itself as well as on the inner intent, because the
            // context passed in need not be an Activity.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        } catch (e: Exception) {
            Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }
}

/**
 * Shows both card faces followed by a status banner and three buttons. It holds only UI state and
 * delegates the PDF work to savePdf and sendPdf.
 */
@Composable
fun IDCardScreen(cardData: IDCardData, onDone: () -> Unit) {
    val context      = LocalContext.current
    val scope        = rememberCoroutineScope()
    // The MutableState objects themselves, not their values, are passed to savePdf and sendPdf so
    // those calls can flip the busy flags and write the status text. The delegated reads here make
    // the screen recompose when those values change.
    val savingState  = remember { mutableStateOf(false) };  val isSaving   by savingState
    val sendingState = remember { mutableStateOf(false) };  val isSending  by sendingState
    val statusState  = remember { mutableStateOf("") };     val saveStatus by statusState

    // QR — falls back to a generated QR image of the download link
    val qrDownloadUrl = if (cardData.postId > 0) "https://members.example/?download_id=${cardData.postId}" else ""
    // Only a blank qrUrl is replaced, with an address on an external QR-generation service that
    // renders the download link as a 300x300 image. Everything below, including both actions, uses
    // this copy rather than cardData.
    val data = cardData.copy(qrUrl = cardData.qrUrl.ifEmpty {
        "https://api.qrserver.com/v1/create-qr-code/?size=300x300&margin=0&data=" + java.net.URLEncoder.encode(qrDownloadUrl, "UTF-8")
    })

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF555555))
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Spacer(Modifier.height(8.dp))

        // ── ID Card Preview — Front + Back, scrollable
        IDCardFront(data)
        // The back face draws qrUrl, so it relies on the copy above having the fallback filled in.
        IDCardBack(data)

        // ── Save Status
        if (saveStatus.isNotEmpty()) {
            // Status text is prefix-coded: a value starting with OK is shown on green, and
            // anything else is shown on red.
            val isOk = saveStatus.startsWith("OK")
            Box(
                modifier = Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(if (isOk) Color(0xFFE8F5E9) else Color(0xFFFFEBEE))
                    .padding(12.dp)
            ) {
                // Only a leading OK or ERR tag and its space is removed. For example, OK Saved
                // shows Saved on green and ERR Timeout shows Timeout on red, while text with
                // neither tag is shown unchanged on red.
                Text(saveStatus.removePrefix("OK ").removePrefix("ERR "), color = if (isOk) Color(0xFF2E7D32) else Color(0xFFC62828), fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
        }

        // ── Buttons ──────────────────────────────────────────

        val canAct = !isSaving && !isSending
        // canAct is false while either busy flag is true, so both action buttons are disabled
        // together and a save and a send cannot be started on top of each other. The coroutine
        // comes from rememberCoroutineScope, so it is cancelled when this screen leaves the
        // composition.
        Button(
            onClick  = { scope.launch { savePdf(context, data, savingState, statusState) } },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            enabled  = canAct,
            shape    = RoundedCornerShape(12.dp),
            colors   = ButtonDefaults.buttonColors(containerColor = Color(0xFFD32F2F))
        ) {
            if (isSaving) {
                CircularProgressIndicator(Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                Spacer(Modifier.width(8.dp))
                Text("PDF ban raha hai...", color = Color.White, fontWeight = FontWeight.Bold)
            } else {
                Icon(Icons.Default.PictureAsPdf, null, Modifier.size(20.dp), tint = Color.White)
                Spacer(Modifier.width(8.dp))
                Text("Download ID Card PDF", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            }
        }

        // Same pattern as the save button, driven by sendingState through sendPdf. The status
        // banner is shared by both actions, so it shows whichever text was written to statusState
        // last.
        Button(
            onClick  = { scope.launch { sendPdf(context, data, sendingState, statusState) } },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            enabled  = canAct,
            shape    = RoundedCornerShape(12.dp),
            colors   = ButtonDefaults.buttonColors(containerColor = Color(0xFF25D366))
        ) {
            if (isSending) {
                CircularProgressIndicator(Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                Spacer(Modifier.width(8.dp))
                Text("Taiyaar ho raha hai...", color = Color.White, fontWeight = FontWeight.Bold)
            } else {
                Icon(Icons.Default.Send, null, Modifier.size(20.dp), tint = Color.White)
                Spacer(Modifier.width(8.dp))
                Text("WhatsApp pe Bhejo", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            }
        }

        // onDone is the only way out of this screen, and this button stays enabled while a save or
        // send is running.
        OutlinedButton(
            onClick  = onDone,
            modifier = Modifier.fillMaxWidth().height(46.dp),
            shape    = RoundedCornerShape(12.dp),
            colors   = ButtonDefaults.outlinedButtonColors(contentColor = Color(0xFFE65100)),
            border   = BorderStroke(1.dp, Color(0xFFE65100))
        ) {
            Text("Naya Member Add Karein")
        }

        Spacer(Modifier.height(20.dp))
    }
}

// ── CARD FRONT ───────────────────────────────────────────────
@Composable
fun IDCardFront(d: IDCardData) {
    // Total card height
    val cardH = 526.dp

    // The card has a fixed size of 330 by 526 dp. With the 65 dp header and the 85 dp footer, the
    // weighted body gets the remaining 376 dp for the photo, name and info rows.
    Box(
        modifier = Modifier
            .width(330.dp)
            .height(cardH)
            .clip(RoundedCornerShape(4.dp))
            .background(Color(0xFFFFF8E6)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // ── HEADER ────────────────────────────────────────
            Image(
                painter = painterResource(R.drawable.card_header),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(65.dp),
                contentScale = androidx.compose.ui.layout.ContentScale.FillBounds
            )

            // ── BODY CENTER ───────────────────────────────────
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f).padding(top = 6.dp, bottom = 6.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.SpaceBetween
            ) {

                // Photo, name, designation and member id
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(3.dp)
                ) {
                    // Headshot / initials
                    Box(
                        modifier = Modifier
                            .size(120.dp, 144.dp)
                            .border(2.dp, Color(0xFF000080), RoundedCornerShape(2.dp))
                            .clip(RoundedCornerShape(2.dp))
                            .background(Color(0xFFCCCCCC)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Photo source priority: an in-memory bitmap wins, then photoUrl loaded
                        // through Coil, and only when both are absent is the grey person icon
                        // drawn.
                        val bmp = d.photoBitmap
                        if (bmp != null) {
                            Image(bmp.asImageBitmap(), contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = androidx.compose.ui.layout.ContentScale.Crop)
                        } else if (d.photoUrl.isNotEmpty()) {
                            val ctx = LocalContext.current
                            // The request disables hardware bitmaps and crossfades the loaded
                            // image in. A red spinner shows while loading, and the same grey
                            // person icon is the fallback on error.
                            SubcomposeAsyncImage(
                                model = ImageRequest.Builder(ctx)
                                    .data(d.photoUrl)
                                    .crossfade(true)
                                    .allowHardware(false)
                                    .build(),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                loading = {
                                    androidx.compose.foundation.layout.Box(
                                        contentAlignment = Alignment.Center,
                                        modifier = Modifier.fillMaxSize()
                                    ) {
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(28.dp),
                                            strokeWidth = 2.dp,
                                            color = Color(0xFFD32F2F)
                                        )
                                    }
                                },
                                error = {
                                    androidx.compose.foundation.layout.Box(
                                        contentAlignment = Alignment.Center,
                                        modifier = Modifier.fillMaxSize().background(Color(0xFFCCCCCC))
                                    ) {
                                        Icon(Icons.Default.Person, contentDescription = null, modifier = Modifier.size(48.dp), tint = Color(0xFF888888))
                                    }
                                },
                                contentScale = androidx.compose.ui.layout.ContentScale.Crop
                            )
                        } else {
                            Icon(Icons.Default.Person, contentDescription = null, modifier = Modifier.size(48.dp), tint = Color(0xFF888888))
                        }
                    }

                    // Name + Blood Drop
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The name is upper-cased and kept at its own width, so the blood group
                        // badge sits right beside it in the centred row.
                        Text(
                            d.name.uppercase(),
                            modifier = Modifier.wrapContentWidth(),
                            color = Color(0xFF000080),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Black,
                            textAlign = TextAlign.Center
                        )
                        // For an empty blood group the badge is omitted entirely, including its 3
                        // dp gap.
                        if (d.bloodGroup.isNotEmpty()) {
                            Spacer(Modifier.width(3.dp))
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The drop and the group share a 6.5 sp size with matching line
                                // height, so the badge stays small beside the 14 sp name.
                                Text("🩸", fontSize = 6.5.sp, lineHeight = 6.5.sp)
                                Spacer(Modifier.width(1.dp))
                                Text(d.bloodGroup, color = Color(0xFFCC0000), fontWeight = FontWeight.Bold, fontSize = 6.5.sp, lineHeight = 6.5.sp)
                            }
                        }
                    }

                    // Designation pill
                    Box(
                        modifier = Modifier
                            .wrapContentWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color(0xFFE65100))
                            .padding(horizontal = 12.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            d.designation.uppercase(),
                            color = Color.White,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }

                    // Member code red
                    Text("ID: ${d.memberId}", color = Color(0xFFCC0000), fontWeight = FontWeight.Bold, fontSize = 12.sp)
                }

                // Info rows
                Column(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 10.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(7.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Empty values are dropped inside FrontRow, so these calls need no checks of
                    // their own.
                    FrontRow("Father", d.fatherName)
                    FrontRow("Phone", d.phone)
                    // Addresses longer than 22 characters drop from 12 to 10 sp, so a 23-character
                    // address renders at 10 sp and a 22-character one at 12 sp.
                    if (d.email.isNotEmpty()) FrontRow("Email", d.email, valueFontSize = if (d.email.length > 22) 10 else 12)
                }
            }

            // ── FOOTER ────────────────────────────────────────
            Image(
                painter = painterResource(R.drawable.card_footer),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(85.dp),
                contentScale = androidx.compose.ui.layout.ContentScale.FillBounds
            )
        }
    }
}

/**
 * Draws a label, colon and value row, or nothing when value is empty. The label has a fixed 58 dp
 * width so colons line up across rows, and the value takes the remaining width and wraps. The
 * value's line height is its font size plus 3, so 12 gives 15 sp and 10 gives 13 sp.
 */
@Composable
private fun FrontRow(label: String, value: String, valueColor: Color = Color.Black, valueFontSize: Int = 12) {
    if (value.isNotEmpty()) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Text(label, color = Color(0xFF444444), fontSize = 12.sp, fontWeight = FontWeight.Bold, modifier = Modifier.width(58.dp))
            Text(":   ", color = Color(0xFF444444), fontSize = 12.sp, fontWeight = FontWeight.Bold)
            Text(value, color = valueColor, fontSize = valueFontSize.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f), lineHeight = (valueFontSize + 3).sp)
        }
    }
}

// ── CARD BACK ────────────────────────────────────────────────
@Composable
fun IDCardBack(d: IDCardData) {
    // The back uses the same 330 by 526 dp size and the same header and footer images as the
    // front, so both faces come out at one size.
    val cardH = 526.dp

    Box(
        modifier = Modifier
            .width(330.dp)
            .height(cardH)
            .clip(RoundedCornerShape(4.dp))
            .background(Color(0xFFFFF8E6)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // ── HEADER ────────────────────────────────────────
            Image(
                painter = painterResource(R.drawable.card_header),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(65.dp),
                contentScale = androidx.compose.ui.layout.ContentScale.FillBounds
            )

            // ── BODY CENTER ───────────────────────────────────
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 12.dp, vertical = 0.dp),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Office details
                val ot = d.officeTitle
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Text(
                        text = ot,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFF000080),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.ExtraBold,
                        textDecoration = androidx.compose.ui.text.style.TextDecoration.Underline,
                        textAlign = TextAlign.Center
                    )
                    // The address always comes first; phone and email lines are appended only when
                    // present, each on its own line. If officeAddr is empty but a phone or email
                    // exists, the block therefore starts with a blank line.
                    val oinfo = buildString {
                        append(d.officeAddr)
                        if (d.officePhone.isNotEmpty()) append("\nPh: ${d.officePhone}")
                        if (d.officeEmail.isNotEmpty()) append("\nEmail: ${d.officeEmail}")
                    }
                    Text(
                        oinfo,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFF333333),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        lineHeight = 15.sp
                    )
                }

                // Center Box for QR Code
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(3.dp)
                ) {
                    // Large White QR Code Box
                    Box(
                        modifier = Modifier
                            .size(90.dp)
                            .background(Color.White),
                        contentAlignment = Alignment.Center
                    ) {
                        // Loads qrUrl, which IDCardScreen fills with the generated QR address when
                        // blank, so the image then comes over the network. No placeholder or error
                        // content is set, so while loading or on failure the white box stays
                        // empty.
                        coil.compose.AsyncImage(
                            model = d.qrUrl,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = androidx.compose.ui.layout.ContentScale.FillBounds
                        )
                    }
                    // Small label under QR
                    Text(
                        "Scan to Verify",
                        color = Color(0xFF555555),
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // Member Address Section
                val addr = buildString {
                    // Joins the non-empty parts with a comma and space and trims the trailing
                    // separator. For example, tehsil A and state C with no district give A, C,
                    // while tehsil A alone gives A.
                    if (d.tehsil.isNotEmpty()) append("${d.tehsil}, ")
                    if (d.district.isNotEmpty()) append("${d.district}, ")
                    if (d.state.isNotEmpty()) append(d.state)
                }.trimEnd(' ', ',')
                // The newline is added only when both the street address and the region line
                // exist. With both empty, the text under the heading is blank.
                val fullAddr = buildString {
                    if (d.address.isNotEmpty()) append(d.address)
                    if (d.address.isNotEmpty() && addr.isNotEmpty()) append("\n")
                    if (addr.isNotEmpty()) append(addr)
                }
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Text(
                        "MEMBER ADDRESS:",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFF000080),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.ExtraBold,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        fullAddr,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.Black,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        lineHeight = 15.sp
                    )
                }
            }

            // ── FOOTER ────────────────────────────────────────
            Image(
                painter = painterResource(R.drawable.card_footer),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(85.dp),
                contentScale = androidx.compose.ui.layout.ContentScale.FillBounds
            )
        }
    }
}

/**
 * Opens the PDF in an app that can view PDFs, using the same FileProvider authority as the share
 * flow. If no app handles it or the URI cannot be built, a toast shows the file's absolute path
 * instead.
 */
fun openPDF(context: Context, file: File) {
    try {
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        context.startActivity(Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/pdf")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    } catch (_: Exception) {
        Toast.makeText(context, "PDF saved:\n${file.absolutePath}", Toast.LENGTH_LONG).show()
    }
}

// ── OFFLINE QUEUE GLOBAL HELPERS ─────────────────────────────────────────────
fun savePendingRegistration(context: Context, data: Map<String, String>) {
    // Each call writes one new JSON file into pending_reg under the app's internal files
    // directory, named with the current time in milliseconds, and then schedules the upload job.
    // Any failure in creating the directory, writing or scheduling is swallowed, so the caller
    // gets no signal.
    try {
        val dir = File(context.filesDir, "pending_reg").apply { mkdirs() }
        val file = File(dir, "reg_${System.currentTimeMillis()}.json")
        // JSONObject built from the map stores each entry as a string field; for example, a name
        // entry holding X becomes a name key with the string X in the written object.
        file.writeText(JSONObject(data).toString())
        // Scheduling comes after the write, so the file already exists when the job is enqueued.
        scheduleUploadWorker(context)
    } catch (_: Exception) {}
}

/**
 * Returns false when there is no active network or its capabilities are unavailable. Otherwise it
 * reports whether that network declares internet capability, which does not test that traffic
 * actually gets through.
 */
fun isInternetAvailable(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
    return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * Enqueues one unique job named agrk_pending. KEEP ignores the new request while a job with that
 * name is still pending or running, so repeated calls after several saves collapse into one. The
 * job waits for any connected network, and when the worker asks for a retry, WorkManager waits 15
 * minutes at first and then backs off exponentially.
 */
fun scheduleUploadWorker(context: Context) {
    WorkManager.getInstance(context).enqueueUniqueWork(
        "agrk_pending",
        ExistingWorkPolicy.KEEP,
        OneTimeWorkRequestBuilder<PendingUploadWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15, TimeUnit.MINUTES)
            .build()
    )
}
