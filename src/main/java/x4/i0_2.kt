package x4

/**
 * A task that the event loop o0_2 queues and runs (kotlinx-coroutines' DispatchedTask, which is
 * internal to that library).
 */
public abstract class i0_2<in T> : Runnable
