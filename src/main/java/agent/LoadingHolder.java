package agent;

/**
 * Holds an AgentWeb's progress indicator.
 */
public final class LoadingHolder {

    public final ProgressIndicator indicator;

    public LoadingHolder(ProgressIndicator indicator) {
        this.indicator = indicator;
    }
}
