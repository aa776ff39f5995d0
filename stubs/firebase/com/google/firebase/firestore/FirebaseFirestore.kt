// Stands in for Cloud Firestore's FirebaseFirestore: one in-memory database per process, whose
// snapshot listeners hear every write made through it, on the main thread.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

internal typealias Edit = (Map<String, Any?>?) -> Map<String, Any?>?

class FirebaseFirestore private constructor() {
    // Document path ("chatRooms/r1/messages/m1") -> its fields. A stored map is never changed in
    // place: each write stores a new one, so snapshots keep what they saw.
    internal var docs: Map<String, Map<String, Any?>> = HashMap()
    internal val watches = ArrayList<Watch>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    fun batch() = WriteBatch(this)

    /** Drops every document and listener (for tests: the database lives as long as the process). */
    fun clearPersistence(): Task<Void> {
        synchronized(this) { watches.onEach { it.removed = true }.clear(); docs = HashMap() }
        return Tasks.forResult(null)
    }

    /** Applies the edits (new fields, or null to delete) all or none, then tells the listeners. */
    internal fun commit(edits: List<Pair<String, Edit>>): Task<Void> = synchronized(this) {
        val next = HashMap(docs)
        try {
            edits.forEach { (path, edit) -> val d = edit(next[path]); if (d == null) next.remove(path) else next[path] = d }
        } catch (e: FirebaseFirestoreException) {
            return Tasks.forException(e)
        }
        docs = next
        watches.forEach { it.post(it.next(false)) }
        Tasks.forResult(null)
    }

    /** [next] gives the event to deliver now (first = on registering), or null when nothing changed. */
    internal fun watch(next: (first: Boolean) -> (() -> Unit)?): ListenerRegistration = synchronized(this) {
        Watch(next).also { watches += it; it.post(next(true)) }
    }

    internal inner class Watch(val next: (Boolean) -> (() -> Unit)?) : ListenerRegistration {
        @Volatile var removed = false

        fun post(event: (() -> Unit)?) {
            if (event != null) Handler(Looper.getMainLooper()).post { if (!removed) event() }
        }

        override fun remove() {
            removed = true
            synchronized(this@FirebaseFirestore) { watches.remove(this) }
        }
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic fun getInstance(): FirebaseFirestore = instance
    }
}
