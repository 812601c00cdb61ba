/*
 * Handles the positive button. It reads the title and URL, passes the URL through
 * StringUtils3.fixUrl and checks both fields. It then acts on whichever option icon is selected: a
 * speed-dial entry through HomeSiteAddTask on a thread pool, a launcher shortcut through
 * WindowUtils.addShortcut, or a bookmark through AddBookmarkTask. Each branch logs the chosen
 * add_position to Analytics. The dialog is dismissed unless a check fails.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.webview.MiWebView;
import com.miui.org.chromium.chrome.browser.webview.MiWebViewGroup;

import java.util.HashMap;
import java.util.Map;

import unnamed.AddBookmarkTask;
import unnamed.Analytics;
import unnamed.HomeSiteAddTask;
import unnamed.MainMenuController;
import unnamed.MainMenuShortcutCallback;
import unnamed.MiView;
import unnamed.AppToast;
import unnamed.ShortcutIconFactory;
import unnamed.StringUtils3;
import unnamed.Tab;
import unnamed.ThreadPools;
import unnamed.UrlUtils;
import unnamed.WindowUtils;

public final class ConfirmClickListener implements View.OnClickListener {
    public final DialogInterface dialog;
    public final DialogShowListener listener;

    public ConfirmClickListener(DialogShowListener newListener, DialogInterface newDialog) {
        listener = newListener;
        dialog = newDialog;
    }

    @Override
    public void onClick(View view) {
        String title = listener.titleInput.getText().toString();
        String itemUrl = listener.urlInput.getText().toString();
        // The value after fixUrl is the one checked and used, so input that fixUrl returns as
        // empty counts as missing.
        String url = StringUtils3.fixUrl(itemUrl, false);

        // The URL is checked before the title, so when both are empty only the URL field gets
        // focus and an error. Returning here keeps the dialog open, because this handler replaced
        // the button's default dismissal.
        if (TextUtils.isEmpty(url)) {
            listener.urlInput.requestFocus();
            listener.urlInput.setError(listener.fragment.getResources().getText(
                    R.string.enter_url_detail));
            return;
        }

        if (TextUtils.isEmpty(title)) {
            listener.titleInput.requestFocus();
            listener.titleInput.setError(listener.fragment.getResources().getText(
                    R.string.enter_bookmark_create_title));
            return;
        }

        // A dialog that the framework rebuilt has no callback, so it only closes.
        if (listener.fragment.mCallback == null) {
            dialog.dismiss();
            return;
        }

        Map<String, String> addBookmarkParams = new HashMap<>();
        Bitmap favicon = null;
        // Only the first selected icon in this order is acted on. If none is selected, nothing is
        // added and the dialog is still dismissed.
        if (listener.fragment.mSpeedDialIcon.isSelected()) {
            MainMenuController controller = ((MainMenuShortcutCallback) listener.fragment.mCallback).controller;
            Tab tab = controller.getCurrentTab();
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                Context applicationContext = controller.mContext.getApplicationContext();
                // An entry already on the home sites is not added again; the user gets a toast and
                // the controller's handler is sent a message.
                if (UrlUtils.isHomeSiteAdded(applicationContext, url)) {
                    AppToast.makeText(controller.mContext, 2131821410, 1).show();
                    controller.mHandler.sendEmptyMessage(64);
                } else {
                    // The current web view can opt out of favicon use through a Boolean view tag.
                    // Any other tag type, or no tag, leaves the favicon lookup on.
                    boolean skipFavicon = false;
                    if (tab != null) {
                        MiView tabView = tab.getCurrentContentView();
                        if (tabView instanceof MiWebView) {
                            Object tag = ((MiWebView) tabView).getTag(2131297202);
                            if (tag instanceof Boolean) {
                                skipFavicon = (Boolean) tag;
                            }
                        }
                        if (!skipFavicon) {
                            MiWebViewGroup group = tab.webViewGroup;
                            if (group != null) {
                                favicon = group.getFavicon();
                            }
                        }
                    }
                    // The favicon stays null when there is no tab, the tag skips it, or the tab
                    // has no web view group; the task receives it as is.
                    HomeSiteAddTask task = new HomeSiteAddTask(controller, favicon, applicationContext, url, title);
                    ThreadPools.EXECUTOR.execute(task);
                }
            }
            // Logged for speed dial even when the entry already existed and nothing was added.
            addBookmarkParams.put("add_position", "add_to_speed_dial");
            Analytics.trackAddBookmark(addBookmarkParams);
        } else if (listener.fragment.mLauncherIcon.isSelected()) {
            MainMenuShortcutCallback callback = (MainMenuShortcutCallback) listener.fragment.mCallback;
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                Context applicationContext = callback.controller.mContext.getApplicationContext();
                if (callback.controller.getCurrentTab() != null) {
                    MiWebViewGroup group = callback.controller.getCurrentTab().webViewGroup;
                    if (group != null) {
                        favicon = group.getFavicon();
                    }
                }
                // The favicon may be null here when there is no current tab or no web view group.
                Bitmap icon = ShortcutIconFactory.createShortcutIcon(
                        callback.controller.mContext.getApplicationContext(), favicon);
                // Restricting the intent to this app's package makes the shortcut open the URL in
                // this app rather than offering other handlers.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setPackage(applicationContext.getPackageName());
                WindowUtils.addShortcut(applicationContext, title, icon,
                        miui.globalbrowser.common_business.R.drawable.common_ic_launcher, intent);
                // Unlike the other two branches, launcher analytics is recorded only inside the
                // non-empty check.
                addBookmarkParams.put("add_position", "add_to_launcher");
                Analytics.trackAddBookmark(addBookmarkParams);
            }
        } else if (listener.fragment.mBookmarkIcon.isSelected()) {
            MainMenuController controller = ((MainMenuShortcutCallback) listener.fragment.mCallback).controller;
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                // The bookmark is written off the UI thread. The dialog is dismissed without
                // waiting for it.
                ThreadPools.runAsync(new AddBookmarkTask(controller, url, title, true));
            }
            addBookmarkParams.put("add_position", "add_to_bookmark");
            Analytics.trackAddBookmark(addBookmarkParams);
        }
        dialog.dismiss();
    }
}
