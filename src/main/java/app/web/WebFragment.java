/*
 * Fragment that shows a web page inside a swipe-back screen with a title bar. onCreate reads the
 * URL from the arguments, and createBinding and initView set up the title bar from argument flags.
 * The AgentWeb, and with it the WebView, is built only in onEnterAnimationEnd. That method loads
 * the URL with headers grouped by origin and appends the app version to the user agent. agentWeb
 * stays null until then, so the pause, resume, destroy and back-press handlers each check for it
 * before touching the WebView.
 */
package app.web;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import agent.AgentWeb;
import agent.BackController;
import agent.BackInterceptor;
import agent.BackInterceptorImpl;
import agent.InterceptorCandidate;
import agent.ProgressIndicator;
import agent.LoadingHolder;
import agent.UrlLoader;
import agent.WebEntry;
import agent.WebSettingsHolder;

import app.base.ui.BaseSwipeBackFragment;

import androidx.viewbinding.ViewBinding;

import androidx.collection.ArrayMap;

import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.widget.TitleBar;

import app.flow.ViewUtils;

import androidx.core.content.ContextCompat;

import databinding.WebBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.speedtest2.AppLogger;

import app.util.result.Lazy;

import java.util.Map;

public class WebFragment extends BaseSwipeBackFragment {

    public static final int RESULT_NONE = 0;
    /**
     * Each flag is read from the arguments on the first getValue. A missing arguments bundle or a
     * missing key counts as true.
     */
    public final Lazy<Boolean> showTitleBar = new Lazy<>(new Function0<Boolean>() {
        @Override
        public final Boolean invoke() {
            boolean show = true;
            Bundle arguments = WebFragment.this.getArguments();
            if (arguments != null) {
                show = arguments.getBoolean("extra_web_show_local_title_bar", true);
            }
            return Boolean.valueOf(show);
        }
    });
    public final Lazy<Boolean> showBackIcon = new Lazy<>(new Function0<Boolean>() {
        @Override
        public final Boolean invoke() {
            boolean show = true;
            Bundle arguments = WebFragment.this.getArguments();
            if (arguments != null) {
                show = arguments.getBoolean("extra_web_show_back_icon", true);
            }
            return Boolean.valueOf(show);
        }
    });
    public final Lazy<Boolean> supportSwipeBack = new Lazy<>(new Function0<Boolean>() {
        @Override
        public final Boolean invoke() {
            boolean support = true;
            Bundle arguments = WebFragment.this.getArguments();
            if (arguments != null) {
                support = arguments.getBoolean("extra_support_swipe_back", true);
            }
            return Boolean.valueOf(support);
        }
    });
    /**
     * Empty until onCreate, which never stores null.
     */
    public String url = "";
    public final Lazy<PageFinishClient> clientFactory = new Lazy<>(WebClientFactory.INSTANCE);
    /**
     * The chrome client keeps a reference to this fragment so it can write page titles into the
     * binding's title bar.
     */
    public final Lazy<TitleChromeClient> chromeClientFactory = new Lazy<>(new Function0<TitleChromeClient>() {
        @Override
        public final TitleChromeClient invoke() {
            return new TitleChromeClient(WebFragment.this);
        }
    });
    /**
     * Set near the end of onEnterAnimationEnd, after the URL has started loading, and null before
     * that.
     */
    public AgentWeb agentWeb;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String str;
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            str = arguments.getString("extra_web_url", "");
        } else {
            str = null;
        }
        // With no arguments the URL becomes the empty string, and a missing key also gives ""
        // through the default.
        if (str == null) {
            str = "";
        }
        this.url = str;
    }

    @Override
    public final void onDestroyView() {
        if (!(this.agentWeb == null || this.agentWeb.webEntry == null)) {
            WebView webView = this.agentWeb.webEntry.webView;
            if (webView != null) {
                // pauseTimers affects every WebView in the process, so timers are resumed before
                // destroying this one to avoid leaving others paused.
                webView.resumeTimers();
            }
            // Teardown runs only on the main thread; called from any other thread, the WebView is
            // left as it is.
            if (webView != null && Looper.myLooper() == Looper.getMainLooper()) {
                // Loading a blank page and then stopping replaces the current content before the
                // view is torn down.
                webView.loadUrl("about:blank");
                webView.stopLoading();
                if (webView.getHandler() != null) {
                    webView.getHandler().removeCallbacksAndMessages(null);
                }
                webView.removeAllViews();
                // The WebView is detached from its parent before destroy.
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                // The clients are cleared so that no callback reaches this fragment after destroy.
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.setTag(null);
                webView.clearHistory();
                webView.destroy();
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        if (!(this.agentWeb == null || this.agentWeb.webEntry == null)) {
            WebView webView = this.agentWeb.webEntry.webView;
            if (webView != null) {
                webView.onPause();
                // Paused here and resumed in onResume, as a pair.
                webView.pauseTimers();
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (!(this.agentWeb == null || this.agentWeb.webEntry == null)) {
            WebView webView = this.agentWeb.webEntry.webView;
            if (webView != null) {
                webView.onResume();
                webView.resumeTimers();
            }
        }
        super.onResume();
    }

    @Override
    public final boolean handleBackPress() {
        boolean handled = false;
        AgentWeb web = this.agentWeb;
        if (web != null) {
            // The back controller is created lazily on the first back press.
            if (web.backController == null) {
                WebView webView = web.webEntry.webView;
                BackInterceptor interceptor = web.backInterceptor;
                // Interceptor choice: an interceptor already set on the AgentWeb wins. Otherwise a
                // candidate that is a BackInterceptorImpl is used and stored back on the AgentWeb.
                // Otherwise there is none.
                if (interceptor == null) {
                    InterceptorCandidate candidate = web.interceptorCandidate;
                    if (candidate instanceof BackInterceptorImpl) {
                        interceptor = (BackInterceptor) candidate;
                        web.backInterceptor = interceptor;
                    } else {
                        interceptor = null;
                    }
                }
                // The controller is cached on the AgentWeb, so later presses reuse it with the
                // interceptor chosen here.
                web.backController = new BackController(webView, interceptor);
            }
            BackController controller = web.backController;
            BackInterceptor interceptor = controller.interceptor;
            // The interceptor gets the first chance. Only when it declines does the WebView step
            // back through its history.
            if (interceptor != null && interceptor.intercept()) {
                handled = true;
            } else {
                WebView webView = controller.webView;
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    handled = true;
                }
            }
        }
        // When neither step consumed the press, the base handler runs, its result is ignored and
        // false is returned.
        if (handled) {
            return true;
        }
        super.handleBackPress();
        return false;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The root LinearLayout is inflated unattached and serves both as the binding root and as
        // the web container.
        View view = inflater.inflate(R.layout.fragment_wifi_app_web, container, false);
        LinearLayout layout = (LinearLayout) view;
        TitleBar titleBar = (TitleBar) ViewUtils.findChildViewById(R.id.titleBar, view);
        // A layout without the title bar fails at once with the resource name in the message.
        if (titleBar == null) {
            String resourceName = view.getResources().getResourceName(R.id.titleBar);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new WebBinding(layout, layout, titleBar);
    }

    @Override
    public final void initView(View view) {
        Intrinsics.checkNotNullParameter(view, "rootView");
        // The title bar is hidden only when the argument flag is false.
        if (!this.showTitleBar.getValue().booleanValue()) {
            TitleBar titleBar = ((WebBinding) getBinding()).titleBar;
            Intrinsics.checkNotNullExpressionValue(titleBar, "binding.titleBar");
            ViewUtils.setHidden(titleBar, true);
        }
        if (this.showBackIcon.getValue().booleanValue()) {
            ((WebBinding) getBinding()).titleBar.setNavigationIcon((int) R.drawable.ic_title_back_black);
        }
    }

    @Override
    public final void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The WebView is created only once the enter animation has finished, and every earlier
        // lifecycle call finds agentWeb null.
        AppLogger.log("initAgentWeb", null);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new NullPointerException("activity can not be null .");
        }
        AgentWeb.Builder builder = new AgentWeb.Builder(activity);
        WebBinding binding = (WebBinding) getBinding();
        // Both -1 values are MATCH_PARENT, so the web view fills the container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        builder.container = binding.container;
        builder.layoutParams = params;
        builder.indicatorColor = ContextCompat.getColor(getHostActivity(), R.color.blue);
        builder.indicatorHeight = 3;
        builder.webViewClient = this.clientFactory.getValue();
        builder.webChromeClient = this.chromeClientFactory.getValue();
        builder.securityType = AgentWeb.SecurityType.STRICT_CHECK;
        // The container was just set from the binding, so this throws only if the binding's
        // container is null.
        if (builder.mode == 1 && builder.container == null) {
            throw new NullPointerException("ViewGroup is null,Please check your parameters .");
        }
        AgentWeb instance = new AgentWeb(builder);
        AgentWeb.PreAgentWeb preAgentWeb = new AgentWeb.PreAgentWeb(instance);
        preAgentWeb.ready();
        String pageUrl = this.url;
        // ready() runs a second time only when the first call left isReady false.
        if (!preAgentWeb.isReady) {
            preAgentWeb.ready();
        }
        UrlLoader loader = instance.urlLoader;
        // Headers are grouped by the URL's scheme and authority.
        String origin;
        // The header key is the scheme, then "://", then the authority. An empty URL is its own
        // key. A URL that fails to parse, or lacks a scheme or an authority (a relative path such
        // as page.html), maps to "".
        if (TextUtils.isEmpty(pageUrl)) {
            origin = pageUrl;
        } else {
            origin = "";
            Uri uri = null;
            try {
                uri = Uri.parse(pageUrl);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (uri != null && !TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getAuthority())) {
                origin = uri.getScheme() + "://" + uri.getAuthority();
            }
        }
        Map headersByOrigin = loader.headers.byOrigin;
        Map headers;
        // Get-or-create: a new empty map is stored under the key, so later loads for the same
        // origin share one header map.
        if (headersByOrigin.get(origin) == null) {
            headers = new ArrayMap<>();
            headersByOrigin.put(origin, headers);
        } else {
            headers = (Map) headersByOrigin.get(origin);
        }
        // The page is loaded even when the URL is empty.
        loader.loadUrl(pageUrl, headers);
        // The progress indicator is shown only when there is a URL to load.
        if (!TextUtils.isEmpty(pageUrl)) {
            LoadingHolder loadingHolder = instance.loadingHolder;
            if (loadingHolder != null) {
                ProgressIndicator indicator = loadingHolder.indicator;
                if (indicator != null) {
                    indicator.show();
                }
            }
        }
        this.agentWeb = instance;
        WebSettingsHolder webSettingsHolder = instance.webSettingsHolder;
        if (webSettingsHolder != null) {
            WebSettings settings = webSettingsHolder.settings;
            if (!(settings == null)) {
                settings.setUseWideViewPort(true);
                // The user agent gains the suffix " xmandroidapp##v" followed by the version name.
                // Version 2.3.1 gives a user agent ending in "xmandroidapp##v2.3.1".
                StringBuilder stringBuilder = new StringBuilder().append(settings.getUserAgentString()).append(" xmandroidapp##v");
                String version = "";
                Context context = getHostActivity();
                PackageManager packageManager = context.getPackageManager();
                Intrinsics.checkNotNullExpressionValue(packageManager, "this.packageManager");
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    Intrinsics.checkNotNullExpressionValue(packageInfo, "packageManager.getPackageInfo(this.packageName, 0)");
                    String versionName = packageInfo.versionName;
                    Intrinsics.checkNotNullExpressionValue(versionName, "packInfo.versionName");
                    version = versionName;
                } catch (Exception e) {
                    AppLogger.log(e.getMessage(), e);
                }
                settings.setUserAgentString(stringBuilder.append(version).toString());
            }
        }
        // Logs the URL that was loaded.
        AppLogger.log("加载的url : " + this.url, null);
    }

    @Override
    public final TitleBar getTitleBar() {
        // Requires the binding to exist, so it is valid only between createBinding and view
        // destruction.
        TitleBar titleBar = ((WebBinding) getBinding()).titleBar;
        Intrinsics.checkNotNullExpressionValue(titleBar, "binding.titleBar");
        return titleBar;
    }

    @Override
    public final boolean isSwipeBackEnabled() {
        // Swipe back is enabled unless the arguments set extra_support_swipe_back to false.
        return this.supportSwipeBack.getValue().booleanValue();
    }
}
