package app.flow;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import app.web.WebFragment;

/**
 * View helpers shared by the screens and their bindings.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** The binding lookup: the child of rootView with the given id, or null. */
    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findChild(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    /** Runs onClick with the clicked view on each click. */
    public static <T extends View> void setOnClick(T view, Function1<? super T, ?> onClick) {
        view.setOnClickListener(v -> onClick.invoke(view));
    }

    public static <T extends View> void setOnClickListener(T view, Function1<? super T, ?> onClick) {
        setOnClick(view, onClick);
    }

    /** VISIBLE when visible is true, else GONE. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** GONE when hidden is true, else VISIBLE. */
    public static void setHidden(View view, boolean hidden) {
        setVisible(view, !hidden);
    }

    /** A web page screen that loads url. */
    public static WebFragment createWebFragment(String url) {
        WebFragment fragment = new WebFragment();
        Bundle arguments = new Bundle();
        arguments.putString("extra_web_url", url);
        fragment.setArguments(arguments);
        return fragment;
    }

    /** Runs onMatch with the index and the match of each place where literal occurs in text, in order. */
    public static void addLinkText(CharSequence text, String literal, Function2<? super Integer, ? super MatchResult, ?> onMatch) {
        int index = 0;
        for (MatchResult match : SequencesKt.asIterable(new Regex(Regex.Companion.escape(literal)).findAll(text, 0))) {
            onMatch.invoke(index++, match);
        }
    }

    /** True when brand or manufacturer contains one of the names of a ROM group. */
    public static boolean matchesRom(String brand, String manufacturer, String[] names) {
        for (String name : names) {
            if (brand.contains(name) || manufacturer.contains(name)) {
                return true;
            }
        }
        return false;
    }

    // The ROM groups in the order the device info screen tries them; element 0 is the shown name.
    public static final String[] firstRomNames = {"huawei"};
    public static final String[] secondRomNames = {"vivo"};
    public static final String[] thirdRomNames = {"xiaomi"};
    public static final String[] fourthRomNames = {"oppo"};
    public static final String[] fifthRomNames = {"leeco", "letv"};
    public static final String[] sixthRomNames = {"360", "qiku"};
    public static final String[] seventhRomNames = {"zte"};
    public static final String[] eighthRomNames = {"oneplus"};
    public static final String[] ninthRomNames = {"nubia"};
    public static final String[] tenthRomNames = {"coolpad", "yulong"};
    public static final String[] eleventhRomNames = {"lg", "lge"};
    public static final String[] twelfthRomNames = {"google"};
    public static final String[] thirteenthRomNames = {"samsung"};
    public static final String[] fourteenthRomNames = {"meizu"};
    public static final String[] fifteenthRomNames = {"lenovo"};
    public static final String[] sixteenthRomNames = {"smartisan", "deltainno"};
    public static final String[] seventeenthRomNames = {"htc"};
    public static final String[] eighteenthRomNames = {"sony"};
    public static final String[] nineteenthRomNames = {"gionee", "amigo"};
    public static final String[] twentiethRomNames = {"motorola"};

    /** The colour the view's theme gives attr (material's MaterialColors.getColor). */
    public static int resolveColor(int attr, View view) {
        return com.google.android.material.color.MaterialColors.getColor(view, attr);
    }

    /** overlay at the given alpha over background (material's MaterialColors.layer). */
    public static int layer(float alpha, int background, int overlay) {
        return com.google.android.material.color.MaterialColors.layer(background, overlay, alpha);
    }
}
