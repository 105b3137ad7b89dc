package app.widget;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

/**
 * A TextWatcher that hands the text to onTextChanged after each change.
 */
public final class TextWatcherHolder implements TextWatcher {

    /** Called with the changed Editable; set before the watcher is added. */
    public Function1<? super Editable, ?> onTextChanged;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextChanged.invoke(s);
    }
}
