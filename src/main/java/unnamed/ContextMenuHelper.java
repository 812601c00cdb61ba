/*
 * Fills a WebView long-press context menu from the hit-test result. populate picks entries by hit
 * type and uses the result's extra, the URL or text pressed, for both the header and the actions.
 * open and copy build listeners that pass that value to the ClipboardHelper. Saving goes through
 * saveImage, and sharing goes through an ImagePreviewTask on the IO executor.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.go.browser.R;
import com.miui.org.chromium.chrome.browser.download.DownloadUtils;

import java.net.URLConnection;

/**
 * Long-press menu of a tab's web page, by what was pressed: a link can be opened in a new or a
 * background tab or copied; an image can be opened, saved or shared; a phone number, address or
 * place can be copied.
 */
public final class ContextMenuHelper {
    public final Tab tab;
    public final ClipboardHelper clipboard;

    public ContextMenuHelper(Tab tab, ClipboardHelper clipboard) {
        this.tab = tab;
        this.clipboard = clipboard;
    }

    public void populate(ContextMenu menu, final WebView webView) {
        WebView.HitTestResult result = webView.getHitTestResult();
        final String extra = result == null ? null : result.getExtra();
        // No hit result or no extra leaves the menu without entries, since every entry needs that
        // value.
        if (extra == null || extra.isEmpty()) {
            return;
        }
        switch (result.getType()) {
            case WebView.HitTestResult.SRC_ANCHOR_TYPE:
            // Both anchor kinds get the link as the header plus open, background-open and copy
            // entries.
            case WebView.HitTestResult.ANCHOR_TYPE:
                menu.setHeaderTitle(extra);
                menu.add(R.string.context_menu_open_in_new_tab).setOnMenuItemClickListener(
                        open(extra, TabModel.TabLaunchType.FROM_LONGPRESS_FOREGROUND));
                menu.add(R.string.history_menu_open_in_background).setOnMenuItemClickListener(
                        open(extra, TabModel.TabLaunchType.FROM_LONGPRESS_BACKGROUND));
                menu.add(R.string.bookmark_menu_copy_link).setOnMenuItemClickListener(copy(extra));
                break;
            case WebView.HitTestResult.IMAGE_TYPE:
            case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                // A data: URL gets no header and no view entry, but can still be saved and shared.
                if (!URLUtil.isDataUrl(extra)) {
                    menu.setHeaderTitle(extra);
                    menu.add(R.string.context_menu_view_image).setOnMenuItemClickListener(
                            open(extra, TabModel.TabLaunchType.FROM_LONGPRESS_FOREGROUND));
                }
                menu.add(R.string.context_menu_save_image).setOnMenuItemClickListener(
                        new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // webView is passed on for its user agent.
                                saveImage(extra, webView);
                                return true;
                            }
                        });
                menu.add(R.string.share_image).setOnMenuItemClickListener(
                        new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // Sharing runs on the IO executor instead of the main thread.
                                ThreadPools.ioExecutor.execute(new ImagePreviewTask(clipboard, extra));
                                return true;
                            }
                        });
                break;
            case WebView.HitTestResult.PHONE_TYPE:
            case WebView.HitTestResult.EMAIL_TYPE:
            // Phone, email and geo hits only offer copying the pressed text.
            case WebView.HitTestResult.GEO_TYPE:
                menu.setHeaderTitle(extra);
                menu.add(R.string.copy).setOnMenuItemClickListener(copy(extra));
                break;
            // Any other hit type adds nothing.
            default:
                break;
        }
    }

    public MenuItem.OnMenuItemClickListener open(final String url, final TabModel.TabLaunchType type) {
        return new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                clipboard.loadUrl(url, type);
                // Returning true marks the click handled, so no other handler of the item runs.
                return true;
            }
        };
    }

    public MenuItem.OnMenuItemClickListener copy(final String text) {
        return new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                clipboard.copyText(text);
                return true;
            }
        };
    }

    /** A data URL is written out on a worker thread; any other image goes through the download flow. */
    public void saveImage(String url, WebView webView) {
        // A data URL carries the image inline, so DownloadRunnable writes it out instead of the
        // download flow.
        if (URLUtil.isDataUrl(url)) {
            ThreadPools.ioExecutor.execute(new DownloadRunnable(clipboard, url));
            return;
        }
        // The name is guessed from the URL alone, and the MIME type is then guessed from that
        // name; a URL ending in photo.png, for example, gives photo.png and image/png.
        String fileName = URLUtil.guessFileName(url, null, null);
        // The cookies for the URL and the web view's user agent go with the request.
        DownloadUtils.downloadWithPermissionCheck(clipboard.activity, CookieManager.getInstance().getCookie(url),
                url, fileName, webView.getSettings().getUserAgentString(), null,
                URLConnection.guessContentTypeFromName(fileName),
                tab.isFeatureEnabled(), 0L, null);
    }
}
