// Stands in for the other sites: members.example (find-member, welcome-msg, ?download_id= ID card), portal.example
// (offices, login page), ngo.example (donation-msg, donate, receipts), donors.example (register-donor), api.qrserver.com (QR PNG).
package com.elderix.stubs

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.imageio.ImageIO
import okhttp3.mockwebserver.MockResponse

private fun page(title: String, body: String) =
    "<!doctype html><html><head><meta charset=\"utf-8\"><title>${esc(title)}</title></head><body>$body</body></html>"

internal fun membersSite(s: Store, c: Call): MockResponse? = when {
    c.path == "/" && c.q("download_id").isNotEmpty() -> {
        val m = s.members.firstOrNull { it.s("post_id") == c.q("download_id") }
        if (m == null) html(page("Not found", "<h1>ID card not found</h1>"), 404) else {
            val qr = "https://api.qrserver.com/v1/create-qr-code/?size=150x150&data=" +
                URLEncoder.encode("https://members.example/?download_id=${m.s("post_id")}", "UTF-8")
            html(page("ID Card ${m.s("member_id")}", "<h1>AGRK Member ID Card</h1><img src=\"${esc(m.s("photo_url"))}\" width=\"120\">" +
                listOf("Name" to "name", "ID" to "member_id", "Designation" to "designation", "Father" to "father_name",
                    "Blood Group" to "blood_group", "Mobile" to "phone", "District" to "district", "State" to "state", "Joined" to "joined_date")
                    .joinToString("") { (label, k) -> "<p>$label: ${esc(m.s(k))}</p>" } + "<img src=\"${esc(qr)}\" alt=\"QR\">"))
        }
    }
    c.path.trimEnd('/') == "/wp-json/members/v1/find-member" -> {
        val (id, name, mobile) = listOf(c.q("id"), c.q("name"), c.q("mobile"))
        val type = when {
            id.isNotEmpty() -> "id"
            name.isNotEmpty() && mobile.isNotEmpty() -> "name_mobile"
            name.isNotEmpty() -> "name"
            mobile.isNotEmpty() -> "mobile"
            else -> ""
        }
        val hits = when (type) {
            "" -> emptyList()
            "id" -> s.members.filter { it.s("member_id").equals(id, true) }
            else -> s.members.filter { it.s("name").contains(name, true) && it.has("phone", mobile) }
        }
        // One hit goes in "member", several in "members" (the app shows both keys' entries).
        json(mapOf("success" to true, "message" to if (hits.isEmpty()) "Member not found" else "", "data" to mapOf(
            "found" to hits.isNotEmpty(), "search_type" to type, "count" to hits.size,
            "member" to hits.singleOrNull()?.let(::card), "members" to if (hits.size > 1) hits.map(::card) else emptyList())))
    }
    c.path.trimEnd('/') == "/wp-json/app/v1/welcome-msg" -> {
        val name = c.q("name")
        val officer = c.q("level").equals("Officer", true)
        val desig = c.q("desig").ifEmpty { if (officer) "Officer" else "General Member" }
        val text = if (name.isEmpty()) "" else buildString {
            append("नमस्ते $name जी! 🙏\nAGRK परिवार में आपका स्वागत है। आप \"$desig\" के रूप में जुड़े हैं।\n")
            append("Welcome to AGRK, $name! You have joined as $desig.")
            if (c.q("id_link").isNotEmpty()) append("\n\n🪪 ID Card: ${c.q("id_link")}")
            if (officer && c.q("let_link").isNotEmpty()) append("\n📄 Appointment Letter: ${c.q("let_link")}")
        }
        json(mapOf("success" to text.isNotEmpty(), "message" to if (text.isEmpty()) "name is required" else "", "data" to mapOf("message" to text)))
    }
    else -> null
}

internal fun portal(s: Store, c: Call): MockResponse? = when (c.path.trimEnd('/')) {
    "/wp-json/portal/v1/offices" -> json(mapOf("success" to true, "data" to s.offices.map {
        it.pick("id", "title", "address", "state", "district", "incharge", "mobile", "email", "lat", "lng")
    }))
    "/login" -> {
        val form = "<h1>Portal Login</h1><form method=\"post\" action=\"/login/\"><p><label>Username <input name=\"log\"></label></p>" +
            "<p><label>Password <input name=\"pwd\" type=\"password\"></label></p><p><button type=\"submit\">Log In</button></p></form>"
        val o = s.officers.firstOrNull { c.r.method == "POST" && it.s("username").equals(c.form("log").trim(), true) && passwordOk(it, c.form("pwd")) }
        when {
            o != null -> html(page("Dashboard", "<h1>Welcome, ${esc(o.s("name"))}</h1><p>${esc(o.s("designation"))}</p><p><a href=\"/\">Log out</a></p>"))
            c.r.method == "POST" -> html(page("Portal Login", "<p>Invalid username or password.</p>$form"))
            else -> html(page("Portal Login", form))
        }
    }
    "" -> html(page("Portal", "<h1>Portal</h1><p><a href=\"/login/\">Log in</a></p>"))
    else -> null
}

internal fun ngo(s: Store, c: Call): MockResponse? {
    if (c.path.startsWith("/receipt/")) {
        val d = s.donations.firstOrNull { it.s("receipt_no") == c.path.removePrefix("/receipt/").trimEnd('/') }
            ?: return html(page("Not found", "<h1>Receipt not found</h1>"), 404)
        return bytes(pdf(listOf("Donation Receipt - AGRK", "Receipt No: ${d.s("receipt_no")}", "Date: ${d.s("date")}",
            "Name: ${d.s("name")}", "Father's name: ${d.s("father_name")}", "Mobile: ${d.s("mobile")}", "Address: ${d.s("address")}",
            "District / State: ${d.s("district")} / ${d.s("state")}", "Amount: Rs. ${d.s("amount")}", "Purpose: ${d.s("purpose")}",
            "Payment: ${d.s("pay_mode")} ${d.s("txn_ref")} ${d.s("cheque_no")}".trim(), "PAN: ${d.s("pan")}", "",
            "Thank you for your donation.")), "application/pdf")
    }
    return when (c.path.trimEnd('/')) {
        "/wp-json/ngo/v1/donation-msg" -> {
            val (name, amount, purpose) = listOf(c.q("name"), c.q("amount"), c.q("purpose"))
            if (name.isEmpty() || amount.isEmpty()) return fail("name and amount are required")
            ok(mapOf("message" to buildString {
                append("🙏 धन्यवाद $name जी!\nआपका ₹$amount का दान प्राप्त हुआ।\n")
                append("Thank you, $name, for your donation of ₹$amount" + (if (purpose.isNotEmpty()) " towards $purpose." else "."))
                if (c.q("rid").isNotEmpty()) append("\n🧾 Receipt No: ${c.q("rid")}")
                listOf(c.q("dist"), c.q("state")).filter { it.isNotEmpty() }.takeIf { it.isNotEmpty() }?.let { append("\n📍 ${it.joinToString(", ")}") }
                if (c.q("link").isNotEmpty()) append("\n📄 Receipt: ${c.q("link")}")
            }))
        }
        "/wp-json/ngo/v1/donate" -> {
            val b = c.json
            val amount = b.s("amount").trim().toDoubleOrNull()
            if (b.s("name").isBlank() || b.s("mobile").isBlank()) return fail("Name and mobile number are required")
            if (amount == null || !(amount > 0) || amount.isInfinite()) return fail("Enter a valid amount")
            val year = LocalDate.now().year
            val no = "RCPT-$year-%05d".format(s.donations.count { it.s("receipt_no").startsWith("RCPT-$year-") } + 1)
            val d: Rec = listOf("name", "father_name", "mobile", "email", "address", "state", "district", "amount", "purpose",
                "pay_mode", "txn_ref", "cheque_no", "pan").associateWithTo(linkedMapOf()) { b.s(it).trim() }
            d["receipt_no"] = no
            d["receipt_url"] = "https://ngo.example/receipt/$no"
            d["date"] = LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH))
            s.donations.add(d)
            ok(d.pick("receipt_no", "receipt_url", "date"), "Donation recorded")
        }
        else -> null
    }
}

internal fun donorsSite(s: Store, c: Call): MockResponse? {
    if (c.path.trimEnd('/') != "/wp-json/donors/v1/register-donor") return null
    val f = { k: String -> c.json.s(k).trim() }
    val missing = listOf("fullname", "mobile", "blood_group", "state", "district").filter { f(it).isEmpty() }
    if (missing.isNotEmpty()) return fail("Please fill: ${missing.joinToString()}")
    if (s.donors.any { it.s("phone") == f("mobile") }) return fail("यह मोबाइल नंबर पहले से पंजीकृत है / This mobile number is already registered")
    val id = (s.donors.maxOfOrNull { it.i("id") } ?: 0) + 1
    val serial = "AGRK-BD-%04d".format(id)
    s.donors.add(linkedMapOf("id" to id, "serial_no" to serial, "name" to f("fullname"), "father_name" to f("father_name"),
        "blood_group" to f("blood_group"), "phone" to f("mobile"), "email" to f("email"), "state" to f("state"),
        "district" to f("district"), "address" to f("address"), "last_donated" to ""))
    return ok(mapOf("serial_no" to serial, "id" to id), "Donor registered")
}

internal fun qrCode(c: Call): MockResponse {
    val data = c.q("data").ifEmpty { return fail("data is required").setResponseCode(400) }
    val size = c.q("size").split('x').mapNotNull { it.toIntOrNull()?.coerceIn(10, 1000) }
    // Only data, size and margin are read, and the reply is always a black-on-white PNG, while
    // api.qrserver.com also honours parameters such as format (for example SVG or JPEG), color and
    // bgcolor.
    val hints = mapOf(EncodeHintType.MARGIN to (c.q("margin").toIntOrNull() ?: 1), EncodeHintType.CHARACTER_SET to "UTF-8")
    val m = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size.getOrElse(0) { 200 }, size.getOrElse(1) { size.getOrElse(0) { 200 } }, hints)
    val img = BufferedImage(m.width, m.height, BufferedImage.TYPE_BYTE_BINARY)
    for (x in 0 until m.width) for (y in 0 until m.height) img.setRGB(x, y, if (m[x, y]) 0xFF000000.toInt() else -1)
    return bytes(ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray(), "image/png")
}

/** A one-page A4 PDF of the given lines in Helvetica (characters outside ASCII print as '?'). */
private fun pdf(lines: List<String>): ByteArray {
    val text = lines.mapIndexed { i, l ->
        val t = l.map { if (it.code in 32..126) it else '?' }.joinToString("").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
        "BT /F1 ${if (i == 0) 18 else 12} Tf 50 ${780 - i * 24} Td ($t) Tj ET"
    }.joinToString("\n")
    val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>", "<< /Length ${text.length} >>\nstream\n$text\nendstream")
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.US_ASCII)
}
