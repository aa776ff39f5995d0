/*
 * Builds a one-page A4 PDF holding the front and back of a member ID card and returns the saved
 * file, or null if any step throws. generateIDCardPDF gathers the bitmaps first, taking the photo
 * from the data, converting it when needed, or loading it by URL, and loading the QR by URL. It
 * then opens one content stream that drawFront and drawBack share, each painting a card at a given
 * origin and size. Every string passes through safeText before the text helpers, and all sizes are
 * in PDF points built from mm(). A later draw paints over an earlier one, so backgrounds come
 * first.
 */
package com.elderix.app.ui.screens

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.elderix.app.R
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ==================== PDF GENERATOR ====================
//
// showText() se pehle har string ko safeText() se guzaro.
// Kisi bhi URL, special char, ya hidden character se crash nahi hoga.
//

suspend fun generateIDCardPDF(
    context: Context,
    data: IDCardData
): File? = withContext(Dispatchers.IO) {
    return@withContext try {
        // PDFBox on Android must load its resources before any document or font is used, so this
        // runs first on every call.
        PDFBoxResourceLoader.init(context)

        // ── 1. Static assets ─────────────────────────────────────────────────
        val headerBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.card_header)
        val footerBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.card_footer)

        // ── 2. Photo ─────────────────────────────────────────────────────────
        val rawPhoto  = data.photoBitmap
        val photoBitmap = if (rawPhoto != null) {
            // Hardware bitmaps do not allow pixel reads, and LosslessFactory needs those pixels,
            // so such a photo is copied into a software ARGB_8888 bitmap.
            if (rawPhoto.config == Bitmap.Config.HARDWARE)
                rawPhoto.copy(Bitmap.Config.ARGB_8888, false)
            else rawPhoto
        } else if (data.photoUrl.isNotEmpty()) loadBitmap(context, data.photoUrl) else null

        // ── 3. QR ────────────────────────────────────────────────────────────
        val qrBitmap = if (data.qrUrl.isNotEmpty()) loadBitmap(context, data.qrUrl) else null

        // ── 4. PDF file ──────────────────────────────────────────────────────
        val pdfDir = File(
            context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
            "IDCards"
        )
        pdfDir.mkdirs()

        // The member ID has dashes swapped for underscores and gets a millisecond timestamp, so
        // "M-12" becomes "AGRK_M_12_<millis>.pdf" and repeated exports do not overwrite each
        // other.
        val safeName = "AGRK_" + data.memberId.replace("-", "_") +
                "_" + System.currentTimeMillis() + ".pdf"
        val pdfFile = File(pdfDir, safeName)

        val document = PDDocument()

        val A4_W = PDRectangle.A4.width
        val A4_H = PDRectangle.A4.height

        val CARD_W = mm(54f)
        val CARD_H = mm(86f)
        // The two cards and three equal gaps fill the page height: (841.89 - 2 × 243.78) / 3 ≈
        // 118.11 pt. The front sits at gap + CARD_H + gap ≈ 480 pt, which is the upper card
        // because PDF y grows upward.
        val gap    = (A4_H - 2 * CARD_H) / 3f
        val cx     = (A4_W - CARD_W) / 2f

        val page = PDPage(PDRectangle.A4)
        document.addPage(page)

        // Append mode with compression on. `use` closes the stream before save(), and the page
        // content must be finished before the document is written.
        PDPageContentStream(document, page, PDPageContentStream.AppendMode.APPEND, true).use { cs ->

            drawRect(cs, 0f, 0f, A4_W, A4_H, 0.333f, 0.333f, 0.333f)

            // Front card
            drawFront(cs, document, data, headerBitmap, footerBitmap, photoBitmap,
                cx, gap + CARD_H + gap, CARD_W, CARD_H)

            // Back card
            drawBack(cs, document, data, headerBitmap, footerBitmap, qrBitmap,
                cx, gap, CARD_W, CARD_H)
        }

        // close() runs only after a successful save. The catch below turns any failure in the
        // steps above into a null result.
        document.save(pdfFile)
        document.close()
        pdfFile

    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

// ==================== DRAW FRONT ====================

private fun drawFront(
    cs: PDPageContentStream,
    doc: PDDocument,
    data: IDCardData,
    header: Bitmap?,
    footer: Bitmap?,
    photo: Bitmap?,
    x: Float, y: Float, w: Float, h: Float
) {
    val bold  = PDType1Font.HELVETICA_BOLD
    // sf is the card width divided by the nominal 54 mm width. With CARD_W = mm(54f) it is exactly
    // 1, so every mm/point size below scales with the card.
    val sf    = w / mm(54f)
    val cardCx = x + w / 2f

    drawRect(cs, x, y, w, h, 1f, 0.976f, 0.902f)

    // The header height keeps the image's aspect ratio at full card width. A 600×108 header gives
    // 0.18 × 153.07 ≈ 27.6 pt. Without a header the same 18% fallback is used, so the layout below
    // keeps its position.
    val hdrH = w * (if (header != null) header.height.toFloat() / header.width else 0.18f)
    val ftrH = w * (if (footer != null) footer.height.toFloat() / footer.width else 0.15f)

    header?.let { drawBitmap(cs, doc, it, x, y + h - hdrH, w, hdrH) }
    footer?.let { drawBitmap(cs, doc, it, x, y, w, ftrH) }

    // cur is a baseline that only moves downward, starting at the header's bottom edge. Each block
    // below subtracts its own spacing from it.
    var cur = y + h - hdrH

    // Photo
    val photoW = mm(20f) * sf
    val photoH = mm(24f) * sf
    // The photo box is centered horizontally, 1.5 mm below the header. The stroked frame is 0.5 pt
    // larger on each side, so it shows even when no photo is drawn.
    val photoY = cur - photoH - mm(1.5f) * sf
    cs.setStrokingColor(0f, 0f, 0.5f); cs.setLineWidth(1f)
    val photoX = cardCx - photoW / 2f
    cs.addRect(photoX - 0.5f, photoY - 0.5f, photoW + 1f, photoH + 1f)
    cs.stroke()
    photo?.let { drawBitmap(cs, doc, it, photoX, photoY, photoW, photoH) }
    cur = photoY

    // Name + dot + badge
    cur -= mm(4f) * sf
    val nameFS = 9.5f * sf; val nameTxt = data.name.uppercase().safeText()
    // Type1 widths are in 1/1000 em, so width = units / 1000 × font size. If measuring fails, the
    // width stays 0 and the group is centered as if the name were empty.
    var nW = 0f; try { nW = bold.getStringWidth(nameTxt) / 1000f * nameFS } catch (e: Exception) {}
    val bFS = nameFS * 0.75f; val bTxt = data.bloodGroup.uppercase().safeText()
    var bW = 0f; try { bW = bold.getStringWidth(bTxt) / 1000f * bFS } catch (e: Exception) {}
    val dotS = 6.5f * sf; val dotW2 = dotS * 0.75f
    // Name, blood-drop icon and blood group are centered as one group, using the sum of their
    // widths plus 2.5 mm of spacing.
    val tot = nW + dotW2 + bW + mm(2.5f) * sf
    val rX = cardCx - tot / 2f; val nY = cur
    textLeft(cs, nameTxt, bold, nameFS, rX, nY, 0f, 0f, 0.5f)
    val dX = rX + nW + mm(1.2f) * sf
    // drawTeardrop fills with the current non-stroking color, so red must be set just before it.
    cs.setNonStrokingColor(0.8f, 0f, 0f); drawTeardrop(cs, dX, nY + nameFS * .15f, dotW2, dotS)
    textLeft(cs, bTxt, bold, bFS, dX + dotW2 + mm(1f) * sf, nY, 0.8f, 0f, 0f)
    cur = nY

    // Designation pill
    cur -= mm(3.5f) * sf
    val desFS = 7f * sf; val desTxt = data.designation.uppercase().safeText()
    var desW = 0f; try { desW = bold.getStringWidth(desTxt) / 1000f * desFS } catch (e: Exception) {}
    // The pill is 1 mm taller above and below the text and 2.5 mm wider on each side. Its text
    // baseline sits 1 mm plus half a scale unit above the pill bottom.
    val pH = desFS + mm(1f) * sf * 2; val pW = desW + mm(2.5f) * sf * 2; val pY = cur - pH
    cs.setNonStrokingColor(0.941f, 0.694f, 0.329f)
    drawPill(cs, cardCx - pW / 2f, pY, pW, pH)
    textCenter(cs, desTxt, bold, desFS, cardCx, pY + mm(1f) * sf + sf * .5f, 1f, 1f, 1f)
    cur = pY

    // ID + info rows
    cur -= mm(3f) * sf
    textCenter(cs, "ID: ${data.memberId.safeText()}", bold, 8f * sf, cardCx, cur, 0.8f, 0f, 0f)
    // The ID line and each info row below step down by the name font size, 9.5 pt at sf = 1.
    cur -= nameFS   // ID line ke baad thoda gap

    val rowFS  = 7f * sf   // info rows ka font size
    val labelX = x + mm(5f) * sf   // label start (left edge se 5mm andar)
    // Values all start at a fixed 18 mm from the card edge, whatever the label width, so long
    // values can run past the right edge.
    val valX   = x + mm(18f) * sf  // value start (label ke baad fixed position)

    // Father row
    textLeft(cs, "Father :", bold, rowFS, labelX, cur, 0.2f, 0.2f, 0.2f)
    textLeft(cs, data.fatherName.safeText(), bold, rowFS, valX, cur, 0f, 0f, 0f)
    cur -= nameFS

    // Phone row
    textLeft(cs, "Phone  :", bold, rowFS, labelX, cur, 0.2f, 0.2f, 0.2f)
    textLeft(cs, data.phone.safeText(), bold, rowFS, valX, cur, 0f, 0f, 0f)
    cur -= nameFS

    // Email row
    textLeft(cs, "Email   :", bold, rowFS, labelX, cur, 0.2f, 0.2f, 0.2f)
    textLeft(cs, data.email.safeText(), bold, rowFS, valX, cur, 0f, 0f, 0f)
}

// ==================== DRAW BACK ====================

private fun drawBack(
    cs: PDPageContentStream,
    doc: PDDocument,
    data: IDCardData,
    header: Bitmap?,
    footer: Bitmap?,
    qr: Bitmap?,
    x: Float, y: Float, w: Float, h: Float
) {
    val bold = PDType1Font.HELVETICA_BOLD
    val font = PDType1Font.HELVETICA
    val sf = w / mm(54f)
    val cardCx = x + w / 2f

    drawRect(cs, x, y, w, h, 1f, 0.976f, 0.902f)

    val hdrH = w * (if (header != null) header.height.toFloat() / header.width else 0.18f)
    val ftrH = w * (if (footer != null) footer.height.toFloat() / footer.width else 0.15f)
    header?.let { drawBitmap(cs, doc, it, x, y + h - hdrH, w, hdrH) }
    footer?.let { drawBitmap(cs, doc, it, x, y, w, ftrH) }

    // Office details
    var cur = y + h - hdrH - mm(5f) * sf
    val oTitle = data.officeTitle.uppercase().safeText()
    textCenter(cs, oTitle, bold, 8.5f * sf, cardCx, cur, 0f, 0f, 0.5f)

    val oAddr   = data.officeAddr.safeText()
    val oPhone  = data.officePhone.safeText()
    val oEmail  = data.officeEmail.safeText()
    // The newlines force breaks in wrapText, so the address, phone and email each start a line
    // even when they would fit together.
    val infoStr = "$oAddr\nPhone: $oPhone\nEmail: $oEmail"
    val fs      = 6.5f * sf
    // Each wrapped line goes 8 pt lower before it is drawn. The first line therefore sits 8 pt
    // under the title.
    wrapText(infoStr, font, fs, w - mm(8f) * sf).forEach { l ->
        cur -= 8f * sf; textCenter(cs, l, font, fs, cardCx, cur, 0.2f, 0.2f, 0.2f)
    }

    // QR
    val qrSize = mm(18f) * sf; val qrX = cardCx - qrSize / 2f; val qrY = y + h / 2f - qrSize / 2f + mm(2f) * sf
    qr?.let { drawBitmap(cs, doc, it, qrX, qrY, qrSize, qrSize) }
    textCenter(cs, "Scan to Verify", bold, 6f * sf, cardCx, qrY - 6f * sf, 0.3f, 0.3f, 0.3f)

    // Member address
    val addrTitleY = y + ftrH + mm(14f) * sf
    textCenter(cs, "MEMBER ADDRESS:", bold, 7.5f * sf, cardCx, addrTitleY, 0f, 0f, 0.5f)
    val addrFS = 6.5f * sf
    val aLines = wrapText(data.address.safeText(), font, addrFS, w - mm(10f) * sf)
    var ay = addrTitleY - mm(1f) * sf
    aLines.take(2).forEach { l -> ay -= 8f * sf; textCenter(cs, l, font, addrFS, cardCx, ay, 0f, 0f, 0f) }
    // Empty parts are dropped before joining, so tehsil "", district "X", state "Y", pincode "123"
    // gives "X, Y, 123".
    val dl = listOf(data.tehsil, data.district, data.state, data.pincode)
        .filter { it.isNotEmpty() }.joinToString(", ").safeText()
    wrapText(dl, font, addrFS, w - mm(10f) * sf).take(2).forEach { l ->
        ay -= 8f * sf; textCenter(cs, l, font, addrFS, cardCx, ay, 0f, 0f, 0f)
    }
}

// ==================== TEARDROP SHAPE ====================

private fun drawTeardrop(cs: PDPageContentStream, x: Float, y: Float, w: Float, h: Float) {
    // The shape has its point at the top center and a rounded base of radius w/2, built from four
    // Bézier segments that meet at the bottom center.
    val r = w / 2f
    val mx = x + r; val top = y + h
    cs.moveTo(mx, top)
    cs.curveTo(mx - r * 0.7f, y + 0.7f * h, x, y + 1.5f * r, x, y + r)
    cs.curveTo(x, y, mx, y, mx, y)
    cs.curveTo(mx, y, x + w, y, x + w, y + r)
    cs.curveTo(x + w, y + 1.5f * r, mx + r * 0.7f, y + 0.7f * h, mx, top)
    cs.fill()
}

// ==================== PILL SHAPE ====================

private fun drawPill(cs: PDPageContentStream, x: Float, y: Float, w: Float, h: Float) {
    // Each end is a half circle of radius h/2, drawn with Bézier curves using the handle factors k
    // and kY. The straight top and bottom edges run between them.
    val r = h / 2f; val k = 0.55f; val kY = 0.45f
    cs.moveTo(x + r, y); cs.lineTo(x + w - r, y)
    cs.curveTo(x + w - r + r * k, y, x + w, y + r * kY, x + w, y + r)
    cs.curveTo(x + w, y + r + r * k, x + w - r + r * k, y + h, x + w - r, y + h)
    cs.lineTo(x + r, y + h)
    cs.curveTo(x + r - r * k, y + h, x, y + r + r * k, x, y + r)
    cs.curveTo(x, y + r - r * kY, x + r - r * k, y, x + r, y)
    cs.fill()
}

// ==================== HELPERS ====================

private fun drawRect(
    cs: PDPageContentStream,
    x: Float, y: Float, w: Float, h: Float,
    r: Float, g: Float, b: Float
) {
    // This leaves the fill color set to r, g, b for whatever is drawn next.
    cs.setNonStrokingColor(r, g, b); cs.addRect(x, y, w, h); cs.fill()
}

private fun textCenter(
    cs: PDPageContentStream,
    text: String, font: PDType1Font, fs: Float,
    cx: Float, y: Float, r: Float, g: Float, b: Float
) {
    if (text.isEmpty()) return       // safeText() se aayi empty string bhi skip
    var w = 0f
    // If measuring fails, w stays 0 and the text starts at cx instead of being centered.
    try { w = font.getStringWidth(text) / 1000f * fs } catch (e: Exception) {}
    cs.beginText(); cs.setFont(font, fs); cs.setNonStrokingColor(r, g, b)
    cs.newLineAtOffset(cx - w / 2f, y); cs.showText(text); cs.endText()
}

private fun textLeft(
    cs: PDPageContentStream,
    text: String, font: PDType1Font, fs: Float,
    x: Float, y: Float, r: Float, g: Float, b: Float
) {
    if (text.isEmpty()) return
    cs.beginText(); cs.setFont(font, fs); cs.setNonStrokingColor(r, g, b)
    cs.newLineAtOffset(x, y); cs.showText(text); cs.endText()
}

private fun wrapText(
    text: String,
    font: PDType1Font, fs: Float, maxW: Float
): List<String> {
    if (text.isEmpty()) return emptyList()
    // Spacing each newline turns it into its own token, so "A B\nC" splits into A, B, \n, C. The
    // \n token closes the current line.
    val words = text.replace("\n", " \n ").split(" ")
    val lines = mutableListOf<String>(); var cur = ""
    for (word in words) {
        if (word == "\n") { if (cur.isNotEmpty()) lines.add(cur); cur = ""; continue }
        val t = if (cur.isEmpty()) word else "$cur $word"
        var tw = 0f; try { tw = font.getStringWidth(t) / 1000f * fs } catch (e: Exception) {}
        // A line is broken only when it already holds a word. A single word wider than maxW stays
        // on its own line unbroken.
        if (tw > maxW && cur.isNotEmpty()) { lines.add(cur); cur = word } else cur = t
    }
    if (cur.isNotEmpty()) lines.add(cur); return lines
}

private suspend fun loadBitmap(context: Context, url: String): Bitmap? =
    withContext(Dispatchers.IO) {
        try {
            val loader  = ImageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(url).allowHardware(false).build()
            val result  = loader.execute(request)
            if (result is SuccessResult)
                (result.drawable as? BitmapDrawable)?.bitmap else null
        } catch (e: Exception) { null }
    }

private fun drawBitmap(
    cs: PDPageContentStream, doc: PDDocument, bitmap: Bitmap,
    x: Float, y: Float, w: Float, h: Float
) {
    // Each call embeds a separate image object, so the header and footer are stored twice. Errors
    // are swallowed, which leaves that area blank.
    try { cs.drawImage(LosslessFactory.createFromImage(doc, bitmap), x, y, w, h) }
    catch (e: Exception) { }
}

// ==================== safeText ====================
// Printable ASCII ke bahar ke sab chars '?' ban jaate hain
private fun String?.safeText(): String = this.orEmpty().map { if (it.code in 0x20..0x7E) it else '?' }.joinToString("")

/**
 * There are 72/25.4 ≈ 2.8346 PostScript points per millimetre, so mm(54f) ≈ 153.07 pt.
 */
private fun mm(v: Float) = 2.8346f * v
