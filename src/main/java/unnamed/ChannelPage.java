/*
 * Contract a pager page keeps with its host: shown, resume and pause follow the pager and the
 * lifecycle, while setActive, refresh, back presses and the record time are passed down to the
 * page.
 */
package unnamed;

/**
 * A page of the video tab's channel pager.
 */
public interface ChannelPage {
    /** The fragment that holds the pager. */
    interface Host {
    }

    /** Receives the items opened on a page. */
    interface Callback extends FeedView.OnItemClickListener {
    }

    /** The pager's page became the one shown. */
    void onPageShown();

    void onPageResume();

    void onPagePause();

    /** Whether the video tab that holds the page is the one shown. */
    void setActive(boolean active);

    void refresh(LoadType type);

    boolean onBackPressed();

    void setRecordTime(long time);
}
