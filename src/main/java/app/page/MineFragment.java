/*
 * Shows a page of entry points. Two cards open the security and speed test pages, three text links
 * open the user agreement, the privacy page and the feedback form, and tapping the contact title
 * copies the contact text. createBinding checks twenty-two views in the inflated layout and keeps
 * seven of them plus the root. initViews attaches click handlers to six of those seven and reads
 * tvContactInfo's text when copying.
 */
package app.page;

import app.base.ui.BaseBindingFragment;
import app.base.ui.BaseSwipeBackFragment;
import app.databinding.FragmentMineBinding;
import app.flow.ViewUtils;
import app.speedtest.InternetSpeedTestFragment;
import app.speedtest.SecurityTestFragment;
import app.util.ToastUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MineFragment extends BaseSwipeBackFragment {

    /**
     * Always false for this page; the feedback page does not override this.
     */
    @Override
    public final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so view is the layout's own root, which becomes the binding root.
        View view = inflater.inflate(com.fastfish.wifiapp.R.layout.fragment_mine, container, false);
        // 逐个查找布局中必需的视图，缺失时抛出异常
        int id = com.fastfish.wifiapp.R.id.divider0;
        // The four dividers only have to exist; none is passed to the binding.
        if (ViewUtils.findChildViewById(com.fastfish.wifiapp.R.id.divider0, view) != null) {
            id = com.fastfish.wifiapp.R.id.divider1;
            if (ViewUtils.findChildViewById(com.fastfish.wifiapp.R.id.divider1, view) != null) {
                id = com.fastfish.wifiapp.R.id.divider2;
                if (ViewUtils.findChildViewById(com.fastfish.wifiapp.R.id.divider2, view) != null) {
                    id = com.fastfish.wifiapp.R.id.divider3;
                    if (ViewUtils.findChildViewById(com.fastfish.wifiapp.R.id.divider3, view) != null) {
                        id = com.fastfish.wifiapp.R.id.ivSecurityTest;
                        // ivSecurityTest, ivSpeedTest, ivTopBg and space are checked the same way
                        // and then discarded; only the two card images are kept.
                        if ((AppCompatImageView) ViewUtils.findChildViewById(com.fastfish.wifiapp.R.id.ivSecurityTest, view) != null) {
                            id = com.fastfish.wifiapp.R.id.ivSecurityTestCard;
                            // A view found under this ID but of another class throws
                            // ClassCastException at the cast, not the missing-view exception.
                            AppCompatImageView ivSecurityTestCard = (AppCompatImageView) ViewUtils.findChildViewById(
                                    com.fastfish.wifiapp.R.id.ivSecurityTestCard, view);
                            if (ivSecurityTestCard != null) {
                                id = com.fastfish.wifiapp.R.id.ivSpeedTest;
                                if ((AppCompatImageView) ViewUtils.findChildViewById(com.fastfish.wifiapp.R.id.ivSpeedTest, view) != null) {
                                    id = com.fastfish.wifiapp.R.id.ivSpeedTestCard;
                                    AppCompatImageView ivSpeedTestCard = (AppCompatImageView) ViewUtils.findChildViewById(
                                            com.fastfish.wifiapp.R.id.ivSpeedTestCard, view);
                                    if (ivSpeedTestCard != null) {
                                        id = com.fastfish.wifiapp.R.id.ivTopBg;
                                        if ((AppCompatImageView) ViewUtils.findChildViewById(com.fastfish.wifiapp.R.id.ivTopBg, view) != null) {
                                            id = com.fastfish.wifiapp.R.id.space;
                                            if ((Space) ViewUtils.findChildViewById(com.fastfish.wifiapp.R.id.space, view) != null) {
                                                id = com.fastfish.wifiapp.R.id.tvContactInfo;
                                                // tvContactInfo is kept because the copy handler
                                                // reads its text.
                                                AppCompatTextView tvContactInfo = (AppCompatTextView) ViewUtils.findChildViewById(
                                                        com.fastfish.wifiapp.R.id.tvContactInfo, view);
                                                if (tvContactInfo != null) {
                                                    id = com.fastfish.wifiapp.R.id.tvContactInfoTitle;
                                                    // Kept because it carries the copy click.
                                                    BLTextView tvContactInfoTitle = (BLTextView) ViewUtils.findChildViewById(
                                                            com.fastfish.wifiapp.R.id.tvContactInfoTitle, view);
                                                    if (tvContactInfoTitle != null) {
                                                        id = com.fastfish.wifiapp.R.id.tvFeedback;
                                                        BLTextView tvFeedback = (BLTextView) ViewUtils.findChildViewById(
                                                                com.fastfish.wifiapp.R.id.tvFeedback, view);
                                                        if (tvFeedback != null) {
                                                            id = com.fastfish.wifiapp.R.id.tvOtherFunctionTitle;
                                                            // The title and description text views from here to
                                                            // tvSpeedTestTitle are required but not kept.
                                                            if ((AppCompatTextView) ViewUtils.findChildViewById(
                                                                    com.fastfish.wifiapp.R.id.tvOtherFunctionTitle, view) != null) {
                                                                id = com.fastfish.wifiapp.R.id.tvPrivacyClause;
                                                                BLTextView tvPrivacyClause = (BLTextView) ViewUtils.findChildViewById(
                                                                        com.fastfish.wifiapp.R.id.tvPrivacyClause, view);
                                                                if (tvPrivacyClause != null) {
                                                                    id = com.fastfish.wifiapp.R.id.tvSecurityTestDesc;
                                                                    if ((AppCompatTextView) ViewUtils.findChildViewById(
                                                                            com.fastfish.wifiapp.R.id.tvSecurityTestDesc, view) != null) {
                                                                        id = com.fastfish.wifiapp.R.id.tvSecurityTestTitle;
                                                                        if ((AppCompatTextView) ViewUtils.findChildViewById(
                                                                                com.fastfish.wifiapp.R.id.tvSecurityTestTitle, view) != null) {
                                                                            id = com.fastfish.wifiapp.R.id.tvSpeedTestDesc;
                                                                            if ((AppCompatTextView) ViewUtils.findChildViewById(
                                                                                    com.fastfish.wifiapp.R.id.tvSpeedTestDesc, view) != null) {
                                                                                id = com.fastfish.wifiapp.R.id.tvSpeedTestTitle;
                                                                                if ((AppCompatTextView) ViewUtils.findChildViewById(
                                                                                        com.fastfish.wifiapp.R.id.tvSpeedTestTitle, view) != null) {
                                                                                    // tvUserAgreement is the last kept view;
                                                                                    // viewFunctionBg and viewRect after it are checked
                                                                                    // as BLView and discarded.
                                                                                    id = com.fastfish.wifiapp.R.id.tvUserAgreement;
                                                                                    BLTextView tvUserAgreement = (BLTextView) ViewUtils.findChildViewById(
                                                                                            com.fastfish.wifiapp.R.id.tvUserAgreement, view);
                                                                                    if (tvUserAgreement != null) {
                                                                                        id = com.fastfish.wifiapp.R.id.viewFunctionBg;
                                                                                        if ((BLView) ViewUtils.findChildViewById(
                                                                                                com.fastfish.wifiapp.R.id.viewFunctionBg, view) != null) {
                                                                                            id = com.fastfish.wifiapp.R.id.viewRect;
                                                                                            if ((BLView) ViewUtils.findChildViewById(
                                                                                                    com.fastfish.wifiapp.R.id.viewRect, view) != null) {
                                                                                                // The root cast to ConstraintLayout and the seven
                                                                                                // kept views are passed in this order, which is
                                                                                                // positional and must line up with
                                                                                                // FragmentMineBinding's constructor parameters.
                                                                                                return new FragmentMineBinding((ConstraintLayout) view,
                                                                                                        ivSecurityTestCard, ivSpeedTestCard,
                                                                                                        tvContactInfo, tvContactInfoTitle,
                                                                                                        tvFeedback, tvPrivacyClause,
                                                                                                        tvUserAgreement);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the ID into the
        // package:type/entry form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each handler is a Kotlin Lambda of arity 1 implementing Function1 and returning
     * Unit.INSTANCE, handed to ViewUtils.setOnClick with a view read from the binding; handlers
     * fetch what they need from the binding when clicked, not when attached.
     */
    @Override
    public final void initViews() {
        // 点击查看用户协议
        final class UserAgreementClickHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // Opens the user agreement in a web fragment created anew on each click and
                // launched from this fragment.
                BaseBindingFragment.launchFragment(MineFragment.this,
                        ViewUtils.createWebFragment("http://doc.example/user.html"));
                return Unit.INSTANCE;
            }

            UserAgreementClickHandler() {
                super(1);
            }
        }
        ViewUtils.setOnClick(((FragmentMineBinding) getBinding()).tvUserAgreement, new UserAgreementClickHandler());
        // 点击查看隐私条款
        final class PrivacyClauseClickHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // Opens the same privacy page as ClickDispatcher type 1, but without setting any
                // pending-navigation flag first.
                BaseBindingFragment.launchFragment(MineFragment.this,
                        ViewUtils.createWebFragment("http://doc.example/privacy.html"));
                return Unit.INSTANCE;
            }

            PrivacyClauseClickHandler() {
                super(1);
            }
        }
        ViewUtils.setOnClick(((FragmentMineBinding) getBinding()).tvPrivacyClause, new PrivacyClauseClickHandler());
        // 进入意见反馈
        final class FeedbackClickHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // A new FeedbackFragment is created on each click.
                BaseBindingFragment.launchFragment(MineFragment.this,
                        new FeedbackFragment());
                return Unit.INSTANCE;
            }

            FeedbackClickHandler() {
                super(1);
            }
        }
        ViewUtils.setOnClick(((FragmentMineBinding) getBinding()).tvFeedback, new FeedbackClickHandler());
        // 拷贝联系方式
        final class CopyContactClickHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // The clicked view is ignored; the copied text is whatever tvContactInfo shows at
                // click time, labelled wifi_app in the clip.
                MineFragment fragment = MineFragment.this;
                // The host activity serves as the Context for the clipboard service.
                Context ctx = fragment.getHostActivity();
                CharSequence contactInfo = ((FragmentMineBinding) fragment.getBinding()).tvContactInfo.getText();
                // getSystemService can return null; the copy is then skipped, but the toast below
                // still reports success.
                ClipboardManager clipboard =
                        (ClipboardManager)ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("wifi_app", contactInfo);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
                ToastUtils.show("已复制");
                return Unit.INSTANCE;
            }

            CopyContactClickHandler() {
                super(1);
            }
        }
        // The copy handler hangs on the title view, not on tvContactInfo itself.
        ViewUtils.setOnClick(((FragmentMineBinding) getBinding()).tvContactInfoTitle, new CopyContactClickHandler());
        // 进入安全测试
        final class SecurityTestClickHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // Tapping the security test card launches a fresh SecurityTestFragment; the speed
                // test card below does the same with InternetSpeedTestFragment.
                BaseBindingFragment.launchFragment(MineFragment.this,
                        new SecurityTestFragment());
                return Unit.INSTANCE;
            }

            SecurityTestClickHandler() {
                super(1);
            }
        }
        ViewUtils.setOnClick(((FragmentMineBinding) getBinding()).ivSecurityTestCard, new SecurityTestClickHandler());
        // 进入测速页面
        final class SpeedTestClickHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                BaseBindingFragment.launchFragment(MineFragment.this,
                        new InternetSpeedTestFragment());
                return Unit.INSTANCE;
            }

            SpeedTestClickHandler() {
                super(1);
            }
        }
        // Both cards launch through BaseBindingFragment.launchFragment with this fragment as the
        // source, like the text links above.
        ViewUtils.setOnClick(((FragmentMineBinding) getBinding()).ivSpeedTestCard, new SpeedTestClickHandler());
    }
}
