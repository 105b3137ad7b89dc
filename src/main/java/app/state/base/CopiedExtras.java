/*
 * Extras built by copying every entry of another BaseExtras map at construction; a null source
 * fails the Kotlin parameter check.
 */
package app.state.base;

import kotlin.jvm.internal.Intrinsics;

/**
 * 复制一份引用Extras，可在内部安全修改
 * 外部对原Extras的后续修改不影响内部所持有的引用
 */
public final class CopiedExtras extends BaseExtras {

    public CopiedExtras(BaseExtras initialExtras) {
        super();

        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        this.map.putAll(initialExtras.map);
    }

}
