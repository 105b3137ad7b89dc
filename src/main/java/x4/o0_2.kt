package x4

import kotlinx.coroutines.internal.ArrayQueue

public abstract class o0_2 : kotlinx.coroutines.CoroutineDispatcher() {
    var g: Long = 0
    var h_2: Boolean = false
    var i: ArrayQueue<i0_2<*>>? = null

    public fun o(task: i0_2<*>) {
        val arrayQueue = i ?: ArrayQueue<i0_2<*>>().also { i = it }
        val elements = arrayQueue.a
        val tail = arrayQueue.c
        elements[tail] = task
        // The mask wraps the index only while the array length is a power of two, and doubling
        // keeps it one.
        val newTail = (tail + 1) and (elements.size - 1)
        arrayQueue.c = newTail
        val head = arrayQueue.b
        // The ring buffer is full: double its capacity
        if (newTail == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            // This copies head to the end first, then 0 to head after it, so the items stay in
            // order from index 0.
            elements.copyInto(grown, startIndex = head)
            val current = arrayQueue.a
            val currentHead = arrayQueue.b
            current.copyInto(grown, destinationOffset = current.size - currentHead, endIndex = currentHead)
            arrayQueue.a = grown
            arrayQueue.b = 0
            arrayQueue.c = size
        }
    }

    public fun q(): Boolean {
        val arrayQueue = i ?: return false
        val head = arrayQueue.b
        val tail = arrayQueue.c
        var next: Any? = null
        if (head != tail) {
            val elements = arrayQueue.a
            next = elements[head]
            elements[head] = null
            arrayQueue.b = (head + 1) and (elements.size - 1)
            if (next == null) {
                throw NullPointerException("null cannot be cast to non-null type T of kotlinx.coroutines.internal.ArrayQueue")
            }
        }
        val task = next as i0_2<*>? ?: return false
        task.run()
        return true
    }

    public fun l() {
        // This drops one unconfined user. Shutdown runs once the count reaches zero, if a
        // non-unconfined user was ever added.
        g -= 1L shl 32
        if (g > 0) return
        if (h_2) shutdown()
    }

    // Unconfined users are counted in the upper 32 bits, the others in the lower ones
    public fun p(unconfined: Boolean) {
        g += if (unconfined) 1L shl 32 else 1L
        if (!unconfined) h_2 = true
    }

    open fun shutdown() {}
}
