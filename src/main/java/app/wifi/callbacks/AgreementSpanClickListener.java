/*
 * Turns a click on a span of the agreement text into a call on one of the dialog's two link
 * listeners, and passes the dialog itself as the argument. Text that matches neither label does
 * nothing, and so does a listener left null. The result is always Unit.
 */
package app.wifi.callbacks;

import com.lemon.wifiapp.dialog.ServiceAgreementDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Routes a clicked span by its exact text. 《用户协议》 goes to userAgreementLinkListener and 《隐私协议》
 * goes to privacyLinkListener.
 */
public final class AgreementSpanClickListener extends Lambda implements Function1 {
    public final ServiceAgreementDialog dialog;

    public AgreementSpanClickListener(ServiceAgreementDialog serviceAgreementDialog) {
        super(1);
        this.dialog = serviceAgreementDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null span throws here, before either comparison runs.
        Intrinsics.checkNotNullParameter(str, "span");
        // The comparison is plain string equality, so the 《》 brackets are part of the label and
        // the bare title without them matches nothing.
        boolean areEqual = Intrinsics.areEqual(str, "《用户协议》");
        ServiceAgreementDialog serviceAgreementDialog = this.dialog;
        if (areEqual) {
            Function1 function1 = serviceAgreementDialog.userAgreementLinkListener;
            if (function1 != null) {
                function1.invoke(serviceAgreementDialog);
            }
        } else if (Intrinsics.areEqual(str, "《隐私协议》")) {
            Function1 function12 = serviceAgreementDialog.privacyLinkListener;
            if (function12 != null) {
                function12.invoke(serviceAgreementDialog);
            }
        }
        return Unit.INSTANCE;
    }
}
