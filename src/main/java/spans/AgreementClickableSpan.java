package spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A link in the agreement text: drawn in the link colour without underline, and on a tap it hands
 * its label (spans[index]) to the listener.
 */
public final class AgreementClickableSpan extends ClickableSpan {

    public final Function1<? super String, Unit> listener;
    public final String[] spans;
    public final int index;
    public final int color;

    public AgreementClickableSpan(Function1<? super String, Unit> listener, String[] spans, int index, int color) {
        this.listener = listener;
        this.spans = spans;
        this.index = index;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        listener.invoke(spans[index]);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(false);
    }
}
