/*
 * Loads the YouTube instruction JSON, from the downloaded file under the app's files directory or
 * else from a bundled asset, and hands out per-page plans from it. findPlanArray matches a page
 * URL against each entry's comma-separated url prefixes, caches the matched plan object by URL and
 * returns one named array from it. The parse methods fill the shared FeedPlan or SearchPlan from
 * the array element at the plan's current attempt index. fetchInstructionsIfNewer starts a
 * background download only when a higher version is announced.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

public final class InstructionsManager {

    /**
     * Built when the class is first used; the constructor reads Logger.appContext, so that context
     * must be set before then.
     */
    public static InstructionsManager INSTANCE = new InstructionsManager();

    /**
     * Maps a page URL to the plan object it matched.
     */
    public volatile HashMap cache;
    public File dataDir;
    public File dataFile;
    public String jsonContent;
    /**
     * Stays 0 when the content cannot be parsed as a JSON object.
     */
    public int version;
    /**
     * This single object is filled and returned by every successful parseFeedInstructions call, so
     * callers share it and see each other's changes.
     */
    public FeedPlan feedConfig;
    public SubscribePlan subscribeSpec;
    public YtbPageData playlistSpec;
    public VideoPlan videoSpec;
    public SearchPlan searchConfig;
    public CompositeDisposable disposables;

    public InstructionsManager() {
        this.cache = new HashMap<>();
        this.feedConfig = new FeedPlan();
        this.subscribeSpec = new SubscribePlan();
        this.playlistSpec = new YtbPageData();
        this.videoSpec = new VideoPlan();
        this.searchConfig = new SearchPlan();
        this.disposables = new CompositeDisposable();
        this.dataDir = new File(Logger.appContext.getFilesDir().getPath() + "/data/feed");
        // dataFile must be set before loadInstructionsJson runs, or the downloaded file would be
        // skipped and the asset used.
        this.dataFile = new File(this.dataDir, "youtube_instructions.data");
        this.jsonContent = loadInstructionsJson();
        try {
            this.version = new JSONObject(this.jsonContent).optInt("version");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final FeedPlan parseFeedInstructions(String targetUrl) {
        JSONArray instructionPlan = findPlanArray(targetUrl, "list");

        if (instructionPlan != null) {
            FeedPlan config = this.feedConfig;
            // A plan array of three steps gives maxAttempts 3, so attempts 0, 1 and 2 select its
            // elements.
            config.maxAttempts = instructionPlan.length();
            // config.attempts must be below maxAttempts; an out-of-range index gives null and a
            // NullPointerException on the next line.
            JSONObject jsonObject = instructionPlan.optJSONObject(config.attempts);
            config.dataJs = jsonObject.optString("get_data_js");
            config.loadMoreJs = jsonObject.optString("load_more_js");
            config.hasSubscribeJs = jsonObject.optString("has_subscribe_js");
            jsonObject.optString("has_more_js");
            config.avatarJs = jsonObject.optString("get_avatar_js");
            config.nameJs = jsonObject.optString("get_name_js");
            return this.feedConfig;
        }

        return null;
    }

    public final SearchPlan parseSearchInstructions(String targetUrl) {
        JSONArray instructionPlan = findPlanArray(targetUrl, "search");

        if (instructionPlan != null) {
            SearchPlan config = this.searchConfig;
            config.maxAttempts = instructionPlan.length();
            // Same requirement as the feed plan: attempts must be below maxAttempts.
            JSONObject jsonObject = instructionPlan.optJSONObject(config.attempts);
            config.dataJs = jsonObject.optString("get_data_js");
            config.searchUrl = jsonObject.optString("search_url");
            config.resultUrl = jsonObject.optString("result_url");
            config.loadMoreJs = jsonObject.optString("load_more_js");
            jsonObject.optString("has_more_js");
            return this.searchConfig;
        }

        return null;
    }

    public final JSONArray findPlanArray(String targetUrl, String planName) {
        JSONObject matchPlan = null;
        JSONArray dataPlan;
        // Only hits are cached, so a URL that matched nothing, or matched a rule without a plan,
        // is scanned again on each call.
        if (!this.cache.containsKey(targetUrl)) {
            try {
                dataPlan = new JSONObject(this.jsonContent).optJSONArray("data");
                search:
                for (int i = 0; i < dataPlan.length(); i++) {
                    JSONObject plan = dataPlan.optJSONObject(i);
                    if (plan != null) {
                        // Example: a url value "p,q" yields rules p and q, so a target starting
                        // with q matches.
                        String[] rules = plan.optString("url").split(",");
                        for (String rule : rules) {
                            // An empty or null target never matches and is never cached.
                            if (!TextUtils.isEmpty(targetUrl) && targetUrl.startsWith(rule)) {
                                Log.d("YTMInstructionsManager", "match key " + targetUrl);

                                // the first matching rule decides, even when it carries no plan
                                matchPlan = plan.optJSONObject("plan");
                                break search;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A parse error leaves matchPlan null, so nothing is cached and null is returned.
                e.printStackTrace();
            }

            if (matchPlan != null) {
                this.cache.put(targetUrl, matchPlan);
            }
        } else {
            matchPlan = (JSONObject)this.cache.get(targetUrl);
        }

        // The named array, such as "list" or "search", comes from the matched plan; the result is
        // null when no plan matched or the plan lacks that name.
        return matchPlan != null ? matchPlan.optJSONArray(planName) : null;
    }

    public final void fetchInstructionsIfNewer(int version, String url) {
        // Example: with local version 3, an announced 5 starts a download, while 3, 0 or a
        // negative value does nothing.
        if (version > 0 && version > this.version) {
            CompositeDisposable disposables = this.disposables;

            // The download and mapping run on the io scheduler, results reach FetchTask on the
            // main thread, and errors go to a default ErrorConsumer, which ignores them; adding
            // the chain to disposables lets it be disposed with the manager's other work.
            disposables.add(Observable.create(new DownloadOnSubscribe(2, this, url))
                    .map(new InstructionsMapper(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FetchTask(4, this), new ErrorConsumer()));

        }
    }

    public final String loadInstructionsJson() {
        String jsonContent = null;
        // The downloaded file wins; a read failure or an empty file falls through to the bundled
        // asset.
        if (this.dataFile != null && this.dataFile.exists()) {
            try {
                Log.d("YTMInstructionsManager", "read from file");
                File file = this.dataFile;
                FileInputStream fileReader = new FileInputStream(file);
                jsonContent = Logger.readStream(fileReader);
            } catch (Exception e) {
                e.printStackTrace();
                jsonContent = null;
            }
        }

        if (TextUtils.isEmpty(jsonContent)) {
            Log.d("YTMInstructionsManager", "read from asset");

            jsonContent = Logger.readAsset(Logger.appContext, "feed/youtube_instructions.json");
        }

        // Never returns null: when both sources are empty, the result is an empty string.
        return !TextUtils.isEmpty(jsonContent) ? jsonContent : "";
    }

}
