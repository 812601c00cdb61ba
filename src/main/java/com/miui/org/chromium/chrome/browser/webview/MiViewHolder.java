/*
 * Wraps one MiView in a full-size frame and tracks which frame owns it: attachMiView moves the
 * view out of any other holder, stores the moved view's URL on the old holder, and registers the
 * new owner with the view. Title, saved Bundle state and URL stay on the holder, so a page can be
 * described and reloaded while it has no view.
 */
package com.miui.org.chromium.chrome.browser.webview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.MiView;

/**
 * Frame that holds one MiView as a page of MiWebViewGroup. The MiView can be moved from one
 * holder to another; the holder then keeps the URL of the view it lost.
 */
public class MiViewHolder extends FrameLayout {

    public String URL = null;
    // Used to remember the title of this page
    public String title = null;
    // If true, MiView is a "custom view"
    public boolean customView = false;

    public Bundle savedState;
    public MiView mMiView;

    public MiViewHolder(Context context, MiView miView) {
        super(context);
        mMiView = miView;
        attachMiView();

        if (mMiView != null) {
            setPaddingRelative(0, mMiView.getTopPadding(), 0, 0);
        }
    }

    public final void attachMiView() {
        if (mMiView == null) {
            return;
        }
        View viewToAdd = (View)mMiView;
        if (viewToAdd.getParent() != this) {
            if (viewToAdd.getParent() != null) {
                // Any other parent is cast to MiViewHolder. The old holder's mMiView is not
                // cleared, so getMiView().getUrl() reads the moved view's URL, which becomes that
                // holder's pending URL.
                MiViewHolder oldViewHolder = (MiViewHolder)viewToAdd.getParent();
                oldViewHolder.removeView(viewToAdd);
                oldViewHolder.setUrl(oldViewHolder.getMiView().getUrl());
            }
            addView(viewToAdd, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            mMiView.setMiViewHolder(this);
            loadPendingUrl();
        }
        // Runs even when the view was already attached here, so re-attaching also makes a hidden
        // view visible.
        if (viewToAdd.getVisibility() != View.VISIBLE) {
            viewToAdd.setVisibility(View.VISIBLE);
        }
    }

    public final void loadPendingUrl() {
        if (getUrl() != null) {
            // Loads only into a custom view attached to this holder, and only when the URL differs
            // from the shown page.
            if (customView && ((View)mMiView).getParent() == this) {
                if (!getUrl().equals(mMiView.getUrl())) {
                    mMiView.onLoadUrl(getUrl());
                }
            }
        }
    }

    /**
     * Unlike the constructor, this does not attach the view; callers follow it with attachMiView.
     */
    public void setMiView(MiView miView) {
        mMiView = miView;
        if (mMiView != null) {
            setPaddingRelative(0, mMiView.getTopPadding(), 0, 0);
        }
    }

    public void setUrl(String url) {
        URL = url;
        loadPendingUrl();
    }

    public final boolean hasNoMiView() {
        return mMiView == null;
    }

    public MiView getMiView() {
        return mMiView;
    }

    public Bundle getState() {
        return savedState;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return URL;
    }

    public void setIsCustomView(boolean newCustomView) {
        customView = newCustomView;
    }

    public void setState(Bundle state) {
        savedState = state;
    }

    public void setTitle(String urlTitle) {
        title = urlTitle;
    }

}
