/*
 * Click handler for the refresh text view. Like the open-WiFi handler, it forwards each click to
 * the owner's onRetry callback, so both buttons trigger the same action.
 */
package beehive;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RetryClickAction extends Lambda implements Function1 {
    public final WifiNotOpenView owner;

    public RetryClickAction(WifiNotOpenView wifiNotOpenView) {
        super(1);
        this.owner = wifiNotOpenView;
    }

    @Override
    public final Object invoke(Object obj) {
        // Fails fast if the clicked argument is null; a value that is not an AppCompatTextView
        // fails the cast first.
        Intrinsics.checkNotNullParameter((AppCompatTextView) obj, "it");
        Function0<Unit> function0 = this.owner.onRetry;
        // With no callback assigned, the click is silently dropped.
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
