// Stands in for Firebase Realtime Database (com.google.firebase:firebase-database), the game server's
// store, which no Maven registry here serves. Each database URL holds one in-memory JSON tree for the
// whole process. Writes apply at once (values go through Gson as the SDK's mapper would, and
// ServerValue placeholders are resolved); listeners are called back on the main looper, and write
// results are real gms Tasks.
@file:Suppress("UNCHECKED_CAST", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") // the second: Tasks.forResult(null) for Task<Void>

package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.ToNumberPolicy
import java.util.TreeMap

class FirebaseDatabase private constructor(private val url: String) {
    /** The tree: null, a String/Long/Double/Boolean leaf, or a key-ordered map never changed once built. */
    private var root: Any? = null
    private val registrations = ArrayList<Registration>()

    val reference: DatabaseReference
        get() = DatabaseReference(this, emptyList())

    fun getReference(path: String) = DatabaseReference(this, parsePath(path))

    /** Writes apply at once, so none is ever outstanding. */
    fun purgeOutstandingWrites() {}

    /**
     * Does nothing here, whereas the SDK's goOnline reconnects to the server after goOffline.
     */
    fun goOnline() {}

    /**
     * Does nothing here, whereas the SDK's goOffline disconnects from the server, so that writes
     * wait locally until goOnline is called.
     */
    fun goOffline() {}

    override fun toString() = url

    internal fun write(writes: List<Pair<List<String>, Any?>>): Task<Void> {
        val events = ArrayList<() -> Unit>()
        synchronized(this) {
            var tree = root
            for ((path, value) in writes) tree = setAt(tree, path, 0, toNode(value, nodeAt(tree, path)))
            root = tree
            for (reg in registrations) if (!reg.once) reg.update(tree, events)
        }
        post(events)
        // The returned Task has already succeeded. The SDK's Task completes only when the server
        // acknowledges the write, and it fails if the write is rejected.
        return Tasks.forResult(null)
    }

    internal fun listen(query: Query, listener: Any, once: Boolean) {
        val events = ArrayList<() -> Unit>()
        synchronized(this) {
            val reg = Registration(query, listener, once)
            registrations += reg
            reg.update(root, events)
        }
        post(events)
    }

    /** Removing from a plain reference removes the listener from every query at that path, as the SDK does. */
    internal fun unlisten(query: Query, listener: Any) = synchronized(this) {
        registrations.removeAll { reg ->
            (reg.listener === listener && reg.query.path == query.path && (query.isDefault || reg.query.sameSpec(query)))
                .also { if (it) reg.active = false }
        }
    }

    /** A listener with what it was last told: value listeners get the whole result, child listeners its changes. */
    private inner class Registration(val query: Query, val listener: Any, val once: Boolean) {
        var active = true
        private var node: Any? = null
        private var keys: List<String> = emptyList()
        private var delivered = false

        fun update(tree: Any?, events: MutableList<() -> Unit>) {
            val (newNode, newKeys) = query.evaluate(tree)
            val ref = query.ref
            if (listener is ValueEventListener) {
                if (!delivered || newNode != node || newKeys != keys) {
                    val snapshot = DataSnapshot(ref, newNode, newKeys)
                    events += {
                        if (active) {
                            if (once) synchronized(this@FirebaseDatabase) { registrations.remove(this); active = false }
                            listener.onDataChange(snapshot)
                        }
                    }
                }
            } else if (listener is ChildEventListener) {
                val old = node as? Map<String, Any> ?: emptyMap()
                val new = newNode as? Map<String, Any> ?: emptyMap()
                fun previous(key: String) = newKeys.getOrNull(newKeys.indexOf(key) - 1)
                fun fire(action: () -> Unit) { events += { if (active) action() } }
                for (key in keys) if (key !in new) fire { listener.onChildRemoved(DataSnapshot(ref.child(key), old[key])) }
                for (key in newKeys) if (key !in old) fire { listener.onChildAdded(DataSnapshot(ref.child(key), new[key]), previous(key)) }
                val changed = newKeys.filter { it in old && old[it] != new[it] }
                for (key in changed) if (query.orderValue(old[key]) != query.orderValue(new[key])) {
                    fire { listener.onChildMoved(DataSnapshot(ref.child(key), new[key]), previous(key)) }
                }
                for (key in changed) fire { listener.onChildChanged(DataSnapshot(ref.child(key), new[key]), previous(key)) }
            }
            node = newNode
            keys = newKeys
            delivered = true
        }
    }

    companion object {
        private val instances = HashMap<String, FirebaseDatabase>()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = getInstance("https://default-rtdb.example")

        @JvmStatic
        fun getInstance(url: String): FirebaseDatabase = synchronized(instances) {
            instances.getOrPut(url.trimEnd('/')) { FirebaseDatabase(url.trimEnd('/')) }
        }
    }
}

open class Query internal constructor(
    internal val db: FirebaseDatabase,
    internal val path: List<String>,
    private val orderChild: List<String>? = null,
    private val limit: Int = 0,
    private val limitLast: Boolean = false,
) {
    val ref: DatabaseReference
        get() = DatabaseReference(db, path)

    /**
     * Here, calling orderByChild or orderByKey on a query that already has an order replaces that
     * order, whereas the SDK throws when orderBy calls are combined.
     */
    fun orderByChild(path: String) = Query(db, this.path, parsePath(path), limit, limitLast)

    fun orderByKey() = Query(db, path, null, limit, limitLast)

    /**
     * Here, a limit that is already set is replaced, whereas the SDK throws when limitToFirst or
     * limitToLast follows an earlier limit on the same query.
     */
    fun limitToFirst(limit: Int): Query {
        require(limit > 0) { "Limit must be a positive integer!" }
        return Query(db, path, orderChild, limit, false)
    }

    fun limitToLast(limit: Int): Query {
        require(limit > 0) { "Limit must be a positive integer!" }
        return Query(db, path, orderChild, limit, true)
    }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener = listener.also { db.listen(this, it, false) }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) = db.listen(this, listener, true)

    fun addChildEventListener(listener: ChildEventListener): ChildEventListener = listener.also { db.listen(this, it, false) }

    fun removeEventListener(listener: ValueEventListener) {
        db.unlisten(this, listener)
    }

    fun removeEventListener(listener: ChildEventListener) {
        db.unlisten(this, listener)
    }

    internal val isDefault get() = orderChild == null && limit == 0

    internal fun sameSpec(other: Query) = orderChild == other.orderChild &&
        limit == other.limit && limitLast == other.limitLast

    /** The value a child is sorted by; null under key order. */
    internal fun orderValue(child: Any?): Any? = when {
        orderChild != null -> nodeAt(child, orderChild)
        else -> null
    }

    /** The node this query sees in [tree] and its children's keys in query order. */
    internal fun evaluate(tree: Any?): Pair<Any?, List<String>> {
        val node = nodeAt(tree, path) as? Map<String, Any> ?: return nodeAt(tree, path) to emptyList()
        var keys = node.keys.toList()
        if (orderChild != null) {
            keys = keys.sortedWith { a, b -> compareNodes(orderValue(node[a]), orderValue(node[b])).takeIf { it != 0 } ?: KEY_ORDER.compare(a, b) }
        }
        if (limit > 0) keys = if (limitLast) keys.takeLast(limit) else keys.take(limit)
        if (keys.size == node.size) return node to keys
        val window = TreeMap<String, Any>(KEY_ORDER).apply { for (key in keys) put(key, node.getValue(key)) }
        return (if (window.isEmpty()) null else window) to keys
    }
}

class DatabaseReference internal constructor(db: FirebaseDatabase, path: List<String>) : Query(db, path) {
    val key: String?
        get() = path.lastOrNull()

    fun child(pathString: String) = DatabaseReference(db, path + parsePath(pathString))

    /** null removes the value. */
    fun setValue(value: Any?): Task<Void> = db.write(listOf(path to value))

    /** Keys may be paths ("a/b/c"); all the writes land together. */
    fun updateChildren(update: Map<String, Any?>): Task<Void> = db.write(update.map { (key, value) -> path + parsePath(key) to value })

    override fun equals(other: Any?) = other is DatabaseReference && other.db === db && other.path == path

    override fun hashCode() = path.hashCode()

    override fun toString() = if (path.isEmpty()) db.toString() else db.toString() + "/" + path.joinToString("/")
}

class DataSnapshot internal constructor(
    val ref: DatabaseReference,
    private val node: Any?,
    private val order: List<String>? = null,
) {
    val key: String?
        get() = ref.key

    /** String, Long, Double, Boolean, HashMap or ArrayList (maps keyed 0..n), or null. */
    val value: Any?
        get() = toPlain(node)

    val children: Iterable<DataSnapshot>
        get() {
            val map = node as? Map<String, Any> ?: return emptyList()
            return (order ?: map.keys.toList()).map { DataSnapshot(ref.child(it), map[it]) }
        }

    fun <T> getValue(valueType: Class<T>): T? {
        if (node == null) return null
        if (valueType == Any::class.java) return value as T
        return try {
            // This stub converts with Gson, which reads and writes fields directly and can build
            // objects without a no-argument constructor. The SDK's own mapper uses public getters,
            // setters and fields, and it throws DatabaseException for a class that has no
            // no-argument constructor.
            gson.fromJson(toJson(node), valueType)
        } catch (e: RuntimeException) {
            throw DatabaseException("Failed to convert value of type ${value?.javaClass?.name} to type ${valueType.name}", e)
        }
    }

    fun exists() = node != null

    fun child(path: String) = DataSnapshot(ref.child(path), nodeAt(node, parsePath(path)))

    override fun toString() = "DataSnapshot { key = $key, value = $value }"
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}

interface ChildEventListener {
    fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?)

    fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?)

    fun onChildRemoved(snapshot: DataSnapshot)

    fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?)

    fun onCancelled(error: DatabaseError)
}

/** This store has no security rules and no network, so it never cancels a listener with one. */
class DatabaseError internal constructor(val code: Int, val message: String, val details: String = "") {
    override fun toString() = "DatabaseError: $message"
}

class DatabaseException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

object ServerValue {
    /** Written as the time of the write, in milliseconds. */
    @JvmField
    val TIMESTAMP: Map<String, String> = mapOf(SV to "timestamp")

    /** Written as the stored number plus [delta] (or [delta] where no number is stored). */
    @JvmStatic
    fun increment(delta: Long): Any = mapOf(SV to mapOf("increment" to delta))
}

private const val SV = ".sv"

private val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

private val INVALID_KEY = Regex("[/.#$\\[\\]\\u0000-\\u001F\\u007F]")

internal fun parsePath(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }.onEach {
    if (INVALID_KEY.containsMatchIn(it)) {
        throw DatabaseException("Invalid Firebase Database path: $path. Firebase Database paths must not contain '.', '#', '$', '[', or ']'")
    }
}

/** Firebase key order: 32-bit integer keys first, numerically, then the rest as strings. */
internal val KEY_ORDER = Comparator<String> { a, b ->
    val x = intKey(a)
    val y = intKey(b)
    when {
        x != null && y != null -> x.compareTo(y)
        x != null -> -1
        y != null -> 1
        else -> a.compareTo(b)
    }
}

private fun intKey(key: String) = if (key.matches(Regex("-?(0|[1-9][0-9]{0,9})"))) key.toIntOrNull() else null

/** Firebase value order: null, false, true, numbers, strings, then objects (equal among themselves). */
private fun compareNodes(a: Any?, b: Any?): Int {
    fun rank(v: Any?) = when (v) { null -> 0; is Boolean -> 1; is Number -> 2; is String -> 3; else -> 4 }
    val byRank = rank(a).compareTo(rank(b))
    return when {
        byRank != 0 -> byRank
        a is Boolean -> a.compareTo(b as Boolean)
        a is Long && b is Long -> a.compareTo(b)
        a is Number -> a.toDouble().compareTo((b as Number).toDouble())
        a is String -> a.compareTo(b as String)
        else -> 0
    }
}

internal fun nodeAt(node: Any?, path: List<String>): Any? {
    var current = node
    for (key in path) current = (current as? Map<String, Any>)?.get(key) ?: return null
    return current
}

/** A copy of [node] with [value] at path[from..]; maps left empty disappear, as in Firebase. */
private fun setAt(node: Any?, path: List<String>, from: Int, value: Any?): Any? {
    if (from == path.size) return value
    val map = TreeMap<String, Any>(KEY_ORDER)
    (node as? Map<String, Any>)?.let { map.putAll(it) }
    val child = setAt(map[path[from]], path, from + 1, value)
    if (child == null) map.remove(path[from]) else map[path[from]] = child
    return if (map.isEmpty()) null else map
}

/** Turns a written value into a tree node; [current] is what is stored there now (for increments). */
private fun toNode(value: Any?, current: Any?): Any? = when (value) {
    null -> null
    is String, is Boolean -> value
    is Char -> value.toString()
    is Enum<*> -> value.name
    is Double -> number(value)
    is Float -> number(value.toDouble())
    is Number -> value.toLong()
    is Map<*, *> -> serverValue(value, current) ?: mapNode(value.entries.map { it.key.toString() to it.value }, current)
    is Collection<*> -> mapNode(value.mapIndexed { i, v -> i.toString() to v }, current)
    is Array<*> -> mapNode(value.mapIndexed { i, v -> i.toString() to v }, current)
    is JsonElement -> when {
        value.isJsonNull -> null
        value.isJsonObject -> toNode(value.asJsonObject.entrySet().associate { it.key to it.value }, current)
        value.isJsonArray -> toNode(value.asJsonArray.toList(), current)
        value.asJsonPrimitive.isBoolean -> value.asBoolean
        value.asJsonPrimitive.isString -> value.asString
        else -> value.asBigDecimal.let { runCatching { it.longValueExact() }.getOrElse { _ -> number(it.toDouble()) } }
    }
    else -> toNode(gson.toJsonTree(value), current)
}

private fun mapNode(entries: List<Pair<String, Any?>>, current: Any?): Any? {
    val map = TreeMap<String, Any>(KEY_ORDER)
    for ((key, value) in entries) {
        if (key.isEmpty() || INVALID_KEY.containsMatchIn(key)) throw DatabaseException("Invalid key: $key. Keys must not contain '/', '.', '#', '$', '[', or ']'")
        toNode(value, nodeAt(current, listOf(key)))?.let { map[key] = it }
    }
    return if (map.isEmpty()) null else map
}

private fun serverValue(map: Map<*, *>, current: Any?): Any? {
    if (map.size != 1 || !map.containsKey(SV)) return null
    return when (val sv = toNode(map[SV], null)) {
        "timestamp" -> System.currentTimeMillis()
        is Map<*, *> -> {
            val delta = sv["increment"] as? Number ?: throw DatabaseException("Invalid server value: $sv")
            when {
                current !is Number -> delta
                current is Long && delta is Long -> runCatching { Math.addExact(current, delta) }.getOrElse { _ -> current.toDouble() + delta }
                else -> number(current.toDouble() + delta.toDouble())
            }
        }
        else -> throw DatabaseException("Invalid server value: $sv")
    }
}

/** Whole doubles are stored as longs, as Firebase does. */
private fun number(d: Double): Any = if (d % 1.0 == 0.0 && Math.abs(d) < 9.0E15) d.toLong() else d

/** Firebase reads a map as an array when its keys are 0..max and more than half of them are there. */
private fun asList(map: Map<*, *>): List<Any?>? {
    if (map.isEmpty()) return null
    val indexes = map.keys.map { key -> intKey(key as String)?.takeIf { it >= 0 } ?: return null }
    val max = indexes.max()
    return if (max < 2 * map.size) (0..max).map { map[it.toString()] } else null
}

private fun toPlain(node: Any?): Any? = when (node) {
    is Map<*, *> -> asList(node)?.mapTo(ArrayList()) { toPlain(it) } ?: node.entries.associateTo(HashMap<String, Any?>()) { it.key as String to toPlain(it.value) }
    else -> node
}

private fun toJson(node: Any?): JsonElement = when (node) {
    null -> JsonNull.INSTANCE
    is Map<*, *> -> asList(node)?.let { list -> JsonArray().apply { list.forEach { add(toJson(it)) } } }
        ?: JsonObject().apply { node.forEach { (key, value) -> add(key as String, toJson(value)) } }
    is Boolean -> JsonPrimitive(node)
    is Number -> JsonPrimitive(node)
    else -> JsonPrimitive(node.toString())
}

private fun post(events: List<() -> Unit>) {
    if (events.isNotEmpty()) Handler(Looper.getMainLooper()).post { events.forEach { it() } }
}
