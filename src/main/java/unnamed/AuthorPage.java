/*
 * Maps the generic DetailPage callbacks onto author-page methods through default implementations,
 * so an implementor writes only setSubscribeHandler, reload and onSubscribeResult.
 */
package unnamed;

/**
 * The author page of the YouTube detail screen, which reloads its video list where a video page
 * reloads its related videos.
 */
public interface AuthorPage extends DetailPage {
    void setSubscribeHandler(SubscriptionManager manager);

    /** Loads the author's videos again. */
    void reload();

    /** 0 subscribed, 1 not subscribed, 2 the shown state is to be flipped. */
    void onSubscribeResult(int state);

    @Override
    default void setSubscribeBridge(SubscriptionManager manager) {
        setSubscribeHandler(manager);
    }

    @Override
    default void refresh() {
        reload();
    }

    @Override
    default void onSubscribeStateChanged(int state) {
        // The state code passes through unchanged, with the meanings documented on
        // onSubscribeResult.
        onSubscribeResult(state);
    }

    @Override
    default void reloadRelated() {
        reload();
    }

    /** The author page loads its list when it is made, so showing it needs nothing more. */
    @Override
    default void onPageShown() {
    }
}
