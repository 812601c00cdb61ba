/*
 * Holds the state of one subscribe-plan load, keyed by the page URL, along with the listener to
 * notify. LoadTask and LoadErrorHandler each keep a reference to their owning loader, so the code
 * that runs them reaches this shared state and listener.
 */
package unnamed;

/**
 * A load of the subscribe plan of a YouTube page, keyed by the page's url: ChannelSupplier reads
 * the plan for a LoadTask and reports a failure of it through a LoadErrorHandler to the listener.
 */
public class PlaylistLoader {
    public interface LoadListener {
        void onLoadFinished(boolean failed);
    }

    /** Url of the page whose plan is read. */
    public String planKey;
    public LoadListener loadListener;
    /** The plan read for the page, kept once WebViewInjectorConsumer injects its script. */
    public SubscribePlan scriptConfig;
    /** Set once the plan's script has been injected into the page. */
    public boolean injected;

    /**
     * scriptConfig starts null and injected starts false; both stay that way until the plan's
     * script is injected.
     */
    public PlaylistLoader(String planKey, LoadListener loadListener) {
        this.planKey = planKey;
        this.loadListener = loadListener;
    }

    /** Reads the plan of owner's page. */
    public static final class LoadTask {
        public final PlaylistLoader owner;
        public final int type;

        public LoadTask(PlaylistLoader owner, int type) {
            this.owner = owner;
            this.type = type;
        }
    }

    /** Reports a failed read to owner's listener. */
    public static final class LoadErrorHandler {
        public final PlaylistLoader owner;

        public LoadErrorHandler(PlaylistLoader owner) {
            this.owner = owner;
        }
    }
}
