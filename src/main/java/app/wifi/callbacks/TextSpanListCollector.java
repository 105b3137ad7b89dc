/*
 * Callback for a per-match loop that gets an index and a regex match, and adds the match's range
 * and matched text to two lists owned by the caller. The lists stay in step: position i in one
 * pairs with position i in the other.
 */
package app.wifi.callbacks;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.text.MatchResult;

/**
 * Collects the range and the text of every match it is handed.
 */
public final class TextSpanListCollector extends Lambda implements Function2 {
    public final ArrayList<IntRange> ranges;
    public final ArrayList<String> values;

    public TextSpanListCollector(ArrayList<IntRange> arrayList, ArrayList<String> arrayList2) {
        super(2);
        this.ranges = arrayList;
        this.values = arrayList2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj).intValue();
        MatchResult spanResult = (MatchResult) obj2;
        Intrinsics.checkNotNullParameter(spanResult, "result");
        // The index argument is never used, so order comes from the calls alone. Ranges include
        // both ends, so a match covering indices 10 to 15 is stored as 10..15.
        this.ranges.add(spanResult.getRange());
        String value = spanResult.getValue();
        this.values.add(value);
        return Unit.INSTANCE;
    }
}
