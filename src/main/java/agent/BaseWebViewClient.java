package agent;

import android.webkit.WebViewClient;

/**
 * The web view client an AgentWeb is given; screens extend it.
 */
public class BaseWebViewClient extends WebViewClient {
}
