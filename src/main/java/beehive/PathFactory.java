/*
 * Two shared zero-argument factories that each return a new empty Path. The stored `type` picks a
 * branch, but both branches build the same object, so PATH_FIRST and PATH_SECOND behave
 * identically.
 */
package beehive;

import android.graphics.Path;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PathFactory extends Lambda implements Function0 {
    public static final PathFactory PATH_FIRST = new PathFactory(0);
    public static final PathFactory PATH_SECOND = new PathFactory(1);
    public final int type;

    public PathFactory(int i) {
        super(0);
        this.type = i;
    }

    @Override
    public final Object invoke() {
        Object path;
        int i = this.type;
        if (i == 0) {
            path = new Path();
        } else {
            path = new Path();
        }
        return (Path) path;
    }
}
