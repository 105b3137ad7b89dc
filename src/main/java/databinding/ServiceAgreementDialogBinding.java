/*
 * Holds the agreement dialog's root, a BLConstraintLayout, and its cancel, confirm and content
 * views, all set once by the constructor. getRoot returns the root under its BLConstraintLayout
 * type rather than plain View, so callers can use that type without a cast.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

/**
 * Views of layout_service_agreement_dialog that the dialog uses: the two buttons and the text.
 */
public final class ServiceAgreementDialogBinding implements ViewBinding {

    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final BLTextView tvCancel;

    @NonNull
    public final BLTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvContent;

    /**
     * Stores the four arguments unchanged, in the same order as the fields.
     */
    public ServiceAgreementDialogBinding(@NonNull BLConstraintLayout rootView, @NonNull BLTextView tvCancel,
            @NonNull BLTextView tvConfirm, @NonNull AppCompatTextView tvContent) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
    }

    @NonNull
    @Override
    public BLConstraintLayout getRoot() {
        return rootView;
    }
}
