package x4

/**
 * A task that the EventLoop queues and runs (kotlinx-coroutines' DispatchedTask, which is
 * internal to that library).
 */
public abstract class DispatchedTask<in T> : Runnable
