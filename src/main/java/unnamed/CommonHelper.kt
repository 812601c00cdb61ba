/*
 * Gathers unrelated helpers in one class. Each instance method fills in one callback from
 * Firebase, Glide, Material or similar libraries, so an instance can be passed wherever one of
 * those interfaces is needed. The companion object holds the static side: hashing, intent
 * launching, Rx emission helpers, collection-to-array copying, SQLite table checks and sRGB colour
 * blending. The companion also caches reflective `View` handles, which `setViewFrame` and
 * `setViewVisibilityFlag` look up once and then reuse. `emitNext`, `emitError` and
 * `emitCompletion` only behave correctly when every caller for one observer passes the same
 * counter and `AtomicThrowable`.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import com.airbnb.lottie.utils.MiscUtils
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.util.pool.FactoryPools
import com.google.android.exoplayer2.upstream.cache.DefaultContentMetadata
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.platforminfo.LibraryVersionComponent
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.BlockingObserver
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.util.AtomicThrowable
import io.reactivex.internal.util.NotificationLite
import io.reactivex.plugins.RxJavaPlugins
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import miui.globalbrowser.news.detail.YtbRecommendDetailActivity

/**
 * Implements many single-method callback interfaces; each override answers only its own interface
 * and none of them reads instance state, so instances can be shared freely.
 */
class CommonHelper : Supplier<Any>, ReportJsonTransform.ObjectParser, LibraryVersionComponent.VersionExtractor<Context>,
    FactoryPools.Factory<Any>, EventLogSink, ResourceEncoder<GifDrawable>, ViewCallback, Callback3,
    ComponentFactory<Any>, SuccessContinuation<Any?, Void>, StateCallback, LifecycleHook {

    constructor()

    /**
     * Fading starts once the swipe covers 10% of the view and is complete at 60%; direction 0 is
     * the Material library's start-to-end constant.
     */
    constructor(behavior: SwipeDismissBehavior<*>) {
        behavior.setStartAlphaSwipeDistance(0.1f)
        behavior.setEndAlphaSwipeDistance(0.6f)
        behavior.setSwipeDirection(0)
    }

    /**
     * Any call throws `NullPointerException`; the coordinates and path are never read.
     */
    fun unsupportedTransform(x: Float, y: Float, path: PathBuilder) {
        throw NullPointerException()
    }

    /**
     * Reads the retry count from the current remote flags on every call, so a later flag update is
     * picked up; the value is narrowed to `Int` and boxed as `Any` for the supplier.
     */
    override fun get(): Any {
        return RemoteFlags.current.flags().retryCount().toInt()
    }

    /**
     * `getInstallerPackageName` returns null when no installer is recorded, for example for
     * sideloaded apps, and this maps to an empty string.
     */
    override fun extract(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(
            context.packageName
        )
        // Spaces and slashes become underscores, as in the other platform version values.
        return if (installerPackageName != null) installerPackageName.replace(' ', '_').replace('/', '_') else ""
    }

    /**
     * Logs only when debug logging is enabled for the tag; the bundle is ignored.
     */
    override fun logAnalyticsSkipped(bundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }
    }

    /**
     * Reads one JSON object into a `ReportFile`, accepting the two known keys in any order and
     * skipping unknown keys; a repeated key overwrites the earlier value.
     */
    override fun readFileEntry(jsonReader: JsonReader): Any {
        var filename: String? = null
        var contents: ByteArray? = null
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "filename" -> {
                    filename = jsonReader.nextString()
                    if (filename == null) {
                        throw NullPointerException("Null filename")
                    }
                }

                "contents" -> {
                    // Flag 2 is `Base64.NO_WRAP`; malformed Base64 makes `decode` throw
                    // `IllegalArgumentException` instead of returning null.
                    val decoded = Base64.decode(jsonReader.nextString(), 2)
                    contents = decoded
                    if (decoded == null) {
                        throw NullPointerException("Null contents")
                    }
                }

                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // Collects every absent property so a single exception names all of them, e.g. an object
        // with neither key gives "Missing required properties: filename contents".
        var missing = ""
        if (filename == null) missing += " filename"
        if (contents == null) missing += " contents"
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return ReportFile(filename, contents)
    }

    /**
     * Writes the drawable's raw backing buffer straight to the cache file; returning false on
     * `IOException` tells Glide the cache write failed instead of propagating the error.
     */
    override fun encode(resource: Resource<GifDrawable>, file: File, options: Options): Boolean {
        val drawable = resource.get()
        return try {
            ByteBufferUtil.toFile(drawable.buffer, file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    /**
     * SOURCE matches `encode`, which stores the original GIF bytes rather than transformed frames.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    /**
     * Ignores the previous result and continues with an already-completed task holding null.
     */
    override fun then(obj: Any?): Task<Void> {
        return Tasks.forResult(null)
    }

    /**
     * Both view callbacks do nothing.
     */
    override fun onViewEvent(view: View) {}

    override fun onEvent() {}

    /**
     * Pool factory: every call creates a new, empty `ResourceHolder`.
     */
    override fun create(): Any {
        return ResourceHolder<Any>()
    }

    /**
     * Wall-clock time, which can jump when the device clock is changed.
     */
    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * `FirebaseInstanceId` is fetched once when the component is created. The returned adapter
     * forwards every `getId`/`getToken` call to it, so values stay current; `getToken` may be
     * null.
     */
    override fun create(container: ComponentContainer): Any {
        // The internal instance-id view hands out the id and token of the app's instance id.
        val instanceId = container.get(FirebaseInstanceId::class.java)
        return object : FirebaseInstanceIdInternal {
            override fun getId(): String = instanceId.id

            override fun getToken(): String? = instanceId.token
        }
    }

    /**
     * The lookup runs once. `setFrameLookupDone` is set even when `getDeclaredMethod` fails, so
     * later calls skip the lookup and return early with nothing done. Access errors are ignored,
     * while an exception thrown inside `setFrame` is rethrown unwrapped inside a
     * `RuntimeException`.
     */
    fun setViewFrame(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (!setFrameLookupDone) {
            try {
                setFrameMethod = View::class.java.getDeclaredMethod("setFrame", *arrayOf(
                    Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE))
                setFrameMethod!!.isAccessible = true
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }
            setFrameLookupDone = true
        }
        val method = setFrameMethod ?: return
        try {
            method.invoke(view, left, top, right, bottom)
        } catch (e: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
            throw RuntimeException(e.cause)
        }
    }

    /**
     * Same one-time lookup pattern as `setViewFrame`, using its own flag. The bits of mask 12
     * (binary 1100) are cleared before OR-ing in `visibility`; e.g. flags 0b1110 with visibility 0
     * become 0b0010.
     */
    fun setViewVisibilityFlag(view: View, visibility: Int) {
        if (!flagsSet) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            flagsSet = true
        }
        val field = viewFlagsField ?: return
        try {
            val flags = field.getInt(view)
            viewFlagsField!!.setInt(view, (flags and 12.inv()) or visibility)
        } catch (e: IllegalAccessException) {
        }
    }

    /**
     * Process-wide state and stateless utilities; every field here is shared by all callers.
     */
    companion object {

        @JvmField var hpPrefUrl = "https://api.browser-service.example/browser/hp/v2/pref"
        var sharedState: SharedState? = null
        @JvmField var lastClickTime: Long = 0
        @JvmField var cachedLabel: String? = null
        @JvmField var cachedKey: String? = null
        @JvmField var cachedMarker: String? = null
        @JvmField var fromBackPress = false
        /**
         * Reflection caches written by `setViewFrame` and `setViewVisibilityFlag`; a null handle
         * with its done-flag set means the lookup failed and is not retried.
         */
        var setFrameMethod: Method? = null
        var setFrameLookupDone = false
        var viewFlagsField: Field? = null
        var flagsSet = false

        val bsrUpdateUrl = "https://update.browser-service.example/bsr/update/"
        @JvmField var adblockVersionUrl = "https://api.browser-service.example/browser/adblock/v1/version"
        @JvmField var sboxAutocompleteUrl = "https://api.browser-service.example/browser/sbox/v1/site/autocomplete"
        @JvmField var searchEngineUrl = "https://api.browser-service.example/browser/hp/v1/search/engine"
        @JvmField var gridLayoutUrl = "https://api.browser-service.example/browser/hp/v1/grid/layout"
        var brsSettingUrl = "https://settings.browser-service.example/browser/hp/v1/setting"
        @JvmField var hpSettingUrl = "https://api.browser-service.example/browser/hp/v1/setting"
        @JvmField var bookmarksLoadUrl = "https://api.browser-service.example/browser/bookmarks/v1/load"
        @JvmField var bookmarksSaveUrl = "https://api.browser-service.example/browser/bookmarks/v1/save"
        @JvmField var historyLoadUrl = "https://api.browser-service.example/browser/history/v1/load"
        @JvmField var historySaveUrl = "https://api.browser-service.example/browser/history/v1/save"
        @JvmField var historyDeleteUrl = "https://api.browser-service.example/browser/history/v1/delete"
        @JvmField var historyClearUrl = "https://api.browser-service.example/browser/history/v1/clear"
        @JvmField var userCenterLoadUrl = "https://api.browser-service.example/browser/user/center/v1/load"
        @JvmField var userCenterSaveUrl = "https://api.browser-service.example/browser/user/center/v1/save"
        @JvmField var privacyAgreeUrl = "https://privacy.browser-service.example/collect/privacy/agree/v1"
        @JvmField var privacyRevokeUrl = "https://privacy.browser-service.example/collect/privacy/revoke/v1"
        @JvmField var newsfeedListUrl = "https://feed.browser-service.example/newsfeed/doc/v2.1/list"

        /**
         * Shared zero-length result of `toObjectArray` for empty collections; it has no slots, so
         * sharing it is harmless.
         */
        val emptyArray: Array<Any?> = arrayOf()

        /**
         * Instances built with the no-argument constructor, so the swipe configuration is not
         * applied to them.
         */
        @JvmField val DEFAULT_MAPPER = CommonHelper()
        val secondaryInstance = CommonHelper()
        val tertiaryInstance = CommonHelper()
        val backupInstance = CommonHelper()

        // color matrix that lowers red, green and blue by 80
        @JvmField val colorMatrix = floatArrayOf(
            1.0f, 0.0f, 0.0f, 0.0f, -80.0f, 0.0f, 1.0f, 0.0f, 0.0f, -80.0f, 0.0f, 0.0f, 1.0f, 0.0f, -80.0f,
            0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        )
        var stateFlags = BooleanArray(3)

        val fallbackInstance = CommonHelper()
        val spareInstance = CommonHelper()
        val defaultCallback = DefaultCallback()
        val defaultHandler = DefaultHandler()

        /**
         * Reads the stored content length; -1 means no length is recorded.
         */
        fun getExoLength(metadata: DefaultContentMetadata): Long {
            return metadata.get("exo_len", -1L)
        }

        /**
         * Streams the file in 8 KiB chunks so large files are never fully loaded. It returns 32
         * lowercase hex digits, or null on any failure. The stream is closed in `finally` on both
         * paths.
         */
        @JvmStatic
        fun md5File(file: File): String? {
            var fileInputStream: FileInputStream? = null
            try {
                val messageDigest = MessageDigest.getInstance("MD5")
                fileInputStream = FileInputStream(file)
                val buffer = ByteArray(8192)
                while (true) {
                    val length = fileInputStream.read(buffer)
                    if (length == -1) {
                        break
                    }
                    messageDigest.update(buffer, 0, length)
                }
                val raw = messageDigest.digest()
                val out = StringBuffer()
                for (b in raw) {
                    out.append(byteToHex(b))
                }
                return out.toString()
            } catch (e: NoSuchAlgorithmException) {
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    fileInputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return null
        }

        /**
         * Returns null when `url` already is the default thumbnail for this id. Otherwise it tests
         * whether the last path segment of `url` occurs within the maxres template: a url ending
         * in maxresdefault.jpg yields the mqdefault URL, while one ending in hqdefault.jpg yields
         * the default URL.
         */
        @JvmStatic
        fun youtubeThumbnailUrl(videoId: String, url: String): String? {
            val maxResUrl = "http://img.youtube.com/vi/%s/maxresdefault.jpg"
            val defaultUrl = String.format("http://img.youtube.com/vi/%s/default.jpg", videoId)
            if (TextUtils.equals(defaultUrl, url)) {
                return null
            }
            return if (maxResUrl.contains(url.substring(url.lastIndexOf("/") + 1))) {
                String.format("http://img.youtube.com/vi/%s/mqdefault.jpg", videoId)
            } else {
                String.format("http://img.youtube.com/vi/%s/default.jpg", videoId)
            }
        }

        /**
         * With four groups, `groupCount() - 1` picks group 3, the id. The lazy `.+?` stops at the
         * first space, `&` or end of input, e.g. a watch URL with `v=abc&t=5` gives "abc". Empty
         * input or no match gives an empty string.
         */
        @JvmStatic
        fun extractYoutubeVideoId(url: String?): String {
            if (TextUtils.isEmpty(url)) {
                return ""
            }
            val matcher = Pattern.compile("(http|https)://(www\\.|m.|)youtube\\.com/watch\\?v=(.+?)( |\\z|&)").matcher(url)
            return if (matcher.find()) {
                matcher.group(matcher.groupCount() - 1)
            } else ""
        }

        /**
         * `target` is either "package" or "package;url". If the package is not installed, the
         * store page opens. If it is installed with no url, the app's launcher activity starts.
         * Otherwise the url is opened with a generic VIEW intent. Failures to start an activity
         * are swallowed.
         */
        @JvmStatic
        fun openUrl(context: Context, target: String?) {
            if (TextUtils.isEmpty(target)) {
                return
            }
            var packageName: String? = null
            var url: String? = null
            // trailing empty parts are dropped
            val split = target!!.split(";").dropLastWhile { it.isEmpty() }
            if (split.size == 1) {
                packageName = split[0]
            } else if (split.size == 2) {
                packageName = split[0]
                url = split[1]
            }
            if (TextUtils.isEmpty(packageName)) {
                return
            }
            val isInstalled = (context.packageManager.getInstalledPackages(0)
                ?.any { TextUtils.equals(packageName, it.packageName) } == true)
            if (!isInstalled) {
                val marketIntent = Intent("android.intent.action.VIEW").apply {
                    data = Uri.parse("market://details?id=$packageName")
                    addCategory("android.intent.category.BROWSABLE")
                }
                try {
                    // Starting an activity from a non-`Activity` context requires
                    // `FLAG_ACTIVITY_NEW_TASK`; the same check appears before each `startActivity`
                    // below.
                    if (context !is Activity) {
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(marketIntent)
                } catch (e: Throwable) {
                }
                return
            }
            if (TextUtils.isEmpty(url)) {
                val packageManager = context.applicationContext.packageManager
                var launchIntent: Intent? = null
                try {
                    // `getLaunchIntentForPackage` returns null for packages without a launcher
                    // entry; in that case nothing is started.
                    launchIntent = packageManager.getLaunchIntentForPackage(packageName!!)
                } catch (e: Exception) {
                }
                if (launchIntent != null) {
                    try {
                        if (context !is Activity) {
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(launchIntent)
                    } catch (e: Throwable) {
                    }
                }
            } else {
                val openIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
                try {
                    if (context !is Activity) {
                        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(openIntent)
                } catch (e: Throwable) {
                }
            }
        }

        /**
         * `intercepted()` wraps the continuation with the context's interceptor, such as a
         * dispatcher, or returns it unchanged when there is none.
         */
        fun unwrapContinuation(continuation: Continuation<Any?>): Continuation<Any?> {
            return continuation.intercepted()
        }

        /**
         * Reads the WebView cookie header for the mobile YouTube origin, e.g. "a=1; SID=x". Each
         * part is trimmed and tested for the exact "SID=" prefix, so "APISID=y" does not count.
         */
        @JvmStatic
        fun hasYoutubeSidCookie(): Boolean {
            val cookie = CookieManager.getInstance().getCookie("https://m.youtube.com")
            if (TextUtils.isEmpty(cookie)) {
                return false
            }
            val cookies = cookie.split(";")
            for (token in cookies) {
                if (token.trim().startsWith("SID=")) {
                    return true
                }
            }
            return false
        }

        /**
         * `counter` serializes delivery with `emitNext`. A previous value of 0 means no `onNext`
         * is in progress, so the terminal event is sent here. Otherwise the thread inside
         * `emitNext` sees the raised counter and delivers it. For example, thread A holds the
         * counter at 1 in `onNext`; B's call raises it to 2 and returns; A's decrement leaves 1,
         * so A calls `onComplete`.
         */
        fun emitCompletion(observer: Observer<Any?>, counter: AtomicInteger, errors: AtomicThrowable) {
            if (counter.getAndIncrement() != 0) {
                return
            }
            val error = errors.terminate()
            if (error == null) {
                observer.onComplete()
            } else {
                observer.onError(error)
            }
        }

        /**
         * `addThrowable` returns false once `errors` has been terminated. A late error then cannot
         * reach the observer and is routed to `RxJavaPlugins.onError`.
         */
        fun emitError(observer: Observer<Any?>, e: Throwable, counter: AtomicInteger, errors: AtomicThrowable) {
            if (errors.addThrowable(e)) {
                if (counter.getAndIncrement() != 0) {
                    return
                }
                observer.onError(errors.terminate())
                return
            }
            RxJavaPlugins.onError(e)
        }

        fun emitNext(observer: Observer<Any?>, value: Any, counter: AtomicInteger, errors: AtomicThrowable) {
            // A value is dropped unless this thread moves the counter from 0 to 1, so `onNext`
            // never runs concurrently with itself or with a terminal event.
            if (counter.get() != 0 || !counter.compareAndSet(0, 1)) {
                return
            }
            observer.onNext(value)
            // A non-zero result means a terminal call arrived during `onNext`, and this thread
            // must deliver it.
            if (counter.decrementAndGet() != 0) {
                val error = errors.terminate()
                if (error == null) {
                    observer.onComplete()
                } else {
                    observer.onError(error)
                }
            }
        }

        /**
         * Returns true only if the behaviour for `orientation` equals 3, no dimension ratio is
         * set, and the default, minimum and maximum match-constraint values for that axis are all
         * zero. Orientation 0 checks width; any other value checks height.
         */
        fun isMatchConstraint(orientation: Int, widget: ViewBase): Boolean {
            val behaviors = widget.dimensionBehaviors
            if (behaviors[orientation] != 3) {
                return false
            }
            if (widget.dimensionRatio != 0.0f) {
                // the opposite behavior is read but not used
                val otherBehavior = behaviors[if (orientation != 0) 0 else 1]
                return false
            }
            if (orientation == 0) {
                if (widget.matchConstraintDefaultWidth != 0) {
                    return false
                }
                if (widget.matchConstraintMinWidth != 0 || widget.matchConstraintMaxWidth != 0) {
                    return false
                }
            } else {
                if (widget.matchConstraintDefaultHeight != 0) {
                    return false
                }
                if (widget.matchConstraintMinHeight != 0 || widget.matchConstraintMaxHeight != 0) {
                    return false
                }
            }
            return true
        }

        /**
         * Empty strings and strings shorter than 2 are returned unchanged. When the first
         * character is a double or single quote, the first and last characters are dropped, e.g.
         * "'abc'" gives "abc".
         */
        @JvmStatic
        fun stripQuotes(input: String?): String? {
            var str: String?
            str = input
            if (!TextUtils.isEmpty(str) && str!!.length >= 2) {
                for (symbol in arrayOf("\"", "'")) {
                    if (TextUtils.equals(symbol, str!![0].toString()) || TextUtils.equals(symbol, (str!!.length - 1).toString())) {
                        str = str!!.substring(1, str.length - 1)
                        return str
                    }
                }
            }
            return str
        }

        /**
         * Orientation 0 uses anchors 0 and 1, and orientation 1 uses anchors 2 and 3. The start
         * node is placed at `offset` from the parent's left node. The end node is placed at the
         * widget's size from the start node. Both nodes are marked with state 1.
         */
        @JvmStatic
        fun setupChainLink(widget: ViewBase, orientation: Int, offset: Int) {
            val startIndex = orientation * 2
            val endIndex = startIndex + 1
            widget.anchors[startIndex].node.targetNode = widget.parent.left.node
            widget.anchors[startIndex].node.offset = offset.toFloat()
            widget.anchors[startIndex].node.state = 1
            widget.anchors[endIndex].node.targetNode = widget.anchors[startIndex].node
            widget.anchors[endIndex].node.offset = widget.getSize(orientation).toFloat()
            widget.anchors[endIndex].node.state = 1
        }

        /**
         * Returns true only after starting the video detail screen. It returns false for non-video
         * items, for docIds with the op-card prefix, for layouts 21, 22, 23, 404 and 405, for "ad"
         * items, for the "recommend_msn" channel, and when no media key can be built.
         */
        @JvmStatic
        fun openNewsItem(activity: Activity, newsItem: FeedItem?, newsFeedConfig: Channel?, enterWay: String?): Boolean {
            if (newsItem !is FeedVideoItem) {
                return false
            }
            val scene: String?
            scene = if (newsFeedConfig != null) newsFeedConfig.channelId else ""
            if (!TextUtils.isEmpty(newsItem.docId) && newsItem.docId.startsWith("global:brs:op:card:")) {
                return false
            }
            val item = newsItem
            if (!(item.layout == 21 || item.layout == 23 || item.layout == 22 || item.layout == 405 || item.layout == 404 || "ad" == item.category)) {
                if ("recommend_msn" != scene) {
                    val mediaKey: VideoItem?
                    mediaKey = if (newsFeedConfig != null && newsFeedConfig.type == 3) {
                        VideoItem.fromItem(item)
                    } else {
                        val layout = item.layout
                        val styleFlag = item.styleFlag
                        val styleType = item.styleType
                        var playListType = -1
                        if (layout == 15 || layout == 5 || layout == 6) {
                            playListType = 0
                        } else if (layout == 13 || layout == 7) {
                            playListType = 1
                        } else if (layout == 400 && styleFlag == 1 && (styleType == 1 || styleType == 2)) {
                            playListType = 2
                        }
                        if (playListType != -1) {
                            VideoItem(item, playListType)
                        } else {
                            null
                        }
                    }
                    if (mediaKey == null) {
                        return false
                    }
                    val intent = Intent(activity, YtbRecommendDetailActivity::class.java)
                    intent.putExtra("play_video", true)
                    intent.putExtra("channel_id", scene)
                    intent.putExtra("from_source", "listpage")
                    intent.putExtra("search_logo", newsFeedConfig?.searchLogo)
                    intent.putExtra("base_url", newsFeedConfig?.baseUrl)
                    // A search-result entry keeps "search_result". The two YouTube web channels
                    // give "youtube_list", and every other channel gives "subscription_list".
                    intent.putExtra("enter_way", if ("search_result" == enterWay) enterWay else if ("youtube-web" == scene || "video-youtube-web" == scene) "youtube_list" else "subscription_list")
                    intent.putExtra("media_key", mediaKey)
                    intent.putExtra("extra_is_in_infoflow", true)
                    activity.startActivity(intent)
                    return true
                }
            }
            return false
        }

        /**
         * Checks all three callbacks before subscribing. It then blocks the calling thread until
         * the source terminates or the observer disposes the subscription.
         */
        fun subscribeWithCallbacks(source: ObservableSource<Any?>, onNext: Consumer<Any?>?, onError: Consumer<Throwable>?, onComplete: Action?) {
            if (onNext == null) {
                throw NullPointerException("onNext is null")
            }
            if (onError == null) {
                throw NullPointerException("onError is null")
            }
            if (onComplete == null) {
                throw NullPointerException("onComplete is null")
            }
            blockingSubscribe(source, LambdaObserver<Any?>(onNext, onError, onComplete, Functions.emptyConsumer()))
        }

        /**
         * `BlockingObserver` pushes notifications into the queue and this loop replays them on the
         * calling thread. `observer` receives `queueObserver` as its disposable, so disposing it
         * stops the loop at the next check.
         */
        fun blockingSubscribe(source: ObservableSource<Any?>, observer: Observer<Any?>) {
            val queue = LinkedBlockingQueue<Any>()
            val queueObserver = BlockingObserver<Any?>(queue)
            observer.onSubscribe(queueObserver)
            source.subscribe(queueObserver)
            while (!queueObserver.isDisposed()) {
                // `poll` avoids blocking when an item is already waiting; `take` blocks otherwise.
                // Interruption disposes the upstream and reports the `InterruptedException` as an
                // error.
                var obj: Any? = queue.poll()
                if (obj == null) {
                    try {
                        obj = queue.take()
                    } catch (e: InterruptedException) {
                        queueObserver.dispose()
                        observer.onError(e)
                        return
                    }
                }
                // `NotificationLite.accept` returns true for a completion or error notification,
                // which ends the loop after delivery.
                if (queueObserver.isDisposed() || obj === BlockingObserver.TERMINATED || NotificationLite.accept(obj, observer)) {
                    break
                }
            }
        }

        /**
         * An unset or unreadable property yields `defaultValue` without a range check. A
         * non-numeric value or one outside `minValue..maxValue` throws `IllegalStateException`,
         * e.g. "42" with range 1..100 gives 42, while "0" throws.
         */
        fun parseLongProperty(propertyName: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
            val value = getSystemProperty(propertyName) ?: return defaultValue
            val parsed = value.toLongOrNull()
                ?: throw IllegalStateException("System property '$propertyName' has unrecognized value '$value'")
            if (parsed in minValue..maxValue) return parsed
            throw IllegalStateException("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + parsed + '\'')
        }

        /**
         * Mask bit 4 raises the minimum to 1 and bit 8 lifts the maximum to `Int.MAX_VALUE`; mask
         * 12 gives 1..2147483647. Both bounds come from `Int` values, so the parsed result fits
         * and `toInt()` is exact.
         */
        fun parseIntProperty(propertyName: String, defaultValue: Int, minValue: Int, maxValue: Int, mask: Int): Int {
            val value = defaultValue.toLong()
            val min = if (mask and 4 != 0) 1L else minValue.toLong()
            val max = if (mask and 8 != 0) 2147483647L else maxValue.toLong()
            return parseLongProperty(propertyName, value, min, max).toInt()
        }

        /**
         * Returns null both when the property is unset and when a security manager denies access.
         */
        @JvmStatic
        fun getSystemProperty(propertyName: String): String? {
            return try {
                System.getProperty(propertyName)
            } catch (e: SecurityException) {
                null
            }
        }

        /**
         * Allocates `size` slots but trusts the iterator over `size`. If the iterator ends early,
         * the result is trimmed with `copyOf`. If it yields more, the array grows by about half:
         * 10 filled slots grow to (31 ushr 1) = 15. An empty collection, or an iterator that
         * yields nothing, returns the shared `emptyArray`.
         */
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result = arrayOfNulls<Any?>(size)
                    var index = 0
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // the collection grew meanwhile: enlarge by about a half
                            var newSize = (next * 3 + 1) ushr 1
                            // A negative or too-small size means the growth overflowed `Int`. The
                            // size is then capped at 2147483645, or `OutOfMemoryError` is thrown
                            // once the array is already that long.
                            if (newSize <= next) {
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            return Arrays.copyOf(result, next)
                        }
                        index = next
                    }
                }
            }
            return emptyArray
        }

        /**
         * Fills the caller's array when `size` fits, otherwise a new array with the same component
         * type. Growth and overflow handling match `toObjectArray`.
         */
        fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                if (array.isNotEmpty()) {
                    array[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    var result: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    var index = 0
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // the collection grew meanwhile: enlarge by about a half
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // When the caller's array has spare room, the slot after the last
                            // element is set to null, as `Collection.toArray(T[])` specifies; e.g.
                            // 2 elements in a 5-slot array null index 2.
                            if (result === array) {
                                array[next] = null
                                return array
                            }
                            return Arrays.copyOf(result, next)
                        }
                        index = next
                    }
                }
                // Reached when `size` was non-zero but the iterator was empty; the caller's array
                // is treated like an empty result.
                if (array.isNotEmpty()) {
                    array[0] = null
                }
            }
            return array
        }

        /**
         * `DispatchingContinuation` uses its own `toString`. Others print `toString` plus "@" and
         * the identity hash in hex, e.g. "Foo@1a2b". If `toString` throws, the class name replaces
         * it.
         */
        fun toDebugString(obj: Continuation<*>): String {
            if (obj is DispatchingContinuation) {
                return obj.toString()
            }
            val result = runCatching {
                "$obj@${hexIdentityAddress(obj)}"
            }
            return if (result.exceptionOrNull() != null) {
                "${obj.javaClass.name}@${hexIdentityAddress(obj)}"
            } else result.getOrThrow()
        }

        @JvmStatic
        fun hexIdentityAddress(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))

        /**
         * Creates the table when `sqlite_master` has no row for it, then checks columns. Names in
         * the comma-separated `requiredColumns` must all exist, or `SQLiteException` is thrown.
         * `optionalColumns` is read as [name, sql] pairs, and the sql runs only when that column
         * is missing. Any remaining columns are logged as extras.
         */
        @Throws(SQLiteException::class)
        fun verifyTableColumns(monitor: DiagnosticsMonitor?, database: SQLiteDatabase, table: String, createSql: String, requiredColumns: String, optionalColumns: Array<String>?) {
            if (monitor == null) {
                throw IllegalArgumentException("Monitor must not be null")
            }
            var cursor: Cursor? = null
            var tableExists = false
            try {
                // If this lookup itself fails, `tableExists` stays false and `createSql` is still
                // executed.
                cursor = database.query("SQLITE_MASTER", arrayOf("name"), "name=?", arrayOf(table), null, null, null)
                tableExists = cursor.moveToFirst()
            } catch (e: SQLiteException) {
                monitor.warningChannel.logWithArgs(table, e, "Error querying for table")
            } finally {
                cursor?.close()
            }
            if (!tableExists) {
                database.execSQL(createSql)
            }
            try {
                val columns = HashSet<String>()
                // LIMIT 0 returns no rows, but the cursor still reports column names; the capacity
                // of 22 covers the fixed SQL text.
                val columnCursor = database.rawQuery(StringBuilder(table.length + 22).append("SELECT * FROM ").append(table).append(" LIMIT 0").toString(), null)
                try {
                    Collections.addAll(columns, *columnCursor.columnNames)
                } finally {
                    columnCursor.close()
                }
                // Names are not trimmed, so "a, b" looks for a column named " b". `remove` also
                // takes each found column out of the set, leaving only extras.
                for (column in Pattern.compile(",").split(requiredColumns)) {
                    if (!columns.remove(column)) {
                        throw SQLiteException(StringBuilder((table.length + 35) + column.length).append("Table ").append(table).append(" is missing required column: ").append(column).toString())
                    }
                }
                if (optionalColumns != null) {
                    var i = 0
                    while (i < optionalColumns.size) {
                        if (!columns.remove(optionalColumns[i])) {
                            // Pairs are read two at a time, so index `i + 1` holds the statement
                            // that adds column `i`.
                            database.execSQL(optionalColumns[i + 1])
                        }
                        i += 2
                    }
                }
                if (!columns.isEmpty()) {
                    monitor.warningChannel.logWithArgs(table, TextUtils.join(", ", columns), "Table has extra columns. table, columns")
                }
            } catch (e: SQLiteException) {
                monitor.errorChannel.logWithArg(table, "Failed to verify columns on table that was just created")
                throw e
            }
        }

        /**
         * First clears read and write permission for everyone, then grants both to the owner only,
         * leaving the file owner-accessible. Each failed step is logged and does not stop the
         * later ones.
         */
        fun fixDatabasePermissions(monitor: DiagnosticsMonitor?, database: SQLiteDatabase) {
            if (monitor == null) {
                throw IllegalArgumentException("Monitor must not be null")
            }
            val file = File(database.path)
            if (!file.setReadable(false, false)) {
                monitor.warningChannel.log("Failed to turn off database read permission")
            }
            if (!file.setWritable(false, false)) {
                monitor.warningChannel.log("Failed to turn off database write permission")
            }
            if (!file.setReadable(true, true)) {
                monitor.warningChannel.log("Failed to turn on database read permission for owner")
            }
            if (!file.setWritable(true, true)) {
                monitor.warningChannel.log("Failed to turn on database write permission for owner")
            }
        }

        /**
         * Anonymous classes have an empty simple name, so the text after the last dot of the
         * binary name is used, e.g. "a.b.Foo$1" becomes "Foo$1". The builder is left open right
         * after the hex identity hash.
         */
        fun appendObjectIdentity(obj: Any?, sb: StringBuilder) {
            if (obj == null) {
                sb.append("null")
            } else {
                var simpleName = obj.javaClass.simpleName
                if (simpleName.isEmpty()) {
                    val name = obj.javaClass.name
                    val lastIndexOf = name.lastIndexOf('.')
                    simpleName = if (lastIndexOf > 0) {
                        name.substring(lastIndexOf + 1)
                    } else {
                        name
                    }
                }
                sb.append(simpleName)
                sb.append('{').append(Integer.toHexString(System.identityHashCode(obj)))
            }
        }

        /**
         * Maps a signed byte to 0..255 and pads to two lowercase digits: -1 gives 127 + 128 = 255,
         * or "ff"; 10 gives "0a".
         */
        fun byteToHex(b: Byte): String {
            val value = (b.toInt() and 0x7f) + (if (b < 0) 128 else 0)
            return (if (value < 16) "0" else "") + Integer.toHexString(value).lowercase()
        }

        /**
         * With no pending cause, a failing `close` propagates. With a cause, the close failure is
         * attached to it as suppressed and not thrown, so the original error stays primary.
         */
        fun closeWithException(closeable: Closeable, cause: Throwable?) {
            if (cause == null) {
                closeable.close()
                return
            }
            try {
                closeable.close()
            } catch (closeError: Throwable) {
                addSuppressedException(cause, closeError)
            }
        }

        /**
         * Null is ignored, and a failing `close` is only printed, never thrown.
         */
        @JvmStatic
        fun closeQuietly(fileInputStream: FileInputStream?) {
            if (fileInputStream == null) {
                return
            }
            try {
                fileInputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Consumes the whole JSON array. `JsonReader.nextString` returns numbers as their text and
         * throws `IllegalStateException` on objects, arrays, booleans or nulls.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun readStringArray(reader: JsonReader): Array<String> {
            val arrayList = ArrayList<String>()
            reader.beginArray()
            while (reader.hasNext()) {
                arrayList.add(reader.nextString())
            }
            reader.endArray()
            return arrayList.toTypedArray()
        }

        /**
         * Does nothing for null, for a dialog owned by a finishing `Activity` or for one that is
         * not showing. Any throwable from the checks or from `dismiss` is swallowed.
         */
        @JvmStatic
        fun dismissSafely(dialog: Dialog?) {
            if (dialog == null) {
                return
            }
            try {
                val context = dialog.context
                if (context is Activity) {
                    if (context.isFinishing) {
                        return
                    }
                }
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            } catch (e: Throwable) {
            }
        }

        /**
         * Colour channels are converted to linear light, interpolated, then converted back to
         * sRGB; alpha is interpolated directly. For example, halfway from black to white gives
         * linear 0.5, which converts to 188 (0xBC) per channel instead of 128. `fraction` is not
         * clamped.
         */
        fun blendColors(fraction: Float, startColor: Int, endColor: Int): Int {
            if (startColor == endColor) {
                return startColor
            }
            val startAlpha = ((startColor shr 24) and 255) / 255.0f
            val startRed = srgbToLinear(((startColor shr 16) and 255) / 255.0f)
            val startGreen = srgbToLinear(((startColor shr 8) and 255) / 255.0f)
            val startBlue = srgbToLinear((startColor and 255) / 255.0f)
            val endRed = srgbToLinear(((endColor shr 16) and 255) / 255.0f)
            val endGreen = srgbToLinear(((endColor shr 8) and 255) / 255.0f)
            val endBlue = srgbToLinear((endColor and 255) / 255.0f)
            val alpha = MiscUtils.lerp(startAlpha, ((endColor shr 24) and 255) / 255.0f, fraction)
            val red = MiscUtils.lerp(startRed, endRed, fraction)
            val green = MiscUtils.lerp(startGreen, endGreen, fraction)
            val blue = MiscUtils.lerp(startBlue, endBlue, fraction)
            val redOut = linearToSrgb(red) * 255.0f
            val greenOut = linearToSrgb(green) * 255.0f
            val blueOut = linearToSrgb(blue) * 255.0f
            val alphaBits = Math.round(alpha * 255.0f) shl 24
            val colorBits = (Math.round(redOut) shl 16) or alphaBits or (Math.round(greenOut) shl 8)
            return Math.round(blueOut) or colorBits
        }

        /**
         * Null or empty input gives null; any other input gives 32 lowercase hex digits.
         */
        @JvmStatic
        fun md5Hex(bArr: ByteArray?): String? {
            if (bArr == null || bArr.isEmpty()) {
                return null
            }
            try {
                val instance = MessageDigest.getInstance("MD5")
                instance.update(bArr, 0, bArr.size)
                val digest = instance.digest()
                val out = StringBuffer()
                for (b in digest) {
                    out.append(byteToHex(b))
                }
                return out.toString()
            } catch (e: NoSuchAlgorithmException) {
                return null
            }
        }

        @JvmStatic
        fun getClassSimpleName(obj: Any): String = obj.javaClass.simpleName

        /**
         * The standard sRGB transfer curves: a linear segment near zero and a 2.4 power segment
         * above it; `linearToSrgb` inverts `srgbToLinear`.
         */
        fun srgbToLinear(f: Float): Float = if (f <= 0.04045f) f / 12.92f else Math.pow(((f + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()

        fun linearToSrgb(f: Float): Float = if (f <= 0.0031308f) f * 12.92f else (1.0549999475479126 * Math.pow(f.toDouble(), 0.4166666567325592) - 0.054999999701976776).toFloat()

        /**
         * `Throwable.addSuppressed` rejects an exception suppressing itself with
         * `IllegalArgumentException`, so that case is skipped.
         */
        fun addSuppressedException(e: Throwable, exception: Throwable) {
            if (e !== exception) {
                e.addSuppressed(exception)
            }
        }

        /**
         * Only creates the coroutine: `block` does not run until the returned continuation is
         * resumed with `Unit`. It is not intercepted, so it starts on the resuming thread, and
         * `completion` receives the result. `receiver` is not used.
         */
        fun startCoroutine(receiver: Any?, completion: Continuation<Any?>, block: suspend () -> Any?): Continuation<Unit> {
            return block.createCoroutineUnintercepted(completion)
        }
    }
}
