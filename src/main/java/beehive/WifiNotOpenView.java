/*
 * Placeholder view shown while WiFi is off. The constructor inflates its layout into this
 * ConstraintLayout, looks up four required children and builds a binding from them. It then wires
 * both the refresh text and the open-WiFi button to the public onRetry callback. onRetry is null
 * until a caller assigns it, and until then clicks do nothing.
 */
package beehive;

import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fastfish.wifiapp.R;
import com.noober.background.view.BLTextView;

import databinding.LayoutWifiNotOpenBinding;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.base.ui.FragmentHostActivity;
import app.flow.ViewUtils;

public final class WifiNotOpenView extends ConstraintLayout {
    public Function0<Unit> onRetry;
    public LayoutWifiNotOpenBinding binding;

    public WifiNotOpenView(FragmentHostActivity fragmentHostActivity, Object extra) {
        super(fragmentHostActivity, null, 0);
        // Passing `this` as root attaches the inflated children directly to this layout, so the
        // lookups below search this view.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_wifi_not_open, this);
        // `i` always holds the ID being looked up, so the exception below names the first view
        // that was not found.
        int i = R.id.ivOpenWiFi;
        AppCompatImageView ivOpenWiFi = (AppCompatImageView) ViewUtils.findChildViewById(R.id.ivOpenWiFi, this);
        if (ivOpenWiFi != null) {
            i = R.id.tvOpenWiFi;
            BLTextView tvOpenWiFi = (BLTextView) ViewUtils.findChildViewById(R.id.tvOpenWiFi, this);
            if (tvOpenWiFi != null) {
                i = R.id.tvRefresh;
                AppCompatTextView tvRefresh = (AppCompatTextView) ViewUtils.findChildViewById(R.id.tvRefresh, this);
                if (tvRefresh != null) {
                    i = R.id.tvWiFiNotOpenTitle;
                    AppCompatTextView tvTitle = (AppCompatTextView) ViewUtils.findChildViewById(R.id.tvWiFiNotOpenTitle, this);
                    if (tvTitle != null) {
                        // Built only after all four lookups succeed, so the binding never holds a
                        // null view.
                        this.binding = new LayoutWifiNotOpenBinding(this, ivOpenWiFi, tvOpenWiFi, tvRefresh, tvTitle);
                        ViewUtils.setOnClick(tvRefresh, new RetryClickAction(this));
                        ViewUtils.setOnClick((BLTextView) this.binding.tvOpenWiFi, new OpenWifiClickAction(this));
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returns null. For example, a missing tvRefresh leaves `i` set
        // to R.id.tvRefresh, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }
}
