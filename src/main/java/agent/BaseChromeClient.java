package agent;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The chrome client an AgentWeb is given; screens extend it. It moves the AgentWeb's progress
 * indicator and hands a page's full-screen view to its video handler.
 */
public class BaseChromeClient extends WebChromeClient {

    /** Set by the AgentWeb this client is given to. */
    ProgressIndicator indicator;
    InterceptorCandidate video;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (indicator != null) {
            indicator.setProgress(newProgress);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (video != null) {
            video.onShowCustomView(view, callback);
        } else {
            callback.onCustomViewHidden();
        }
    }

    @Override
    public void onHideCustomView() {
        if (video != null) {
            video.onHideCustomView();
        }
    }
}
