/*
 * Holds the views of the feedback screen, each passed once to the constructor and kept final, so a
 * screen reaches the two inputs, the title bar and the submit view as fields rather than by id
 * lookup; getRoot returns the ConstraintLayout they sit in.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lemon.wifiapp.widget.TitleBar;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

/**
 * View binding of fragment_feedback (the feedback screen).
 */
public final class FragmentFeedbackBinding implements ViewBinding {

    /**
     * Kept private; callers reach the top view only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final BLEditText etContactInfo;
    public final BLEditText etFeedback;
    public final TitleBar titleBar;
    public final AppCompatTextView tvFeedbackLength;
    public final BLTextView tvSubmit;

    public FragmentFeedbackBinding(ConstraintLayout rootView, BLEditText etContactInfo, BLEditText etFeedback, TitleBar titleBar, AppCompatTextView tvFeedbackLength, BLTextView tvSubmit) {
        this.rootView = rootView;
        this.etContactInfo = etContactInfo;
        this.etFeedback = etFeedback;
        this.titleBar = titleBar;
        this.tvFeedbackLength = tvFeedbackLength;
        this.tvSubmit = tvSubmit;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
