package swipeback;

import navigation.Action;

/**
 * Queues a plain runnable behind the pending navigation steps.
 */
public final class RunnableAction extends Action {
    public final Runnable runnable;

    public RunnableAction(Runnable runnable) {
        super(ACTION_NORMAL);
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
