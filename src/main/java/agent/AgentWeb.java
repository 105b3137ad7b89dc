package agent;

import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

/**
 * The app's web view wrapper. Built from a Builder, and once ready it has put a WebView with a thin
 * progress indicator on top into the builder's container, with the builder's clients, and holds
 * the parts a screen works with: the web view, its URL loader, settings, indicator and back
 * handling.
 */
public final class AgentWeb {

    /** How strictly a page's access to the app is checked; nothing here gives a page such access. */
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    public final Builder builder;
    public final SecurityType securityType;

    /** The following are null until PreAgentWeb.ready(). */
    public WebEntry webEntry;
    public UrlLoader urlLoader;
    public LoadingHolder loadingHolder;
    public WebSettingsHolder webSettingsHolder;

    /** Takes a full-screen video view of the page; back closes it first. */
    public InterceptorCandidate interceptorCandidate;

    /** Set by the screen on its first back press. */
    public BackInterceptor backInterceptor;
    public BackController backController;

    public AgentWeb(Builder builder) {
        this.builder = builder;
        this.securityType = builder.securityType;
    }

    /** Builds the web view, its indicator and the holders, and adds them to the container. */
    void create() {
        FragmentActivity activity = builder.activity;
        WebView webView = new WebView(activity);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressIndicator indicator = new ProgressIndicator(activity, builder.indicatorColor);
        int height = (int) (builder.indicatorHeight * activity.getResources().getDisplayMetrics().density + 0.5f);
        parent.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        builder.container.addView(parent, builder.layoutParams);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        BackInterceptorImpl video = new BackInterceptorImpl(activity, webView);
        if (builder.webViewClient != null) {
            webView.setWebViewClient(builder.webViewClient);
        }
        WebChromeClient chromeClient = builder.webChromeClient;
        if (chromeClient instanceof BaseChromeClient) {
            ((BaseChromeClient) chromeClient).indicator = indicator;
            ((BaseChromeClient) chromeClient).video = video;
        }
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
        webEntry = new WebEntry(webView);
        urlLoader = new UrlLoader(webView);
        loadingHolder = new LoadingHolder(indicator);
        webSettingsHolder = new WebSettingsHolder(settings);
        interceptorCandidate = video;
    }

    /** What an AgentWeb is built from; the screen sets the fields. */
    public static final class Builder {

        public final FragmentActivity activity;

        /** 1 when built for a fragment, which then needs a container; this builder is given the activity. */
        public int mode;

        /** Where the web view goes, and how it is laid out there. */
        public ViewGroup container;
        public ViewGroup.LayoutParams layoutParams;

        /** Colour and height (dp) of the progress indicator. */
        public int indicatorColor;
        public int indicatorHeight;

        public WebViewClient webViewClient;
        public WebChromeClient webChromeClient;
        public SecurityType securityType = SecurityType.DEFAULT_CHECK;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }
    }

    /** An AgentWeb about to be used: ready() builds it once. */
    public static final class PreAgentWeb {

        public final AgentWeb agentWeb;
        public boolean isReady;

        public PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            if (!isReady) {
                agentWeb.create();
                isReady = true;
            }
            return this;
        }
    }
}
