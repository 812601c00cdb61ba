/*
 * Test helper that supplies what a device and a live YouTube page would otherwise provide. setUp
 * marks the network online, writes the scraping instructions to the file the app reads and makes
 * RxJava IO work run synchronously. Callers must undo that scheduler hook with
 * RxJavaPlugins.reset. The other methods simulate page loads finishing, calls from a page into a
 * JS bridge and waiting for the database thread.
 */
package miui.globalbrowser.news;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.webkit.WebView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.InstructionsManager;
import unnamed.ThreadPools;

/**
 * Test helper for the YouTube pages: stands in for what a device and a page would give (a network,
 * the scraping instructions, page loads and the page's calls into a JS bridge).
 */
final class YoutubePages {
    /** Scraping plans for m.youtube.com; each script name stands for the script a page runs. */
    static final String INSTRUCTIONS = "{\"version\":3,\"data\":[{\"url\":\"https://m.youtube.com\",\"plan\":{"
            + "\"list\":[{\"get_data_js\":\"readList()\",\"load_more_js\":\"moreList()\",\"has_subscribe_js\":\"hasSubscriptions()\","
            + "\"get_avatar_js\":\"accountAvatar()\",\"get_name_js\":\"accountName()\"}],"
            + "\"detail\":[{\"get_data_js\":\"watchSubscribe()\"}],"
            + "\"video\":[{\"get_data_js\":\"readRelated()\"}],"
            + "\"playlist\":[{\"get_data_js\":\"readChannel()\"}],"
            + "\"search\":[{\"get_data_js\":\"readResults()\",\"search_url\":\"https://m.youtube.com/results?search_query=\","
            + "\"result_url\":\"https://m.youtube.com/results\",\"load_more_js\":\"moreResults()\"}]}}]}";

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private YoutubePages() {
    }

    /** The device is online, the instructions are stored, and IO work runs on the calling thread. */
    static void setUp() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        setOnline(true);
        // The instructions file goes in data/feed under the app's files directory. mkdirs makes
        // the folders on the first run and does nothing if they already exist.
        File dir = new File(app.getFilesDir(), "data/feed");
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, "youtube_instructions.data"))) {
            out.write(INSTRUCTIONS);
        }
        // A fresh manager, so the instructions come from the file just written rather than from
        // state left by an earlier test.
        InstructionsManager.INSTANCE = new InstructionsManager();
        // Every Schedulers.io() task now runs on the calling thread, so loads finish before the
        // calling method returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /** Whether the active network reaches the internet. */
    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A new instance has no capabilities; without the internet capability the network counts
        // as offline.
        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        if (online) {
            Shadows.shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        // Replaces the capabilities reported for the current active network, so it can be toggled
        // several times in one test.
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
    }

    /** The page at the web view's last URL finished loading. */
    static void pageFinished(WebView webView) {
        String url = Shadows.shadowOf(webView).getLastLoadedUrl();
        // onPageStarted is sent before onPageFinished, the order a real load follows, for clients
        // that track page state between the two.
        Shadows.shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        Shadows.shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        ShadowLooper.idleMainLooper();
    }

    /** Runs a page's call into a JS bridge on its own thread, as the bridge thread would, then idles. */
    static void fromPage(Runnable call) throws InterruptedException {
        // A separate thread keeps the bridge method off the main looper, as with a real page. Any
        // work it posts back runs only at the idle below.
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        // Waits at most 5 seconds. A call that hangs does not fail here but shows up in the
        // caller's next assertions.
        bridge.join(5000);
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the tasks queued on the database thread so far have run. */
    static void drainDbThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The latch task is queued behind any earlier ones; given the database thread runs its
        // queue in order, those tasks have run once it counts down.
        ThreadPools.executeOnDbThread(done::countDown);
        // Fails the test if the queue has not drained within 5 seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
