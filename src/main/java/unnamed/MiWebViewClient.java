/*
 * Decides, for one Tab of the host activity, what happens to each URL its WebView tries to open,
 * and keeps the tab's page state in step with WebView callbacks. A navigation passes through one
 * of the two shouldOverrideUrlLoading overloads, which can block scheme jumps from non-HTTPS
 * pages, and then through handleUrl. handleUrl returns false to let the WebView load the URL
 * itself, or true when the URL was consumed by starting another activity, showing a confirm dialog
 * or dropping it. Page callbacks set tab.securityLevel: 1 or 2 when a page starts, 3 when a
 * non-HTTPS resource loads under 2, and 4 after the user accepts a certificate error on the tab's
 * own URL. SSL errors share state: the first one shows a dialog and sets sslDialogShowing, later
 * ones wait in pendingSslHandlers until resolvePendingSsl answers them all, and onPageStarted
 * resets both.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.internal.app.AlertController;
import com.go.browser.R;
import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.webview.MiWebView;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import miui.support.internal.variable.AlertControllerWrapper;

public final class MiWebViewClient extends WebViewClient {

    /**
     * Host activity, cast from the constructor argument. The cast throws ClassCastException if the
     * activity passed in is not a ChromeActivity.
     */
    public ChromeActivity activity;
    /**
     * Last URL passed to handleUrl, stored before any tel: rewriting. It is cleared when a page
     * starts or finishes, and after an off-host auth request. onReceivedHttpAuthRequest uses it to
     * report which URL asked for credentials.
     */
    public String pendingUrl = null;
    /**
     * cancelMessage and resendMessage are held while the form resubmission dialog is up. A
     * non-null cancelMessage means that dialog is showing. Each dialog button sends one of the two
     * messages and then clears both.
     */
    public Message cancelMessage;
    public Message resendMessage;
    /**
     * True from the moment the SSL error dialog has shown until resolvePendingSsl or onPageStarted
     * resets it. While it is true, further SSL errors are queued instead of opening a second
     * dialog.
     */
    public boolean sslDialogShowing = false;
    /**
     * Handlers for SSL errors that arrived while the dialog was up. They receive the same proceed
     * or cancel decision as the error the dialog was shown for.
     */
    public Vector<SslErrorHandler> pendingSslHandlers = new Vector<>();
    /**
     * Tab whose security level, read mode data and observers these callbacks update.
     */
    public Tab tab;

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    /**
     * Keeps the tab and the activity. Every callback below assumes the WebView it receives is a
     * MiWebView and casts it.
     */
    public MiWebViewClient(Tab tab, Activity activity) {
        this.tab = tab;
        this.activity = (ChromeActivity) activity;
    }

    /**
     * Returns true when the WebView must not load url itself. frame is request.isForMainFrame()
     * from the newer overload and false from the legacy one. Only a main-frame call can load a
     * browser_fallback_url in the tab. Schemes are tested in order: blocked schemes, mailto, geo,
     * tel rewrite, wtai, about, mibrowser, and then intent parsing for everything else.
     */
    public final boolean handleUrl(String url, boolean frame) {
        // Blocked schemes are consumed silently, so the WebView never loads them.
        if (SchemeChecker.isBlockedScheme(url)) {
            return true;
        }
        // The mailto test ignores case. The mail intent is started and true is returned even when
        // every launch attempt fails, because all exceptions are swallowed.
        if (!TextUtils.isEmpty(url) && url.toLowerCase().startsWith("mailto:")) {
            Context context = this.activity;
            if (url != null) {
                String mailUrl = !url.startsWith("mailto") ? "mailto:".concat(url) : url;
                Intent mailIntent = new Intent("android.intent.action.SENDTO", Uri.parse(mailUrl));
                mailIntent.setFlags(269484032);
                if (context != null) {
                    try {
                        // If no activity handles SENDTO, the launch intent of the email package is
                        // tried next. A failure there, including a null launch intent, is caught
                        // by the outer catch.
                        try {
                            context.startActivity(mailIntent);
                        } catch (ActivityNotFoundException e) {
                            // no composer for the address, open the email app itself
                            context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.android.email"));
                        }
                    } catch (Exception e) {
                    }
                }
            }
            return true;
        }
        // geo: URIs go to any VIEW handler. Any exception, including no handler, returns false, so
        // the WebView then tries to load the URI itself.
        if (!TextUtils.isEmpty(url) && url.startsWith("geo:")) {
            Context context = this.activity;
            boolean handled = true;
            try {
                Uri uri = Uri.parse(url);
                context.startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (Exception e) {
                e.printStackTrace();
                handled = false;
            }
            return handled;
        }
        // pendingUrl keeps the URL as received. The tel: rewrite below changes only the local url.
        this.pendingUrl = url;
        Tab currentTab = this.tab;
        IntentHelper intentHelper = this.activity.tabRestoreHelper;
        // Here and elsewhere, getClass() only dereferences its receiver. It throws
        // NullPointerException if the reference is null and otherwise has no effect.
        intentHelper.getClass();
        // Only the digits after "tel:" are passed to encodeNumber. For example, "tel:123" sends
        // "123" and gets "tel:" plus the encoded result.
        if (url.startsWith("tel:")) {
            url = StringBuilderFactory.create("tel:").append(IntentHelper.encodeNumber(url.substring(4))).toString();
        }
        if (url.startsWith("wtai://wp/")) {
            if (url.startsWith("wtai://wp/mc;")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(StringBuilderFactory.create("tel:").append(url.substring(13)).toString()));
                intentHelper.activity.startActivity(intent);
                intentHelper.activity.closeEmptyTab(currentTab);
                return true;
            } else if (url.startsWith("wtai://wp/sd;") || url.startsWith("wtai://wp/ap;")) {
                return false;
            }
        }
        // about: URLs skip everything here and return false at the end, so the WebView loads them.
        if (!url.startsWith("about:")) {
            // mibrowser URLs are sent back into this app's own package as a VIEW intent and then
            // consumed by the final return true.
            if (url.startsWith("mibrowser")) {
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent2.setPackage(intentHelper.activity.getPackageName());
                intentHelper.activity.startActivity(intent2);
            } else {
                // PromptManager is created once and shared. Its allow and deny sets decide below
                // whether an app may open without asking.
                if (intentHelper.promptManager == null) {
                    if (PromptManager.instance == null) {
                        PromptManager.instance = new PromptManager();
                    }
                    intentHelper.promptManager = PromptManager.instance;
                }
                // A URL counts as an intent candidate if it starts with a safe prefix or does not
                // match the web URL pattern. Ordinary web URLs skip parsing and reach the scheme
                // check after this block.
                boolean safeHosed = false;
                if (!TextUtils.isEmpty(url)) {
                    for (String safeHost : IntentHelper.SAFE_PREFIXES) {
                        if (url.startsWith(safeHost)) {
                            safeHosed = true;
                            break;
                        }
                    }
                }
                if (safeHosed || !StringUtils3.WEB_MATCH.matcher(url).matches()) {
                    Intent intent3 = null;
                    try {
                        // If parsing fails, intent3 stays null and control goes straight to the
                        // intent-scheme check after this block.
                        intent3 = Intent.parseUri(url, 1);
                    } catch (URISyntaxException e) {
                        if (Logger.enabled) {
                            Logger.warn("Browser", "Bad URI " + url + ": " + e.getMessage());
                        }
                    }
                    if (intent3 != null) {
                        // The intent is sanitized before it is resolved, so the resolved activity
                        // matches the intent that is launched.
                        IntentHelper.sanitize(intent3);
                        PackageManager packageManager = intentHelper.activity.getPackageManager();
                        // A null ResolveInfo means no installed activity accepts the intent. That
                        // starts the fallback chain: browser_fallback_url first, then a store page
                        // for the intent's package.
                        ResolveInfo info = packageManager.resolveActivity(intent3, 0);
                        Intent intent = intent3;
                        boolean canHandle = info != null;
                        if (!canHandle) {
                            String intentUrl = Logger.getStringExtra(intent3, "browser_fallback_url");
                            if (!TextUtils.isEmpty(intentUrl)) {
                                // a store link given as fallback is opened in the store app
                                Intent fallbackIntent = null;
                                try {
                                    Uri data = Uri.parse(intentUrl);
                                    String host = data.getHost();
                                    String path = data.getPath();
                                    // Query parameters are read only from hierarchical URIs,
                                    // because getQueryParameter throws
                                    // UnsupportedOperationException on opaque ones. The catch
                                    // below covers any other case where it throws.
                                    String fallbackId = data.isOpaque() ? null : data.getQueryParameter("id");
                                    String fallbackReferrer = data.isOpaque() ? null : data.getQueryParameter("referrer");
                                    // A store details link with a non-empty id becomes a market
                                    // intent carrying the id and referrer. A market: scheme
                                    // fallback is viewed directly. Any other fallback gives no
                                    // intent.
                                    if ("play.google.com".equals(host) && path != null && path.startsWith("/store/apps/details") && !TextUtils.isEmpty(fallbackId)) {
                                        fallbackIntent = IntentHelper.marketIntent(fallbackId, fallbackReferrer);
                                    } else {
                                        String scheme2 = data.getScheme();
                                        if (scheme2 != null && scheme2.equals("market")) {
                                            fallbackIntent = new Intent("android.intent.action.VIEW", data);
                                        }
                                    }
                                } catch (UnsupportedOperationException e3) {
                                    fallbackIntent = null;
                                }
                                // If the fallback intent resolves, it replaces the original
                                // intent. If it does not, the original intent3 is kept, so the
                                // market lookup below uses the original intent's package.
                                if (fallbackIntent != null) {
                                    IntentHelper.sanitize(fallbackIntent);
                                    info = packageManager.resolveActivity(fallbackIntent, 0);
                                    if (info != null) {
                                        canHandle = true;
                                    } else {
                                        canHandle = false;
                                        fallbackIntent = intent3;
                                    }
                                } else {
                                    fallbackIntent = intent3;
                                }
                                // A fallback whose scheme is in FALLBACK_SCHEMES is loaded in the
                                // current tab, but only for a main-frame request. A subframe
                                // request falls through and keeps the unresolved intent.
                                if (!canHandle) {
                                    boolean openExternally = false;
                                    String scheme = Uri.parse(intentUrl).getScheme();
                                    if (!TextUtils.isEmpty(scheme)) {
                                        int i = 0;
                                        while (i < IntentHelper.FALLBACK_SCHEMES.length) {
                                            if (!IntentHelper.FALLBACK_SCHEMES[i].equals(scheme)) {
                                                i++;
                                            } else {
                                                openExternally = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (openExternally && frame) {
                                        currentTab.loadUrl(new LoadUrlParams(intentUrl, 0));
                                        return true;
                                    }
                                }
                                intent = fallbackIntent;
                            }
                            // As a last resort, an unresolved intent that names a package opens
                            // that package's store page, with the market_referrer extra. The
                            // switch happens only if the store intent resolves.
                            if (!canHandle && !TextUtils.isEmpty(intent.getPackage())) {
                                String marketReferrer = Logger.getStringExtra(intent, "market_referrer");
                                Intent intent4 = IntentHelper.marketIntent(intent.getPackage(), marketReferrer);
                                if (intent4 != null) {
                                    IntentHelper.sanitize(intent4);
                                    info = packageManager.resolveActivity(intent4, 0);
                                    if (info != null) {
                                        canHandle = true;
                                        intent = intent4;
                                    }
                                }
                            }
                        }
                        if (canHandle) {
                            // pageUrl is the host of the tab's current URL, or "" if there is
                            // none. Prompt rules are keyed by the package name or by
                            // "host|package", for example "example.com|org.sample.app".
                            String pageUrl = (currentTab == null || currentTab.getUrl() == null) ? null : Uri.parse(currentTab.getUrl()).getHost();
                            if (pageUrl == null) {
                                pageUrl = "";
                            }
                            boolean systemapp = false;
                            boolean blocked = false;
                            String resolvedPackageString = "";
                            // When activityInfo is null, the package name stays "" and no deny
                            // checks run. systemapp also stays false, so confirmation is still
                            // needed unless "" or "host|" is in an allow set.
                            ActivityInfo activityInfo = info.activityInfo;
                            if (activityInfo != null) {
                                resolvedPackageString = activityInfo.packageName;
                                // packages and host|package pairs that are never opened
                                Set<String> deniedPackages = intentHelper.promptManager.deniedPackages;
                                Set deniedPairs = intentHelper.promptManager.deniedPairs;
                                // A denied package blocks the launch before a denied host|package
                                // pair is checked. The system-app lookup runs only when neither
                                // deny rule matches.
                                if (deniedPackages != null && deniedPackages.contains(resolvedPackageString)) {
                                    blocked = true;
                                } else if (deniedPairs != null && deniedPairs.contains(pageUrl + "|" + resolvedPackageString)) {
                                    blocked = true;
                                } else {
                                    try {
                                        ApplicationInfo appInfo = packageManager.getPackageInfo(resolvedPackageString, 0).applicationInfo;
                                        // The lowest bit of the application flags marks the
                                        // resolved app as systemapp, which later skips the confirm
                                        // dialog. An unknown package counts as not a system app.
                                        systemapp = appInfo != null && (appInfo.flags & 1) != 0;
                                    } catch (PackageManager.NameNotFoundException e2) {
                                        intentHelper.promptManager.getClass();
                                        systemapp = false;
                                    }
                                    // An activity that is not exported and belongs to another
                                    // package is blocked, since this app could not start it
                                    // anyway.
                                    if (!resolvedPackageString.equals(intentHelper.activity.getPackageName()) && !info.activityInfo.exported) {
                                        intentHelper.promptManager.getClass();
                                        blocked = true;
                                    }
                                }
                            }
                            // tel, sms, mailto and market URLs are started here with their own
                            // intents and skip the confirm dialog. These checks use the rewritten
                            // url. If no activity is found, launched stays false and the generic
                            // path below runs.
                            if (!blocked) {
                                ChromeActivity chromeActivity = intentHelper.activity;
                                boolean launched = false;
                                if (!TextUtils.isEmpty(url)) {
                                    if (url.startsWith("tel:")) {
                                        Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                                        // Each special scheme targets the named system package
                                        // only when PackageUtils reports it as installed.
                                        // Otherwise any matching activity may take the intent.
                                        if (PackageUtils.isInstalled(chromeActivity, "com.android.contacts")) {
                                            dialIntent.setPackage("com.android.contacts");
                                        }
                                        try {
                                            chromeActivity.startActivity(dialIntent);
                                            launched = true;
                                        } catch (ActivityNotFoundException e) {
                                        }
                                    } else if (url.startsWith("smsto:") || url.startsWith("sms:")) {
                                        String joined = "";
                                        String smsUrl;
                                        if (!url.contains("smsto://") && !url.contains("sms://")) {
                                            smsUrl = url;
                                        } else {
                                            smsUrl = url.replaceFirst("//", "");
                                        }
                                        Uri uri = Uri.parse(smsUrl);
                                        String body;
                                        // The four branches depend on whether the URL has "+" and
                                        // "?". For example, "sms:+123,456?body=hi" gives the
                                        // number "123;456" and the query "body=hi", so smsUrl is
                                        // "sms:123;456" with the body "hi".
                                        if (smsUrl.contains("+") && smsUrl.contains("?")) {
                                            String[] parts = uri.getSchemeSpecificPart().split("\\?");
                                            String number = parts[0];
                                            if (!TextUtils.isEmpty(number) && number.contains("+")) {
                                                number = number.replace("+", "");
                                                if (number.contains(",")) {
                                                    number = number.replace(",", ";");
                                                }
                                            }
                                            String query;
                                            // With more than one "?", every part after the first
                                            // is added back to joined, and the final character is
                                            // cut off to form the query.
                                            if (parts.length > 2) {
                                                for (int i = 1; i < parts.length; i++) {
                                                    joined = StringUtils2.concat(StringBuilderFactory.create(joined), parts[i], "?");
                                                }
                                                query = joined.substring(0, joined.length() - 1);
                                            } else {
                                                query = parts.length > 1 ? parts[1] : "";
                                            }
                                            smsUrl = uri.getScheme() + ":" + number;
                                            // The first 5 characters of the query are dropped as
                                            // the "body=" key, so "body=hi" gives "hi". A query
                                            // shorter than 5 characters gives no body.
                                            body = query.length() >= 5 ? query.substring(5) : null;
                                        } else if (smsUrl.contains("+")) {
                                            // With "+" but no "?", all plus signs are removed,
                                            // commas become semicolons, and there is no body. For
                                            // example, "sms:+1,2" becomes "sms:1;2".
                                            smsUrl = smsUrl.replace("+", "");
                                            if (smsUrl.contains(",")) {
                                                smsUrl = smsUrl.replace(",", ";");
                                            }
                                            body = null;
                                        } else if (smsUrl.contains("?")) {
                                            String[] parts = uri.getSchemeSpecificPart().split("\\?");
                                            String number = parts[0];
                                            if (!TextUtils.isEmpty(number) && number.contains(",")) {
                                                number = number.replace(",", ";");
                                            }
                                            String query;
                                            if (parts.length > 2) {
                                                for (int i = 1; i < parts.length; i++) {
                                                    joined = StringUtils2.concat(StringBuilderFactory.create(joined), parts[i], "?");
                                                }
                                                query = joined.substring(0, joined.length() - 1);
                                            } else {
                                                query = parts.length > 1 ? parts[1] : "";
                                            }
                                            smsUrl = uri.getScheme() + ":" + number;
                                            body = query.length() >= 5 ? query.substring(5) : null;
                                        } else {
                                            if (smsUrl.contains(",")) {
                                                smsUrl = smsUrl.replace(",", ";");
                                            }
                                            body = null;
                                        }
                                        Intent smsIntent = new Intent("android.intent.action.SENDTO", Uri.parse(smsUrl));
                                        // sms_body is put on the intent even when body is null,
                                        // for URLs without a query.
                                        smsIntent.putExtra("sms_body", body);
                                        if (PackageUtils.isInstalled(chromeActivity, "com.android.mms")) {
                                            smsIntent.setPackage("com.android.mms");
                                        }
                                        try {
                                            chromeActivity.startActivity(smsIntent);
                                            launched = true;
                                        } catch (ActivityNotFoundException e) {
                                        }
                                    } else if (url.startsWith("mailto:")) {
                                        Intent mailIntent = new Intent("android.intent.action.SENDTO", Uri.parse(url));
                                        if (PackageUtils.isInstalled(chromeActivity, "com.android.email")) {
                                            mailIntent.setPackage("com.android.email");
                                        }
                                        try {
                                            chromeActivity.startActivity(mailIntent);
                                            launched = true;
                                        } catch (ActivityNotFoundException e) {
                                        }
                                    } else if (url.startsWith("market://") || url.startsWith("mimarket://")) {
                                        // After a successful market launch from a market page,
                                        // startDownload=true in the URL starts a download with the
                                        // appId, id and ref parameters. A launch failure skips the
                                        // download and leaves launched false.
                                        Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                        if (PackageUtils.isInstalled(chromeActivity, "com.xiaomi.market")) {
                                            storeIntent.setPackage("com.xiaomi.market");
                                        }
                                        try {
                                            chromeActivity.startActivity(storeIntent);
                                            if (currentTab != null && MarketUtils.isMarketPage(currentTab.getUrl())) {
                                                try {
                                                    Uri uri = Uri.parse(url);
                                                    String id = uri.getQueryParameter("id");
                                                    String appId = uri.getQueryParameter("appId");
                                                    String ref = uri.getQueryParameter("ref");
                                                    if (uri.getBooleanQueryParameter("startDownload", false)) {
                                                        MarketUtils.startDownload(chromeActivity, appId, id, ref);
                                                    }
                                                } catch (UnsupportedOperationException e) {
                                                }
                                            }
                                            launched = true;
                                        } catch (ActivityNotFoundException e) {
                                        }
                                    }
                                }
                                if (launched) {
                                    return true;
                                }
                                // Confirmation is needed unless the app is a system app, its
                                // package is allowed, or the "host|package" pair is allowed.
                                boolean needConfirm = false;
                                if (!systemapp && ((intentHelper.promptManager.allowedPackages == null || !intentHelper.promptManager.allowedPackages.contains(resolvedPackageString)) && (intentHelper.promptManager.allowedPairs == null || !intentHelper.promptManager.allowedPairs.contains(new StringBuilder().append(pageUrl).append("|").append(resolvedPackageString).toString())))) {
                                    needConfirm = true;
                                }
                                // The tab's originalUrl is set once to "<package>-<tabId>" and
                                // then reused. Every intent launched from that tab carries the
                                // same application_id extra.
                                if (currentTab != null) {
                                    if (currentTab.originalUrl == null) {
                                        currentTab.originalUrl = intentHelper.activity.getPackageName() + "-" + currentTab.tabId;
                                    }
                                    intent.putExtra("com.android.browser.application_id", currentTab.originalUrl);
                                }
                                Resources resources = intentHelper.activity.getResources();
                                ActivityInfo resolvedActivity = info.activityInfo;
                                PackageItemInfo applicationInfo;
                                String appName;
                                // The app name shown to the user comes from the application label
                                // first, then the resolved activity's label, then a string
                                // resource.
                                if (resolvedActivity != null && (applicationInfo = resolvedActivity.applicationInfo) != null) {
                                    appName = applicationInfo.loadLabel(packageManager).toString();
                                } else {
                                    appName = null;
                                }
                                if (TextUtils.isEmpty(appName)) {
                                    appName = info.loadLabel(packageManager).toString();
                                }
                                if (TextUtils.isEmpty(appName)) {
                                    appName = resources.getString(2131820933);
                                }
                                // The user decides in the dialog, and true is returned at once.
                                // The positive listener gets the intent, the tab and the pair key,
                                // so it can launch later. Touching outside the dialog does not
                                // dismiss it.
                                if (needConfirm) {
                                    PromptManager promptManager = intentHelper.promptManager;
                                    ChromeActivity activity = intentHelper.activity;
                                    promptManager.getClass();
                                    String tag2 = pageUrl + "|" + resolvedPackageString;
                                    String msg = String.format(activity.getResources().getString(2131821225), appName);
                                    Dialog dialog = new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton(2131820794, new PromptPositiveListener(promptManager, tag2, activity, intent, currentTab)).setNegativeButton(2131820773, new PromptNegativeListener(promptManager, tag2)).setOnCancelListener(new PromptCancelListener(promptManager, tag2)).create();
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.show();
                                    return true;
                                }
                                // startActivityIfNeeded returns false when this activity would
                                // handle the intent itself. In that case, and on
                                // ActivityNotFoundException or SecurityException, control reaches
                                // the scheme check below.
                                try {
                                    Activity launchActivity = intentHelper.activity;
                                    if (launchActivity.startActivityIfNeeded(intent, -1, ActivityOptions.makeCustomAnimation(launchActivity, R.anim.activity_open_enter, R.anim.activity_open_exit).toBundle())) {
                                        intentHelper.activity.closeEmptyTab(currentTab);
                                        intentHelper.promptManager.getClass();
                                        return true;
                                    }
                                    intentHelper.promptManager.getClass();
                                } catch (ActivityNotFoundException e4) {
                                    intentHelper.promptManager.getClass();
                                } catch (SecurityException e5) {
                                }
                            }
                        }
                    }
                }
                // When nothing was launched, intent-scheme URLs are still consumed so the WebView
                // never loads them. All other URLs return false and load in the WebView.
                if (!IntentHelper.isIntentScheme(url)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Gives every queued handler the same answer, then empties the queue and clears the flag so
     * the next error can show a dialog. The handler the dialog was shown for is answered by the
     * dialog's listener, not here.
     */
    public static void resolvePendingSsl(MiWebViewClient client, boolean proceed) {
        if (proceed) {
            for (SslErrorHandler h : client.pendingSslHandlers) {
                h.proceed();
            }
        } else {
            for (SslErrorHandler h : client.pendingSslHandlers) {
                h.cancel();
            }
        }
        client.pendingSslHandlers.clear();
        client.sslDialogShowing = false;
    }

    /**
     * Dark mode is set on each history update. The visit is recorded only for a MiWebView whose
     * tab reports isFeatureEnabled() as false. Empty URLs, about: URLs (compared
     * case-insensitively over 6 characters) and the asset error page are skipped. The
     * HistoryRecorder singleton is created on first use with this activity.
     */
    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        Logger.debug("MiWebViewClient", "MiWebViewClient doUpdateVisitedHistory(): url=" + url + " , isReload=" + isReload + ", original url : " + view.getOriginalUrl());
        if (ThemeManager.Holder.instance.isDarkModeEnabled()) {
            ((MiWebView) view).enableDarkMode(true);
        } else {
            ((MiWebView) view).disableDarkMode(false);
        }
        if ((view instanceof MiWebView) && !this.tab.isFeatureEnabled()) {
            WebView miWebView = (MiWebView) view;
            this.tab.getClass();
            String originalUrl = miWebView.getOriginalUrl();
            Logger.debug("MiWebViewClient", "MiWebViewClient doUpdateVisitedHistory(): url=" + originalUrl);
            if (!(TextUtils.isEmpty(originalUrl) || originalUrl.regionMatches(true, 0, "about:", 0, 6) || originalUrl.equalsIgnoreCase("file:///android_asset/error/errorpage.html"))) {
                ChromeActivity chromeActivity = this.activity;
                if (HistoryRecorder.instance == null) {
                    HistoryRecorder.instance = new HistoryRecorder(chromeActivity);
                }
                HistoryRecorder.HistoryWriter writer = HistoryRecorder.instance.writer;
                writer.getClass();
                // The entry is only added to the writer's list here. This method does not write it
                // anywhere.
                HistoryRecorder.HistoryEntry entry = new HistoryRecorder.HistoryEntry(100, originalUrl);
                writer.entries.add(entry);
            }
        }
    }

    /**
     * Only the active view asks the user. Any other view refuses the resend at once by sending
     * dontResend. A second call while the dialog is up refuses its own resend and leaves the first
     * dialog's messages untouched.
     */
    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (((MiWebView) view).isActiveView()) {
            if (this.cancelMessage != null) {
                Logger.warn("MiWebViewClient", "onFormResubmission should not be called again while dialog is still up");
                dontResend.sendToTarget();
                return;
            }
            this.cancelMessage = dontResend;
            this.resendMessage = resend;
            new AlertDialog.Builder(view.getContext()).setTitle(2131820687).setMessage(2131820688).setPositiveButton(2131820794, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // Each handler checks for null and clears both fields after sending. That way
                    // exactly one of the two messages is delivered, even if several dialog events
                    // fire.
                    Message message = MiWebViewClient.this.resendMessage;
                    if (message != null) {
                        message.sendToTarget();
                        MiWebViewClient.this.resendMessage = null;
                        MiWebViewClient.this.cancelMessage = null;
                    }
                }
            }).setNegativeButton(2131820773, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    Message message = MiWebViewClient.this.cancelMessage;
                    if (message != null) {
                        message.sendToTarget();
                        MiWebViewClient.this.resendMessage = null;
                        MiWebViewClient.this.cancelMessage = null;
                    }
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialog) {
                    Message message = MiWebViewClient.this.cancelMessage;
                    if (message != null) {
                        message.sendToTarget();
                        MiWebViewClient.this.resendMessage = null;
                        MiWebViewClient.this.cancelMessage = null;
                    }
                }
            }).show();
            return;
        }
        dontResend.sendToTarget();
    }

    /**
     * Lowers security only from 2 to 3, when a non-empty resource URL that is not https, data or
     * about loads. Levels 1, 3 and 4 are left as they are.
     */
    @Override
    public final void onLoadResource(WebView view, String url) {
        Tab tab = this.tab;
        tab.getClass();
        if (url != null && url.length() > 0 && tab.securityLevel == 2 && !URLUtil.isHttpsUrl(url) && !URLUtil.isDataUrl(url) && !URLUtil.isAboutUrl(url)) {
            tab.securityLevel = 3;
        }
    }

    /**
     * Runs three optional jobs after a load completes: the JS downloader, the ad-block prompt
     * check and the H123 prompt. Then it clears pendingUrl. Dark mode is set again first, so the
     * finished page shows the current theme.
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        ThemeManager themeManager = ThemeManager.Holder.instance;
        if (themeManager.isDarkModeEnabled()) {
            ((MiWebView) view).enableDarkMode(true);
        } else {
            ((MiWebView) view).disableDarkMode(true);
        }
        Tab tab = this.tab;
        tab.getClass();
        JsDownloaderHelper jsDownloaderHelper = JsDownloaderHelper.getInstance();
        ChromeActivity tabActivity = tab.activity;
        jsDownloaderHelper.getClass();
        // The downloader runs only when both preferences are on (each defaults to true) and the
        // view's URL is supported. Weak references let the helper reach the activity and view
        // without keeping them reachable.
        if (AppPrefs.prefs.getBoolean("js_downloader_config_enable", true) && themeManager.settings.getBoolean("js_downloader_enabled", true)
                && JsDownloaderHelper.isSupportedUrl(view.getUrl())) {
            jsDownloaderHelper.activityRef = new WeakReference<>(tabActivity);
            jsDownloaderHelper.webViewRef = new WeakReference<>(view);
            // The work runs on the IO scheduler and its result is delivered on the main thread.
            // Errors go to a consumer that ignores them, and the Disposable is kept in the
            // helper's disposables.
            jsDownloaderHelper.disposables.add(Observable.create(new JsDownloaderSource(jsDownloaderHelper)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JsDownloaderConsumer(jsDownloaderHelper), new IgnoreErrorConsumer()));
        }
        AdCheckHelper adCheckHelper = AdCheckHelper.getInstance();
        ChromeActivity adActivity = tab.activity;
        int tabId = tab.tabId;
        adCheckHelper.getClass();
        // The ad check is skipped if ad blocking is on, the switch was clicked, the last prompt
        // was shown less than a fixed number of milliseconds ago, or the prompt has been shown
        // twice already.
        if (themeManager.isAdBlockEnabled()) {
            Logger.debug("AdCheckHelper", "startCheckAds switch is open");
        } else if (AppPrefs.getBoolean("adblock_switch_has_clicked", false)) {
            Logger.debug("AdCheckHelper", "adblock switch has clicked");
        } else if (System.currentTimeMillis() - AppPrefs.getLong(0L, "adblock_last_prompt_show_time") < 172800000L) {
            Logger.debug("AdCheckHelper", "adblock check too frequently");
        } else if (AppPrefs.getInt("adblock_prompt_dialog_show_count") >= 2) {
            Logger.debug("AdCheckHelper", "prompt count reach max");
        } else {
            AdRuleManager.getInstance().getClass();
            adCheckHelper.activityRef = new WeakReference<>(adActivity);
            // Old element-hiding selectors are cleared before a new check starts for this URL and
            // tab id. The result is handed to a consumer that holds the view.
            adCheckHelper.jsBridge.elemhideSelectors = null;
            Observable.create(new AdCheckSource(adCheckHelper, url, tabId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AdCheckConsumer(view));
        }
        ChromeActivity promptActivity = tab.activity;
        // The H123 prompt runs only when no H123 dialog is open and private mode is off. Hosts are
        // matched by suffix against the stored whitelist, or against DEFAULT_WHITELIST when the
        // stored set is missing or empty.
        if (H123Prompt.dialog == null && !themeManager.isPrivateMode()) {
            String host = StringUtils3.extractHost(url);
            if (!TextUtils.isEmpty(host)) {
                Set<String> stringSet = AppPrefs.prefs.getStringSet("h123_whitelist", null);
                String matchedSuffix = "";
                boolean matched = false;
                // The loop does not break, so when several suffixes match, the last one in
                // iteration order becomes matchedSuffix.
                for (Iterator iterator = (stringSet == null || stringSet.size() <= 0 ? H123Prompt.DEFAULT_WHITELIST : stringSet).iterator(); iterator.hasNext();) {
                    String suffix = (String) iterator.next();
                    if (host.endsWith(suffix)) {
                        matchedSuffix = suffix;
                        matched = true;
                    }
                }
                // The total count is raised before the dialog shows. The prompt can therefore
                // appear at most twice across all pages, even if it is then dismissed.
                if (matched && AppPrefs.getInt("h123_total_prompt_count") < 2) {
                    AppPrefs.putInt(AppPrefs.getInt("h123_total_prompt_count") + 1, "h123_total_prompt_count");
                    DialogHelper.Builder builder = new DialogHelper.Builder(promptActivity);
                    builder.setTitle(2131820590);
                    String message = promptActivity.getString(2131821099);
                    ((AlertController.AlertParams) builder.params).mMessage = message;
                    builder.setPositiveButton(2131820794, new H123ConfirmListener(promptActivity, matchedSuffix));
                    builder.setNegativeButton(2131820773, new H123DenyListener());
                    H123CancelListener cancelListener = new H123CancelListener();
                    AlertControllerWrapper.AlertParams params = builder.params;
                    ((AlertController.AlertParams) params).mOnCancelListener = cancelListener;
                    params.mOnDismissListener = new H123DismissListener();
                    (H123Prompt.dialog = builder.create()).show();
                    H123Prompt.report("show");
                }
            }
        }
        this.pendingUrl = null;
    }

    /**
     * Resets per-page state: security level 2 for https and 1 otherwise, read mode data,
     * element-hiding selectors, the loading error tag, pendingUrl and the SSL dialog state.
     */
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Tab tab = this.tab;
        tab.getClass();
        if (URLUtil.isHttpsUrl(url)) {
            tab.securityLevel = 2;
        } else {
            tab.securityLevel = 1;
        }
        Tab.ReadModeData readModeData = tab.readModeData;
        readModeData.title = null;
        readModeData.content = null;
        readModeData.url = null;
        AdCheckHelper.getInstance().jsBridge.elemhideSelectors = null;
        view.setTag(R.id.webview_is_loading_error, Boolean.valueOf(false));
        this.pendingUrl = null;
        this.sslDialogShowing = false;
        this.pendingSslHandlers.clear();
    }

    /**
     * Marks the view as failed with the same tag onPageStarted resets. A MiWebView also shows its
     * error page for the code and URL.
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.setTag(R.id.webview_is_loading_error, Boolean.valueOf(true));
        if (view instanceof MiWebView) {
            ((MiWebView) view).getErrorPageHelper().showErrorPage(view, errorCode, failingUrl);
        }
    }

    /**
     * Saved credentials are used only when the handler allows it and exactly a username and a
     * password are stored. Otherwise the active view shows an auth dialog, and any other view
     * cancels the request.
     */
    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        String[] credentials;
        String username;
        String password;
        if (handler.useHttpAuthUsernamePassword() && view != null
                && (credentials = view.getHttpAuthUsernamePassword(host, realm)) != null
                && credentials.length == 2) {
            username = credentials[0];
            password = credentials[1];
        } else {
            password = null;
            username = null;
        }
        if (username != null && password != null) {
            handler.proceed(username, password);
        } else if (((MiWebView) view).isActiveView()) {
            ContextualSearch cs = this.activity.contextualSearch;
            AuthDialog authDialog = new AuthDialog(cs.context, host, realm);
            authDialog.okCallback = new AuthCallback(cs, view, handler);
            authDialog.cancelCallback = new AuthCancelCallback(cs, handler);
            authDialog.dialog.show();
            authDialog.focusView.requestFocus();
        } else {
            handler.cancel();
        }
        // When the auth host does not end with the page's host, the view reports the request URL.
        // That is pendingUrl if it contains the host, otherwise the bare host. For example, a
        // "login.other.net" request on an "example.com" page triggers this.
        if (!(TextUtils.isEmpty(view.getUrl()) || TextUtils.isEmpty(host))) {
            String originalUrlHost = StringUtils3.extractHost(view.getUrl());
            if (!(TextUtils.isEmpty(originalUrlHost) || host.endsWith(originalUrlHost))) {
                MiWebView webViewSDK = (MiWebView) view;
                if (TextUtils.isEmpty(this.pendingUrl) || !this.pendingUrl.contains(host)) {
                    webViewSDK.setHttpAuthRequestUrl(host);
                } else {
                    webViewSDK.setHttpAuthRequestUrl(this.pendingUrl);
                }
                Tab tab = this.tab;
                ObservableList<TabListener> observers = tab.observers;
                ObservableList.ObservableListIterator iterator = CollectionUtils.createInner(observers, observers);
                while (iterator.hasNext()) {
                    ((TabObserver) iterator.next()).onTabUpdated(tab);
                }
                // The request URL stays set only while the observers are notified. It is cleared
                // right after, together with pendingUrl.
                this.pendingUrl = null;
                webViewSDK.setHttpAuthRequestUrl(null);
            }
        }
    }

    /**
     * A hidden or missing tab cancels the request. Views that are neither current nor pending, and
     * errors whose URL differs from the view's URL, are also cancelled. While a dialog is showing,
     * new errors are queued. Only the remaining case shows a dialog.
     */
    @Override
    public final void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        MiWebView miWebView = (MiWebView) view;
        if (!miWebView.isDestroyed()) {
            Tab currentTab = miWebView.getMiWebViewGroup().tab;
            // A request for a hidden tab or a missing tab is cancelled and the tab is marked
            // insecure. No further checks run for it.
            if (!(currentTab != null && !currentTab.isHidden)) {
                handler.cancel();
                this.tab.securityLevel = 1;
                this.tab.sslError = null;
                return;
            }
            if (view != miWebView.getMiWebViewGroup().getCurrentMiView() && view != miWebView.getMiWebViewGroup().getPendingWebView()) {
                handler.cancel();
            } else if (this.sslDialogShowing) {
                this.pendingSslHandlers.add(handler);
            } else if (error == null || !TextUtils.equals(error.getUrl(), view.getUrl())) {
                handler.cancel();
            } else {
                Dialog dialog = new AlertDialog.Builder(view.getContext()).setTitle(2131821473).setMessage(2131821516).setIconAttribute(android.R.attr.alertDialogIcon).setPositiveButton(2131821507, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface di, int which) {
                        ContextualSearch.dismissDialog(di);
                        di.dismiss();
                        handler.proceed();
                        MiWebViewClient client = MiWebViewClient.this;
                        client.getClass();
                        if (error.getUrl().equals(client.tab.getUrl())) {
                            client.tab.securityLevel = 4;
                            client.tab.sslError = error;
                        } else if (client.tab.securityLevel == 2) {
                            client.tab.securityLevel = 3;
                            client.tab.sslError = null;
                        }
                        MiWebViewClient.resolvePendingSsl(MiWebViewClient.this, true);
                    }
                }).setNeutralButton(2131821589, new DialogInterface.OnClickListener() {
                    // The neutral button gives the handler, the error and this client to
                    // ContextualSearch, which can settle the queue through resolvePendingSsl.
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        ContextualSearch contextualSearch = MiWebViewClient.this.activity.contextualSearch;
                        contextualSearch.handleSslError(MiWebViewClient.this.tab, view, handler, error, MiWebViewClient.this);
                    }
                }).setNegativeButton(2131821510, new CancelClickListener()).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public final void onCancel(DialogInterface dialog) {
                        ContextualSearch.dismissDialog(dialog);
                        if (!((MiWebView) view).isDestroyed()) {
                            ((MiWebView) view).getMiWebViewGroup().getClass();
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        handler.cancel();
                        MiWebViewClient.this.tab.securityLevel = 1;
                        MiWebViewClient.this.tab.sslError = null;
                        MiWebViewClient.resolvePendingSsl(MiWebViewClient.this, false);
                    }
                }).create();
                // The flag is set only after show succeeds. If the window token is gone, the flag
                // stays false, so a later error may try the dialog again.
                try {
                    dialog.show();
                    this.sslDialogShowing = true;
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Logs the event. Beyond the null check on the activity, it has no effect for active or
     * inactive views.
     */
    @Override
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        Logger.verbose("MiWebViewClient", "MiWebViewClient onUnhandledKeyEvent()");
        if (!((MiWebView) view).isActiveView()) {
            return;
        }
        this.activity.getClass();
    }

    /**
     * Returns false on both paths, so the WebView always handles the key itself.
     */
    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        Logger.verbose("MiWebViewClient", "MiWebViewClient shouldOverrideKeyEvent()");
        if (!((MiWebView) view).isActiveView()) {
            return false;
        }
        this.activity.getClass();
        return false;
    }

    /**
     * Legacy overload: an intent-scheme jump from a page that is not https and not whitelisted is
     * blocked outright. Passing false for frame means a fallback URL is never loaded into the tab
     * from here.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean intercept;
        if (IntentHelper.isIntentScheme(url)) {
            String pageUrl = view.getUrl();
            Logger.debug("BadIframeIntercepter", "intercept pageUrl: " + pageUrl + " | pendingUrl: " + url);
            intercept = !URLUtil.isHttpsUrl(pageUrl) && !BadIframeInterceptor.isWhitelisted(pageUrl, url);
        } else {
            intercept = false;
        }
        return intercept || handleUrl(url, false);
    }

    /**
     * This overload also lets through jumps that come from a user gesture, and, on SDK 24 and
     * later, jumps that are redirects. Below SDK 24, redirect status is not available, so it is
     * not checked.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        boolean intercept = false;
        if (!(request.getUrl() == null || TextUtils.isEmpty(request.getUrl().toString()))) {
            String url = request.getUrl().toString();
            if (IntentHelper.isIntentScheme(url)) {
                String pageUrl = view.getUrl();
                Logger.debug("BadIframeIntercepter", "intercept pageUrl: " + pageUrl + " | pendingUrl: " + url);
                // block scheme jumps from insecure pages that the user did not start
                intercept = !URLUtil.isHttpsUrl(pageUrl) && !request.hasGesture()
                        && (Build.VERSION.SDK_INT < 24 || !request.isRedirect()) && !BadIframeInterceptor.isWhitelisted(pageUrl, url);
            }
        }
        if (intercept) {
            return true;
        }
        return handleUrl(request.getUrl().toString(), request.isForMainFrame());
    }

    /**
     * Serves a blank page with a viewport meta tag for one exact URL. Every other URL, and any
     * exception, gives null so the WebView loads the request normally.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse webResourceResponse = null;
        view.getContext();
        try {
            String logoutDefaultResult = "<html><head><meta name=\"viewport\"content=\"width=device-width,user-scalable=no\"/></head><body></body></html>";
            if (url.equals("mi-native://newtab/?tabIdx=2")) {
                webResourceResponse = new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(logoutDefaultResult.getBytes()));
            }
        } catch (Exception e) {
        }
        return webResourceResponse;
    }
}
