package debug;

import android.view.View;

/**
 * Opens the fragment stack view from the debug stack icon.
 */
public final class StackClickListener implements View.OnClickListener {
    public final DebugStackHelper helper;

    public StackClickListener(DebugStackHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.showFragmentStack();
    }
}
