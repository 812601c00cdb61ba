/*
 * Reacts to toolbar state changes by moving the top toolbar and toggling the bottom bar. States 2
 * and 3 move the toolbar up by its own height and let the content view fill its parent with no
 * padding, and state 3 also hides the bottom bar. Any other state resets the toolbar, restores the
 * content's top padding and shows the bottom bar.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.miui.org.chromium.chrome.browser.toolbar.BottomBarLayout;
import com.miui.org.chromium.chrome.browser.toolbar.ToolbarControlContainer;

public class ToolbarVisibilityController implements ToolbarStateObserver.Listener {

    public View toolbarView;
    public View bottomBar;

    public ToolbarVisibilityController(ToolbarControlContainer toolbar, BottomBarLayout bottomBar) {
        this.toolbarView = toolbar;
        this.bottomBar = bottomBar;
    }

    public final void onStateChanged(int state, MiView contentView) {
        switch(state) {
        case 2:
            this.resetLayout(contentView);
            break;
        case 3:
            this.resetLayout(contentView);
            this.bottomBar.setVisibility(View.GONE);
            break;
        default:
            this.toolbarView.setTranslationY(0.0F);
            if (contentView instanceof WebView) {
                View parent = (View) ((View) contentView).getParent();
                if (parent != null) {
                    parent.setPadding(0, contentView.getTopPadding(), 0, 0);
                }
            }
            this.bottomBar.setVisibility(View.VISIBLE);
        }

    }

    public final void resetLayout(MiView contentView) {
        // A toolbar 56 pixels tall gets translationY -56, moving it up by its full height.
        this.toolbarView.setTranslationY(-this.toolbarView.getHeight());
        if (contentView == null) {
            return;
        }

        View parent = (View) ((View) contentView).getParent();
        if (parent == null) {
            return;
        }

        parent.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams att = ((View) contentView).getLayoutParams();
        // -1 is MATCH_PARENT, so the content view takes its parent's full height once the padding
        // is cleared.
        att.height = -1;
        ((View) contentView).setLayoutParams(att);
    }
}
