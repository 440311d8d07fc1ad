@file:JvmName("f_2")

package c8

private val a: Array<Any?> = arrayOfNulls<Any>(0)

/**
 * The iterator may yield fewer or more elements than size reported, so the result is trimmed or
 * grown to the count actually read.
 */
fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // Every empty collection gets this one shared zero-length array.
        return a
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        return a
    }
    var os = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        os[i++] = it.next()
        if (i >= os.size) {
            if (!it.hasNext()) {
                return os
            }
            // grow by about half, capped just below Int.MAX_VALUE
            var newSize = (i * 3 + 1) ushr 1
            // With i = 10 the new size is 15. Once i * 3 + 1 overflows, newSize is no longer above
            // i, so the cap is used instead.
            if (newSize <= i) {
                check(i < Int.MAX_VALUE - 2) { throw OutOfMemoryError() }
                newSize = Int.MAX_VALUE - 2
            }
            os = os.copyOf(newSize)
        } else if (!it.hasNext()) {
            return os.copyOf(i)
        }
    }
}

/**
 * Fills os when it is large enough; otherwise a new array of os's component type is made.
 */
fun b(collection: Collection<*>, os: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // An empty collection only clears the first slot of os.
        if (os.size > 0) os[0] = null
    } else {
        val it = collection.iterator()
        if (it.hasNext()) {
            var os2 = if (size <= os.size) os else java.lang.reflect.Array.newInstance(
                os.javaClass.componentType, size,
            ) as Array<Any?>
            var i = 0
            while (true) {
                os2[i++] = it.next()
                if (i >= os2.size) {
                    if (!it.hasNext()) {
                        break
                    }
                    // grow by about half, capped just below Int.MAX_VALUE
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        check(i < Int.MAX_VALUE - 2) { throw OutOfMemoryError() }
                        newSize = Int.MAX_VALUE - 2
                    }
                    os2 = os2.copyOf(newSize)
                } else if (!it.hasNext()) {
                    // the passed array was big enough: mark the end with null
                    if (os2 === os) os[i] = null else os2 = os2.copyOf(i)
                    break
                }
            }
            return os2
        }
        if (os.size > 0) os[0] = null
    }
    return os
}
