/*
 * Builds an HTML error page for a WebView whose load failed, and hides the view under a colored
 * overlay while the page is set up. showErrorPage stores the WebView, adds the overlay and calls
 * updatePageContent, which maps the error code and URL into the shared ErrorPageContent. 700 ms
 * later it enables JavaScript, registers an ErrorPageController built around this helper under the
 * name errorPageController, runs the error-page script and drops the overlay. The description,
 * suggestion and button getters read that content, and the open and reload methods act on the
 * stored WebView. initErrorPageResource binds string and raw ids to ErrorPageResource once per
 * process.
 */
package com.miui.org.chromium.chrome.browser.errorpage;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.webview.MiWebView;

import unnamed.Analytics;
import unnamed.EventDispatcher;
import unnamed.KeyFormatter;
import unnamed.NetworkUtils;
import unnamed.PageLoadTimer;
import unnamed.ReplaceFailureEvent;
import unnamed.ServiceLocator;
import unnamed.StringBuilderFactory;
import unnamed.StringUtils2;
import unnamed.ThemeManager;

/**
 * Each showErrorPage or updatePageContent call overwrites the per-instance state, so the getters
 * reflect the most recent call.
 */
public class ErrorPageHelper {
   /**
    * Intent URI for the settings action. It is embedded in the clear-cache links and is also the
    * only value startActivityFromUri will pass on.
    */
   private static final String OPEN_SETTINGS_INTENT_URI = "intent:#Intent;action=com.android.browser.OPEN_SETTINGS;end";
   /**
    * Static, so the binding in initErrorPageResource happens once per process no matter how many
    * helpers exist.
    */
   private static boolean isInitErrorPageResource = false;
   /**
    * Filled by updatePageContent, which sets its initialized flag true at the end; the getters
    * fall back to defaults while that flag is false.
    */
   private ErrorPageContent mErrorPageContent = new ErrorPageContent();
   private ErrorPageImpl mErrorPageImpl = new ErrorPageImpl();
   /**
    * Set only by showErrorPage. getSuggestionForProxyErrors, the open and reload methods, and
    * updatePageContent for the offline codes dereference it, so they throw NullPointerException if
    * no WebView has been shown yet.
    */
   private WebView mWebView = null;

   /**
    * Adds a full-size view on top of the WebView's content, tagged with R.id.error_page_overlap so
    * removeErrorPageOverlap can find it, and colors it for the active theme. A removal is
    * scheduled 2000 ms later as a fallback; showErrorPage normally removes the overlay sooner, and
    * the later removal then finds nothing and does nothing.
    */
   private void addErrorPageOverlap(WebView webView) {
      if (webView != null) {
         View overlap = new View(webView.getContext());
         overlap.setId(R.id.error_page_overlap);
         webView.addView(overlap);
         ViewGroup.LayoutParams params = overlap.getLayoutParams();
         // -1 is ViewGroup.LayoutParams.MATCH_PARENT. The params object exists because addView has
         // just given the child default layout params.
         params.width = -1;
         params.height = -1;
         int colorId;
         if (ThemeManager.settings.features.isDarkMode()) {
            colorId = R.color.error_page_overlap_background_dark;
         } else {
            colorId = R.color.error_page_overlap_background;
         }

         overlap.setBackgroundColor(webView.getContext().getResources().getColor(colorId));
         // The runnable captures the webView parameter, so it removes the overlay from that view
         // even if mWebView has since been replaced.
         webView.postDelayed(new Runnable() {
            public void run() {
               ErrorPageHelper.this.removeErrorPageOverlap(webView);
            }
         }, 2000L);
      }
   }

   /**
    * Returns the three-item suggestion list used for the connection-failure codes -2, -6 and -8:
    * check the connection, check the URL, and clear the cache. Because the method is static it
    * needs only ErrorPageResource, not a WebView.
    */
   public static String getSuggestionForConnectionIssues() {
      // The clear-cache text carries %s1 and %s2 markers, which become the opening and closing
      // tags of a link. The link calls the bridge's startActivityFromUri with the settings intent
      // URI, a value that method accepts. If a marker is absent, replaceFirst leaves the text
      // unchanged.
      String clearCache = ErrorPageResource.getSuggestionClearCache()
            .replaceFirst("%s1", "<a href=\"javascript:window.errorPageController.startActivityFromUri('" + OPEN_SETTINGS_INTENT_URI + "')\">")
            .replaceFirst("%s2", "</a>");
      // The first two items are appended directly with their tags. The clear-cache item is then
      // passed to KeyFormatter.join together with the closing tags.
      StringBuilder s = StringUtils2.pair("<ul>", "<li>");
      s.append(ErrorPageResource.getSuggestionCheckConnetion()).append("</li>").append("<li>").append(ErrorPageResource.getSuggestionCheckUrl()).append("</li>").append("<li>");
      return KeyFormatter.join(s, clearCache, "</li>", "</ul>");
   }

   /**
    * Stores the app's Resources, the raw error_page resource and every error-page string id into
    * ErrorPageResource's static fields.
    */
   public static void initErrorPageResource(Context context) {
      if (!isInitErrorPageResource) {
         // The flag is set before the assignments, so only the first Context counts. Later calls
         // return at once even with a different Context, which means a configuration or locale
         // change does not rebind the Resources here.
         isInitErrorPageResource = true;
         ErrorPageResource.setResources(context.getResources());
         ErrorPageResource.setErrorPageResources(R.raw.error_page);
         ErrorPageResource.error_page_title = R.string.error_page_title;
         ErrorPageResource.error_page_no_network = R.string.error_page_no_network;
         ErrorPageResource.error_page_airplane_mode_on = R.string.error_page_airplane_mode_on;
         ErrorPageResource.error_page_network_off = R.string.error_page_network_off;
         ErrorPageResource.error_page_server_error = R.string.error_page_server_error;
         ErrorPageResource.error_page_unknown_error = R.string.error_page_unknown_error;
         ErrorPageResource.error_page_network_hijack = R.string.error_page_network_hijack;
         ErrorPageResource.error_page_mobile = R.string.error_page_mobile;
         ErrorPageResource.error_page_wlan = R.string.error_page_wlan;
         ErrorPageResource.error_page_airplane_mode = R.string.error_page_airplane_mode;
         ErrorPageResource.error_page_reload = R.string.error_page_reload;
         ErrorPageResource.error_page_diagnose = R.string.error_page_diagnose;
         ErrorPageResource.error_page_homepage = R.string.error_page_homepage;
         ErrorPageResource.error_page_safe_network = R.string.error_page_safe_network;
         ErrorPageResource.error_page_diagnose_banner = R.string.error_page_diagnose_banner;
         ErrorPageResource.error_page_diagnosing = R.string.error_page_diagnosing;
         ErrorPageResource.error_page_btn_close = R.string.error_page_btn_close;
         ErrorPageResource.error_page_btn_refresh = R.string.error_page_btn_refresh;
         ErrorPageResource.error_page_btn_report_issue = R.string.error_page_btn_report_issue;
         ErrorPageResource.error_page_diagnose_success = R.string.error_page_diagnose_success;
         ErrorPageResource.error_page_diagnose_timeout = R.string.error_page_diagnose_timeout;
         ErrorPageResource.error_page_diagnose_dns = R.string.error_page_diagnose_dns;
         ErrorPageResource.error_page_diagnose_website = R.string.error_page_diagnose_website;
         ErrorPageResource.error_page_diagnose_protocol = R.string.error_page_diagnose_protocol;
         ErrorPageResource.error_page_diagnose_connection = R.string.error_page_diagnose_connection;
         ErrorPageResource.error_page_diagnose_certificate = R.string.error_page_diagnose_certificate;
         ErrorPageResource.error_page_diagnose_proxy_server = R.string.error_page_diagnose_proxy_server;
         ErrorPageResource.error_page_description_no_connection = R.string.error_page_description_no_connection;
         ErrorPageResource.error_page_problem_network_access_denied = R.string.error_page_problem_network_access_denied;
         ErrorPageResource.error_page_problem_cache_miss = R.string.error_page_problem_cache_miss;
         ErrorPageResource.error_page_problem_access_denied = R.string.error_page_problem_access_denied;
         ErrorPageResource.error_page_problem_page_not_found = R.string.error_page_problem_page_not_found;
         ErrorPageResource.error_page_problem_page_moved = R.string.error_page_problem_page_moved;
         ErrorPageResource.error_page_problem_server_fault = R.string.error_page_problem_server_fault;
         ErrorPageResource.error_page_problem_gateway_timed_out = R.string.error_page_problem_gateway_timed_out;
         ErrorPageResource.error_page_problem_cannot_open_page = R.string.error_page_problem_cannot_open_page;
         ErrorPageResource.error_page_problem_cannot_reach_site_reason_timed_out = R.string.error_page_problem_cannot_reach_site_reason_timed_out;
         ErrorPageResource.error_page_problem_cannot_reach_site_reason_name_not_resolved = R.string.error_page_problem_cannot_reach_site_reason_name_not_resolved;
         ErrorPageResource.error_page_problem_cannot_reach_site_reason_name_collision = R.string.error_page_problem_cannot_reach_site_reason_name_collision;
         ErrorPageResource.error_page_problem_cannot_reach_site_reason_reason_invalid_address = R.string.error_page_problem_cannot_reach_site_reason_reason_invalid_address;
         ErrorPageResource.error_page_problem_cannot_reach_site_reason_unsafe_port = R.string.error_page_problem_cannot_reach_site_reason_unsafe_port;
         ErrorPageResource.error_page_problem_cannot_open_page_reason_connection_closed = R.string.error_page_problem_cannot_open_page_reason_connection_closed;
         ErrorPageResource.error_page_problem_cannot_open_page_reason_connection_reset = R.string.error_page_problem_cannot_open_page_reason_connection_reset;
         ErrorPageResource.error_page_problem_cannot_open_page_reason_connection_refused = R.string.error_page_problem_cannot_open_page_reason_connection_refused;
         ErrorPageResource.error_page_problem_cannot_open_page_reason_site_unreachable = R.string.error_page_problem_cannot_open_page_reason_site_unreachable;
         ErrorPageResource.error_page_problem_cannot_open_page_reason_blocked_by_response = R.string.error_page_problem_cannot_open_page_reason_blocked_by_response;
         ErrorPageResource.error_page_problem_cannot_open_page_reason_invalid_url = R.string.error_page_problem_cannot_open_page_reason_invalid_url;
         ErrorPageResource.error_page_problem_cannot_open_page_reason_unsafe_redirect = R.string.error_page_problem_cannot_open_page_reason_unsafe_redirect;
         ErrorPageResource.error_page_problem_no_internet_connection_reason_proxy_error = R.string.error_page_problem_no_internet_connection_reason_proxy_error;
         ErrorPageResource.error_page_problem_file_not_found_reason_moved_or_deleted = R.string.error_page_problem_file_not_found_reason_moved_or_deleted;
         ErrorPageResource.error_page_problem_file_not_readable_reason_access_denied = R.string.error_page_problem_file_not_readable_reason_access_denied;
         ErrorPageResource.error_page_problem_connection_interrupted_reason_device_slept = R.string.error_page_problem_connection_interrupted_reason_device_slept;
         ErrorPageResource.error_page_problem_connection_interrupted_reason_network_changed = R.string.error_page_problem_connection_interrupted_reason_network_changed;
         ErrorPageResource.error_page_problem_page_not_working_reason_too_many_redirects = R.string.error_page_problem_page_not_working_reason_too_many_redirects;
         ErrorPageResource.error_page_problem_page_not_working_reason_empty_response = R.string.error_page_problem_page_not_working_reason_empty_response;
         ErrorPageResource.error_page_problem_page_not_working_reason_invalid_response = R.string.error_page_problem_page_not_working_reason_invalid_response;
         ErrorPageResource.error_page_problem_page_not_working_reason_connection_closed = R.string.error_page_problem_page_not_working_reason_connection_closed;
         ErrorPageResource.error_page_problem_security_error_reason_invalid_response = R.string.error_page_problem_security_error_reason_invalid_response;
         ErrorPageResource.error_page_problem_security_error_reason_bad_client_cert = R.string.error_page_problem_security_error_reason_bad_client_cert;
         ErrorPageResource.error_page_problem_security_error_reason_bad_server_cert = R.string.error_page_problem_security_error_reason_bad_server_cert;
         ErrorPageResource.error_page_problem_security_error_reason_unsupported_protocol = R.string.error_page_problem_security_error_reason_unsupported_protocol;
         ErrorPageResource.error_page_suggestion_title = R.string.error_page_suggestion_title;
         ErrorPageResource.error_page_suggestion_check_connetion = R.string.error_page_suggestion_check_connetion;
         ErrorPageResource.error_page_suggestion_check_url = R.string.error_page_suggestion_check_url;
         ErrorPageResource.error_page_suggestion_clear_cache = R.string.error_page_suggestion_clear_cache;
         ErrorPageResource.error_page_suggestion_contact_admin = R.string.error_page_suggestion_contact_admin;
         ErrorPageResource.error_page_suggestion_grant_permission = R.string.error_page_suggestion_grant_permission;
         ErrorPageResource.error_page_suggestion_check_wifi_proxy = R.string.error_page_suggestion_check_wifi_proxy;
         ErrorPageResource.error_page_suggestion_check_mobile_proxy = R.string.error_page_suggestion_check_mobile_proxy;
         ErrorPageResource.error_page_suggestion_check_app_proxy = R.string.error_page_suggestion_check_app_proxy;
         ErrorPageResource.error_page_suggestion_clear_cache_and_cookies = R.string.error_page_suggestion_clear_cache_and_cookies;
         ErrorPageResource.error_page_suggestion_correct_url = R.string.error_page_suggestion_correct_url;
         ErrorPageResource.error_page_suggestion_connect_and_retry = R.string.error_page_suggestion_connect_and_retry;
      }
   }

   /**
    * Finds the overlay by id instead of keeping a reference, so it can safely run from either
    * scheduled runnable. If no overlay is present, it does nothing.
    */
   private void removeErrorPageOverlap(WebView webView) {
      if (webView != null) {
         View errorPageOverLapView = webView.findViewById(R.id.error_page_overlap);
         if (errorPageOverLapView != null) {
            webView.removeView(errorPageOverLapView);
         }
      }
   }

   /**
    * Replaces the first match of regex with first. Callers pass a host name taken from the URL as
    * first, and in Java replacement strings a $ or a backslash has special meaning, so
    * replaceFirst can throw. When it does, a ReplaceFailureEvent is posted on the page-load timer
    * dispatcher's handler, carrying the time since the timer's start and the URL.
    */
   private String replaceSafeFirst(String source, String regex, String first, String url) {
      try {
         String result = source.replaceFirst(regex, first);
         return result;
      } catch (Exception e) {
         PageLoadTimer pageLoadTimer = ServiceLocator.getInstance().pageLoadTimer;
         long now = System.currentTimeMillis();
         EventDispatcher dispatcher = pageLoadTimer.dispatcher;
         dispatcher.handler.post(new ReplaceFailureEvent(dispatcher, now - pageLoadTimer.startTime, url));
         // Replacing with an empty string avoids that problem, so the placeholder is dropped
         // rather than filled; for example, "%s0 not found" becomes " not found".
         return source.replaceFirst(regex, "");
      }
   }

   /**
    * Before any update, returns the generic cannot-open-page text. Afterwards, returns the stored
    * description followed by the code in brackets from KeyFormatter.formatWithCode, with no code
    * when the stored error is 0. The offline branch of updatePageContent does not store the error,
    * so the code shown then is whatever was stored earlier.
    */
   public String getErrorDescription() {
      if (!this.mErrorPageContent.initialized) {
         return ErrorPageResource.getProblemCannotOpenPage();
      } else {
         String errorCode = this.mErrorPageContent.error == 0 ? "" : KeyFormatter.formatWithCode(StringBuilderFactory.create("("), this.mErrorPageContent.error, ")");
         return StringUtils2.concat(new StringBuilder(), this.mErrorPageContent.description, errorCode);
      }
   }

   /**
    * Returns the title paragraph followed by the suggestion list. It returns an empty string when
    * nothing has been loaded yet or when the current error has no suggestions, as in the offline
    * case.
    */
   public String getSuggestionBody() {
      if (this.mErrorPageContent.initialized && this.mErrorPageContent.hasSuggestions) {
         StringBuilder builder = new StringBuilder();
         builder.append(this.mErrorPageContent.suggestionTitle);
         builder.append(this.mErrorPageContent.suggestions);
         return builder.toString();
      } else {
         return "";
      }
   }

   /**
    * Builds a three-item list: a Wi-Fi proxy hint and a mobile proxy hint, whose texts get link
    * tags calling openWifiSetting and openApnSetting through the bridge, and a plain app-proxy
    * hint. It reads mWebView's Resources for the locale, so a WebView must have been shown first.
    */
   public String getSuggestionForProxyErrors() {
      StringBuilder builder = new StringBuilder();
      builder.append("<ul>");
      // The resource string serves as a String.format pattern, and its format specifiers receive
      // the opening and closing anchor tags in that order.
      String checkWifiProxy = this.stringFormat(this.mWebView.getResources(), ErrorPageResource.getSuggestionCheckWifiProxy(), "<a href=\"javascript:window.errorPageController.openWifiSetting()\">", "</a>");
      builder.append("<li>").append(checkWifiProxy).append("</li>");
      String checkMobileProxy = this.stringFormat(this.mWebView.getResources(), ErrorPageResource.getSuggestionCheckMobileProxy(), "<a href=\"javascript:window.errorPageController.openApnSetting()\">", "</a>");
      builder.append("<li>").append(checkMobileProxy).append("</li>");
      builder.append("<li>").append(ErrorPageResource.getSuggestionCheckAppProxy()).append("</li>");
      builder.append("</ul>");
      return builder.toString();
   }

   /**
    * Shows the reload button by default before any update. Afterwards it follows hasReloadButton,
    * which is true for the offline case and otherwise comes from isReloadableNetError.
    */
   public boolean shouldShowReloadButton() {
      return !this.mErrorPageContent.initialized ? true : this.mErrorPageContent.hasReloadButton;
   }

   /**
    * Hidden before any update; afterwards it mirrors hasReportButton from the content object.
    */
   public boolean shouldShowReportIssueButton() {
      return !this.mErrorPageContent.initialized ? false : this.mErrorPageContent.hasReportButton;
   }

   /**
    * Does nothing for a null WebView. The order matters: mWebView must be set before
    * updatePageContent, which reads it for the offline network check, and the overlay goes up
    * first so the failed page stays hidden while the script is prepared.
    */
   public void showErrorPage(final WebView webView, int error, String url) {
      if (webView != null) {
         this.mWebView = webView;
         this.addErrorPageOverlap(webView);
         this.updatePageContent(error, url);
         // This 700 ms delay plus the 200 ms one below remove the overlay about 900 ms after the
         // call, before the 2000 ms fallback from addErrorPageOverlap.
         webView.postDelayed(new Runnable() {
            public void run() {
               // JavaScript must be on both for the injected script and for the javascript: links
               // in the generated HTML, which call window.errorPageController.
               webView.getSettings().setJavaScriptEnabled(true);
               ErrorPageController errorPageController = new ErrorPageController(ErrorPageHelper.this);
               // The bridge name must match the window.errorPageController object that the links
               // built in this class call.
               webView.addJavascriptInterface(errorPageController, "errorPageController");
               String js = ErrorPageResource.getErrorPageJs();
               StringBuilder errorPageJs = new StringBuilder();
               // The script text gets the javascript: scheme prefix before it is passed to
               // Analytics.evaluateJavascript with a null callback.
               errorPageJs.append("javascript:");
               errorPageJs.append(js);
               Analytics.evaluateJavascript(webView, errorPageJs.toString(), null);
               // For a MiWebView whose errorPageShowing flag is set, dark mode is forced on.
               // Otherwise it is turned on only if the app theme is dark, and this code never
               // switches it off.
               if (webView instanceof MiWebView) {
                  MiWebView miWebView = (MiWebView)webView;
                  if (!miWebView.errorPageShowing) {
                     if (ThemeManager.settings.features.isDarkMode()) {
                        miWebView.enableDarkMode(true);
                     }
                  } else {
                     miWebView.enableDarkMode(true);
                  }
               }

               // Removes the overlay shortly after the script has been started.
               webView.postDelayed(new Runnable() {
                  public void run() {
                     ErrorPageHelper.this.removeErrorPageOverlap(webView);
                  }
               }, 200L);
            }
         }, 700L);
      }
   }

   /**
    * Fills mErrorPageContent from an error code and URL, then sets the suggestion title on every
    * path and marks the content initialized. The offline branch runs only for codes -2, -6 and -8
    * while the device reports no network. It shows the no-connection text with a settings link, no
    * suggestions and a reload button, and it leaves the stored error code unchanged.
    */
   public void updatePageContent(int error, String url) {
      // Because && short-circuits, NetworkUtils is consulted only for the three offline codes, and
      // only those read mWebView here.
      if (this.isOfflineError(error) && !NetworkUtils.isNetworkConnected(this.mWebView.getContext())) {
         StringBuilder builder = new StringBuilder();
         builder.append(this.stringFormat(this.mWebView.getResources(), ErrorPageResource.getDescriptionNoConnection(), "<a href=\"javascript:window.errorPageController.openSettings()\">", "</a>"));
         this.mErrorPageContent.description = builder.toString();
         this.mErrorPageContent.hasSuggestions = false;
         this.mErrorPageContent.hasReloadButton = true;
      } else {
         this.mErrorPageContent.error = error;
         // Uri.getHost returns null when the URL has no authority, such as "example.com" without a
         // scheme. Both that case and an empty URL end up as "".
         String host = TextUtils.isEmpty(url) ? "" : Uri.parse(url).getHost();
         if (host == null) {
            host = "";
         }
         // Hosts longer than 18 characters are cut to 15 plus "...", giving 18. For example,
         // "images.example.com" (18) stays as is, while "static.images.example.com" (25) becomes
         // "static.images.e...".
         if (host.length() > 18) {
            host = host.substring(0, 15) + "...";
         }

         // Computed before the switch so every branch shares it. The switch then sets only
         // description, hasSuggestions and, for some codes, suggestions.
         this.mErrorPageContent.hasReloadButton = isReloadableNetError(this.mErrorPageContent.error);
         error = this.mErrorPageContent.error;
         StringBuilder clearCachesBuilder;
         // Cases that call replaceSafeFirst fill a %s0 placeholder with the shortened host; a text
         // without one passes through unchanged. Branches that set hasSuggestions false leave any
         // earlier suggestions string in place, which getSuggestionBody then ignores.
         switch(error) {
         case -16:
            this.mErrorPageContent.description = ErrorPageResource.getProblemSecurityErrorReasonBadServerCert();
            this.mErrorPageContent.description = this.replaceSafeFirst(this.mErrorPageContent.description, "%s0", host, url);
            this.mErrorPageContent.hasSuggestions = false;
            break;
         case -15:
            this.mErrorPageContent.description = ErrorPageResource.getErrorPageServerError();
            this.mErrorPageContent.hasSuggestions = false;
            break;
         case -14:
            this.mErrorPageContent.description = ErrorPageResource.getProblemFileNotFoundReasonMovedOrDeleted();
            this.mErrorPageContent.hasSuggestions = false;
            break;
         case -13:
            this.mErrorPageContent.description = ErrorPageResource.getProblemFileNotReadableReasonAccessDenied();
            this.mErrorPageContent.hasSuggestions = false;
            break;
         // -12 and -10 share the invalid-URL text, which contains no host, plus a one-item list
         // asking the user to correct the URL.
         case -12:
         case -10:
            this.mErrorPageContent.description = ErrorPageResource.getProblemCannotOpenPageReasonInvalidUrl();
            this.mErrorPageContent.hasSuggestions = true;
            clearCachesBuilder = StringBuilderFactory.create("<ul><li>");
            this.mErrorPageContent.suggestions = clearCachesBuilder.append(ErrorPageResource.getSuggestionCorrectUrl()).append("</li></ul>").toString();
            break;
         // -11, -5 and -4 share the bad-client-certificate text with the host filled in.
         case -11:
         case -5:
         case -4:
            this.mErrorPageContent.description = ErrorPageResource.getProblemSecurityErrorReasonBadClientCert();
            this.mErrorPageContent.description = this.replaceSafeFirst(this.mErrorPageContent.description, "%s0", host, url);
            this.mErrorPageContent.hasSuggestions = false;
            break;
         // The clear-cache-and-cookies item gets the same %s1/%s2 settings link as
         // getSuggestionForConnectionIssues. Those replaceFirst calls use fixed replacement text,
         // so they do not need replaceSafeFirst.
         case -9:
            this.mErrorPageContent.description = ErrorPageResource.getProblemPageNotWorkingReasonTooManyRedirects();
            this.mErrorPageContent.description = this.replaceSafeFirst(this.mErrorPageContent.description, "%s0", host, url);
            this.mErrorPageContent.hasSuggestions = true;
            clearCachesBuilder = StringBuilderFactory.create("<ul><li>");
            this.mErrorPageContent.suggestions = clearCachesBuilder.append(ErrorPageResource.getSuggestionClearCacheAndCookies()).append("</li></ul>").toString();
            this.mErrorPageContent.suggestions = this.mErrorPageContent.suggestions.replaceFirst("%s1", "<a href=\"javascript:window.errorPageController.startActivityFromUri('" + OPEN_SETTINGS_INTENT_URI + "')\">");
            this.mErrorPageContent.suggestions = this.mErrorPageContent.suggestions.replaceFirst("%s2", "</a>");
            break;
         case -8:
            this.mErrorPageContent.description = ErrorPageResource.getProblemCannotReachSiteReasonTimedOut();
            this.mErrorPageContent.description = this.replaceSafeFirst(this.mErrorPageContent.description, "%s0", host, url);
            this.mErrorPageContent.hasSuggestions = true;
            this.mErrorPageContent.suggestions = getSuggestionForConnectionIssues();
            break;
         case -7:
            this.mErrorPageContent.description = ErrorPageResource.getProblemConnectionInterruptedReasonDeviceSlept();
            this.mErrorPageContent.hasSuggestions = false;
            break;
         case -6:
            this.mErrorPageContent.description = ErrorPageResource.getProblemCannotOpenPageReasonSiteUnreachable();
            this.mErrorPageContent.description = this.replaceSafeFirst(this.mErrorPageContent.description, "%s0", host, url);
            this.mErrorPageContent.hasSuggestions = true;
            this.mErrorPageContent.suggestions = getSuggestionForConnectionIssues();
            break;
         case -3:
            this.mErrorPageContent.description = ErrorPageResource.getProblemSecurityErrorReasonUnsupportedProtocol();
            this.mErrorPageContent.description = this.replaceSafeFirst(this.mErrorPageContent.description, "%s0", host, url);
            this.mErrorPageContent.hasSuggestions = false;
            break;
         case -2:
            this.mErrorPageContent.description = ErrorPageResource.getProblemCannotReachSiteReasonNameNotResolved();
            this.mErrorPageContent.description = this.replaceSafeFirst(this.mErrorPageContent.description, "%s0", host, url);
            this.mErrorPageContent.hasSuggestions = true;
            this.mErrorPageContent.suggestions = getSuggestionForConnectionIssues();
            break;
         // The positive codes 403, 404, 410 and 500 to 504 each pick a text with the host filled
         // in and no suggestions; 500 to 503 share one text.
         case 403:
            this.mErrorPageContent.description = ErrorPageResource.getProblemAccessDenied();
            this.mErrorPageContent.description = this.replaceSafeFirst(this.mErrorPageContent.description, "%s0", host, url);
            this.mErrorPageContent.hasSuggestions = false;
            break;
         case 404:
            this.mErrorPageContent.description = ErrorPageResource.getProblemPageNotFound();
            this.mErrorPageContent.description = this.replaceSafeFirst(this.mErrorPageContent.description, "%s0", host, url);
            this.mErrorPageContent.hasSuggestions = false;
            break;
         case 410:
            this.mErrorPageContent.description = ErrorPageResource.getProblemPageMoved();
            this.mErrorPageContent.description = this.replaceSafeFirst(this.mErrorPageContent.description, "%s0", host, url);
            this.mErrorPageContent.hasSuggestions = false;
            break;
         case 500:
         case 501:
         case 502:
         case 503:
            this.mErrorPageContent.description = ErrorPageResource.getProblemServerFault();
            this.mErrorPageContent.description = this.replaceSafeFirst(this.mErrorPageContent.description, "%s0", host, url);
            this.mErrorPageContent.hasSuggestions = false;
            break;
         case 504:
            this.mErrorPageContent.description = ErrorPageResource.getProblemGatewayTimedOut();
            this.mErrorPageContent.description = this.replaceSafeFirst(this.mErrorPageContent.description, "%s0", host, url);
            this.mErrorPageContent.hasSuggestions = false;
            break;
         // Any unlisted code, such as 0, -1 or 400, uses the same site-unreachable text as -6. It
         // gets a one-item check-connection list instead of the full connection suggestions.
         default:
            this.mErrorPageContent.description = ErrorPageResource.getProblemCannotOpenPageReasonSiteUnreachable();
            this.mErrorPageContent.description = this.replaceSafeFirst(this.mErrorPageContent.description, "%s0", host, url);
            this.mErrorPageContent.hasSuggestions = true;
            clearCachesBuilder = StringBuilderFactory.create("<ul><li>");
            this.mErrorPageContent.suggestions = clearCachesBuilder.append(ErrorPageResource.getSuggestionCheckConnetion()).append("</li></ul>").toString();
         }
      }

      // Set on every path, including the offline one, so initialized never becomes true without a
      // title.
      StringBuilder suggestionTitleBuilder = StringBuilderFactory.create("<p>");
      this.mErrorPageContent.suggestionTitle = suggestionTitleBuilder.append(ErrorPageResource.getSuggestionTitle()).append("</p><br>").toString();
      this.mErrorPageContent.initialized = true;
   }

   /**
    * Returns false for -16, -14, -12, -11, -10, -5, -4 and -3, whose texts concern certificates,
    * missing files, invalid URLs or unsupported protocols. It returns true for every other value,
    * including the positive codes and 0.
    */
   public static boolean isReloadableNetError(int error) {
      switch(error) {
      case -16:
      case -14:
      case -12:
      case -11:
      case -10:
      case -5:
      case -4:
      case -3:
         return false;
      default:
         return true;
      }
   }

   /**
    * Formats with the first locale of the Resources configuration, so locale-sensitive output
    * follows the language the app resources use.
    */
   private String stringFormat(Resources resource, String src, Object... args) {
      return String.format(resource.getConfiguration().getLocales().get(0), src, args);
   }

   /**
    * These are exactly the codes whose normal cases show getSuggestionForConnectionIssues;
    * updatePageContent replaces them with the offline text when there is no network.
    */
   public boolean isOfflineError(int error) {
      return error == -2 || error == -6 || error == -8;
   }

   /**
    * The open and reload methods below are the targets the javascript: links in the generated HTML
    * name. They delegate to mErrorPageImpl with the stored WebView or its Context.
    */
   public void openApnSetting() {
      this.mErrorPageImpl.openApnSetting(this.mWebView.getContext());
   }

   public void openSettings() {
      this.mErrorPageImpl.openSettings(this.mWebView.getContext());
   }

   public void openWifiSetting() {
      this.mErrorPageImpl.openWifiSetting(this.mWebView.getContext());
   }

   public boolean reload() {
      return this.mErrorPageImpl.reload(this.mWebView);
   }

   /**
    * Accepts only the exact settings intent URI defined above. Any other string, including null,
    * returns without starting anything.
    */
   public void startActivityFromUri(String uri) {
      if (!OPEN_SETTINGS_INTENT_URI.equals(uri)) {
         return;
      }
      this.mErrorPageImpl.startActivityFromUri(this.mWebView.getContext(), uri);
   }
}
