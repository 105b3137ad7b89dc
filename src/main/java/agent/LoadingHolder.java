package agent;

/**
 * Holds an AgentWeb's progress indicator.
 */
public final class LoadingHolder {

    public final LoadingDialog dialog;

    public LoadingHolder(LoadingDialog dialog) {
        this.dialog = dialog;
    }
}
