/*
 * Holds the security test screen's views as final fields set by the constructor: a
 * BeehiveProgressBar, two standard ProgressBars, a DinTextView score, a plain description and
 * three BLTextViews. getRoot returns the ConstraintLayout that holds them. The class only stores
 * these views, so progress values, score text and button states are all set by the code holding
 * the binding.
 */
package databinding;

import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lemon.wifiapp.widget.BeehiveProgressBar;
import com.lemon.wifiapp.widget.DinTextView;
import com.lemon.wifiapp.widget.TitleBar;
import com.noober.background.view.BLTextView;

/**
 * View binding of fragment_security_test (the security test).
 */
public final class SecurityTestBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final BeehiveProgressBar pbBeehive;
    /**
     * pbNetTest and pbSignalEnhance are plain Android ProgressBars, each paired by name with the
     * BLTextView tvNetTest or tvSignalEnhance.
     */
    public final ProgressBar pbNetTest;
    public final ProgressBar pbSignalEnhance;
    public final TitleBar titleBar;
    public final AppCompatTextView tvDesc;
    public final BLTextView tvInternet;
    public final BLTextView tvNetTest;
    public final DinTextView tvScore;
    public final BLTextView tvSignalEnhance;

    public SecurityTestBinding(ConstraintLayout rootView, BeehiveProgressBar pbBeehive, ProgressBar pbNetTest, ProgressBar pbSignalEnhance, TitleBar titleBar, AppCompatTextView tvDesc, BLTextView tvInternet, BLTextView tvNetTest, DinTextView tvScore, BLTextView tvSignalEnhance) {
        this.rootView = rootView;
        this.pbBeehive = pbBeehive;
        this.pbNetTest = pbNetTest;
        this.pbSignalEnhance = pbSignalEnhance;
        this.titleBar = titleBar;
        this.tvDesc = tvDesc;
        this.tvInternet = tvInternet;
        this.tvNetTest = tvNetTest;
        this.tvScore = tvScore;
        this.tvSignalEnhance = tvSignalEnhance;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
