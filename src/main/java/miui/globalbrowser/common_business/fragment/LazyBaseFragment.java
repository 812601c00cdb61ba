/*
 * Puts off building a page until it is shown. onCreateView either builds the content at once or
 * returns a placeholder frame. onVisible, which BaseFragment calls only once a view exists, fills
 * that frame the first time. contentCreated stops the content being built twice, and onDestroyView
 * resets both fields so a recreated view starts lazy again.
 */
package miui.globalbrowser.common_business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Page fragment whose content is made by createContentView. With lazyEnabled, a page that is not
 * visible when its view is created gets an empty frame, and the content is made the first time
 * the page becomes visible.
 */
public abstract class LazyBaseFragment extends BaseFragment {
    public boolean lazyEnabled;
    private FrameLayout lazyFrame;
    private boolean contentCreated;

    /** Makes the page's content view. */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!lazyEnabled || getUserVisibleHint()) {
            contentCreated = true;
            return createContentView(inflater, container, savedInstanceState);
        }
        contentCreated = false;
        lazyFrame = new FrameLayout(inflater.getContext());
        return lazyFrame;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (!contentCreated && lazyFrame != null) {
            contentCreated = true;
            // Built with the frame as parent and no saved state, then added to fill the frame; a
            // null result leaves the frame empty.
            View content = createContentView(LayoutInflater.from(lazyFrame.getContext()), lazyFrame, null);
            if (content != null) {
                lazyFrame.addView(content, new FrameLayout.LayoutParams(-1, -1));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyFrame = null;
        contentCreated = false;
    }
}
