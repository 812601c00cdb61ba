/*
 * Handles a download started in the current tab's WebView. onDownloadStart may hand content that
 * is not marked as an attachment to one of four listed player, video or gallery packages.
 * Otherwise it derives a file name and extension from the Content-Disposition header, the URL and
 * the MIME type, then starts the download through DownloadUtils. Either way, it then removes the
 * tab's pending or current web view if that view is destroyed or still on its initial navigation,
 * and loads the new-tab page when no content is left. getCurrentUrl returns the current tab's URL,
 * or null for a native page or when the activity is gone.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.download.DownloadUtils;
import com.miui.org.chromium.chrome.browser.webview.MiWebView;
import com.miui.org.chromium.chrome.browser.webview.MiWebViewGroup;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebViewDownloadListener extends DownloadListenerBase {
    @Override
    public final String getCurrentUrl() {
        // activityRef.get() can return null once the activity is gone, and both methods check for
        // that before doing anything else.
        ChromeActivity chromeActivity = (ChromeActivity) this.activityRef.get();
        if (chromeActivity != null) {
            Tab currentTab = chromeActivity.getCurrentTab();
            // A native page has no web URL to report, so it returns null just as a missing tab
            // does.
            if (currentTab == null || currentTab.isShowingNativePage()) {
                return null;
            }
            return currentTab.getUrl();
        }
        Logger.log("WebViewDownloadListener", "activity is destroyed.");
        return null;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Logger.log("WebViewDownloadListener", "url=" + url);
        Logger.log("WebViewDownloadListener", "userAgent=" + userAgent);
        Logger.log("WebViewDownloadListener", "contentDisposition=" + contentDisposition);
        Logger.log("WebViewDownloadListener", "mimetype=" + mimetype);
        Logger.log("WebViewDownloadListener", "contentLength=" + contentLength);
        // A missing user agent falls back to the string stored in PrefsHolder's settings under
        // themeKey, or to its default value.
        if (TextUtils.isEmpty(userAgent)) {
            String tag = PrefsHolder.TAG;
            PrefsHolder prefsHolder = PrefsHolder.SettingsHolder.instance;
            userAgent = prefsHolder.settingsStore.getString(prefsHolder.themeKey, prefsHolder.getDefaultValue());
        }
        ChromeActivity chromeActivity = (ChromeActivity) this.activityRef.get();
        // Without an activity or a current tab, nothing happens: no handoff, no download and no
        // blank-view cleanup.
        if (chromeActivity == null) {
            Logger.log("WebViewDownloadListener", "activity is destroyed.");
            return;
        }
        Tab currentTab = chromeActivity.getCurrentTab();
        if (currentTab == null) {
            return;
        }
        boolean isFeatureEnabled = currentTab.isFeatureEnabled();
        Pattern pattern = DownloadUtils.FILENAME_PATTERN;
        String extension = null;
        // The label lets a successful handoff to another app skip the naming and download steps
        // and go straight to the blank-view cleanup below.
        download:
        {
            // The header check is a case-insensitive match of its first 10 characters against
            // "attachment". A null header counts as not an attachment.
            if (contentDisposition == null || !contentDisposition.regionMatches(true, 0, "attachment", 0, 10)) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, and 65536 below is MATCH_DEFAULT_ONLY, so
                // only activities that accept a default VIEW intent are found.
                intent.addFlags(268435456);
                ResolveInfo resolveInfo = null;
                try {
                    // A resolve failure is printed and leaves resolveInfo null, which sends the
                    // content to the download path.
                    resolveInfo = chromeActivity.getPackageManager().resolveActivity(intent, 65536);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // FLV video is never handed off, and neither is content whose resolved activity is
                // this browser activity itself.
                if (resolveInfo != null && !"video/x-flv".equals(mimetype)) {
                    ComponentName componentName = chromeActivity.getComponentName();
                    boolean isSelf = componentName.getPackageName().equals(resolveInfo.activityInfo.packageName) && componentName.getClassName().equals(resolveInfo.activityInfo.name);
                    // Media that the system player, video or gallery app can open is handed to it instead of downloaded
                    if (!isSelf && ("com.miui.player".equals(resolveInfo.activityInfo.packageName) || "com.miui.video".equals(resolveInfo.activityInfo.packageName) || "com.miui.videoplayer".equals(resolveInfo.activityInfo.packageName) || "com.miui.gallery".equals(resolveInfo.activityInfo.packageName))) {
                        try {
                            // If the target cannot be started, the ActivityNotFoundException is
                            // swallowed and the code falls through to the download.
                            chromeActivity.startActivity(intent);
                            break download;
                        } catch (ActivityNotFoundException unused) {
                        }
                    }
                }
            }
            String fileName = null;
            if (!TextUtils.isEmpty(contentDisposition)) {
                try {
                    // An encoded right-to-left override is left undecoded
                    String disposition = contentDisposition;
                    if (!contentDisposition.contains("%E2%80%AE")) {
                        String decode = Uri.decode(contentDisposition);
                        if (decode != null) {
                            disposition = decode;
                        }
                    }
                    // The name is group 2 of FILENAME_PATTERN applied to the decoded header. No
                    // match, or an IllegalStateException, leaves no name.
                    Matcher matcher = DownloadUtils.FILENAME_PATTERN.matcher(disposition);
                    if (matcher.find()) {
                        fileName = matcher.group(2);
                    } else {
                        fileName = null;
                    }
                } catch (IllegalStateException unused2) {
                    fileName = null;
                }
                if (fileName != null) {
                    // 47 is '/', so only the text after the last slash is kept: "dir/report.pdf"
                    // becomes "report.pdf". With no slash, lastIndexOf gives -1, slashIndex is 0
                    // and the name is unchanged.
                    int slashIndex = fileName.lastIndexOf(47) + 1;
                    if (slashIndex > 0) {
                        fileName = fileName.substring(slashIndex);
                    }
                }
            }
            String downloadName;
            // 46 is '.', so this branch handles a header name that has an extension.
            if (!TextUtils.isEmpty(fileName) && fileName.indexOf(46) >= 0) {
                if (mimetype != null) {
                    int lastDot = fileName.lastIndexOf(46);
                    String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(lastDot + 1));
                    // The name's own extension is kept when it maps to no MIME type, matches the
                    // server type, or its type is known to MimeTypeMap. Only otherwise is the
                    // server type's extension, with a leading dot, used instead.
                    if (mimeTypeFromExtension == null || mimeTypeFromExtension.equalsIgnoreCase(mimetype) || MimeTypeMap.getSingleton().hasMimeType(mimeTypeFromExtension)) {
                        mimeTypeFromExtension = null;
                    } else {
                        mimeTypeFromExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype);
                        if (mimeTypeFromExtension != null) {
                            mimeTypeFromExtension = HashUtils.concat(".", mimeTypeFromExtension);
                        }
                    }
                    extension = mimeTypeFromExtension;
                }
                if (extension == null) {
                    // The fallback takes everything from the first dot: "a.tar.gz" gives
                    // ".tar.gz", and with base "a" the result is "a.tar.gz" again.
                    extension = fileName.substring(fileName.indexOf(46));
                }
                // The base is everything before the first dot, although the MIME check above
                // looked at the text after the last dot.
                downloadName = HashUtils.concat(fileName.substring(0, fileName.indexOf(46)), extension);
            } else {
                // With no dotted name from the decoded header, the name is sought in the raw
                // header with DISPOSITION_PATTERN, then in the URL's last path segment, and
                // finally defaults to "downloadfile".
                Pattern pattern2 = DownloadPatterns.DISPOSITION_PATTERN;
                String name = null;
                if (contentDisposition != null) {
                    try {
                        Matcher matcher2 = DownloadPatterns.DISPOSITION_PATTERN.matcher(contentDisposition);
                        if (matcher2.find()) {
                            name = matcher2.group(2);
                        } else {
                            name = null;
                        }
                    } catch (IllegalStateException unused3) {
                        name = null;
                    }
                    if (name != null) {
                        int slashIndex = name.lastIndexOf(47) + 1;
                        if (slashIndex > 0) {
                            name = name.substring(slashIndex);
                        }
                    }
                }
                if (name == null) {
                    String decodedUrl = Uri.decode(url);
                    if (decodedUrl != null) {
                        int queryIndex = decodedUrl.indexOf(63);
                        if (queryIndex > 0) {
                            decodedUrl = decodedUrl.substring(0, queryIndex);
                        }
                        // A URL ending in '/' has no usable segment and leaves name null.
                        if (!decodedUrl.endsWith("/")) {
                            int slashIndex = decodedUrl.lastIndexOf(47) + 1;
                            if (slashIndex > 0) {
                                name = decodedUrl.substring(slashIndex);
                            }
                        }
                    }
                }
                if (name == null) {
                    name = "downloadfile";
                }
                if (name.indexOf(46) < 0) {
                    if (mimetype != null) {
                        extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype);
                        if (extension != null) {
                            extension = HashUtils.concat(".", extension);
                        }
                    }
                    if (extension == null) {
                        extension = (mimetype == null || !mimetype.toLowerCase(Locale.ROOT).startsWith("text/")) ? ".bin" : mimetype.equalsIgnoreCase("text/html") ? ".html" : ".txt";
                    }
                } else {
                    int lastDot = name.lastIndexOf(46);
                    if (mimetype != null) {
                        String mimeTypeFromExtension2 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(lastDot + 1));
                        // When the name's extension maps to a type different from the server's,
                        // the canonical extension of the name's own type is tried first. The
                        // server type's extension is used only if that yields nothing.
                        if (mimeTypeFromExtension2 != null && !mimeTypeFromExtension2.equalsIgnoreCase(mimetype)) {
                            String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeTypeFromExtension2);
                            extension = extensionFromMimeType != null ? HashUtils.concat(".", extensionFromMimeType) : extensionFromMimeType;
                        }
                        if (extension == null) {
                            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype);
                            if (extension != null) {
                                extension = HashUtils.concat(".", extension);
                            }
                        }
                    }
                    // As a last resort, the name's own extension is kept. Here the base is cut at
                    // the last dot, unlike the header branch, so "a.tar.gz" splits into "a.tar"
                    // and ".gz".
                    if (extension == null) {
                        extension = name.substring(lastDot);
                    }
                    name = name.substring(0, lastDot);
                }
                downloadName = HashUtils.concat(name, extension);
            }
            // The server MIME type and the final name both go to
            // DownloadConstants.resolveMimeType, whose result is the type handed to the download.
            DownloadUtils.downloadWithPermissionCheck(chromeActivity, null, url, downloadName, userAgent, contentDisposition, DownloadConstants.resolveMimeType(mimetype, downloadName), isFeatureEnabled, contentLength, null);
        }
        // Closes the blank web view that was only opened for this download
        MiWebViewGroup miWebViewGroup = currentTab.webViewGroup;
        boolean closedBlankView = false;
        if (miWebViewGroup != null) {
            // pendingPosition -1 means there is no pending view, so the current view is examined
            // instead.
            MiView pendingWebView = miWebViewGroup.pendingPosition != -1 ? miWebViewGroup.getPendingWebView() : miWebViewGroup.getCurrentMiView();
            if (pendingWebView instanceof MiWebView) {
                Class<?>[] paramTypes = new Class[0];
                Object[] args = new Object[0];
                // The initial-navigation flag is read by reflection through getWebViewProvider,
                // mAwContents and mNavigationController. A null at any step leaves the view in
                // place.
                Object provider = Logger.invokeMethod(pendingWebView, "getWebViewProvider", paramTypes, args);
                if (provider != null) {
                    Object awContents = Logger.getField(provider, "mAwContents");
                    if (awContents != null) {
                        Object navigationController = Logger.getField(awContents, "mNavigationController");
                        if (navigationController != null) {
                            Object initialNavigation = Logger.invokeMethod(navigationController, "isInitialNavigation", paramTypes, args);
                            // A null result means the reflected call failed on this WebView
                            // implementation, so the view is kept and only a warning is logged.
                            if (initialNavigation == null) {
                                Logger.warn("MiWebViewGroup", "Can not invoke reflected method NavigationController.isInitialNavigation, current use google webview.");
                            } else {
                                boolean booleanValue = ((Boolean) initialNavigation).booleanValue();
                                MiWebView miWebView = (MiWebView) pendingWebView;
                                // Only a view that is destroyed or still on its initial navigation
                                // is removed; a view with later navigation stays.
                                if (miWebView.isDestroyed() || booleanValue) {
                                    int indexOfHolder = miWebViewGroup.adapter.indexOf(pendingWebView.getMiViewHolder());
                                    if (indexOfHolder >= 0) {
                                        // Clearing pendingPosition before the removal keeps it
                                        // from pointing at a removed or shifted holder.
                                        if (indexOfHolder == miWebViewGroup.pendingPosition) {
                                            miWebViewGroup.pendingPosition = -1;
                                        }
                                        miWebViewGroup.adapter.removeHolderAt(indexOfHolder);
                                        if (miWebViewGroup.adapter.getCount() == 0) {
                                            Logger.error("MiWebViewGroup", StringBuilderFactory.newBuilder("The last webview was destroyed caused close blank webview. url：").append(pendingWebView.getUrl()).toString());
                                        }
                                        miWebViewGroup.adapter.notifyDataSetChanged();
                                        miWebView.destroy();
                                        // Selection moves to the holder before the removed one,
                                        // and the tab then receives loading-done and load-finished
                                        // notifications.
                                        miWebViewGroup.setCurrentItem(indexOfHolder - 1);
                                        miWebViewGroup.pendingPosition = -1;
                                        miWebViewGroup.tab.notifyLoadingDone();
                                        miWebViewGroup.tab.notifyLoadFinished();
                                        closedBlankView = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If the removal left the tab without a content view, the new-tab page is loaded.
        if (closedBlankView && currentTab.getCurrentContentView() == null) {
            currentTab.loadNativePage("mi-native://newtab/?tabIdx=2");
        }
    }

    public WebViewDownloadListener(ChromeActivity chromeActivity) {
        super(chromeActivity);
    }
}
