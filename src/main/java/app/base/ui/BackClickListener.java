/*
 * Navigation click handler that turns a title bar click into a back press on the owning fragment's
 * host activity.
 */
package app.base.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {

    public final BaseBindingFragment<?> owner;

    public BackClickListener(BaseBindingFragment<?> owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.getHostActivity().onBackPressed();
    }

}
