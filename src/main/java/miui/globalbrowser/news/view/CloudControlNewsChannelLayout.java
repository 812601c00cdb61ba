/*
 * Builds the channel strip's tabs as RedDotTab views titled from a TabDataSource, and styles them
 * again on each bind, with the red dot turned off in both places. An optional tag object, when it
 * is a TabCallback, receives lifecycle calls: resetState, onTabAttach and onTabDetach when a tab
 * is created; onTabBind, onTabRecycle and onTabDetach when one is bound; and onTabsUpdated when
 * the tab set changes. The selected styling follows the night-mode flag that the base class holds.
 */
package miui.globalbrowser.news.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import unnamed.TabDataSource;

public class CloudControlNewsChannelLayout extends BaseNewsChannelLayout {
    public CloudControlNewsChannelLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final RedDotTab createTab(TabDataSource tabDataSource, Object obj, int i) {
        // The title for position i must be non-null, or toString() throws a NullPointerException.
        String charSequence = tabDataSource.getPageTitle(i).toString();
        if (obj != null) {
            // A non-null tag must be a TabCallback here; any other type makes this cast throw
            // ClassCastException, whereas notifyTabsChanged checks the type first.
            TabCallback tabCallback = (TabCallback) obj;
            tabCallback.resetState();
            tabCallback.onTabAttach();
            tabCallback.onTabDetach();
        }
        RedDotTab redDotTab = new RedDotTab(getContext());
        redDotTab.setText(charSequence);
        redDotTab.setShouldShowRedDot(false);
        return redDotTab;
    }

    /**
     * The tag may be null or another object (the video tab passes its pager adapter); only a
     * TabCallback tag is told.
     */
    @Override
    public final void notifyTabsChanged(int i, Object obj) {
        TabCallback tabCallback = obj instanceof TabCallback ? (TabCallback) obj : null;
        if (tabCallback != null) {
            tabCallback.onTabsUpdated();
        }
    }

    @Override
    public final void bindTab(View view, Object obj, int i, int i2) {
        TabCallback tabCallback = (TabCallback) obj;
        if (tabCallback != null) {
            tabCallback.onTabBind();
            tabCallback.onTabRecycle();
        }
        // The view must be a RedDotTab, such as one returned by createTab, or this cast throws.
        RedDotTab redDotTab = (RedDotTab) view;
        if (tabCallback != null) {
            tabCallback.onTabDetach();
        }
        redDotTab.setShouldShowRedDot(false);
        redDotTab.applySelected(isNightMode);
        if (tabColorStyle != 0 && i == i2) {
            if (isNightMode && !TextUtils.isEmpty(null)) {
                try {
                    redDotTab.getTextView().setTextColor(Color.parseColor(null));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } else if (!isNightMode && !TextUtils.isEmpty(null)) {
                try {
                    redDotTab.getTextView().setTextColor(Color.parseColor(null));
                } catch (IllegalArgumentException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public void setParentVisibility(int i) {
        // Does nothing while the layout has no parent; a parent that is not a ViewGroup makes the
        // cast throw.
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).setVisibility(i);
        }
    }

    public interface TabCallback {
        void onTabAttach();

        void onTabBind();

        void onTabDetach();

        void onTabRecycle();

        void onTabsUpdated();

        void resetState();
    }
}
