/*
 * Records usage events in memory and logs them. Events go through one private add method and are
 * recorded only after enabled is set. The newest 200 are kept under the class lock. It also wraps
 * WebView.evaluateJavascript so scripts can be started from any thread; many of the public names
 * are aliases for the same calls. As a WebWindowListener it refuses new windows and lets the web
 * view follow links itself.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Usage events of the app. There is no analytics server: once the user has accepted the privacy
 * policy (enable/init) each event is logged and kept in a short in-process record, read through
 * getEvents(). Also runs scripts in web views (including the night-mode colour filter) and is the
 * default handler of an embedded web view's window requests.
 */
public final class Analytics implements WebWindowListener {
    private static final String TAG = "Analytics";
    /**
     * For example, recording the 201st event drops the oldest one, so getEvents never returns more
     * than 200.
     */
    private static final int MAX_EVENTS = 200;
    /**
     * Read and changed only inside static synchronized methods, so all access shares the class
     * lock.
     */
    private static final ArrayDeque<Event> events = new ArrayDeque<>();

    /** Night mode for pages: invert the page, then invert media back so pictures keep colour. */
    private static final String FILTER_ON = "(function(){var s=document.getElementById('_night_filter');"
            + "if(!s){s=document.createElement('style');s.id='_night_filter';"
            + "(document.head||document.documentElement).appendChild(s);}"
            + "s.textContent='html{filter:invert(90%) hue-rotate(180deg)!important;background:#fff}"
            + "img,video,picture,canvas,iframe{filter:invert(100%) hue-rotate(180deg)!important}';})()";
    /**
     * Removes the style element by its id, so calling it when the filter is off does nothing.
     * FILTER_ON reuses the same element, so repeated calls do not stack filters.
     */
    private static final String FILTER_OFF = "(function(){var s=document.getElementById('_night_filter');"
            + "if(s)s.parentNode.removeChild(s);})()";

    /** True once the user has accepted the privacy policy; nothing is recorded before. */
    public static volatile boolean enabled;

    /** One recorded event: its name and parameters. */
    public static final class Event {
        /**
         * The event's name, either a fixed name such as "track" or the string the caller passed.
         */
        public final String name;
        /**
         * Unmodifiable, insertion-ordered copy of the caller's parameters, with keys and values
         * turned into strings.
         */
        public final Map<String, String> params;

        Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = params;
        }

        /**
         * Gives the name followed by the map's own text form, the form used in the debug log.
         */
        @Override
        public String toString() {
            return name + params;
        }
    }

    /**
     * init and enable do the same thing; the flag is never cleared.
     */
    public static void init() {
        enabled = true;
    }

    public static void enable() {
        enabled = true;
    }

    /** The recorded events, oldest first. */
    public static synchronized List<Event> getEvents() {
        // Returns a copy, so callers can keep or iterate it while new events arrive.
        return new ArrayList<>(events);
    }

    private static synchronized void add(String name, Map<?, ?> params) {
        if (!enabled) {
            return;
        }
        // The copy is taken under the lock, so later changes to the caller's map do not alter the
        // stored event.
        Map<String, String> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            // String.valueOf turns a null key or value into the text "null" instead of failing.
            copy.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        events.addLast(new Event(name, Collections.unmodifiableMap(copy)));
        // At most one entry is over the limit after each add, so removing one restores the limit.
        if (events.size() > MAX_EVENTS) {
            events.removeFirst();
        }
        // Logged after the event is stored, still under the lock, so log order matches record
        // order.
        Log.d(TAG, name + " " + copy);
    }

    /**
     * Events without parameters store an empty map.
     */
    private static void add(String name) {
        add(name, Collections.<String, String>emptyMap());
    }

    /**
     * A single pair becomes a one-entry map.
     */
    private static void add(String name, String key, String value) {
        add(name, Collections.singletonMap(key, value));
    }

    /**
     * The public methods below differ only in the event name they store. Those taking a map or a
     * key and value use their own method name as the event; those taking a String use that string
     * as the name.
     */
    public static void track(Map<?, ?> params) {
        add("track", params);
    }

    public static void track(String key, String value) {
        add("track", key, value);
    }

    public static void trackEvent(Map<?, ?> params) {
        add("trackEvent", params);
    }

    /**
     * The caller's string becomes the event name, with no parameters.
     */
    public static void trackEvent(String event) {
        add(event);
    }

    public static void trackEvent(String key, String value) {
        add("trackEvent", key, value);
    }

    public static void trackParams(Map<?, ?> params) {
        add("trackParams", params);
    }

    public static void trackParam(String key, String value) {
        add("trackParam", key, value);
    }

    public static void logEvent(Map<?, ?> params) {
        add("logEvent", params);
    }

    public static void logEvent(String event) {
        add(event);
    }

    public static void logClick(String event) {
        add(event);
    }

    public static void trackClick(String event) {
        add(event);
    }

    public static void reportClick(String event) {
        add(event);
    }

    public static void reportIconClick(String event) {
        add(event);
    }

    public static void reportDial(Map<?, ?> params) {
        add("reportDial", params);
    }

    public static void reportEvent(Map<?, ?> params) {
        add("reportEvent", params);
    }

    public static void reportSearch(Map<?, ?> params) {
        add("reportSearch", params);
    }

    public static void reportLayoutError(Map<?, ?> params) {
        add("reportLayoutError", params);
    }

    public static void report(Map<?, ?> params) {
        add("report", params);
    }

    public static void reportEdit(String key, String value) {
        add("reportEdit", key, value);
    }

    public static void reportParam(String key, String value) {
        add("reportParam", key, value);
    }

    /** A quick link's tracking URL; kept as an event, nothing is fetched. */
    public static void reportUrl(String url) {
        // Only the URL is stored, under the key "url".
        add("reportUrl", "url", url);
    }

    public static void record(String key, String value) {
        add("record", key, value);
    }

    public static void recordEvent() {
        add("recordEvent");
    }

    public static void trackAddBookmark(Map<?, ?> params) {
        add("trackAddBookmark", params);
    }

    public static void trackSearch(Map<?, ?> params) {
        add("trackSearch", params);
    }

    public static void trackRefreshFail(Map<?, ?> params) {
        add("trackRefreshFail", params);
    }

    public static void trackFolderItemShow(Map<?, ?> params) {
        add("trackFolderItemShow", params);
    }

    public static void trackHome(String action) {
        add("trackHome", "action", action);
    }

    public static void trackHomeShown() {
        add("trackHomeShown");
    }

    public static void trackPageShown() {
        add("trackPageShown");
    }

    public static void trackSignOut() {
        add("trackSignOut");
    }

    public static void onPageLoad() {
        add("onPageLoad");
    }

    /** Runs the script in the page (on the view's thread); the callback gets its result. */
    public static void evaluateJavascript(final WebView webView, final String script, final ValueCallback<String> callback) {
        // A missing view or script is ignored without error.
        if (webView == null || script == null) {
            return;
        }
        // WebView methods must be called on its thread. On the main thread the script runs at
        // once; on any other thread it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, callback);
        } else {
            // Posting to the view queues the call on the view's message queue, so it runs later on
            // the main thread, in order with other posted work.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, callback);
                }
            });
        }
    }

    /**
     * The methods below are other names for evaluateJavascript, taking the same arguments.
     */
    public static void evaluate(WebView webView, String script, ValueCallback<String> callback) {
        evaluateJavascript(webView, script, callback);
    }

    public static void evaluateJs(WebView webView, String script, ValueCallback<String> callback) {
        evaluateJavascript(webView, script, callback);
    }

    public static void evaluateScript(WebView webView, String script, ValueCallback<String> callback) {
        evaluateJavascript(webView, script, callback);
    }

    public static void injectScript(WebView webView, String script, ValueCallback<String> callback) {
        evaluateJavascript(webView, script, callback);
    }

    public static void inject(WebView webView, String script, ValueCallback<String> callback) {
        evaluateJavascript(webView, script, callback);
    }

    public static void runScript(WebView webView, String script, ValueCallback<String> callback) {
        evaluateJavascript(webView, script, callback);
    }

    public static void track(WebView webView, String script, ValueCallback<String> callback) {
        evaluateJavascript(webView, script, callback);
    }

    /**
     * No result callback: the page is only restyled.
     */
    public static void enableFilter(WebView webView) {
        evaluateJavascript(webView, FILTER_ON, null);
    }

    public static void disableFilter(WebView webView) {
        evaluateJavascript(webView, FILTER_OFF, null);
    }

    public static void applyNightTheme(WebView webView) {
        enableFilter(webView);
    }

    public static void applyDayTheme(WebView webView) {
        disableFilter(webView);
    }

    public static void show(WebView webView) {
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the view's space in the layout, so showing it again causes no relayout.
     */
    public static void hide(WebView webView) {
        webView.setVisibility(View.INVISIBLE);
    }

    /** The delegate's first value, kept for every later get. */
    public static <T> Supplier<T> memoize(Supplier<? extends T> delegate) {
        // Guava's memoize calls the delegate at most once, on the first get, even with several
        // threads. delegate::get adapts the wildcard type to Supplier<T>.
        return Suppliers.memoize(delegate::get);
    }

    // Default window handling: the web view opens no new windows and loads links itself.

    @Override
    public boolean createWindow(WebView view, boolean isUserGesture, Message resultMsg) {
        // Returning false means no window is created and resultMsg is never sent.
        return false;
    }

    @Override
    public void closeWindow(WebView view) {
    }

    @Override
    public void requestFocus(WebView view) {
    }

    @Override
    public boolean overrideUrlLoading(WebView view, String url) {
        // false lets the web view load the URL itself.
        return false;
    }
}
