// Stands in for Cloud Firestore's Query, CollectionReference, DocumentReference and WriteBatch,
// reading and writing the in-memory FirebaseFirestore.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp

open class Query internal constructor(
    internal val db: FirebaseFirestore,
    internal val path: String,
    private val filters: List<Pair<String, Any?>> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList()
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun orderBy(field: String, direction: Direction) = Query(db, path, filters, orders + (field to direction))

    fun whereEqualTo(field: String, value: Any?) = Query(db, path, filters + (field to value), orders)

    /**
     * Returns a Task already complete with the in-memory results, whereas the real Query.get()
     * completes later, after reading from server or cache.
     */
    fun get(): Task<QuerySnapshot> {
        val docs = synchronized(db) { results() }
        return Tasks.forResult(QuerySnapshot(docs, docs.map { DocumentChange(it, DocumentChange.Type.ADDED) }))
    }

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration {
        var last = emptyList<DocumentSnapshot>()
        return db.watch { first ->
            val now = results()
            val before = last.associateBy { it.id }
            val ids = now.mapTo(HashSet()) { it.id }
            val changes = last.filter { it.id !in ids }.map { DocumentChange(it, DocumentChange.Type.REMOVED) } +
                now.filter { before[it.id]?.data != it.data }
                    .map { DocumentChange(it, if (it.id in before) DocumentChange.Type.MODIFIED else DocumentChange.Type.ADDED) }
            last = now
            if (first || changes.isNotEmpty()) QuerySnapshot(now, changes).let { s -> { listener.onEvent(s, null) } } else null
        }
    }

    // The documents directly in this collection that pass the filters, by id, then by each orderBy
    // (a document lacking an orderBy field is left out, as Firestore does).
    private fun results(): List<DocumentSnapshot> {
        var list = db.docs.filterKeys { it.startsWith("$path/") && '/' !in it.substring(path.length + 1) }
            .map { (p, d) -> DocumentSnapshot(DocumentReference(db, p), d) }.sortedBy { it.id }
            .filter { d -> filters.all { (f, v) -> d.get(f) == v } }
        orders.asReversed().forEach { (f, dir) ->
            list = list.filter { it.get(f) != null }
                .sortedWith { a, b -> compare(a.get(f), b.get(f)) * if (dir == Direction.DESCENDING) -1 else 1 }
        }
        return list
    }

    private fun rank(v: Any?) = when (v) { null -> 0; is Boolean -> 1; is Number -> 2; is Timestamp -> 3; is String -> 4; else -> 5 }

    private fun compare(a: Any?, b: Any?): Int = rank(a).compareTo(rank(b)).takeIf { it != 0 } ?: when (a) {
        is Boolean -> a.compareTo(b as Boolean)
        is Number -> a.toDouble().compareTo((b as Number).toDouble())
        is Timestamp -> a.compareTo(b as Timestamp)
        is String -> a.compareTo(b as String)
        else -> 0
    }
}

class CollectionReference internal constructor(db: FirebaseFirestore, path: String) : Query(db, path) {
    fun document(documentPath: String) = DocumentReference(db, "$path/$documentPath")

    /**
     * Only a Map can be written, since set casts data to Map, unlike the real add and set, which
     * also take plain objects and store their properties.
     */
    fun add(data: Any): Task<DocumentReference> {
        val id = (1..20).map { ID_CHARS.random() }.joinToString("")
        return document(id).let { ref -> ref.set(data); Tasks.forResult(ref) }
    }

    private companion object {
        const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}

class DocumentReference internal constructor(private val db: FirebaseFirestore, internal val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String) = CollectionReference(db, "$path/$collectionPath")

    /** Replaces the whole document. */
    fun set(data: Any): Task<Void> = db.commit(listOf(path to { _ -> merged(emptyMap(), data as Map<*, *>) }))

    /** SetOptions.merge(): creates the document or merges the given fields into it, keeping the rest. */
    fun set(data: Any, options: SetOptions): Task<Void> = db.commit(listOf(path to { old -> merged(old.orEmpty(), data as Map<*, *>) }))

    /** Keys are field paths ("reactions.👍" changes one key of a map); fails if the document is missing. */
    fun update(data: Map<String, Any?>): Task<Void> = db.commit(listOf(path to { old ->
        if (old == null) throw FirebaseFirestoreException("No document to update: $path")
        LinkedHashMap(old).also { m -> data.forEach { (k, v) -> putPath(m, k.split('.'), v) } }
    }))

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> =
        update(mapOf(field to value) + moreFieldsAndValues.toList().chunked(2).associate { it[0] as String to it[1] })

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(synchronized(db) { DocumentSnapshot(this, db.docs[path]) })

    fun delete(): Task<Void> = db.commit(listOf(path to { _ -> null }))

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        var last: DocumentSnapshot? = null
        return db.watch { first ->
            val now = DocumentSnapshot(this, db.docs[path])
            if (first || now.data != last?.data) { last = now; { listener.onEvent(now, null) } } else null
        }
    }

    private fun merged(old: Map<String, Any?>, data: Map<*, *>): Map<String, Any?> = LinkedHashMap(old).also { m ->
        data.forEach { (k, v) -> val o = m[k]; m[k as String] = if (v is Map<*, *> && o is Map<*, *>) merged(o as Map<String, Any?>, v) else stored(v, o) }
    }

    private fun putPath(m: MutableMap<String, Any?>, keys: List<String>, v: Any?) {
        if (keys.size == 1) { m[keys[0]] = stored(v, m[keys[0]]); return }
        m[keys[0]] = LinkedHashMap((m[keys[0]] as? Map<String, Any?>).orEmpty()).also { putPath(it, keys.drop(1), v) }
    }
}

/**
 * Offers only delete, unlike the real WriteBatch, which also has set and update.
 */
class WriteBatch internal constructor(private val db: FirebaseFirestore) {
    private val edits = ArrayList<Pair<String, Edit>>()

    fun delete(documentRef: DocumentReference): WriteBatch = apply { edits += documentRef.path to { _ -> null } }

    fun commit(): Task<Void> = db.commit(edits.toList())
}
