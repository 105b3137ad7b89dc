/*
 * Shows the feedback form: a feedback field with a live length counter, a contact field and a
 * submit button. createBinding inflates the layout and checks its views before the binding exists;
 * initViews then wires the counter and the submit click through that binding. Submitting needs
 * both fields non-empty, then shows a loading popup and posts a DismissPopupTask on the submit
 * button to run after 1333 ms.
 */
package app.page;

import app.base.ui.BaseSwipeBackFragment;
import app.base.ui.FragmentHostActivity;
import app.databinding.FragmentFeedbackBinding;
import app.flow.ViewUtils;
import app.util.ToastUtils;
import app.widget.TextWatcherHolder;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lemon.wifiapp.widget.TitleBar;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 意见反馈页面
 */
public final class FeedbackFragment extends BaseSwipeBackFragment {
    public static final int CLINIT_TRIGGER;

    static {
        CLINIT_TRIGGER = 0;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(com.fastfish.wifiapp.R.layout.fragment_feedback, container, false);
        // 逐个查找布局中必需的视图，缺失时抛出异常
        int id = com.fastfish.wifiapp.R.id.etContactInfo;
        BLEditText etContactInfo = (BLEditText) ViewUtils.findChildViewById(com.fastfish.wifiapp.R.id.etContactInfo, view);
        if (etContactInfo != null) {
            id = com.fastfish.wifiapp.R.id.etFeedback;
            BLEditText etFeedback = (BLEditText) ViewUtils.findChildViewById(com.fastfish.wifiapp.R.id.etFeedback, view);
            if (etFeedback != null) {
                id = com.fastfish.wifiapp.R.id.titleBar;
                TitleBar titleBar = (TitleBar) ViewUtils.findChildViewById(com.fastfish.wifiapp.R.id.titleBar, view);
                if (titleBar != null) {
                    id = com.fastfish.wifiapp.R.id.tvContactInfoTitle;
                    // tvContactInfoTitle and, further down, tvFeedbackTitle must exist but are not
                    // kept, since the binding takes only the root and five views.
                    if ((AppCompatTextView) ViewUtils.findChildViewById(com.fastfish.wifiapp.R.id.tvContactInfoTitle, view) != null) {
                        id = com.fastfish.wifiapp.R.id.tvFeedbackLength;
                        AppCompatTextView tvFeedbackLength = (AppCompatTextView) ViewUtils.findChildViewById(
                                com.fastfish.wifiapp.R.id.tvFeedbackLength, view);
                        if (tvFeedbackLength != null) {
                            id = com.fastfish.wifiapp.R.id.tvFeedbackTitle;
                            if ((AppCompatTextView) ViewUtils.findChildViewById(com.fastfish.wifiapp.R.id.tvFeedbackTitle, view) != null) {
                                id = com.fastfish.wifiapp.R.id.tvSubmit;
                                BLTextView tvSubmit = (BLTextView) ViewUtils.findChildViewById(com.fastfish.wifiapp.R.id.tvSubmit, view);
                                if (tvSubmit != null) {
                                    // The root is cast to ConstraintLayout; a root of another
                                    // class throws ClassCastException here rather than the
                                    // missing-view error.
                                    return new FragmentFeedbackBinding((ConstraintLayout) view, etContactInfo, etFeedback,
                                            titleBar, tvFeedbackLength, tvSubmit);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void initViews() {
        // 检测输入内容长度，并提示
        final TextView etFeedback = ((FragmentFeedbackBinding) getBinding()).etFeedback;
        // LengthHintUpdater is stored as the holder's onTextChanged callback, and the holder is
        // registered on etFeedback as its text watcher.
        TextWatcherHolder holder = new TextWatcherHolder();
        final class LengthHintUpdater extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // A null text counts as 0, so the hint reads 0/500, while 12 characters give
                // 12/500; the binding is fetched on each call rather than captured.
                CharSequence text = (Editable) o;
                FragmentFeedbackBinding binding = (FragmentFeedbackBinding) FeedbackFragment.this.getBinding();
                String lengthHint = new StringBuilder().append(text != null ? text.length() : 0).append("/500")
                        .toString();
                binding.tvFeedbackLength.setText(lengthHint);
                return Unit.INSTANCE;
            }

            LengthHintUpdater() {
                // Arity 1 matches Function1's single argument.
                super(1);
            }
        }
        holder.onTextChanged = new LengthHintUpdater();
        etFeedback.addTextChangedListener(holder);
        // 提交操作
        FragmentFeedbackBinding binding = (FragmentFeedbackBinding) getBinding();
        final class SubmitClickHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // Both fields are read from the binding at click time, feedback before contact, so
                // an empty form shows only the feedback toast; only length() == 0 is rejected, so
                // whitespace-only text passes.
                FeedbackFragment fragment = FeedbackFragment.this;
                CharSequence inputContent = ((FragmentFeedbackBinding) fragment.getBinding()).etFeedback.getText();
                if (inputContent == null || inputContent.length() == 0) {
                    ToastUtils.show("请填写反馈内容");
                } else {
                    CharSequence contactInfo = ((FragmentFeedbackBinding) fragment.getBinding()).etContactInfo.getText();
                    if (contactInfo == null || contactInfo.length() == 0) {
                        ToastUtils.show("请填写联系方式");
                    } else {
                        FragmentHostActivity activity = fragment.getHostActivity();
                        PopupInfo popupInfo = new PopupInfo();
                        popupInfo.navigationBarColor = -16777216;
                        LoadingPopupView loadingPopupView = new LoadingPopupView(activity);
                        loadingPopupView.title = null;
                        loadingPopupView.setup();
                        loadingPopupView.loadingStyle = 1;
                        loadingPopupView.setup();
                        loadingPopupView.popupInfo = popupInfo;
                        loadingPopupView.show();
                        FragmentFeedbackBinding binding = (FragmentFeedbackBinding) fragment.getBinding();
                        // The popup and this fragment go to a DismissPopupTask of type 1, queued
                        // through tvSubmit to run 1333 ms after the click.
                        binding.tvSubmit.postDelayed(new DismissPopupTask(1, loadingPopupView, fragment), 1333L);
                    }
                }
                return Unit.INSTANCE;
            }

            SubmitClickHandler() {
                super(1);
            }
        }
        ViewUtils.setOnClick(binding.tvSubmit, new SubmitClickHandler());
    }

    /**
     * The title bar comes from the binding built in createBinding.
     */
    @Override
    public final TitleBar getTitleBar() {
        return ((FragmentFeedbackBinding) getBinding()).titleBar;
    }
}
