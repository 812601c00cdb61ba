/*
 * Hosts a SafeWebView in an inflated root layout with a progress bar and pull-to-refresh, and
 * reacts to page, chrome and visibility events. The inner PageClient and ChromeClient pass window,
 * focus and URL-override events to webEventListener, drive the progress bar, and show or hide the
 * view according to AppChannel.isActive(). Render process crashes and load errors lead either to
 * one reload or to an OverlayView laid over the root. needsResume ties onVisibilityChanged,
 * resumeWebView and the crash handler together, and the constructor registers two JavaScript
 * interfaces.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import miui.globalbrowser.common_business.R;
import miui.globalbrowser.common_business.enhancewebview.SafeWebView;
import miui.globalbrowser.ui.loadprogressbar.FlexibleProgressBar;

public final class WebViewController implements NightModeListener, HomeListener, OverlayView.OverlayListener, PullRefreshHelper.PullRefreshListener {
   /**
    * Set true by the delayed pause in onVisibilityChanged and cleared by resumeWebView; while it
    * is true, a renderer crash is only recorded, and resumeWebView does the reload.
    */
   public boolean needsResume = false;
   public ViewGroup rootView;
   public FlexibleProgressBar progressBar;
   /**
    * Optional; when non-null it receives onPageStarted and onPageFinished after this class has
    * done its own handling.
    */
   public WebViewClient delegateClient;
   public SwipeRefreshLayout refreshLayout;
   public SafeWebView webView;
   public OverlayView overlay;
   public PullRefreshHelper stateHelper;
   public WebWindowListener webEventListener;
   /**
    * Read by the non-forced paths: showWebView(false) shows only while this is false, and
    * hideWebView(false) hides only while it is true.
    */
   public boolean pendingVisible;
   public Context context;

   public WebViewController(Activity activity) {
      this.context = activity;
      this.rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.enhance_webview_root_view, null);
      ViewGroup root = this.rootView;
      this.webView = (SafeWebView) root.findViewById(R.id.webview1);
      // The background follows night mode only when an AppConfig is registered; otherwise the
      // layout's own background stays.
      AppConfig provider = ListenerRegistry.get(AppConfig.class);
      if (provider != null) {
         SafeWebView view = this.webView;
         Context ctx = this.context;
         int colorRes;
         if (provider.isNightMode()) {
            colorRes = R.color.common_business_bg_night;
         } else {
            colorRes = R.color.common_business_white;
         }

         view.setBackgroundColor(ctx.getResources().getColor(colorRes));
      }

      this.progressBar = (FlexibleProgressBar) this.rootView.findViewById(R.id.progress1);
      this.progressBar.setController(new ProgressController());
      this.refreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swiperefresh);
      this.refreshLayout.setColorSchemeColors(this.context.getResources().getColor(R.color.common_business_theme_color));
      this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
      // Registers this controller for HomeListener events on the EventBus.
      EventBus.register(HomeListener.class, this);
      AppConfig nightProvider = ListenerRegistry.get(AppConfig.class);
      if (nightProvider != null) {
         nightProvider.configureWebView(this.webView);
      }

      this.webEventListener = new Analytics();
      this.webView.setWebViewClient(new WebViewController.PageClient());
      this.webView.setWebChromeClient(new WebViewController.ChromeClient());
      this.stateHelper = new PullRefreshHelper(this);
      this.progressBar.setVisibility(View.VISIBLE);
      // Pull-to-refresh starts enabled or disabled according to the helper's initial state.
      this.refreshLayout.setEnabled(this.stateHelper.enabled);
      NightModeListener.NightModeBridge bridge = new NightModeListener.NightModeBridge(this);
      // Page scripts reach these objects under the two names passed here.
      this.webView.addJavascriptInterface(bridge, "nightModeJsCallback");
      Context appContext = this.context.getApplicationContext();
      JsBridgeCallback callback = new JsBridgeCallback(this);
      JsBridge jsBridge = new JsBridge(appContext, callback);
      this.webView.addJavascriptInterface(jsBridge, "miui");
   }

   /**
    * The overlay is created once per controller and reused; when it is already a child of the
    * root, nothing is re-added or re-registered. Otherwise its active state is refreshed, it is
    * registered for HomeListener events, and it is added filling the root, since -1 means
    * MATCH_PARENT in both dimensions.
    */
   public static void attachOverlay(WebViewController controller) {
      if (controller.overlay == null) {
         controller.overlay = new OverlayView(controller.context, controller);
      }

      OverlayView overlay = controller.overlay;
      ViewGroup root = controller.rootView;
      if (overlay.view.getParent() != root) {
         AppChannel channel = AppChannel.getInstance();
         channel.getClass();
         boolean active = AppChannel.isActive();
         overlay.setActive(active);
         EventBus.register(HomeListener.class, overlay);
         root.addView(overlay.view, new ViewGroup.LayoutParams(-1, -1));
      }
   }

   /**
    * A forced call always hides; otherwise the view is hidden only while pendingVisible is true.
    */
   public final void hideWebView(boolean force) {
      if (force) {
         Analytics.hide(this.webView);
      } else if (this.pendingVisible) {
         Analytics.hide(this.webView);
      }
   }

   @Override
   public final void onVisibilityChanged(boolean visibility) {
      boolean resumed;
      if (this.needsResume) {
         this.resumeWebView();
         resumed = true;
      } else {
         resumed = false;
      }

      if (visibility) {
         this.showWebView(true);
      } else {
         this.hideWebView(true);
      }

      if (resumed) {
         // the WebView was only resumed to apply the change, so pause it again shortly after
         MainThreadPoster.postDelayed(new Runnable() {
            @Override
            public final void run() {
               WebViewController.this.webView.onPause();
               needsResume = true;
            }
         }, 500L);
      }
   }

   /**
    * A forced call always shows; otherwise the view is shown only while pendingVisible is false.
    */
   public final void showWebView(boolean force) {
      if (force) {
         Analytics.show(this.webView);
      } else if (!this.pendingVisible) {
         Analytics.show(this.webView);
      }
   }

   public final void resumeWebView() {
      this.webView.onResume();
      this.needsResume = false;
      SafeWebView view = this.webView;
      // A renderer that died while paused is recovered here by one reload, after which the flag is
      // cleared so the next resume won't reload again.
      if (view.renderProcessGone) {
         view.reload();
         this.webView.setRenderProcessGone(false);
      }
   }

   /** Reload on the error cover, which has already taken itself away. */
   @Override
   public final void onReload() {
      this.webView.reload();
   }

   public final class ChromeClient extends WebChromeClient {
      @Override
      public final void onCloseWindow(WebView view) {
         WebViewController.this.webEventListener.closeWindow(view);
      }

      @Override
      public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
         return WebViewController.this.webEventListener.createWindow(view, isUserGesture, resultMsg);
      }

      @Override
      public final void onHideCustomView() {
         OnResumeListener listener = ListenerRegistry.get(OnResumeListener.class);
         if (listener != null) {
            listener.onHideCustomView();
         } else {
            super.onHideCustomView();
         }
      }

      @Override
      public final void onProgressChanged(WebView view, int progress) {
         super.onProgressChanged(view, progress);
         // Early progress starts the bar's simulated animation unless it is already running.
         if (progress < 40) {
            FlexibleProgressBar bar = WebViewController.this.progressBar;
            if (!bar.simulating) {
               bar.startSimulate();
            }
         }

         // The fraction has a floor of 5%: progress 3 gives 0.03, so 0.05 is shown, while progress
         // 60 gives 0.6.
         WebViewController.this.progressBar.updateProgress(Math.max(progress / 100.0F, 0.05F));
         // Past 20%, visibility is updated through the non-forced paths, so pendingVisible can
         // block the change.
         if (progress > 20) {
            AppChannel channel = AppChannel.getInstance();
            channel.getClass();
            boolean active = AppChannel.isActive();
            if (active) {
               WebViewController.this.showWebView(false);
            } else {
               WebViewController.this.hideWebView(false);
            }
         }

         WebViewController.this.getClass();
      }

      @Override
      public final void onRequestFocus(WebView view) {
         WebViewController.this.webEventListener.requestFocus(view);
      }

      @Override
      public final void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
         OnResumeListener listener = ListenerRegistry.get(OnResumeListener.class);
         if (listener != null) {
            listener.onShowCustomView(view, requestedOrientation, callback);
         } else {
            super.onShowCustomView(view, requestedOrientation, callback);
         }
      }

      @Override
      public final void onShowCustomView(View view, CustomViewCallback callback) {
         Context ctx = WebViewController.this.context;
         // The cast holds because the constructor only accepts an Activity as the context.
         int orientation = ((Activity) ctx).getRequestedOrientation();
         onShowCustomView(view, orientation, callback);
      }
   }

   public final class PageClient extends WebViewClient {
      @Override
      public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
         super.doUpdateVisitedHistory(view, url, isReload);
         AppChannel channel = AppChannel.getInstance();
         channel.getClass();
         boolean active = AppChannel.isActive();
         if (active) {
            WebViewController.this.showWebView(true);
         } else {
            WebViewController.this.hideWebView(true);
         }
      }

      @Override
      public final void onPageFinished(WebView view, String url) {
         super.onPageFinished(view, url);
         WebViewController controller = WebViewController.this;
         // Completes the bar and stops any pull-to-refresh spinner before visibility is updated.
         controller.progressBar.finish(true);
         controller.refreshLayout.setRefreshing(false);
         AppChannel channel = AppChannel.getInstance();
         channel.getClass();
         boolean active = AppChannel.isActive();
         if (active) {
            WebViewController.this.showWebView(true);
         } else {
            WebViewController.this.hideWebView(true);
         }

         WebViewClient delegate = WebViewController.this.delegateClient;
         if (delegate != null) {
            delegate.onPageFinished(view, url);
         }
      }

      @Override
      public final void onPageStarted(WebView view, String url, Bitmap favicon) {
         super.onPageStarted(view, url, favicon);
         if (view instanceof SafeWebView) {
            SafeWebView safeView = (SafeWebView) view;
            // A new page starts with the crash flag cleared, so resumeWebView won't reload it
            // again.
            safeView.setRenderProcessGone(false);
         }

         FlexibleProgressBar bar = WebViewController.this.progressBar;
         if (!bar.simulating) {
            bar.startSimulate();
         }

         WebViewClient delegate = WebViewController.this.delegateClient;
         if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
         }
      }

      @Override
      public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
         if (view instanceof SafeWebView) {
            SafeWebView safeView = (SafeWebView) view;
            // The count rises on every crash, so the first crash gives 1 and leads to a reload,
            // while the second gives 2 and shows the overlay.
            safeView.rpGoneCount++;
            safeView.setRenderProcessGone(true);
            // While paused, neither a reload nor the overlay happens here; the flag set above
            // makes resumeWebView reload later.
            if (!WebViewController.this.needsResume) {
               // reload once after the first crash, show the overlay on repeated crashes
               if (safeView.getRPGoneCount() == 1) {
                  view.reload();
                  safeView.setRenderProcessGone(false);
               } else {
                  WebViewController.attachOverlay(WebViewController.this);
               }
            }

            // Returning true tells WebView the app has handled the loss of the renderer, so the
            // app process keeps running.
            return true;
         } else {
            // Other WebView types get the platform's default handling.
            return super.onRenderProcessGone(view, detail);
         }
      }

      @Override
      public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
         // Both overloads pass only the URL string, so the listener decides the same way for
         // either callback.
         return WebViewController.this.webEventListener.overrideUrlLoading(view, request.getUrl().toString());
      }

      @Override
      public final boolean shouldOverrideUrlLoading(WebView view, String url) {
         return WebViewController.this.webEventListener.overrideUrlLoading(view, url);
      }

      @Override
      public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
         // Any error reported through this overload shows the error overlay instead of the failed
         // page.
         WebViewController.attachOverlay(WebViewController.this);
      }

      @Override
      public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
         // Each load with a certificate error is cancelled; no error of this kind lets the load go
         // on.
         handler.cancel();
      }
   }
}
