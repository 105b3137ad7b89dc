package kotlinx.coroutines.internal

/**
 * The ring buffer that x4.o0_2 queues its tasks in (kotlinx-coroutines had it as an internal
 * class, and current versions no longer do). a: the slots, whose count stays a power of two;
 * b: the index of the first task; c: the index after the last one. b == c means empty.
 */
public class ArrayQueue<T : Any> {
    public var a: Array<Any?> = arrayOfNulls(16)
    public var b: Int = 0
    public var c: Int = 0
}
