// Stands in for association.example: the agrk/v1 REST API of AGRKApiService,
// with member photos at /uploads/<file> and the seed images at /images/<file>.
package com.elderix.stubs

import java.net.URLEncoder
import java.security.MessageDigest
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import okhttp3.mockwebserver.MockResponse

internal const val ASSOC = "https://association.example"
private const val GENERAL = "General Member"

internal fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

private fun isGeneral(m: Map<String, Any?>) = m.s("designation").equals(GENERAL, ignoreCase = true)

private fun byState(l: List<Map<String, Any?>>) = l.groupingBy { it.s("state") }.eachCount().entries
    .sortedByDescending { it.value }.map { mapOf("state" to it.key, "count" to it.value) }

private fun <T> List<T>.page(c: Call, default: Int): List<T> {
    val limit = c.q("limit").toIntOrNull() ?: default
    return drop(maxOf(0, c.q("offset").toIntOrNull() ?: 0)).let { if (limit < 0) it else it.take(limit) }
}

/** A member as verify-member and find-member show it. */
internal fun card(m: Map<String, Any?>) = m.pick("post_id", "name", "official_id", "phone", "father_name", "blood_group",
    "address", "state", "district", "email", "photo_url", "joined_date").apply { this["official_id"] = m.s("member_id") }

/** "wait" while within 90 days of the last donation, else "available". */
internal fun donorStatus(d: Map<String, Any?>) =
    if (d.s("last_donated").isNotEmpty() && LocalDate.parse(d.s("last_donated")).isAfter(LocalDate.now().minusDays(90))) "wait" else "available"

internal fun agrk(s: Store, c: Call): MockResponse? {
    if (c.path.startsWith("/uploads/")) return s.uploads[c.path.substringAfterLast('/')]?.let(::image)
    if (c.path.startsWith("/images/")) return seedImage(c.path.substringAfterLast('/'))
    if (!c.path.startsWith("/wp-json/agrk/v1/")) return null
    return when (c.path.removePrefix("/wp-json/agrk/v1/").trimEnd('/')) {
        "verify-member" -> {
            val (id, mobile, name) = listOf(c.q("id"), c.q("mobile"), c.q("name"))
            ok(if (id + mobile + name == "") emptyList() else s.members.filter {
                (id == "" || it.s("member_id").equals(id, true) || it.s("post_id") == id) && it.has("phone", mobile) &&
                    it.s("name").contains(name, ignoreCase = true)
            }.map(::card))
        }
        "members-stats" -> {
            val (general, team) = s.members.partition(::isGeneral)
            ok(mapOf("general_total" to general.size, "active_team" to team.size,
                "state_wise" to byState(general), "active_state_wise" to byState(team)))
        }
        "register-member" -> registerMember(s, c)
        "member-login" -> {
            val id = c.json.s("member_id").trim()
            val phone = c.json.s("phone").trim()
            val m = s.members.firstOrNull { id.isNotEmpty() && phone.isNotEmpty() && it.s("member_id").equals(id, true) && it.s("phone") == phone }
                ?: return fail("Invalid Member ID or mobile number")
            ok(m.pick("post_id", "member_id", "name", "father_name", "phone", "email", "blood_group", "address", "state", "district",
                "serial_no", "photo_url", "chat_blocked").apply { this["login_time"] = now() }, "Login successful")
        }
        "officer-login" -> {
            val o = s.officers.firstOrNull { it.s("username").equals(c.form("username").trim(), true) }
            if (o == null || !passwordOk(o, c.form("password"))) return fail("Invalid username or password")
            ok(o.pick("user_id", "officer_id", "username", "name", "email", "phone", "designation", "state", "district", "avatar_url", "roles")
                .apply { this["login_time"] = now(); this["webview_url"] = "https://portal.example/login/" }, "Login successful")
        }
        "committee" -> ok(s.members.filterNot(::isGeneral)
            .sortedBy { listOf("national", "state", "district").indexOf(it.s("level")).let { i -> if (i < 0) 9 else i } }
            .map { m ->
                m.pick("name", "designation", "phone", "email", "blood_group", "address", "state", "district", "level")
                    .apply { this["id"] = m.i("post_id"); this["official_id"] = m.s("member_id"); this["photo"] = m.s("photo_url") }
            })
        "blood-donors" -> {
            val blood = c.q("blood_group").replace(' ', '+')   // a raw '+' in the query arrives as a space
            ok(s.donors.filter { it.has("blood_group", blood) && it.has("state", c.q("state")) && it.has("district", c.q("district")) }
                .map { it.pick("id", "name", "blood_group", "phone", "state", "district", "last_donated") })
        }
        "donors-stats" -> donorsStats(s, c.q("state"), c.q("blood").replace(' ', '+'))
        "events" -> {
            val status = c.q("status").let { if (it.equals("all", true)) "" else it }
            val all = s.events.filter { it.has("status", status) }
                .sortedWith(compareByDescending<Rec> { it.s("date") }.thenByDescending { it.i("id") })
            ok(mapOf("total" to all.size, "events" to all.page(c, 20).map {
                it.pick("id", "title", "description", "date", "time", "location", "state", "district", "status", "beneficiaries", "image")
            }))
        }
        "events-stats" -> ok(mapOf("total" to s.events.size, "state_wise" to byState(s.events)))
        "gallery" -> ok(s.gallery.sortedByDescending { it.s("date") }.page(c, 20).map { g ->
            g.pick("id", "url", "thumb", "caption", "date").apply { if (g.s("thumb").isEmpty()) this["thumb"] = g.s("url") }
        })
        "settings" -> {
            val b = s.site["settings"].orEmpty()
            val upi = "upi://pay?pa=${b.s("upi_id")}&pn=${b.s("account_name")}&cu=INR"
            ok(b.pick("bank_name", "account_name", "account_no", "ifsc", "branch", "upi_id").apply {
                this["qr_url"] = b.s("qr_url").ifEmpty { "https://api.qrserver.com/v1/create-qr-code/?size=200x200&data=" + URLEncoder.encode(upi, "UTF-8") }
            })
        }
        "about" -> ok(s.site["about"].orEmpty().pick("title", "content", "vision", "mission", "founded", "cin", "darpan", "address", "email", "phone"))
        "social" -> ok(s.site["social"].orEmpty().pick("helpline", "facebook", "instagram", "youtube", "twitter", "whatsapp", "website", "email"))
        "hero-slides" -> ok(s.slides.map { it.pick("image", "title_hi", "title_en") })
        "ticker" -> ok(s.site["ticker"].orEmpty().pick("ticker_hi", "ticker_en").apply { this["speed_sec"] = s.site["ticker"].orEmpty().i("speed_sec") })
        "stats" -> {
            val st = s.site["stats"].orEmpty()
            val impact = s.events.filter { it.s("status") == "done" }.sumOf { it.i("beneficiaries") }
            ok(mapOf("members" to "${s.members.size}+", "donors" to "${s.donors.size}+", "events" to "${s.events.size}+",
                "impact" to "$impact+", "notice" to st.s("notice"), "helpline" to st.s("helpline")))
        }
        "save-fcm-token" -> {
            val uid = c.json.s("user_id").trim()
            val token = c.json.s("fcm_token").trim()
            if (uid.isEmpty() || token.isEmpty()) return fail("user_id and fcm_token are required")
            val rec = s.fcmTokens.firstOrNull { it.s("user_id") == uid } ?: linkedMapOf<String, Any?>("user_id" to uid).also { s.fcmTokens.add(it) }
            rec["fcm_token"] = token
            rec["updated"] = now()
            ok(mapOf("user_id" to uid, "saved" to true), "Token saved")
        }
        "send-notification" -> {
            val b = c.json
            val to = b.s("to_user_id").trim()
            if (to.isEmpty() || b.s("message").isEmpty()) return fail("to_user_id and message are required")
            val tokens = s.fcmTokens.filter { it.s("user_id") == to }.map { it.s("fcm_token") }
            s.notifications.add(linkedMapOf("to_user_id" to to, "sender_name" to b.s("sender_name"), "message" to b.s("message"),
                "chat_type" to b.s("chat_type").ifEmpty { "direct" }, "tokens" to tokens, "time" to now()))
            ok(mapOf("sent" to tokens.size))
        }
        else -> null
    }
}

internal fun passwordOk(o: Map<String, Any?>, password: String): Boolean {
    val hash = MessageDigest.getInstance("SHA-256").digest((o.s("password_salt") + password).toByteArray())
    return MessageDigest.isEqual(hash.joinToString("") { "%02x".format(it) }.toByteArray(), o.s("password_sha256").toByteArray())
}

/** "Uttar Pradesh" → UP, "Haryana" → HA; "Karnal" → KAR. */
private fun code(name: String, len: Int): String {
    val words = name.split(' ', '-').filter { it.isNotBlank() }
    val c = if (len == 2 && words.size > 1) words.joinToString("") { it.take(1) } else name.filter { it.isLetter() }
    return c.take(len).uppercase().padEnd(len, 'X')
}

private fun registerMember(s: Store, c: Call): MockResponse {
    val (texts, file) = c.multipart()
    val f = { k: String -> texts[k]?.trim().orEmpty() }
    val (name, phone, state, district) = listOf(f("agrk_name"), f("agrk_phone"), f("agrk_state"), f("agrk_district"))
    if (name.isEmpty() || phone.isEmpty()) return fail("Name and mobile number are required")
    if (s.members.any { it.s("phone") == phone }) return fail("This mobile number is already registered")
    val postId = (s.members.maxOfOrNull { it.i("post_id") } ?: 100) + 1
    val serial = "%05d".format((s.members.maxOfOrNull { it.i("serial_no") } ?: 0) + 1)
    val memberId = "AGRK-MEM-${code(state, 2)}-${code(district, 3)}-$serial"
    val photo = file?.let { (fileName, b) ->
        val stored = memberId.lowercase() + "." + fileName.substringAfterLast('.', "jpg").lowercase()
        s.uploads[stored] = b
        "$ASSOC/uploads/$stored"
    } ?: "$ASSOC/images/avatar.png"
    val m: Rec = linkedMapOf("post_id" to postId, "member_id" to memberId, "serial_no" to serial, "name" to name,
        "father_name" to f("agrk_father"), "phone" to phone, "email" to f("agrk_email"), "blood_group" to f("m_bg"),
        "address" to f("agrk_address"), "state" to state, "district" to district, "tehsil" to f("agrk_tehsil"),
        "photo_url" to photo, "designation" to GENERAL, "level" to "", "status" to "active", "chat_blocked" to false,
        "joined_date" to LocalDate.now().toString())
    s.members.add(m)
    val office = s.offices.firstOrNull { it.has("state", state) && it.has("district", district) }
        ?: s.offices.firstOrNull { it.has("state", state) } ?: s.offices.first()
    return ok(m.pick("member_id", "post_id", "name", "phone", "state", "district", "tehsil", "address", "photo_url", "status").apply {
        this["qr_url"] = ""
        this["office_title"] = office.s("title"); this["office_addr"] = office.s("address")
        this["office_phone"] = office.s("mobile"); this["office_email"] = office.s("email")
        this["let_link"] = ""
    }, "Registration successful")
}

private fun donorsStats(s: Store, state: String, blood: String): MockResponse {
    val inState = s.donors.filter { it.has("state", state) }
    val data = linkedMapOf<String, Any?>("total" to inState.size, "level" to "states", "state_wise" to emptyList<Any>(), "state" to state,
        "blood_groups" to emptyList<Any>(), "blood" to blood, "donors" to emptyList<Any>())
    when {
        state.isEmpty() -> data["state_wise"] = byState(s.donors)
        blood.isEmpty() -> {
            data["level"] = "blood"
            data["blood_groups"] = inState.groupBy { it.s("blood_group") }.entries
                .sortedBy { listOf("A+", "A-", "B+", "B-", "O+", "O-", "AB+", "AB-").indexOf(it.key).let { i -> if (i < 0) 99 else i } }
                .map { (bg, l) ->
                    val wait = l.count { donorStatus(it) == "wait" }
                    mapOf("blood_group" to bg, "total" to l.size, "available" to l.size - wait, "wait" to wait)
                }
        }
        else -> {
            val l = inState.filter { it.has("blood_group", blood) }
            data["level"] = "donors"
            data["total"] = l.size
            data["donors"] = l.map { d ->
                d.pick("id", "name", "blood_group", "state", "district", "phone", "last_donated").apply { this["status"] = donorStatus(d) }
            }
        }
    }
    return ok(data)
}
