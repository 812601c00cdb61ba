/*
 * Recognises crashes caused by WebView failing to start, reports them and ends the process.
 * handleMissingWebView walks the throwable's cause chain. Once a cause's stack trace shows a
 * WebView constructor, that cause and each later one have their message checked for signs of a
 * missing Chrome or WebView package, and a match opens BrowserUncaughtActivity naming the package
 * to upgrade. When a WebView constructor frame was seen, it reports a WebViewMissingException or
 * WebViewInitException with getDebugInfo text, sleeps one second and kills the process.
 */
package com.miui.org.chromium.chrome.browser.init;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.miui.org.chromium.chrome.browser.BrowserUncaughtActivity;

import java.util.List;

import unnamed.ErrorLogger;
import unnamed.Logger;
import unnamed.StringBuilderFactory;

@Keep
public class WebViewMissChecker {
    /**
     * Returns false when no cause has a WebView constructor frame; in that case nothing is
     * reported or started.
     */
    public static boolean handleMissingWebView(Throwable error) {
        String reason;
        boolean found;
        StringBuilder sb = new StringBuilder("");
        Throwable cause = error;
        // Once set, this stays true for the rest of the chain, so deeper causes are checked by
        // message even without a WebView frame of their own.
        boolean webViewInit = false;
        boolean webViewInstalled = false;

        while (true) {
            // Reaching the end of the chain leaves reason empty, which later selects the
            // init-exception report.
            if (cause == null) {
                reason = "";
                break;
            }
            if (!webViewInit) {
                StackTraceElement[] stackTrace = cause.getStackTrace();
                if (stackTrace != null) {
                    int length = stackTrace.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            found = false;
                            break;
                        }
                        StackTraceElement stackTraceElement = stackTrace[i];
                        // Matching on the frame's text catches any WebView constructor overload,
                        // e.g. "android.webkit.WebView.<init>(WebView.java:...)".
                        if (stackTraceElement != null && stackTraceElement.toString().contains("android.webkit.WebView.<init>")) {
                            found = true;
                            break;
                        }
                        i++;
                    }
                } else {
                    found = false;
                }
                if (found) {
                    webViewInit = true;
                }
            }
            if (webViewInit) {
                String message = cause.getMessage();
                boolean chromeMissing = false;
                // Chrome counts as missing when the message names its package, or when an
                // UnsatisfiedLinkError message contains "chrome" in any letter case.
                if (message != null && (message.contains("com.android.chrome") || ((cause instanceof UnsatisfiedLinkError) && message.toLowerCase().contains("chrome")))) {
                    chromeMissing = true;
                }
                if (chromeMissing) {
                    try {
                        // A failed lookup, such as NameNotFoundException for an absent package, is
                        // swallowed and leaves webViewInstalled false.
                        if (Logger.appContext.getPackageManager().getPackageInfo("com.google.android.webview", PackageManager.GET_PERMISSIONS) != null) {
                            webViewInstalled = true;
                        }
                    } catch (Exception ignored) {
                    }
                    // Chrome is only blamed when the WebView package is present; otherwise WebView is offered
                    reason = webViewInstalled ? "Missing Chrome and guide user to upgrade. " : "Missing WebView and guide user to upgrade. ";
                    Intent intent = new Intent(Logger.appContext, BrowserUncaughtActivity.class);
                    // For example, if com.google.android.webview is installed the activity is
                    // given com.android.chrome; otherwise it gets the WebView package.
                    intent.putExtra("targetPackageName", webViewInstalled ? "com.android.chrome" : "com.google.android.webview");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Logger.appContext.startActivity(intent);
                    // Leaving the loop here keeps a non-empty reason, so the report below is a
                    // WebViewMissingException.
                    break;
                }
                String message2 = cause.getMessage();
                boolean webViewMissing;
                if (message2 != null) {
                    // The last test leaves out MissingWebViewPackageException messages that name
                    // Chrome, since the Chrome check above already handles those.
                    webViewMissing = message2.contains("No WebView installed") || message2.contains("Unsupported ABI: null") || message2.contains("com.google.android.webview") || (message2.contains("MissingWebViewPackageException") && !message2.contains("com.android.chrome"));
                } else {
                    webViewMissing = false;
                }
                if (webViewMissing) {
                    reason = "Missing WebView and guide user to upgrade. ";
                    Intent intent = new Intent(Logger.appContext, BrowserUncaughtActivity.class);
                    intent.putExtra("targetPackageName", "com.google.android.webview");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Logger.appContext.startActivity(intent);
                    break;
                }
            }
            cause = cause.getCause();
        }
        if (webViewInit) {
            // A non-empty reason means a package was found missing and BrowserUncaughtActivity has
            // already been started.
            boolean missingPackage = !TextUtils.isEmpty(reason);
            sb.append("WebView init exception. ");
            if (!missingPackage) {
                reason = "Will kill mint. ";
            }
            sb.append(reason).append(getDebugInfo());
            if (missingPackage) {
                // WebViewMissingException extends WebViewInitException, so both kinds of report
                // are init failures and only the type tells the missing-package case apart.
                ErrorLogger.report(new WebViewMissingException(sb.toString(), error));
            } else {
                ErrorLogger.report(new WebViewInitException(sb.toString(), error));
            }
            // After a one-second sleep the process kills itself by its own pid, so the return
            // below runs only when webViewInit is false.
            SystemClock.sleep(1000L);
            Process.killProcess(Process.myPid());
        }
        return webViewInit;
    }

    @Keep
    public static class WebViewInitException extends Throwable {
        public WebViewInitException(String str, Throwable th) {
            // Suppression and a writable stack trace are both turned off, so this throwable
            // records no stack of its own and carries the wrapped cause instead.
            super(str, th, false, false);
        }
    }

    @Keep
    public static class WebViewMissingException extends WebViewInitException {
        public WebViewMissingException(String str, Throwable th) {
            super(str, th);
        }
    }

    /**
     * Builds one line describing the process, the thread, the WebView and Chrome package versions
     * and the system webview_provider setting. Each lookup that may fail has its own try block, so
     * a later failure keeps the parts already appended.
     */
    public static String getDebugInfo() {
        StringBuilder sb = StringBuilderFactory.create("Info: processId: ").append(Process.myPid());
        // is64Bit needs API 23 and getStartElapsedRealtime needs API 24, so older devices leave
        // those fields out.
        if (Build.VERSION.SDK_INT >= 23) {
            sb.append(", is64Bit: ").append(Process.is64Bit());
        }
        sb.append(", threadName: ").append(Thread.currentThread().getName()).append(", threadId: ").append(Process.myTid());
        if (Build.VERSION.SDK_INT >= 24) {
            sb.append(", process start elapsedRealtime: ").append(Process.getStartElapsedRealtime());
        }
        sb.append(", process run elapsed time: ").append(Process.getElapsedCpuTime());
        try {
            String packageName = Logger.appContext.getPackageName();
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) Logger.appContext.getSystemService("activity")).getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                    // Every running process whose name contains this package name is listed, such
                    // as the main process and one named with a ":remote" suffix, and each is
                    // marked current or other by its pid.
                    if (runningAppProcessInfo.processName.contains(packageName)) {
                        sb.append(runningAppProcessInfo.pid == Process.myPid() ? ", current pName: " : ", other pName: ").append(runningAppProcessInfo.processName);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        try {
            PackageManager packageManager = Logger.appContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo("com.google.android.webview", PackageManager.GET_PERMISSIONS);
            if (packageInfo != null) {
                sb.append(", WebView.apk versionName: ").append(packageInfo.versionName);
            }
            // If the WebView lookup throws, the Chrome lookup in the same try block is skipped.
            PackageInfo chromeInfo = packageManager.getPackageInfo("com.android.chrome", PackageManager.GET_PERMISSIONS);
            if (chromeInfo != null) {
                sb.append(", Chrome.apk versionName: ").append(chromeInfo.versionName);
            }
        } catch (Exception ignored) {
        }
        try {
            sb.append(", WebViewProvider: ").append(Settings.Global.getString(Logger.appContext.getContentResolver(), "webview_provider"));
        } catch (Exception ignored) {
        }
        return sb.toString();
    }
}
