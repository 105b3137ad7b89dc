/*
 * Holds the password prompt's views, each set once by the constructor, with getRoot returning the
 * BLConstraintLayout that contains them. etPwd takes the password. The eye toggle has two fields,
 * the FrameLayout flEye and the BLImageView ivEye, so code wiring it must choose which one
 * receives clicks and which carries the selected state.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

/**
 * View binding of layout_wifi_connect_dialog (the password prompt). ivEye is the eye toggle whose
 * selected state means the password is shown.
 */
public final class WiFiConnectDialogBinding implements ViewBinding {

    private final BLConstraintLayout rootView;

    public final BLEditText etPwd;
    public final FrameLayout flEye;
    public final BLImageView ivEye;
    public final BLTextView tvCancel;
    public final BLTextView tvConfirm;
    public final AppCompatTextView tvTitle;

    /**
     * Stores each argument in the field of the same name, in parameter order.
     */
    public WiFiConnectDialogBinding(BLConstraintLayout rootView, BLEditText etPwd, FrameLayout flEye,
            BLImageView ivEye, BLTextView tvCancel, BLTextView tvConfirm, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.etPwd = etPwd;
        this.flEye = flEye;
        this.ivEye = ivEye;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    public BLConstraintLayout getRoot() {
        return rootView;
    }
}
