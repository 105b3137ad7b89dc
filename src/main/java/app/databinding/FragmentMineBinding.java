/*
 * Holds the views of the Mine page, each passed once to the constructor and kept final, so a
 * screen reads the two image cards and the text rows as fields; getRoot gives the ConstraintLayout
 * that holds them all.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.noober.background.view.BLTextView;

/**
 * View binding of fragment_mine (the Mine page).
 */
public final class FragmentMineBinding implements ViewBinding {

    /**
     * Kept private; callers reach it through getRoot, which is typed as ConstraintLayout rather
     * than View.
     */
    private final ConstraintLayout rootView;

    /**
     * The binding only stores these views; it sets no listener, text or visibility on them, which
     * is left to the screen that uses it.
     */
    public final AppCompatImageView ivSecurityTestCard;
    public final AppCompatImageView ivSpeedTestCard;
    public final AppCompatTextView tvContactInfo;
    public final BLTextView tvContactInfoTitle;
    public final BLTextView tvFeedback;
    public final BLTextView tvPrivacyClause;
    public final BLTextView tvUserAgreement;

    public FragmentMineBinding(ConstraintLayout rootView, AppCompatImageView ivSecurityTestCard, AppCompatImageView ivSpeedTestCard, AppCompatTextView tvContactInfo, BLTextView tvContactInfoTitle, BLTextView tvFeedback, BLTextView tvPrivacyClause, BLTextView tvUserAgreement) {
        this.rootView = rootView;
        this.ivSecurityTestCard = ivSecurityTestCard;
        this.ivSpeedTestCard = ivSpeedTestCard;
        this.tvContactInfo = tvContactInfo;
        this.tvContactInfoTitle = tvContactInfoTitle;
        this.tvFeedback = tvFeedback;
        this.tvPrivacyClause = tvPrivacyClause;
        this.tvUserAgreement = tvUserAgreement;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
