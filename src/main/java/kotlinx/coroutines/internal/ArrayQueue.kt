package kotlinx.coroutines.internal

/**
 * The ring buffer that x4.EventLoop queues its tasks in (kotlinx-coroutines had it as an
 * internal class, and current versions no longer do). elements: the slots, whose count stays a
 * power of two; head: the index of the first task; tail: the index after the last one.
 * head == tail means empty.
 */
public class ArrayQueue<T : Any> {
    public var elements: Array<Any?> = arrayOfNulls(16)
    public var head: Int = 0
    public var tail: Int = 0
}
