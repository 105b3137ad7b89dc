/*
 * Builds the consent popup: once the popup view is inflated from layout_service_agreement_dialog,
 * onCreate confirms that each required child view exists and wraps them in a binding. It then
 * marks both bracketed agreement titles inside AGREEMENT_TEXT as blue clickable spans. The link
 * positions and texts are gathered into two lists that are read in parallel. Each range gets an
 * AgreementClickableSpan, which reports to an AgreementSpanClickListener built with this dialog.
 * The cancel and confirm buttons also get handlers constructed with this dialog, which is where
 * the public callback fields live.
 */
package com.lemon.wifiapp.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.fastfish.wifiapp.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

import app.base.ui.FragmentHostActivity;
import app.wifi.callbacks.AgreementAgreeHandler;
import app.wifi.callbacks.AgreementDisagreeHandler;
import app.wifi.callbacks.AgreementSpanClickListener;
import app.wifi.callbacks.TextSpanCollector;
import app.wifi.callbacks.TextSpanListCollector;
import databinding.ServiceAgreementDialogBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import spans.AgreementClickableSpan;
import app.flow.ViewUtils;

import java.util.ArrayList;

/**
 * Centered consent popup whose body text carries two clickable agreement links. The cancel and
 * confirm buttons are wired in onCreate().
 */
public final class ServiceAgreementDialog extends CenterPopupView {

    /**
     * Optional no-argument callback that is never invoked within this class; the cancel handler
     * built in onCreate is given this dialog, from which the field is reachable.
     */
    @Nullable
    public Function0<Unit> onDisagree;

    /**
     * Optional no-argument callback that is never invoked within this class; the confirm handler
     * built in onCreate receives this dialog, from which the field is reachable.
     */
    @Nullable
    public Function0<Unit> onAgree;

    /**
     * Optional callback that takes this dialog and is not invoked here; it is reachable through
     * the AgreementSpanClickListener that onCreate builds with this dialog.
     */
    @Nullable
    public Function1<? super ServiceAgreementDialog, Unit> privacyLinkListener;

    /**
     * Same shape as privacyLinkListener, and reachable the same way through the span click
     * listener.
     */
    @Nullable
    public Function1<? super ServiceAgreementDialog, Unit> userAgreementLinkListener;

    /**
     * Assigned only in onCreate(), so it is null until the popup has been bound.
     */
    public ServiceAgreementDialogBinding binding;

    /**
     * The agreement text. The link texts are looked up in it before it is shown.
     */
    public static final String AGREEMENT_TEXT = "为了更好的保障您的权益，请您勿必审慎阅读，充分理解《用户协议》和《隐私协议》内的所有条款，包括但不限于位置、WiFi、设备信息等个人信息。您可以在设置中查看、变更、删除个人信息并管理你的授权。\n" +
            "您可阅读《用户协议》和《隐私协议》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。";

    /**
     * Requires a FragmentHostActivity rather than any Context; binding stays null until onCreate
     * runs.
     */
    public ServiceAgreementDialog (@NonNull FragmentHostActivity context) {
        super(context);
    }

    // 70% of the real screen width
    @Override
    public int getMaxWidth () {
        WindowManager service = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth;
        // With no WindowManager the width falls back to -1, and (int) (-1 * 0.7f) truncates to 0.
        if (service == null) {
            screenWidth = -1;
        } else {
            Point point = new Point();
            // getRealSize reports the full display size without subtracting system decorations;
            // for example, a real width of 1080 gives (int) 756.0f = 756.
            service.getDefaultDisplay().getRealSize(point);
            screenWidth = point.x;
        }
        return (int) (screenWidth * 0.7f);
    }

    @Override
    public int getImplLayoutId () {
        // The root of this layout must be a BLConstraintLayout, because onCreate casts the
        // inflated view to it.
        return R.layout.layout_service_agreement_dialog;
    }

    @Override
    public final void onCreate () {
        View popupImplView = this.getPopupImplView();
        // missingId is moved forward before each lookup, so a null result falls through every
        // nested if to the throw with the ID of the first missing view. The order is divider0,
        // divider1, tvCancel, tvConfirm, tvContent, tvTitle.
        int missingId = R.id.divider0;
        // The dividers and the title are only checked for presence; they are not passed into the
        // binding.
        if (ViewUtils.findChildViewById(R.id.divider0, popupImplView) != null) {
            missingId = R.id.divider1;
            if (ViewUtils.findChildViewById(R.id.divider1, popupImplView) != null) {
                missingId = R.id.tvCancel;
                BLTextView cancelView = (BLTextView) ViewUtils.findChildViewById(R.id.tvCancel, popupImplView);
                if (cancelView != null) {
                    missingId = R.id.tvConfirm;
                    BLTextView confirmView = (BLTextView) ViewUtils.findChildViewById(R.id.tvConfirm, popupImplView);
                    if (confirmView != null) {
                        missingId = R.id.tvContent;
                        AppCompatTextView contentView = (AppCompatTextView) ViewUtils.findChildViewById(R.id.tvContent, popupImplView);
                        if (contentView != null) {
                            missingId = R.id.tvTitle;
                            if (ViewUtils.findChildViewById(R.id.tvTitle, popupImplView) != null) {
                                // A root view of any other type throws ClassCastException here
                                // rather than the NullPointerException below.
                                ServiceAgreementDialogBinding binding = new ServiceAgreementDialogBinding((BLConstraintLayout) popupImplView, cancelView, confirmView, contentView);
                                this.binding = binding;

                                // Both collectors share these two lists, and the span loop treats
                                // them as parallel: the range at index i and the text at index i
                                // belong to the same link.
                                ArrayList<String> speList = new ArrayList<>();
                                ArrayList<IntRange> rangeList = new ArrayList<>();
                                TextSpanCollector collector = new TextSpanCollector(rangeList, speList);
                                // Registered before the privacy link text, so anything this call
                                // adds comes earlier in both lists.
                                ViewUtils.addLinkText(AGREEMENT_TEXT, "《用户协议》", collector);
                                TextSpanListCollector collector1 = new TextSpanListCollector(rangeList, speList);
                                ViewUtils.addLinkText(AGREEMENT_TEXT, "《隐私协议》", collector1);

                                ServiceAgreementDialogBinding binding1 = this.binding;

                                // Converted to arrays once, so every AgreementClickableSpan
                                // created below shares the same spans array.
                                IntRange[] ranges = rangeList.toArray(new IntRange[0]);
                                // The link colour is resolved once and used for every span.
                                int color = ContextCompat.getColor(this.getContext(), R.color.blue);
                                String[] spans = speList.toArray(new String[0]);

                                AgreementSpanClickListener listener = new AgreementSpanClickListener(this);
                                TextView tvContent = binding1.tvContent;

                                String originText = AGREEMENT_TEXT;

                                // Without LinkMovementMethod, taps on the TextView are not routed
                                // to ClickableSpans, so the links would not respond. The
                                // transparent highlight hides the colour shown while a link is
                                // pressed.
                                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                                tvContent.setHighlightColor(Color.TRANSPARENT);
                                SpannableString spanString = new SpannableString(originText);
                                int len = ranges.length;
                                int spanIndex = 0;

                                // every collected range becomes a clickable span for the link text at the same index
                                int i = 0;
                                while (i < len) {
                                    // spanIndex always equals i, so each span receives the whole
                                    // spans array plus its own position in it, not the link text
                                    // itself.
                                    AgreementClickableSpan clickSpan = new AgreementClickableSpan(listener, spans, spanIndex, color);
                                    IntRange item = ranges[i];
                                    // IntRange is inclusive, but the end argument of setSpan is
                                    // exclusive, hence getLast() + 1. For example, a range 30..35
                                    // gives start 30 and end 36, covering six characters.
                                    spanString.setSpan(clickSpan, item.getFirst(), item.getLast() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    ++i;
                                    ++spanIndex;
                                }

                                tvContent.setText(spanString);

                                binding1 = this.binding;
                                AgreementDisagreeHandler handler = new AgreementDisagreeHandler(this);
                                // The handlers receive this dialog rather than the current values
                                // of the callback fields.
                                ViewUtils.setOnClickListener(binding1.tvCancel, handler);

                                binding1 = this.binding;
                                AgreementAgreeHandler handler1 = new AgreementAgreeHandler(this);

                                ViewUtils.setOnClickListener(binding1.tvConfirm, handler1);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the first missing view, for
        // the exception message.
        String resourceName = popupImplView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
