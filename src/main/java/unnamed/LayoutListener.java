/*
 * Handles global-layout events for one of several screens, selected by pageType. The target is
 * cast to match: 0 expects the login activity, 2 the user guide activity, and any other value a
 * WebFeedView. A mismatched pair throws ClassCastException.
 */
package unnamed;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;

import com.miui.org.chromium.chrome.browser.userguide.UserGuideActivity;

import miui.globalbrowser.news.login.YoutubeLoginActivity;
import miui.globalbrowser.news.view.WebFeedView;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyEvent.Callback target;
    public final int pageType;

    public LayoutListener(KeyEvent.Callback callback, int type) {
        this.pageType = type;
        this.target = callback;
    }

    @Override
    public final void onGlobalLayout() {
        int c;
        switch (pageType) {
            case 0:
                YoutubeLoginActivity youtubeLoginActivity = (YoutubeLoginActivity) target;
                int i = YoutubeLoginActivity.DEFAULT_VALUE;
                youtubeLoginActivity.getClass();
                // Bottom padding follows the height covered by the soft keyboard.
                if (WindowUtils.isInMultiWindowMode(youtubeLoginActivity)) {
                    // In multi-window mode the padding is 0. Otherwise it is the content frame
                    // height minus the visible frame's bottom; for example, a height of 2000 and a
                    // visible bottom of 1200 give 800.
                    c = 0;
                } else {
                    Rect rect = new Rect();
                    youtubeLoginActivity.contentFrame.getWindowVisibleDisplayFrame(rect);
                    c = youtubeLoginActivity.contentFrame.getHeight() - rect.bottom;
                }
                // Negative values, where the visible frame extends past the content frame, are
                // clamped to 0.
                int i2 = c < 0 ? 0 : c;
                // Padding is set only when it differs, so an unchanged value requests no extra
                // layout pass. The top padding keeps the status bar height.
                if (youtubeLoginActivity.rootLayout.getPaddingBottom() != i2) {
                    youtubeLoginActivity.rootLayout.setPaddingRelative(0, youtubeLoginActivity.statusBarHeight, 0, i2);
                    return;
                }
                return;
            case 2:
                // The guide's pager lays out the page it restored; the indicator follows it once.
                UserGuideActivity guideActivity = (UserGuideActivity) target;
                // The listener removes itself first, so the indicator is synced once, on the first
                // layout.
                guideActivity.pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                guideActivity.indicator.setChildSelected(guideActivity.pager.getCurrentItem());
                return;
            default:
                WebFeedView webFeedView = (WebFeedView) target;
                int i3 = WebFeedView.DEFAULT_INDEX;
                webFeedView.getClass();
                return;
        }
    }
}
