/*
 * Turns user-visible hints and view creation and destruction into single onVisible and onInvisible
 * calls. visibleDispatched remembers the last call made so that repeats are dropped. A visible
 * hint that arrives before the view exists is held until onViewCreated. The other hooks are empty
 * defaults for the pager and host to call and for subclasses to override.
 */
package miui.globalbrowser.common_business.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Fragment of a page in a pager. The page is told when it becomes the one the user sees
 * (onVisible) and when it stops being so (onInvisible), driven by the user-visible hint that the
 * pager and the home page set; it also takes the back key and resets of its page.
 */
public class BaseFragment extends Fragment {
    /** The context the fragment is attached to. */
    public Context hostContext;
    private boolean visibleDispatched;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A hint set before the view existed takes effect now.
        if (getUserVisibleHint()) {
            dispatchVisibility(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Sent before super so subclasses get onInvisible while their view still exists; nothing
        // is sent if the page was never shown.
        dispatchVisibility(false);
        super.onDestroyView();
    }

    /** Calls onVisible or onInvisible when the page's visibility changes while it has a view. */
    private void dispatchVisibility(boolean visible) {
        // For example, a true hint before onCreateView returns here because getView is null.
        // onViewCreated then calls onVisible once, and a second true hint is ignored.
        if (visible == visibleDispatched || (visible && getView() == null)) {
            return;
        }
        visibleDispatched = visible;
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /** The page became the one the user sees. */
    public void onVisible() {
    }

    /** The page stopped being the one the user sees. */
    public void onInvisible() {
    }

    /** The pager is about to move away from this page. */
    public void onPageLeave() {
    }

    /** The page's tab was selected again while shown: return the page to its resting state. */
    public void onReset() {
    }

    /** Returns true if the page used the back key. */
    public boolean handleBackPressed() {
        return false;
    }
}
