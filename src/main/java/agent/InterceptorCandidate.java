package agent;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Shows a page's full-screen view (a video) over the screen and takes it away.
 */
public interface InterceptorCandidate {

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();
}
