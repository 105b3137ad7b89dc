/*
 * Zero-argument lambda whose `type` picks what it returns. A nonzero type returns a boxed divider
 * colour resolved against a TitleBar's context. Zero returns a boxed 8 dp converted to pixels for
 * a BeehiveProgressBar.
 */
package beehive;

import android.view.View;

import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.widget.BeehiveProgressBar;
import com.lemon.wifiapp.widget.TitleBar;

import me.jessyan.autosize.utils.AutoSizeUtils;

import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BeehiveResourceFactory extends Lambda implements Function0 {
    public final View view;
    public final int type;

    public BeehiveResourceFactory(int i, View view) {
        super(0);
        this.type = i;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        View view = this.view;
        int i = this.type;
        // The type also decides the cast of `view`. Pairing a type with the other kind of view
        // throws ClassCastException.
        if (i != 0) {
            return Integer.valueOf(ContextCompat.getColor(((TitleBar) view).getContext(), R.color.divider_color_02));
        }
        return Float.valueOf(AutoSizeUtils.dp2px(((BeehiveProgressBar) view).getContext(), 8.0f));
    }
}
