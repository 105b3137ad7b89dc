/*
 * Shows each ping result as a bar whose height grows with its time, plus a label showing that
 * time. PingResultViewHolder inflates the item layout and checks that both child views exist.
 * onBindViewHolder scales the bar to between 10% and 100% of barMaxHeight, with maxValue as the
 * full-scale time.
 */
package app.speedtest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fastfish.wifiapp.R;
import com.noober.background.view.BLView;
import com.chad.library.adapter4.BaseQuickAdapter;

import databinding.ItemPingTestBinding;
import app.flow.ViewUtils;

public final class PingResultAdapter extends BaseQuickAdapter<e4.PingResult, PingResultAdapter.PingResultViewHolder> {
    /**
     * Height given to a result at or above maxValue. It starts at 0, so every bar is 0 tall until
     * this is assigned.
     */
    public int barMaxHeight;
    public final int maxValue;

    public static final class PingResultViewHolder extends RecyclerView.ViewHolder {
        public final ItemPingTestBinding binding;

        public PingResultViewHolder(RecyclerView recyclerView) {
            this(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_ping_test, recyclerView, false));
        }

        private PingResultViewHolder(View itemView) {
            super(itemView);
            // i names the view being checked, so the exception reports the first missing one.
            int i = R.id.tvTimeToken;
            AppCompatTextView tvTimeToken = (AppCompatTextView) ViewUtils.findChild(R.id.tvTimeToken, itemView);
            if (tvTimeToken != null) {
                i = R.id.viewBg;
                BLView viewBg = (BLView) ViewUtils.findChild(R.id.viewBg, itemView);
                if (viewBg != null) {
                    this.binding = new ItemPingTestBinding((ConstraintLayout) itemView, tvTimeToken, viewBg);
                    return;
                }
            }
            String resourceName = itemView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    // Scales the bar height by the ping time, clamped to 10%..100% of maxValue
    @Override
    protected final void onBindViewHolder(PingResultViewHolder holder, int position, e4.PingResult item) {
        PingResultViewHolder pingResultViewHolder = (PingResultViewHolder) holder;
        // A null item leaves the recycled row showing whatever it held before.
        if (item != null) {
            // With barMaxHeight 200 and maxValue 100, a timeTaken of 35 gives 0.35 and a height of
            // 70; 250 is clamped to 1.0 and gives 200; 5 is raised to 0.1 and gives 20.
            float f = item.timeTaken / this.maxValue;
            if (f > 1.0f) {
                f = 1.0f;
            }
            float f2 = ((double) f) < 0.1d ? 0.1f : f;
            float f3 = this.barMaxHeight * f2;
            ItemPingTestBinding binding = pingResultViewHolder.binding;
            View view = binding.viewBg;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The float height is truncated: 0.37 × 150 = 55.5 becomes 55.
            layoutParams.height = (int) f3;
            view.setLayoutParams(layoutParams);
            // Only the whole part of timeTaken is shown.
            String valueOf = String.valueOf((int) item.timeTaken);
            binding.tvTimeToken.setText(valueOf);
        }
    }

    @Override
    protected final PingResultViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Casts parent to RecyclerView, so this adapter works only when attached to one.
        return new PingResultViewHolder((RecyclerView) parent);
    }

    public PingResultAdapter() {
        super();
        this.maxValue = 100;
    }
}
