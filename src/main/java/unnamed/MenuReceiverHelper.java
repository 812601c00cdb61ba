/*
 * Building this object is enough to start listening: it registers one receiver with
 * LocalBroadcastManager for the three actions, and puts itself on the EventBus under MenuService.
 * onReceive does no work itself; it posts the intent to a main-looper handler, where handle
 * dispatches on the action string. Unknown actions fall through and do nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;

/**
 * Receives the local broadcasts that the browser window acts on while it lives (the window's
 * ToolbarManager unregisters it): open a URL in a new tab (browser.action.open_tab, from the
 * history list), focus the search bar (browser.action.open_search) and clear the tabs' back and
 * forward lists (browser.action.clear_history_webview). The work runs on handler.
 */
public final class MenuReceiverHelper implements MenuService {
    public final ChromeActivity context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, final Intent intent) {
            // Posting defers the work to a later turn of the main loop instead of running it
            // inside the broadcast delivery.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handle(intent);
                }
            });
        }
    };

    public MenuReceiverHelper(ChromeActivity activity) {
        this.context = activity;
        IntentFilter filter = new IntentFilter();
        filter.addAction("browser.action.open_tab");
        filter.addAction("browser.action.open_search");
        filter.addAction("browser.action.clear_history_webview");
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
        // Dropped again by the window's ToolbarManager.release (ServiceRegistry.unregister).
        EventBus.register(MenuService.class, this);
    }

    public void handle(Intent intent) {
        String action = intent.getAction();
        if ("browser.action.open_tab".equals(action)) {
            String url = intent.getStringExtra("browser.extra.url");
            // A missing URL, or a window that is not the tabbed one, ends the request without
            // opening a tab.
            if (url == null || !(context instanceof ChromeTabbedActivity)) {
                return;
            }
            // set_active defaults to true, which opens a foreground tab as if from a link; false
            // opens it in the background, like a long-press. In both cases the current tab is
            // passed along.
            boolean setActive = intent.getBooleanExtra("browser.extra.set_active", true);
            ((ChromeTabbedActivity) context).getTabCreator(context.isIncognito()).launchTab(new LoadUrlParams(url, 0),
                    setActive ? TabModel.TabLaunchType.FROM_LINK : TabModel.TabLaunchType.FROM_LONGPRESS_BACKGROUND,
                    context.getCurrentTab(), null);
        } else if ("browser.action.open_search".equals(action)) {
            if (context.toolbarController != null) {
                context.toolbarController.setUrlBarFocus(true);
            }
        } else if ("browser.action.clear_history_webview".equals(action)) {
            TabModel tabs = context.tabModel;
            // The null check sits in the loop condition, so a window with no tab model skips the
            // loop; only tabs whose current content view is a WebView have their history cleared.
            for (int i = 0; tabs != null && i < tabs.getCount(); i++) {
                Object view = tabs.getTabAt(i).getCurrentContentView();
                if (view instanceof WebView) {
                    ((WebView) view).clearHistory();
                }
            }
        }
    }
}
