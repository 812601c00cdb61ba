package unnamed;

import miui.globalbrowser.homepage.HomeVideoFragment;

/**
 * Posted once the video page's pager has its adapter: by then the pager has made its first page,
 * which is told that it is shown.
 */
public final class VideoPageInitRunnable implements Runnable {
    public final HomeVideoFragment fragment;

    public VideoPageInitRunnable(HomeVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ChannelPage page = fragment.getFragmentAt(fragment.currentPosition);
        if (page != null) {
            page.onPageShown();
        }
    }
}
