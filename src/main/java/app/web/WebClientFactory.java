/*
 * Factory function that creates a new PageFinishClient on each invocation.
 */
package app.web;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class WebClientFactory extends Lambda<PageFinishClient> implements Function0<PageFinishClient> {
    /**
     * One shared factory instance, which WebFragment's lazy holder uses to build its client.
     */
    public static final WebClientFactory INSTANCE = new WebClientFactory();

    public WebClientFactory() {
        super(0);
    }

    @Override
    public final PageFinishClient invoke() {
        return new PageFinishClient();
    }
}
