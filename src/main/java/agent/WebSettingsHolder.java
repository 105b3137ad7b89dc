package agent;

import android.webkit.WebSettings;

/**
 * The settings of an AgentWeb's web view.
 */
public final class WebSettingsHolder {

    public final WebSettings settings;

    public WebSettingsHolder(WebSettings settings) {
        this.settings = settings;
    }
}
