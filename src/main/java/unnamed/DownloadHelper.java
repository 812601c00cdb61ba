/*
 * Static helpers for colour math, RxJava source bridging, parcel field writing, coroutine
 * starting, permission checks and assorted Android view and system tasks, plus one stateless class
 * that implements several single-method interfaces. Two groups of methods depend on each other:
 * every parcel writer brackets its payload with beginObjectHeader and finishObjectHeader, and
 * drainLoop relies on checkTerminated to decide when a queue drain stops. Shared state is static
 * and process-wide: initLocale fills the locale fields, getStatusBarHeight caches its first
 * result, and isTrustedDomainUrl lazily compiles domainPattern from a stored preference. The
 * coroutine helpers build a context, pick a start path and hand the block to the library, while
 * produced and addRequested adjust an AtomicLong request count with compare-and-set retries.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.JsonReader;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.airbnb.lottie.parser.FloatParser;
import com.facebook.appevents.codeless.internal.ViewHierarchy;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.iid.Registrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.gson.internal.ObjectConstructor;
import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.jsdownloader.JSDownloaderInfo;
import com.miui.org.chromium.chrome.browser.privacy.PrivacyShowActivity;

import io.reactivex.exceptions.ProtocolViolationException;

import java.io.Closeable;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import javax.net.ssl.SSLHandshakeException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineId;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DebugKt;
import kotlinx.coroutines.DispatchedCoroutine;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.StackTraceRecoveryKt;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.intrinsics.CancellableKt;

import miui.globalbrowser.common.retrofit.error.NoNetworkException;
import miui.globalbrowser.common.retrofit.error.ResponseThrowable;
import miui.globalbrowser.common.retrofit.error.ServerException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.HttpException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.maybe.MaybeToObservable;
import io.reactivex.internal.operators.single.SingleToObservable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import io.reactivex.MaybeSource;
import io.reactivex.SingleSource;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableObserver;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.QueueDrainObserver;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;

/**
 * None of the instance methods read or write fields, so the seven static instances below behave
 * identically; they differ only in the field name they are reached through.
 */
@Deprecated
public class DownloadHelper implements ScaledValueParser, Function, SettingsTransform, ObjectConstructor, ReportJsonTransform.ObjectParser, LibraryVersionComponent.VersionExtractor<Context>, ComponentFactory, Supplier {
    public static final DownloadHelper INSTANCE = new DownloadHelper();
    public static final DownloadHelper MAPPER = new DownloadHelper();
    public static final DownloadHelper SETTINGS_TRANSFORM = new DownloadHelper();
    public static final DownloadHelper MAP_FACTORY = new DownloadHelper();
    public static final DownloadHelper JSON_READER = new DownloadHelper();
    public static final DownloadHelper VERSION_EXTRACTOR = new DownloadHelper();
    public static final DownloadHelper COMPONENT_FACTORY = new DownloadHelper();
    /**
     * Minus one means not yet computed. getStatusBarHeight replaces it once and then returns the
     * cached value for every later context.
     */
    public static int statusBarHeight = -1;
    /**
     * Stays null until a pattern string exists in preferences, so isTrustedDomainUrl rereads the
     * preference on every call until one is stored.
     */
    public static Pattern domainPattern;
    /**
     * These locale fields are null until initLocale runs, and they are not refreshed when the
     * default locale changes later.
     */
    public static Locale locale;
    public static String language;
    public static String country;
    public static String localeTag;
    public static String region;
    public static String localeRegion;
    public static final float[][] rgbToLmsMatrix = new float[][]{{0.401288F, 0.650173F, -0.051461F}, {-0.250268F, 1.204414F, 0.045854F}, {-0.002079F, 0.048952F, 0.953127F}};
    public static final float[][] lmsToRgbMatrix = new float[][]{{1.8620678F, -1.0112547F, 0.14918678F}, {0.38752654F, 0.62144744F, -0.00897398F}, {-0.0158415F, -0.03412294F, 1.0499644F}};
    /**
     * lstarToArgb multiplies its normalised X, Y and Z values by these three components before
     * converting to a colour.
     */
    public static final float[] whitePointD65 = new float[]{95.047F, 100.0F, 108.883F};
    public static final float[][] rgbToXyzMatrix = new float[][]{{0.41233894F, 0.35762063F, 0.18051042F}, {0.2126F, 0.7152F, 0.0722F}, {0.01932141F, 0.11916382F, 0.9503448F}};
    /**
     * isTrustedDomainUrl tests these with endsWith. The leading dot means a bare host equal to the
     * suffix without the dot does not match, only its subdomains.
     */
    public static final String[] trustedDomainSuffixes = {".brand.example", ".brand-os.example", ".brand-corp.example"};

    /**
     * Treats the int as one 0..255 channel value rather than a packed colour, applies the sRGB
     * linearisation curve and scales to 0..100. Example: 255 gives f = 1 and returns 100; 10 gives
     * f ≈ 0.0392, which is at or below 0.04045, so it returns ≈ 0.0392 / 12.92 × 100 ≈ 0.304.
     */
    public static float argbToLuminance(int color) {
        float f = (float)color / 255.0F;
        if (f <= 0.04045F) {
            f /= 12.92F;
        } else {
            f = (float)Math.pow((f + 0.055F) / 1.055F, 2.4000000953674316D);
        }
        return f * 100.0F;
    }

    /**
     * The region falls back to the locale country when the system property is empty or "unknown".
     * localeTag takes the form language + "-r" + country, is just the language when the country is
     * empty, and is null when the language is empty.
     */
    public static void initLocale() {
        locale = Locale.getDefault();
        language = locale.getLanguage();
        country = locale.getCountry();
        region = SystemProperties.get("ro.miui.region", "unknown");
        if (TextUtils.isEmpty(region) || TextUtils.equals(region, "unknown")) {
            region = country;
        }
        language.equals(Locale.CHINESE.toString());
        if (language != null && language.length() > 0) {
            if (country != null && country.length() > 0) {
                localeTag = language + "-r" + country;
            } else {
                localeTag = language;
            }
        } else {
            localeTag = null;
        }
        "zh-rCN".equalsIgnoreCase(localeTag);
        // Unlike localeTag, this uses the resolved region rather than the locale country, so the
        // two can differ when the system property is set.
        localeRegion = StringUtils2.newBuilder(language, "-r").append(region).toString();
    }

    /**
     * The upper bound of 2..36 is 36, so the check 10 <= 36 holds and the exception branch is not
     * reached.
     */
    public static final void checkRadixRange() {
        if (!(10 <= new IntRange(2, 36).getLast())) {
            throw new IllegalArgumentException("radix 10 was not in valid range " + (new IntRange(2, 36)));
        }
    }

    /**
     * The format string receives exactly one argument. The tag passes through transportTag, so
     * these logs share the transport prefix.
     */
    public static void logFormatted(Object arg, String tag, String format) {
        Log.d(transportTag(tag), String.format(format, arg));
    }

    /**
     * Alternates characters starting with first. first must be the same length as second or
     * exactly one longer; any other difference throws. Example: "ace" and "bd" give "abcde"; "ab"
     * and "abc" throw because the difference is -1.
     */
    public static String interleaveStrings(String first, String second) {
        int i = first.length() - second.length();
        if (i < 0 || i > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(first.length() + second.length());
        // The length difference is no longer needed, so i is reused as the loop index. second runs
        // out one step early when it is shorter, which the length guard on the next line handles.
        for (i = 0; i < first.length(); ++i) {
            sb.append(first.charAt(i));
            if (second.length() > i) {
                sb.append(second.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Matches only content URIs whose authority is exactly "media". A null URI, another scheme or
     * any other authority returns false.
     */
    public static boolean isMediaContentUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Scales the colour's own alpha by the factor instead of replacing it, then composites the
     * result over the background. Example: alpha 0.5 on a fully opaque colour gives round(127.5) =
     * 128 before compositing.
     */
    public static int withAlpha(float alpha, int backgroundColor, int color) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * alpha)), backgroundColor);
    }

    /**
     * Inverts CIE L* to a neutral grey. Values below 1 return opaque black (0xFF000000) and values
     * above 99 return opaque white. Y uses the cube of fy above L* 8 and the linear segment below
     * it. X and Z are taken from the same fy, so all three match and the output has no hue.
     * Example: L* 50 gives fy = 66/116 ≈ 0.569 and a cube of ≈ 0.1842, so each of X, Y and Z is ≈
     * 0.1842 times its white-point component.
     */
    public static int lstarToArgb(float lstar) {
        if (lstar < 1.0F) {
            return -16777216;
        }
        if (lstar > 99.0F) {
            return -1;
        }
        float fy = (lstar + 16.0F) / 116.0F;
        float yValue;
        if (lstar > 8.0F) {
            yValue = fy * fy * fy;
        } else {
            yValue = lstar / 903.2963F;
        }
        float cube = fy * fy * fy;
        // This compares the cube against the CIE epsilon 0.008856452; the L* > 8 test above makes
        // the same split for Y.
        boolean aboveEpsilon = cube > 0.008856452F;
        float xValue;
        if (aboveEpsilon) {
            xValue = cube;
        } else {
            xValue = (fy * 116.0F - 16.0F) / 903.2963F;
        }
        float zValue;
        if (aboveEpsilon) {
            zValue = cube;
        } else {
            zValue = (fy * 116.0F - 16.0F) / 903.2963F;
        }
        int color = ColorUtils.XYZToColor(xValue * whitePointD65[0], yValue * whitePointD65[1], zValue * whitePointD65[2]);
        return color;
    }

    /**
     * This is the relative luminance of L* 50: (66/116)³ × 100 ≈ 18.42, the same Y that
     * lstarToArgb produces for that input.
     */
    public static float midGrayLuminance() {
        return (float) Math.pow((50.0F + 16.0) / 116.0, 3.0) * 100.0F;
    }

    /**
     * Reads the current display metrics, so the value follows rotation and reflects the resources
     * the context was created with.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Handles only sources that also implement Callable and returns false for any other source, so
     * the caller can fall back to a normal subscription. The callable runs synchronously on the
     * subscribing thread. A null result completes the observer at once, and a non-null result is
     * mapped to a MaybeSource that the observer is then attached to. The method returns true
     * whenever it has taken over, including on error.
     */
    public static boolean subscribeCallableToMaybe(Observable callable, Function mapper, Observer observer) {
        EmptyDisposable obj = EmptyDisposable.INSTANCE;
        Callable<Object> c = (Callable<Object>) ((callable instanceof Callable ? callable: null));
        if (c != null) {
            MaybeSource maybeSource;
            try {
                maybeSource = null;
                Object _result = c.call();
                if (_result != null) {
                    Object mapped = mapper.apply(_result);
                    // If the mapper returns null, this throws. The catch block below then reports
                    // that exception to the observer through onError, just like a failure from the
                    // callable or the mapper.
                    ObjectHelper.requireNonNull(mapped, "The mapper returned a null MaybeSource");
                    maybeSource = (MaybeSource) mapped;
                }
            } catch (Throwable t) {
                // Fatal JVM errors are rethrown unchanged, as throwIfFatal does; every other
                // throwable reaches the observer.
                if (t instanceof VirtualMachineError)
                    throw (VirtualMachineError) t;
                if (t instanceof ThreadDeath)
                    throw (ThreadDeath) t;
                if (t instanceof LinkageError)
                    throw (LinkageError) t;
                // onSubscribe must come before onError or onComplete. EmptyDisposable is used
                // because there is nothing running that could be cancelled.
                observer.onSubscribe(obj);
                observer.onError(t);
                return true;
            }
            if (maybeSource == null) {
                observer.onSubscribe(obj);
                observer.onComplete();
            } else {
                // MaybeToObservable adapts the observer, so a success, completion or error from
                // the Maybe reaches it through the Observable contract.
                maybeSource.subscribe(MaybeToObservable.create(observer));
            }
            return true;
        }
        return false;
    }

    /**
     * Maps a network-layer failure to a ResponseThrowable carrying a category and a fixed message.
     * The instanceof checks run in order and the first match wins. A NoNetworkException is
     * returned unchanged. Unknown hosts and HTTP errors share the HTTP_ERROR category. A
     * ServerException keeps its own code and message. JSON and text-parse failures become
     * PARSE_ERROR, and connect, SSL handshake and socket timeout failures get their own types.
     * Anything else becomes UNKNOWN.
     */
    public static ResponseThrowable toResponseThrowable(Throwable throwable) {
        ErrorType httpError = ErrorType.HTTP_ERROR;
        if (throwable instanceof NoNetworkException) {
            return (NoNetworkException) throwable;
        }
        if (throwable instanceof UnknownHostException) {
            return new ResponseThrowable(throwable, httpError, "unknown host");
        }
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            ResponseThrowable responseThrowable1 = new ResponseThrowable(throwable, httpError);
            httpException.code();
            responseThrowable1.msg = "网络错误";
            return responseThrowable1;
        }
        if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            ResponseThrowable responseThrowable1 = new ResponseThrowable(serverException, serverException.code);
            responseThrowable1.msg = serverException.msg;
            return responseThrowable1;
        }
        if (throwable instanceof JSONException || throwable instanceof ParseException) {
            ResponseThrowable responseThrowable1 = new ResponseThrowable(throwable, ErrorType.PARSE_ERROR);
            responseThrowable1.msg = "解析错误";
            return responseThrowable1;
        }
        if (throwable instanceof ConnectException) {
            ResponseThrowable responseThrowable1 = new ResponseThrowable(throwable, ErrorType.NETWORK_ERROR);
            responseThrowable1.msg = "连接失败";
            return responseThrowable1;
        }
        if (throwable instanceof SSLHandshakeException) {
            ResponseThrowable responseThrowable1 = new ResponseThrowable(throwable, ErrorType.SSL_ERROR);
            responseThrowable1.msg = "证书验证失败";
            return responseThrowable1;
        }
        if (throwable instanceof SocketTimeoutException) {
            ResponseThrowable responseThrowable1 = new ResponseThrowable(throwable, ErrorType.SOCKET_TIMEOUT);
            responseThrowable1.msg = "服务器超时";
            return responseThrowable1;
        }
        ResponseThrowable responseThrowable1 = new ResponseThrowable(throwable, ErrorType.UNKNOWN);
        responseThrowable1.msg = "未知错误";
        return responseThrowable1;
    }

    /**
     * Follows the same steps as subscribeCallableToMaybe, but the mapper must produce a
     * SingleSource. That source's single value reaches the observer through SingleToObservable.
     */
    public static boolean subscribeCallableToSingle(Observable callable, Function mapper, Observer observer) {
        EmptyDisposable obj = EmptyDisposable.INSTANCE;
        Callable<Object> c = (Callable<Object>) ((callable instanceof Callable ? callable: null));
        if (c != null) {
            SingleSource singleSource;
            try {
                singleSource = null;
                Object _result = c.call();
                if (_result != null) {
                    Object mapped = mapper.apply(_result);
                    ObjectHelper.requireNonNull(mapped, "The mapper returned a null SingleSource");
                    singleSource = (SingleSource) mapped;
                }
            } catch (Throwable t) {
                if (t instanceof VirtualMachineError)
                    throw (VirtualMachineError) t;
                if (t instanceof ThreadDeath)
                    throw (ThreadDeath) t;
                if (t instanceof LinkageError)
                    throw (LinkageError) t;
                observer.onSubscribe(obj);
                observer.onError(t);
                return true;
            }
            if (singleSource == null) {
                observer.onSubscribe(obj);
                observer.onComplete();
            } else {
                singleSource.subscribe(SingleToObservable.create(observer));
            }
            return true;
        }
        return false;
    }

    /**
     * Returns null instead of throwing when the constructor rejects the name. The failure is
     * always reported as an analytics event with the name and the exception message, but it is
     * logged only when debug logging is on. Exceptions other than IllegalArgumentException
     * propagate to the caller.
     */
    public static SearchEngine createSearchEngine(Context context, String name) {
        try {
            return new SearchEngine(context, name);
        } catch (IllegalArgumentException illegalArgumentException) {
            HashMap<Object, Object> hashMap = new HashMap<>();
            hashMap.put("searchengine_name", name);
            hashMap.put("searchengine_error_info", illegalArgumentException.getMessage());
            Analytics.reportEvent(hashMap);
            if (Logger.debugEnabled) {
                Logger.logException("SearchEngines", "Cannot load search engine " + name, illegalArgumentException);
                return null;
            }
        }
        return null;
    }

    /**
     * Follows the same steps as subscribeCallableToMaybe. No adapter is needed here because the
     * observer is already a CompletableObserver.
     */
    public static boolean subscribeCallableToCompletable(Observable callable, Function mapper, CompletableObserver completableObserver) {
        EmptyDisposable obj = EmptyDisposable.INSTANCE;
        Callable<Object> c = (Callable<Object>) ((callable instanceof Callable ? callable: null));
        if (c != null) {
            CompletableSource completableSource;
            try {
                completableSource = null;
                Object _result = c.call();
                if (_result != null) {
                    Object mapped = mapper.apply(_result);
                    ObjectHelper.requireNonNull(mapped, "The mapper returned a null CompletableSource");
                    completableSource = (CompletableSource) mapped;
                }
            } catch (Throwable t) {
                if (t instanceof VirtualMachineError)
                    throw (VirtualMachineError) t;
                if (t instanceof ThreadDeath)
                    throw (ThreadDeath) t;
                if (t instanceof LinkageError)
                    throw (LinkageError) t;
                completableObserver.onSubscribe(obj);
                completableObserver.onError(t);
                return true;
            }
            if (completableSource == null) {
                completableObserver.onSubscribe(obj);
                completableObserver.onComplete();
            } else {
                completableSource.subscribe(completableObserver);
            }
            return true;
        }
        return false;
    }

    /**
     * The input must be a String URL or the cast throws. A null resolution is replaced by an empty
     * JSDownloaderInfo, because Observable.just rejects null; downstream code therefore always
     * receives an object and has to check its fields.
     */
    @Override
    public Object apply(Object obj) throws Exception {
        JSDownloaderInfo info = DownloadInfoResolver.resolveUrl((String) obj);
        return info == null ? Observable.just(new JSDownloaderInfo()) : Observable.just(info);
    }

    /**
     * Computed only while the cache holds minus one and the context is non-null. A null context on
     * the first call returns minus one and leaves the cache unset. An application dimension is
     * read first and then replaced by the platform's status_bar_height whenever that identifier
     * resolves to a positive id. After that, later calls ignore their context.
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight == -1 && context != null) {
            Resources resources = context.getResources();
            statusBarHeight = resources.getDimensionPixelSize(2131166123);
            int i = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (i > 0)
                statusBarHeight = resources.getDimensionPixelSize(i);
        }
        return statusBarHeight;
    }

    /**
     * Every tag built here shares the "TransportRuntime." prefix; logFormatted uses it for its
     * tag.
     */
    public static String transportTag(String tag) {
        return HashUtils.concat("TransportRuntime.", tag);
    }

    /**
     * Does nothing for a null activity, a missing input method service or a window with no focused
     * view. Flag 2 is passed to the hide request.
     */
    public static void hideSoftKeyboard(Activity hostActivity) {
        if (hostActivity == null)
            return;
        Activity activity = hostActivity;
        InputMethodManager inputMethodManager = (InputMethodManager)activity.getApplicationContext().getSystemService("input_method");
        if (inputMethodManager == null)
            return;
        View view = activity.getCurrentFocus();
        if (view != null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 2);
    }

    /**
     * Sends an explicit service intent to the app store package. packageName and appId are
     * attached only when non-empty, while the sender package, type 2 and ref are always attached.
     * A SecurityException from startService is swallowed, so a refused start gives the caller no
     * signal.
     */
    public static void downloadAndInstallApk(ChromeActivity activity, String appId, String packageName, String ref) {
        Intent intent = new Intent("com.xiaomi.market.service.AppDownloadInstallService");
        intent.setPackage("com.xiaomi.market");
        if (!TextUtils.isEmpty(packageName)) {
            intent.putExtra("packageName", packageName);
        }
        if (!TextUtils.isEmpty(appId)) {
            intent.putExtra("appId", appId);
        }
        intent.putExtra("senderPackageName", activity.getPackageName());
        intent.putExtra("type", 2);
        intent.putExtra("ref", ref);
        if (Logger.debugEnabled) {
            Logger.logMessage("MarketDownloadUtil", "downloadAndInstallApk, appId: " + appId + " packageName: " + packageName);
        }
        try {
            activity.startService(intent);
        } catch (SecurityException ignored) { }
    }

    /**
     * Requires the "fabric", "app" and "features" objects, along with app.status and
     * fabric.bundle_id; getJSONObject and getString throw JSONException when any of them is
     * missing. Only "collect_reports" (default true) and the expiry time reach the returned data.
     * The expiry is expires_at when present, otherwise now plus cache_duration seconds in
     * milliseconds. Example: the default 3600 gives now + 3,600,000 ms.
     */
    @Override
    public SettingsData parseSettings(Analytics timeProvider, JSONObject json) throws JSONException {
        json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        JSONObject fabric = json.getJSONObject("fabric");
        JSONObject app = json.getJSONObject("app");
        boolean isNew = "new".equals(app.getString("status"));
        String bundleId = fabric.getString("bundle_id");
        fabric.getString("org_id");
        if (!isNew) {
            String.format(Locale.US, "https://update.crashlytics.com/spi/v1/platforms/android/apps/%s", bundleId);
        }

        Locale usLocale = Locale.US;
        String.format(usLocale, "https://reports.crashlytics.com/spi/v1/platforms/android/apps/%s/reports", bundleId);
        String.format(usLocale, "https://reports.crashlytics.com/sdk-api/v1/platforms/android/apps/%s/minidumps", bundleId);
        app.optBoolean("update_required", false);
        app.optInt("report_upload_variant", 0);
        app.optInt("native_report_upload_variant", 0);
        SessionData sessionData = new SessionData();
        SessionSettings sessionSettings = new SessionSettings(8);
        boolean collectReports = json.getJSONObject("features").optBoolean("collect_reports", true);
        FeatureFlags featureFlags = new FeatureFlags(collectReports);
        long cacheSeconds = cacheDuration;
        long expiresAt;
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        } else {
            timeProvider.getClass();
            expiresAt = cacheSeconds * 1000L + System.currentTimeMillis();
        }
        return new SettingsData(expiresAt, sessionData, sessionSettings, featureFlags);
    }

    /**
     * Adding 0.5 before truncating rounds half up for positive values. Example: 10 dp at density
     * 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26 px. Negative inputs truncate toward zero
     * instead.
     */
    public static int dpToPx(float dp, Context context) {
        float f = context.getResources().getDisplayMetrics().density;
        return (int)(dp * f + 0.5F);
    }

    public static boolean isTrustedDomainUrl(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        try {
            String host = (new URL(url)).getHost().toLowerCase();
            if (domainPattern == null) {
                String pattern = AppPrefs.prefs.getString("pref_domain_pattern", null);
                if (pattern != null)
                    domainPattern = Pattern.compile(pattern);
            }
            boolean matched = domainPattern != null && domainPattern.matcher(host).matches();
            if (!matched) {
                String[] suffixes = trustedDomainSuffixes;
                // The loop bound is fixed at 3 rather than suffixes.length, so only the first
                // three entries are checked.
                for (int i = 0; i < 3; i++) {
                    if (host.endsWith(suffixes[i]))
                        return true;
                }
            }
            return matched;
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Returns true when the direction computed from the configuration's locale equals 1.
     */
    public static boolean isRtlLayout(Context context) {
        return (TextUtils.getLayoutDirectionFromLocale(context.getResources().getConfiguration().locale) == 1);
    }

    /**
     * Compares the current event type with 2 and the element name exactly. It does not advance the
     * parser or check the namespace.
     */
    public static boolean isStartTag(XmlPullParser parser, String name) throws XmlPullParserException {
        return parser.getEventType() == 2 && parser.getName().equals(name);
    }

    /**
     * Views that are not a TextView return false. A TextView with input type 128 or a password
     * transformation counts as sensitive without any check of its text. For other TextViews, the
     * whitespace-stripped text of 12 to 19 characters is tested with the Luhn checksum. If the
     * text is not a card number, input types 96, 112 and 3 still count as sensitive, type 32
     * counts as an email, and any other type counts only when its text matches the email pattern.
     */
    public static boolean isSensitiveTextField(View view) {
        boolean sensitive = false;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getInputType() == 128 ? false
                    : !(textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                String text = ViewHierarchy.getTextOfView(textView).replaceAll("\\s", "");
                int length = text.length();
                // Luhn check for card numbers of 12 to 19 digits
                boolean cardNumber = false;
                if (length >= 12 && length <= 19) {
                    int sum = 0;
                    boolean doubleDigit = false;
                    boolean allDigits = true;
                    // Walks from the rightmost digit and doubles every second one. Example:
                    // "4111111111111111" gives 8 from the doubled 4, 14 from seven doubled 1s and
                    // 8 from eight plain 1s, for 30, and 30 % 10 == 0 passes.
                    for (int i = length - 1; i >= 0; i--) {
                        int digit = text.charAt(i);
                        // Values 48 to 57 are the character codes of '0' to '9'. Any other
                        // character stops the loop and rules the text out as a card number.
                        if (digit < 48 || digit > 57) {
                            allDigits = false;
                            break;
                        }
                        digit -= 48;
                        if (doubleDigit) {
                            digit *= 2;
                            if (digit > 9) {
                                // For a doubled value from 10 to 18, this gives the sum of its two
                                // digits. Example: 7 × 2 = 14 becomes 4 + 1 = 5.
                                digit = digit % 10 + 1;
                            }
                        }
                        sum += digit;
                        doubleDigit = !doubleDigit;
                    }
                    cardNumber = allDigits && sum % 10 == 0;
                }
                // This block is reached only when the text is not a valid card number. The three
                // listed input types skip the email test and fall through to count as sensitive.
                if (!cardNumber && textView.getInputType() != 96 && textView.getInputType() != 112
                        && textView.getInputType() != 3) {
                    boolean email;
                    if (textView.getInputType() == 32) {
                        email = true;
                    } else {
                        String str = ViewHierarchy.getTextOfView(textView);
                        // The raw text is read again here, so surrounding whitespace counts
                        // against the email pattern, unlike in the card check. Null or empty text
                        // is not an email.
                        email = str != null && str.length() != 0 ? Patterns.EMAIL_ADDRESS.matcher(str).matches() : false;
                    }
                    if (!email) {
                        return false;
                    }
                }
            }
            // Reached for password-style fields, card numbers, the listed input types and emails;
            // every other path has already returned false.
            sensitive = true;
        }
        return sensitive;
    }

    // Writes a field header with a placeholder length and returns the payload start position.
    public static int beginObjectHeader(Parcel parcel, int id) {
        // Setting all sixteen high bits marks the long header form, so a separate int length
        // follows. That length is a zero placeholder until finishObjectHeader overwrites it. The
        // id must fit in the low sixteen bits.
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * A null bundle writes nothing at all, not even a header, so a reader has to treat an absent
     * field id as null.
     */
    public static void writeBundle(Parcel parcel, int i, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int beginObjectHeader = beginObjectHeader(parcel, i);
        parcel.writeBundle(bundle);
        finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Reserves an int, writes the payload, then seeks back to replace the reserved int with the
     * payload's byte length and returns to the end. Example: a 24-byte payload is written as the
     * int 24 followed by 24 bytes. The initial 1 is always overwritten.
     */
    public static void writeParcelableWithSize(Parcel parcel, Parcelable parcelable, int flags) {
        int dataPosition = parcel.dataPosition();
        parcel.writeInt(1);
        int dataPosition2 = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int dataPosition3 = parcel.dataPosition();
        parcel.setDataPosition(dataPosition);
        parcel.writeInt(dataPosition3 - dataPosition2);
        parcel.setDataPosition(dataPosition3);
    }

    // Back-fills the payload length written as a placeholder by beginObjectHeader.
    public static void finishObjectHeader(Parcel parcel, int start) {
        int dataPosition = parcel.dataPosition();
        // The length placeholder sits four bytes before start, because beginObjectHeader wrote it
        // just before returning. Example: start 108 and end 140 store 32 at 104. Any bytes written
        // between the two calls are counted as this field's payload.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(dataPosition - start);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * As with the other writers, null is skipped entirely. The flags are passed through unchanged
     * to the object's own writeToParcel.
     */
    public static void writeParcelable(Parcel parcel, int i, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int beginObjectHeader = beginObjectHeader(parcel, i);
        parcelable.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * A null string writes no header, so it cannot be told apart from an absent field.
     */
    public static void writeString(Parcel parcel, int i, String value) {
        if (value == null) {
            return;
        }
        int beginObjectHeader = beginObjectHeader(parcel, i);
        parcel.writeString(value);
        finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Below 65535 the size is packed into the high sixteen bits beside the id. Example: id 3 with
     * size 4 gives 0x00040003. Sizes of 65535 and above use the long form that beginObjectHeader
     * also writes, with the size in its own int.
     */
    public static void writeHeaderWithValue(Parcel parcel, int i, int size) {
        if (size >= 65535) {
            parcel.writeInt(i | 0xFFFF0000);
            parcel.writeInt(size);
            return;
        }
        parcel.writeInt(i | (size << 16));
    }

    /**
     * The count is followed, for each element, by either a zero for null or a length-prefixed
     * payload from writeParcelableWithSize. The whole array sits inside one field header.
     */
    public static void writeParcelableArray(Parcel parcel, int i, Parcelable[] parcelables, int flags) {
        if (parcelables == null) {
            return;
        }
        int beginObjectHeader = beginObjectHeader(parcel, i);
        int length = parcelables.length;
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            Parcelable parcelable = parcelables[index];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeParcelableWithSize(parcel, parcelable, flags);
            }
        }
        finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Uses the same layout as writeParcelableArray but always writes with flags 0. Any element
     * that is not a Parcelable throws ClassCastException partway through writing.
     */
    public static void writeParcelableList(Parcel parcel, int i, List list) {
        if (list == null) {
            return;
        }
        int beginObjectHeader = beginObjectHeader(parcel, i);
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            Parcelable parcelable = (Parcelable) list.get(index);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeParcelableWithSize(parcel, parcelable, 0);
            }
        }
        finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * The binder is written as a strong reference inside a normal length-prefixed field; null
     * writes nothing.
     */
    public static void writeBinder(Parcel parcel, int i, IBinder iBinder) {
        if (iBinder == null) {
            return;
        }
        int beginObjectHeader = beginObjectHeader(parcel, i);
        parcel.writeStrongBinder(iBinder);
        finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Pairs keys and values by index and scans only as far as the shorter array. The first key
     * equal to the given key wins, and a null key matches a null entry. Null is returned both when
     * nothing matches and when the matching value is itself null.
     */
    public static String findMatchingValue(String key, String[] keys, String[] values) {
        int length = keys.length;
        if (values.length < length) {
            length = values.length;
        }
        for (int i = 0; i < length; i++) {
            String candidate = keys[i];
            // The empty branch means the keys differ: at least one is non-null, and either the key
            // is null or equals fails. Every other case is a match.
            if ((key != null || candidate != null) && (key == null || !key.equals(candidate))) {
            } else {
                return values[i];
            }
        }
        return null;
    }

    /**
     * Resolves the attribute from the view's own context theme. If the attribute is missing, the
     * view's canonical class name is passed to resolveOrThrow for its error.
     */
    public static int getResourceId(View view, int resId) {
        Context context = view.getContext();
        return MaterialAttributes.resolveOrThrow(context, resId, view.getClass().getCanonicalName());
    }

    /**
     * A null or empty appId is replaced by StringResourceValues.getDefault before google_app_id is
     * looked up with that value.
     */
    public static String getGoogleAppId(Context context, String appId) {
        ImageLoader.requireNonNull(context);
        Resources resources = context.getResources();
        String str = appId;
        if (TextUtils.isEmpty(appId))
            str = StringResourceValues.getDefault(context);
        return StringResourceValues.lookup(resources, "google_app_id", str);
    }

    /**
     * Returns the value of the first attribute whose name equals the given name exactly, or null
     * if there is none. Namespaces are not considered.
     */
    public static String getAttributeValueByName(XmlPullParser parser, String name) {
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            if (parser.getAttributeName(i).equals(name))
                return parser.getAttributeValue(i);
        }
        return null;
    }

    /**
     * When a sink is configured, the message goes there unchanged. Otherwise a non-null value is
     * appended after a colon and the result is logged at error level under the default tag.
     * Example: "load failed" with value 42 logs "load failed:42".
     */
    @SuppressLint({"LogTagMismatch"})
    public static void logError(Object value, String message) {
        LogSink sink = LogConfig.logger;
        if (sink != null) {
            sink.logError(value, message);
        } else {
            if (value != null) {
                String valueText = String.valueOf(value);
                int i = message.length();
                StringBuilder stringBuilder = new StringBuilder(i + 1 + valueText.length());
                stringBuilder.append(message);
                stringBuilder.append(":");
                stringBuilder.append(valueText);
                message = stringBuilder.toString();
            }
            Log.e((String) LogTags.DEFAULT.tag, message);
        }
    }

    /**
     * Feature checks run in a fixed order and the first match wins, so a device reporting both
     * television and watch features reads as "tv". Automotive is checked only on API 23 and later,
     * embedded only on API 26 and later. An empty string means none matched.
     */
    @Override
    public String extract(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television"))
            return "tv";
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch"))
            return "watch";
        if (sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive"))
            return "auto";
        if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded"))
            return "embedded";
        return "";
    }

    /**
     * Levels 4 and above always pass. Lower levels pass only when the platform has the Crashlytics
     * tag enabled at that level.
     */
    public boolean isLoggable(int level) {
        boolean bool;
        if (4 <= level || Log.isLoggable("FirebaseCrashlytics", level)) {
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    /**
     * Level 2 is below the always-on threshold, so this output appears only when the tag is
     * enabled.
     */
    public void logVerbose(String message) {
        if (isLoggable(2))
            Log.v("FirebaseCrashlytics", message, null);
    }

    public void logDebug(String message) {
        if (isLoggable(3))
            Log.d("FirebaseCrashlytics", message, null);
    }

    /**
     * Level 5 always passes isLoggable, so warnings are always written along with the exception.
     */
    public void logWarning(String message, Exception exception) {
        if (isLoggable(5))
            Log.w("FirebaseCrashlytics", message, exception);
    }

    /**
     * A fresh registrar and component list are built on every call, so nothing is shared between
     * containers through this object.
     */
    @Override
    public Object create(ComponentContainer container) {
        // The instance-id component's own factory, the first one the library's registrar lists.
        return new Registrar().getComponents().get(0).getFactory().create(container);
    }

    /**
     * Any failure, including a checked IOException from the reader, is rethrown unchanged through
     * sneakyThrow instead of being wrapped.
     */
    @Override
    public Object readFileEntry(JsonReader reader) {
        try {
            return JsonRecordParser.parseRecord(reader);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * launchCoroutine uses this to resume a job with a failure; throwOnFailure unwraps and
     * rethrows the same kind of value.
     */
    public static Result.Failure wrapException(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    @Override
    public Object readScaledValue(com.airbnb.lottie.parser.moshi.JsonReader reader, float scale) throws IOException {
        return FloatParser.INSTANCE.parse(reader, scale);
    }

    /**
     * Reads retryCount from the current remote flags each time and returns it as an int.
     */
    @Override
    public Object get() {
        List flags = FlagRegistry.ALL_FLAGS;
        RemoteFlags remoteValue = RemoteFlags.current;
        return (int) remoteValue.flags().retryCount();
    }

    /**
     * Returns a new map on every call, so callers never share state. Insertion order is kept.
     */
    @Override
    public Object construct() {
        return new LinkedHashMap<>();
    }

    /**
     * Builds the context from the scope's context, adds a debug id when debugging is on, and adds
     * the Default dispatcher only when no interceptor is present. The start branch is chosen from
     * CoroutineStart.DEFAULT, whose ordinal is 0, so only the cancellable start at the end runs.
     * Ordinal 1 would start nothing, 2 would start without interception checks, and 3 would run
     * the block on the current thread.
     */
    public static void launchCoroutine(CoroutineScope scope, Function2 block) {
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        Intrinsics.checkParameterIsNotNull(scope, "$this$launch");
        Intrinsics.checkNotNullParameter(CoroutineStart.DEFAULT, "start");
        boolean debugMode = DebugKt.getDEBUG();
        CoroutineContext context = scope.getCoroutineContext().plus(emptyContext);
        CoroutineContext debugContext;
        if (DebugKt.getDEBUG()) {
            debugContext = context.plus(new CoroutineId(DebugKt.getCOROUTINE_ID().incrementAndGet()));
        } else {
            debugContext = context;
        }
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Only the context without the debug id is checked for an interceptor, but the dispatcher
        // is added on top of the debug context so the id is kept.
        CoroutineContext newContext = context != defaultDispatcher && context.get(ContinuationInterceptor.Key) == null
                ? debugContext.plus(defaultDispatcher) : debugContext;
        // The job joins the parent job of its context when it is made.
        StandaloneJob job = new StandaloneJob(newContext, true);
        int mode = CoroutineStart.DEFAULT.ordinal();
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Object result;
                    try {
                        CoroutineContext jobContext = job.getContext();
                        Object oldState = ThreadContextKt.updateThreadContext(jobContext, null);
                        try {
                            TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                            // The job is passed as both the receiver and the continuation, so the
                            // block's result or failure completes that same job.
                            result = block.invoke(job, job);
                        } finally {
                            ThreadContextKt.restoreThreadContext(jobContext, oldState);
                        }
                    } catch (Throwable e) {
                        job.resumeWith(wrapException(e));
                        return;
                    }
                    // A suspended block resumes the job itself later; resuming here as well would
                    // complete the job twice.
                    if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        job.resumeWith(result);
                    }
                } else {
                    IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, job, job)).resumeWith(Unit.INSTANCE);
                }
            }
        } else {
            CancellableKt.startCoroutineCancellable(block, job, job, null);
        }
    }

    /**
     * Returns without changes when connection is null or info already has a hint. Otherwise the
     * first TextInputLayout ancestor supplies the hint, and the walk ends at the first parent that
     * is not a View.
     */
    public static void setHintFromParent(InputConnection connection, EditorInfo info, View view) {
        if (connection != null && info.hintText == null) {
            // Walks up to the nearest TextInputLayout ancestor, and only when no hint is already set.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof TextInputLayout) {
                    info.hintText = ((TextInputLayout) parent).getHint();
                    return;
                }
            }
        }
    }

    /**
     * The activity is addressed by class name within the app's own package, and the URL travels
     * under "PARAMS_URL". Flag 268435456 is added only when the context is not an Activity.
     */
    public static void openPrivacyPage(Context context, String url) {
        int requestCode = PrivacyShowActivity.requestCode;
        Intent intent = new Intent();
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        intent.setClassName(context, PrivacyShowActivity.class.getName());
        intent.setPackage(context.getPackageName());
        intent.putExtra("PARAMS_URL", url);
        context.startActivity(intent);
    }

    // Adds an empty animator spanning the longest child so the set lasts as long as its children.
    public static void playTogetherPadded(AnimatorSet set, ArrayList list) {
        // Example: children with a delay of 100 and duration 300, and with duration 250, give
        // longest = 400. A 0-to-0 animator lasting 400 is inserted at index 0 of the caller's
        // list, which is changed in place.
        int size = list.size();
        long longest = 0L;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) list.get(i);
            long startDelay = animator.getStartDelay();
            longest = Math.max(longest, animator.getDuration() + startDelay);
        }
        Animator animator = ValueAnimator.ofInt(0, 0);
        animator.setDuration(longest);
        list.add(0, animator);
        set.playTogether(list);
    }

    /**
     * A value of Long.MAX_VALUE means unbounded, and it is left alone. Otherwise count is
     * subtracted with a compare-and-set retry. Example: requested 5 and produced 7 gives -2, which
     * is reported through RxJavaPlugins and stored as 0 so the counter never goes negative.
     */
    public static void produced(AtomicLong requested, long count) {
        long current;
        long update;
        do {
            current = requested.get();
            if (current == Long.MAX_VALUE) {
                return;
            }
            update = current - count;
            if (update < 0L) {
                RxJavaPlugins.onError(new IllegalStateException(HashUtils.concatWithLong("More produced than requested: ", update)));
                update = 0L;
            }
        } while (!requested.compareAndSet(current, update));
    }

    // Reads the program clock reference from a transport stream packet's adaptation field.
    public static long readPcrFromPacket(ParsableByteArray reader, int startOfPacket, int pcrPid) {
        // Each early return gives -9223372036854775807, one above Long.MIN_VALUE, meaning no value
        // is available.
        reader.setPosition(startOfPacket);
        if (reader.limit() - reader.getPosition() < 5) {
            return -9223372036854775807L;
        }
        // The four header bytes are sync, flags with the packet id, and then control bits.
        // 0x800000 is the transport error indicator, bits 8 to 20 hold the packet id, and 0x20
        // says an adaptation field is present.
        int header = reader.readInt();
        if ((0x800000 & header) != 0) {
            return -9223372036854775807L;
        }
        if ((0x1fff00 & header) >> 8 != pcrPid) {
            return -9223372036854775807L;
        }
        if ((header & 0x20) == 0) {
            return -9223372036854775807L;
        }
        // The adaptation field must be at least 7 bytes long, 7 bytes must remain, and the PCR
        // flag 0x10 must be set in the flags byte. The reads here advance the reader, so the order
        // of the conditions matters.
        if (reader.readUnsignedByte() >= 7 && reader.limit() - reader.getPosition() >= 7 && (reader.readUnsignedByte() & 0x10) == 16) {
            byte[] pcrBytes = new byte[6];
            reader.readBytes(pcrBytes, 0, 6);
            // Builds the 33-bit base from four full bytes and the top bit of the fifth, leaving
            // out the extension bits. Example: bytes 00 00 00 01 80 give (1 << 1) | 1 = 3.
            return (pcrBytes[0] & 0xffL) << 25 | (pcrBytes[1] & 0xffL) << 17 | (pcrBytes[2] & 0xffL) << 9 | (pcrBytes[3] & 0xffL) << 1
                    | (pcrBytes[4] & 0xffL) >> 7;
        }
        return -9223372036854775807L;
    }

    /**
     * The violation is sent to the global RxJava error handler rather than thrown, so the caller
     * carries on.
     */
    public static void reportDoubleSubscription(Class consumerClass) {
        String name = consumerClass.getName();
        RxJavaPlugins.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name
                + " multiple times. Please create a fresh instance of " + name
                + " and subscribe that to the target source instead."));
    }

    /**
     * Runs the block at once on the current thread. A throw becomes a CompletedExceptionally
     * result. If the block suspends, the suspension marker is returned. Otherwise the coroutine is
     * completed once. If it is still waiting for children, the marker is returned; a failed state
     * is rethrown with its stack trace recovered, and any other state is returned unboxed.
     */
    public static final Object startUndispatchedOrReturn(ScopeCoroutine coroutine, ScopeCoroutine receiver, Function2 block) {
        try {
            // The coroutine joined the parent job of its context when it was made.
            Object result;
            try {
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                result = block.invoke(receiver, coroutine);
            } catch (Throwable e) {
                result = new CompletedExceptionally(e, false);
            }
            Object outcome = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (result != outcome) {
                Object state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
                if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                    if (state instanceof CompletedExceptionally) {
                        throw StackTraceRecoveryKt.recoverStackTrace(((CompletedExceptionally) state).cause, coroutine.uCont);
                    }
                    outcome = JobSupportKt.unboxState(state);
                }
            }
            return outcome;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * These three error kinds are rethrown unchanged; any other throwable returns normally for the
     * caller to handle.
     */
    public static void throwIfFatal(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError) throwable;
        }
        if (throwable instanceof ThreadDeath) {
            throw (ThreadDeath) throwable;
        }
        if (throwable instanceof LinkageError) {
            throw (LinkageError) throwable;
        }
    }

    // Adds to the requested amount, capping at Long.MAX_VALUE.
    public static void addRequested(AtomicLong requested, long count) {
        long current;
        long update;
        do {
            current = requested.get();
            update = Long.MAX_VALUE;
            if (current == Long.MAX_VALUE) {
                return;
            }
            // If the sum overflows and goes negative, update stays Long.MAX_VALUE, which then
            // means unbounded for good. Example: MAX_VALUE − 1 + 5 wraps negative and is stored as
            // MAX_VALUE.
            long sum = current + count;
            if (sum >= 0L) {
                update = sum;
            }
        } while (!requested.compareAndSet(current, update));
    }

    /**
     * Runs the block in the caller's context plus element. A job in that context that is no longer
     * active throws its cancellation at once. If the context is unchanged, the block runs
     * directly. If only non-interceptor elements change, it runs undispatched with the thread
     * context swapped and then restored. If the interceptor changes, it is dispatched, and the
     * result is either the value or the suspension marker.
     */
    public static final Object runWithContext(CoroutineContext.Element element, Function2 block, Continuation continuation) {
        CoroutineContext oldContext = continuation.getContext();
        CoroutineContext newContext = oldContext.plus(element);
        Intrinsics.checkParameterIsNotNull(newContext, "$this$checkCompletion");
        Job.Key jobKey = Job.Key;
        Job job = newContext.get(jobKey);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
        Object result;
        if (newContext == oldContext) {
            ScopeCoroutine scopedJob = new ScopeCoroutine<>(newContext, continuation);
            result = startUndispatchedOrReturn(scopedJob, scopedJob, block);
        } else {
            ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
            if (Intrinsics.areEqual((ContinuationInterceptor) newContext.get(interceptorKey), (ContinuationInterceptor) oldContext.get(interceptorKey))) {
                UndispatchedCoroutine undispatchedJob = new UndispatchedCoroutine<>(newContext, continuation);
                Object oldState = ThreadContextKt.updateThreadContext(newContext, null);
                try {
                    result = startUndispatchedOrReturn(undispatchedJob, undispatchedJob, block);
                } finally {
                    ThreadContextKt.restoreThreadContext(newContext, oldState);
                }
            } else {
                // The coroutine joins the parent job of its context when it is made.
                DispatchedCoroutine dispatchedJob = new DispatchedCoroutine<>(newContext, continuation);
                CancellableKt.startCoroutineCancellable(block, dispatchedJob, dispatchedJob, null);
                result = dispatchedJob.getResult$kotlinx_coroutines_core();
            }
        }
        return result;
    }

    /**
     * Passes straight through to checkRadixRange.
     */
    public static final void checkRadix() {
        checkRadixRange();
    }

    /**
     * Returns 0 when granted, -1 when the permission check fails or the uid has no packages, and
     * -2 when the matching app op is not allowed. Below API 23, or when the permission has no app
     * op, the permission check alone decides. On API 29 and later, the op is checked for the
     * calling uid and, only if that is allowed, again for this process's uid. On API 23 to 28 a
     * proxy op is noted instead.
     */
    public static int checkPermission(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int checkPermission = context.checkPermission(permission, pid, uid);
        int granted = 0;
        if (checkPermission != -1) {
            int sdkInt = Build.VERSION.SDK_INT;
            String op;
            if (sdkInt >= 23) {
                op = AppOpsManager.permissionToOp(permission);
            } else {
                op = null;
            }
            if (op == null) {
                return granted;
            }
            if (packageName == null) {
                String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
                if (packagesForUid == null || packagesForUid.length <= 0) {
                    return -1;
                }
                packageName = packagesForUid[0];
            }
            int currentUid = android.os.Process.myUid();
            String ownPackageName = context.getPackageName();
            // Mode starts at 1, so only an explicit result of 0 from AppOpsManager counts as
            // allowed.
            int mode = 1;
            if (currentUid == uid && Objects.equals(ownPackageName, packageName)) {
                if (sdkInt >= 29) {
                    AppOpsManager manager = context.getSystemService(AppOpsManager.class);
                    mode = manager.checkOpNoThrow(op, Binder.getCallingUid(), packageName);
                    if (mode == 0) {
                        mode = manager.checkOpNoThrow(op, uid, context.getOpPackageName());
                    }
                } else if (sdkInt >= 23) {
                    mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
                }
            } else if (sdkInt >= 23) {
                mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
            }
            if (mode == 0) {
                return granted;
            }
            return -2;
        }
        return -1;
    }

    /**
     * Cancellation is checked first and clears the queue without notifying the observer. When
     * done, a stored error ends the stream at once and drops any queued items. Completion happens
     * only once the queue is empty. Returns true after any of these terminal steps, which tells
     * the caller to stop draining.
     */
    public static boolean checkTerminated(boolean done, boolean empty, Observer observer, SimpleQueue queue, Disposable disposable, QueueDrainObserver drain) {
        if (drain.cancelled()) {
            queue.clear();
            disposable.dispose();
            return true;
        }
        if (done) {
            Throwable error = drain.error();
            if (error != null) {
                queue.clear();
                if (disposable != null) {
                    disposable.dispose();
                }
                observer.onError(error);
                return true;
            }
            if (empty) {
                if (disposable != null) {
                    disposable.dispose();
                }
                observer.onComplete();
                return true;
            }
        }
        return false;
    }

    public static void drainLoop(SimplePlainQueue queue, Observer observer, Disposable disposable, QueueDrainObserver drain) {
        int missed = 1;
        // The outer check catches termination before polling. The inner loop checks again after
        // each poll, using a done flag read before the poll so that no item added before done is
        // missed.
        while (!checkTerminated(drain.done(), queue.isEmpty(), observer, queue, disposable, drain)) {
            while (true) {
                boolean done = drain.done();
                Object value = queue.poll();
                boolean empty;
                if (value == null) {
                    empty = true;
                } else {
                    empty = false;
                }
                if (checkTerminated(done, empty, observer, queue, disposable, drain)) {
                    return;
                }
                if (empty) {
                    // leave subtracts the work already accounted for and returns what is still
                    // pending. Zero means no other thread has added work, so the drain ends;
                    // otherwise the loop runs again.
                    missed = drain.leave(-missed);
                    if (missed == 0) {
                        return;
                    }
                    break;
                }
                drain.accept(observer, value);
            }
        }
    }

    /**
     * Rejects a null initializer, then wraps it in a SyncLazy.
     */
    public static final SyncLazy createLazy(Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new SyncLazy<>(initializer);
    }

    /**
     * Only a Result.Failure throws, with its stored exception rethrown unchanged; any other value,
     * including null, returns normally.
     */
    public static final void throwOnFailure(Object result) {
        try {
            if (result instanceof Result.Failure) {
                throw ((Result.Failure) result).exception;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Zero passes. The exception has no message, unlike checkArgument.
     */
    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }

    /**
     * The lower bound is tested first, so when min exceeds max a value below min returns min.
     * Example: clamp(15, 0, 10) returns 10 and clamp(-3, 0, 10) returns 0.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * A null argument is ignored. Only IOException is swallowed; runtime exceptions from close
     * still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {}
    }

    /**
     * Type erasure turns the cast into a no-op, so any throwable, checked ones included, leaves
     * unchanged. The declared return type lets callers write "throw sneakyThrow(t)" so the
     * compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
