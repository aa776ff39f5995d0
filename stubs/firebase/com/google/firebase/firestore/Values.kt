// Stands in for Cloud Firestore's FieldValue and SetOptions, and the snapshots, changes and listener
// types that Query and DocumentReference hand back.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException
import com.google.firebase.Timestamp

abstract class FieldValue private constructor() {
    /** The value to store in place of this one, given the field's current value. */
    internal abstract fun resolve(old: Any?): Any?

    companion object {
        private var lastNanos = 0L

        // The "server" clock: never repeats, so writes in the same millisecond still order.
        @Synchronized private fun serverNow(): Timestamp {
            lastNanos = maxOf(System.currentTimeMillis() * 1_000_000, lastNanos + 1_000)
            return Timestamp.ofNanos(lastNanos)
        }

        @JvmStatic fun serverTimestamp(): FieldValue = object : FieldValue() { override fun resolve(old: Any?) = serverNow() }

        @JvmStatic fun arrayUnion(vararg elements: Any): FieldValue = object : FieldValue() {
            override fun resolve(old: Any?) = (old as? List<*>).orEmpty().let { l -> l + elements.distinct().filter { it !in l } }
        }

        @JvmStatic fun arrayRemove(vararg elements: Any): FieldValue = object : FieldValue() {
            override fun resolve(old: Any?) = (old as? List<*>).orEmpty().filter { it !in elements }
        }
    }
}

/** What the database keeps for a written value: FieldValues resolved, maps and lists copied. */
internal fun stored(v: Any?, old: Any?): Any? = when (v) {
    is FieldValue -> v.resolve(old)
    is Map<*, *> -> v.entries.associateTo(LinkedHashMap<String, Any?>()) { (k, x) -> k as String to stored(x, null) }
    is Collection<*> -> v.map { stored(it, null) }
    else -> v
}

class SetOptions private constructor() {
    companion object {
        private val MERGE = SetOptions()

        @JvmStatic fun merge(): SetOptions = MERGE
    }
}

class DocumentSnapshot internal constructor(val reference: DocumentReference, internal val data: Map<String, Any?>?) {
    val id: String get() = reference.id

    fun exists() = data != null

    fun get(field: String): Any? = field.split('.').fold(data as Any?) { m, k -> (m as? Map<*, *>)?.get(k) }

    fun getString(field: String) = get(field) as String?

    fun getBoolean(field: String) = get(field) as Boolean?

    fun getTimestamp(field: String) = get(field) as Timestamp?
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>, val documentChanges: List<DocumentChange>)

class DocumentChange internal constructor(val document: DocumentSnapshot, val type: Type) {
    enum class Type { ADDED, MODIFIED, REMOVED }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String) : FirebaseException(message)
