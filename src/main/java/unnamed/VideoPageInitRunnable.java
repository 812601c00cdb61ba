/*
 * Tells the fragment's current page that it is shown, once the pager has laid that page out.
 */
package unnamed;

import miui.globalbrowser.homepage.HomeVideoFragment;

/**
 * Posted through the video page's pager once it has its adapter, so it runs after the layout
 * that makes the pager's first page, which is told that it is shown.
 */
public final class VideoPageInitRunnable implements Runnable {
    public final HomeVideoFragment fragment;

    public VideoPageInitRunnable(HomeVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ChannelPage page = fragment.getFragmentAt(fragment.currentPosition);
        // getFragmentAt returns null when there is no page yet at currentPosition; then nothing is
        // told.
        if (page != null) {
            page.onPageShown();
        }
    }
}
