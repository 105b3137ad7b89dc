package app.wifi.callbacks;

import com.lemon.wifiapp.dialog.ServiceAgreementDialog;
import com.noober.background.view.BLTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler for a BLTextView. It closes the dialog through dismissWith and hands over action 0
 * of DialogTaskRunnable, which calls onDisagree if it is set.
 */
public final class AgreementDisagreeHandler extends Lambda implements Function1 {
    public final ServiceAgreementDialog dialog;

    public AgreementDisagreeHandler(ServiceAgreementDialog serviceAgreementDialog) {
        super(1);
        this.dialog = serviceAgreementDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((BLTextView) obj, "it");
        ServiceAgreementDialog serviceAgreementDialog = this.dialog;
        serviceAgreementDialog.dismissWith(new DialogTaskRunnable(0, serviceAgreementDialog));
        return Unit.INSTANCE;
    }
}
