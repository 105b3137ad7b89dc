/*
 * Shows WiFi scan results as list rows, each with a name, an optional status label and a signal
 * icon in four steps. Each row's holder inflates item_wifi and checks its child views once.
 * Binding then fills the row from one ScanResult and reads the connection state through a
 * WifiConnector built from the RecyclerView's context.
 */
package app.speedtest;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fastfish.wifiapp.R;

import java.util.Objects;

import app.flow.ViewUtils;
import connector.WifiConnector;
import c3.WifiSecurityUtils;
import q2.ItemWifiBinding;
import app.speedtest2.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public final class ScanResultAdapter extends BaseQuickAdapter<ScanResult, ScanResultAdapter.WifiItemViewHolder> {

    public static final class WifiItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemWifiBinding binding;

        /**
         * Checks ivMore, ivWiFiLevel, ivWiFiLocked, tvDesc and tvTitle in that order; ivMore and
         * ivWiFiLocked are checked but not kept. When one is absent, id holds its ID and a
         * NullPointerException naming it is thrown.
         */
        private static ItemWifiBinding createBinding(View inflate, RecyclerView recyclerView) {
            int id;
            if ((AppCompatImageView) ViewUtils.findView(R.id.ivMore, inflate) != null) {
                id = R.id.ivWiFiLevel;
                AppCompatImageView ivWiFiLevel = (AppCompatImageView) ViewUtils.findView(R.id.ivWiFiLevel, inflate);
                if (ivWiFiLevel != null) {
                    id = R.id.ivWiFiLocked;
                    if ((AppCompatImageView) ViewUtils.findView(R.id.ivWiFiLocked, inflate) != null) {
                        id = R.id.tvDesc;
                        AppCompatTextView tvDesc = (AppCompatTextView) ViewUtils.findView(R.id.tvDesc, inflate);
                        if (tvDesc != null) {
                            id = R.id.tvTitle;
                            AppCompatTextView tvTitle = (AppCompatTextView) ViewUtils.findView(R.id.tvTitle, inflate);
                            if (tvTitle != null) {
                                Object binding = new ItemWifiBinding(
                                        (ConstraintLayout) inflate,
                                        ivWiFiLevel,
                                        tvDesc,
                                        tvTitle
                                );
                                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                                return (ItemWifiBinding) binding;
                            }
                        }
                    }
                }
            } else {
                id = R.id.ivMore;
            }

            String name = inflate.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        /**
         * The row is inflated with the RecyclerView as parent for its layout parameters but is not
         * attached, because RecyclerView attaches rows itself.
         */
        public WifiItemViewHolder(RecyclerView recyclerView) {
            this(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_wifi, recyclerView, false), recyclerView);
        }

        // The binding is resolved before the item view is handed to the super constructor.
        private WifiItemViewHolder(View inflate, RecyclerView recyclerView) {
            this(createBinding(inflate, recyclerView), (ConstraintLayout) inflate);
        }

        private WifiItemViewHolder(ItemWifiBinding binding, ConstraintLayout root) {
            super(root);
            this.binding = binding;
        }
    }

    public ScanResultAdapter() {
        super();
    }

    /**
     * Ignores context and viewType, so every row uses the same layout.
     */
    @Override
    protected final WifiItemViewHolder onCreateViewHolder(Context context, ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        return new WifiItemViewHolder((RecyclerView) recyclerView);
    }

    @Override
    protected final void onBindViewHolder(WifiItemViewHolder holder, int position, ScanResult item) {
        WifiItemViewHolder wifiItemViewHolder = (WifiItemViewHolder) holder;
        ScanResult wifi = (ScanResult) item;
        // A null item leaves the row as it was last bound, since nothing is reset before
        // returning.
        if (wifi == null) {
            return;
        }

        ItemWifiBinding binding = wifiItemViewHolder.binding;
        binding.tvTitle.setText(wifi.SSID);
        // Binding needs the adapter attached to a RecyclerView, whose context builds the
        // WifiConnector. Before attachment this throws IllegalStateException.
        View view = getRecyclerView();
        if (view == null) {
            throw new IllegalStateException("Please get it after onAttachedToRecyclerView()".toString());
        }
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
        // A new WifiConnector is created for each bound row. The label starts as "已连接" for the
        // connected network and empty otherwise, and an open network overrides it with "开放WiFi". A
        // connected open network therefore shows "开放WiFi" and not "已连接".
        String text = new WifiConnector(context).isConnectedTo(wifi.SSID) ? "已连接" : "";
        String securityType = WifiSecurityUtils.getSecurityType(wifi);
        if (Objects.equals(securityType, "OPEN")) {
            text = "开放WiFi";
        }

        AppCompatTextView tvDesc = binding.tvDesc;
        Intrinsics.checkNotNullExpressionValue(tvDesc, "holder.binding.tvDesc");
        // An empty label hides tvDesc with GONE, so the row keeps no space for it.
        tvDesc.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);

        tvDesc.setText(text);
        // calculateSignalLevel maps the RSSI onto 0 to 99, which the checks below split into bands
        // of 25. For example, 80 picks level_4, 60 picks level_3, 30 picks level_2 and 10 picks
        // level_1.
        int calculateSignalLevel = WifiManager.calculateSignalLevel(wifi.level, 100);
        int drawableRes = 0;
        if (calculateSignalLevel >= 75) {
            drawableRes = R.drawable.icon_wifi_level_4;
        } else if (calculateSignalLevel >= 50) {
            drawableRes = R.drawable.icon_wifi_level_3;
        } else if (calculateSignalLevel >= 25) {
            drawableRes = R.drawable.icon_wifi_level_2;
        } else {
            drawableRes = R.drawable.icon_wifi_level_1;
        }
        binding.ivWiFiLevel.setImageResource(drawableRes);
        // Each bind writes one log line, so a row that is bound again logs the same network again.
        AppLogger.log("ssid = " + wifi.SSID + " security = " + securityType + " level = " + calculateSignalLevel, null);
    }
}
