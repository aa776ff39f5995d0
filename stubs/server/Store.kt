// Stands in for the sites' databases: the replacement server's in-memory store, filled from stubs/seed/*.json.
// Records are plain JSON-shaped maps (keys as the APIs name them), so any class loader can read them.
package com.elderix.stubs

import java.io.File
import java.time.LocalDate

typealias Rec = MutableMap<String, Any?>

internal val SEED: String = System.getProperty("stubs.seed") ?: "stubs/seed"

class Store internal constructor(val root: MutableMap<String, Any?>) {
    @Suppress("UNCHECKED_CAST")
    private fun list(key: String) = root.getOrPut(key) { ArrayList<Rec>() } as MutableList<Rec>

    val members get() = list("members")
    val officers get() = list("officers")
    val donors get() = list("donors")
    val events get() = list("events")
    val gallery get() = list("gallery")
    val slides get() = list("slides")
    val offices get() = list("offices")
    val donations get() = list("donations")
    val fcmTokens get() = list("fcm_tokens")
    /** One record per send-notification request: to_user_id, sender_name, message, chat_type, tokens, time. */
    val notifications get() = list("notifications")
    /** ticker, about, social, settings, stats (site.json). */
    @Suppress("UNCHECKED_CAST")
    val site get() = root.getOrPut("site") { HashMap<String, Rec>() } as MutableMap<String, Rec>
    /** Uploaded member photos by file name, served at https://association.example/uploads/<file>. */
    @Suppress("UNCHECKED_CAST")
    val uploads get() = root.getOrPut("uploads") { HashMap<String, ByteArray>() } as MutableMap<String, ByteArray>

    fun reset(): Unit = synchronized(root) {
        root.clear()
        File(SEED).listFiles { f -> f.name.endsWith(".json") }!!.forEach { root[it.nameWithoutExtension] = gson.fromJson(it.readText(), Any::class.java) }
        donors.forEach { d ->
            d["last_donated"] = (d.remove("donated_days_ago") as? Number)?.let { LocalDate.now().minusDays(it.toLong()).toString() } ?: ""
        }
    }
}

internal fun Map<String, Any?>.s(k: String): String = when (val v = this[k]) {
    null -> ""
    is Double -> if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
    else -> v.toString()
}

internal fun Map<String, Any?>.i(k: String): Int = (this[k] as? Number)?.toInt() ?: s(k).toIntOrNull() ?: 0

internal fun Map<String, Any?>.pick(vararg keys: String): MutableMap<String, Any?> = keys.associateWithTo(LinkedHashMap()) { this[it] ?: "" }

internal fun Map<String, Any?>.has(k: String, v: String) = v.isEmpty() || s(k).equals(v, ignoreCase = true)
