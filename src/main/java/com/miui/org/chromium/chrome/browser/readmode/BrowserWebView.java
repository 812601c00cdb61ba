/*
 * Web view subclass that keeps the clients set on it so they can be read back, records the raw
 * screen position of the last touch-down, and reports a destroyed flag. destroy removes this
 * view's weak reference from a shared list in PrefsHolder before calling the platform destroy.
 * Other overrides only delegate to the superclass or return fixed values, such as a title height
 * of 0 and false for child context menus.
 */
package com.miui.org.chromium.chrome.browser.readmode;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.miui.org.chromium.chrome.browser.webview.MiWebView;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import unnamed.PrefsHolder;

public class BrowserWebView extends MiWebView {
    public boolean destroyed;
    public int motionX;
    public int motionY;
    public WebChromeClient webChromeClient;
    public WebViewClient webViewClient;


    public BrowserWebView(Context context, boolean isPrivate) {
        super(context, isPrivate);
    }

    public final int getMotionX() {
        return this.motionX;
    }

    public final int getMotionY() {
        return this.motionY;
    }

    @Override
    public int getVisibleTitleHeight() {
        return 0;
    }

    @Override
    public WebChromeClient getWebChromeClient() {
        return this.webChromeClient;
    }

    @Override
    public WebViewClient getWebViewClient() {
        return this.webViewClient;
    }

    public void setIsCreatedByOpenWindow(boolean z) {
    }

    @Override
    public final boolean isDestroyed() {
        return this.destroyed;
    }

    @Override
    public final void onScrollChanged(int i, int i2, int i3, int i4) {
        super.onScrollChanged(i, i2, i3, i4);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
    }

    @Override
    public final boolean showContextMenuForChild(View view) {
        // Returns false, reporting the child's context menu request as not handled.
        return false;
    }

    @Override
    public void destroy() {
        // Only the first entry that points at this view is removed; entries whose referent is
        // already gone are left in the list.
        Iterator iterator = PrefsHolder.Holder.INSTANCE.webViewRefs.iterator();
        while (iterator.hasNext()) {
            if (((WeakReference) iterator.next()).get() == this) {
                iterator.remove();
                break;
            }
        }
        super.destroy();
        // Set after super.destroy, so isDestroyed still reports false while the platform destroy
        // runs.
        this.destroyed = true;
    }

    @Override
    public final void pauseTimers() {
        super.pauseTimers();
    }

    @Override
    public final void resumeTimers() {
        super.resumeTimers();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // 0 is ACTION_DOWN, so only the start of a gesture updates the position; moves and lifts
        // leave it unchanged.
        if (motionEvent.getActionMasked() == 0) {
            // Raw coordinates are relative to the screen, not to this view.
            this.motionX = (int) motionEvent.getRawX();
            this.motionY = (int) motionEvent.getRawY();
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        // Stored before being passed on, so getWebChromeClient returns the client set here.
        this.webChromeClient = webChromeClient;
        super.setWebChromeClient(webChromeClient);
    }

    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        // Stored for the same reason, so getWebViewClient can return it.
        this.webViewClient = webViewClient;
        super.setWebViewClient(webViewClient);
    }
}
