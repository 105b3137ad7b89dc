package beehive;

import com.noober.background.view.BLTextView;

import functions.Function0;
import functions.Function1;
import internal.Checks;
import internal.Lambda;
import app.util.result.Unit;

public final class OpenWifiClickAction extends Lambda implements Function1 {
    public final WifiNotOpenView owner;

    public OpenWifiClickAction(WifiNotOpenView wifiNotOpenView) {
        super(1);
        this.owner = wifiNotOpenView;
    }

    @Override
    public final Object invoke(Object obj) {
        Checks.checkNotNullParameter((BLTextView) obj, "it");
        Function0<Unit> function0 = this.owner.onRetry;
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
