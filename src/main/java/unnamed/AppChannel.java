/*
 * A singleton that answers the news feed's questions: night mode comes from PrefsHolder, network
 * state from NetworkUtils on the application context, and the feed name from the stored
 * "report_news_feed_type" value.
 */
package unnamed;

/**
 * State the news feed screens read from the browser: night mode, network state, and the feed
 * name that prefixes the channel in their reports.
 */
public final class AppChannel {
    private static final AppChannel instance = new AppChannel();

    public static AppChannel getInstance() {
        return instance;
    }

    public static boolean isNightMode() {
        return PrefsHolder.Holder.INSTANCE.isNightMode();
    }

    /** True while a network is up; the embedded web screens show their page only then. */
    public static boolean isActive() {
        return NetworkUtils.isNetworkConnected(AppContext.context);
    }

    /** The feed type last reported by the feed ("youtube_copy" once it fell back to its copy). */
    public String getName() {
        // Falls back to "youtube" when no type has been stored yet.
        return AppPrefs.prefs.getString("report_news_feed_type", "youtube");
    }

    /**
     * The prefix is exactly the feed name.
     */
    public String getChannelPrefix() {
        return getName();
    }
}
