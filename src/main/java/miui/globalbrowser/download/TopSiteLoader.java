/*
 * Loads top-site entries for a download list adapter once the remote config is loaded, then
 * schedules a list rebuild. run stores the config's loaded state on the adapter and stops if the
 * config is not loaded. Otherwise it parses the configured JSON into the adapter's topSiteInfos,
 * using a built-in default when there is no snapshot. It then posts a main-thread task that copies
 * the adapter's downloadInfos and gives the copy to ListUpdateTask on the single background
 * thread.
 */
package miui.globalbrowser.download;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigManager;
import unnamed.ConfigSnapshot;
import com.google.gson.Gson;
import unnamed.ListUpdateTask;
import unnamed.MainThreadPoster;
import unnamed.ThreadPools;

public final class TopSiteLoader implements Runnable {

    public final DownloadListAdapter owner;

    @Override
    public final void run() {
        final DownloadListAdapter adapter = owner;
        adapter.loaded = ConfigManager.getInstance().isLoaded();
        final DownloadListAdapter adapter1 = owner;
        // The loaded flag is stored before this check, so it records the result of this attempt
        // even when parsing is skipped.
        if (!adapter1.loaded) {
            return;
        }
        final Gson jsonCodec = new Gson();
        final ConfigSnapshot snapshot = ConfigManager.getInstance().snapshot;
        // Built-in top sites are used when no remote config is available
        final String attribute = snapshot == null
                ? "[\n  {\n    \"icon\": \"http://images.example/thumbnail/webp/q90/GlobalBrowser/0653f84a0c6184b41186cf65b7c000e76b90a2467\",\n    \"url\": \"https://m.facebook.com\"\n  },\n  {\n    \"icon\": \"http://images.example/thumbnail/webp/q90/GlobalBrowser/0753f4ba016981b40f86cd65b5200fe46fc416708\",\n    \"url\": \"https://www.instagram.com\"\n  },\n  {\n    \"icon\": \"http://images.example/thumbnail/webp/q90/GlobalBrowser/0f53f84a0c6184b41186cf65b7f000ef6b9002467\",\n    \"url\": \"https://www.dailymotion.com/\"\n  },\n  {\n    \"icon\": \"http://static.example/thumbnail/webp/q90/GlobalBrowser/0c3b146e95386a3fd39d1bf58ca7343e97041e35a\",\n    \"url\": \"https://mobile.twitter.com/\"\n  }\n]"
                : snapshot.getString("download_topsite_detail");
        adapter1.topSiteInfos = (List) jsonCodec.fromJson(attribute, new TopSiteListToken().getType());
        final Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                final DownloadListAdapter adapter = owner;
                // The copy is made on the main thread, so the background task works on its own
                // list and not on the adapter's.
                final ArrayList list = new ArrayList(adapter.downloadInfos);
                ThreadPools.executeOnSingleThread(new ListUpdateTask(adapter, list));
            }
        };
        MainThreadPoster.post(runnable);
    }

    public TopSiteLoader(final DownloadListAdapter owner) {
       this.owner = owner;
    }

}
