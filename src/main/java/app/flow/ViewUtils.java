package app.flow;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;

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
}
