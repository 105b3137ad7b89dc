/*
 * Event-loop dispatcher base that queues unconfined tasks in a growable ring buffer and tracks its
 * users in a packed count. dispatchUnconfined appends a task, and processUnconfinedEvent removes
 * and runs the oldest one. decrementUnconfinedUseCount calls shutdown once no use remains and a
 * non-unconfined user was counted at some point.
 */
package x4

import kotlinx.coroutines.internal.ArrayQueue

public abstract class EventLoop : kotlinx.coroutines.CoroutineDispatcher() {
    var useCount: Long = 0
    var shared: Boolean = false
    var unconfinedQueue: ArrayQueue<DispatchedTask<*>>? = null

    public fun dispatchUnconfined(task: DispatchedTask<*>) {
        val arrayQueue = unconfinedQueue ?: ArrayQueue<DispatchedTask<*>>().also { unconfinedQueue = it }
        val elements = arrayQueue.elements
        val tail = arrayQueue.tail
        elements[tail] = task
        // Masking wraps the index, which needs a power-of-two capacity: with 16 slots, tail 15
        // becomes 0.
        val newTail = (tail + 1) and (elements.size - 1)
        arrayQueue.tail = newTail
        val head = arrayQueue.head
        // The ring buffer is full: double its capacity
        if (newTail == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(grown, startIndex = head)
            val current = arrayQueue.elements
            val currentHead = arrayQueue.head
            // With 16 slots and head 5, slots 5..15 move to 0..10 and slots 0..4 move to 11..15,
            // so the queue starts at index 0 and tail becomes 16.
            current.copyInto(grown, destinationOffset = current.size - currentHead, endIndex = currentHead)
            arrayQueue.elements = grown
            arrayQueue.head = 0
            arrayQueue.tail = size
        }
    }

    public fun processUnconfinedEvent(): Boolean {
        val arrayQueue = unconfinedQueue ?: return false
        val head = arrayQueue.head
        val tail = arrayQueue.tail
        var next: Any? = null
        if (head != tail) {
            val elements = arrayQueue.elements
            next = elements[head]
            // Clearing the slot drops the queue's reference to the task.
            elements[head] = null
            arrayQueue.head = (head + 1) and (elements.size - 1)
            if (next == null) {
                throw NullPointerException("null cannot be cast to non-null type T of kotlinx.coroutines.internal.ArrayQueue")
            }
        }
        // Returns false when the queue is empty or was never created.
        val task = next as DispatchedTask<*>? ?: return false
        task.run()
        return true
    }

    public fun decrementUnconfinedUseCount() {
        useCount -= 1L shl 32
        // The packed count stays positive while a user of either kind remains.
        if (useCount > 0) return
        // Shutdown follows only if a non-unconfined user was counted at some point.
        if (shared) shutdown()
    }

    // Unconfined users are counted in the upper 32 bits, the others in the lower ones
    public fun incrementUseCount(unconfined: Boolean) {
        useCount += if (unconfined) 1L shl 32 else 1L
        if (!unconfined) shared = true
    }

    /**
     * Does nothing by default; subclasses override it.
     */
    open fun shutdown() {}
}
