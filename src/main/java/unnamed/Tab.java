/*
 * Represents one browser tab: it owns a MiWebViewGroup whose holders are web views or the shared
 * custom home view, and it moves between them through loadUrl, loadNativePage, goBack and
 * goForward. Every lifecycle, load, title and progress event goes out to the TabListener
 * observers. A tab built from a TabState keeps the saved data in savedState and rebuilds its
 * holders only when show() reaches loadPending() and then restoreState(). restoreState() reads the
 * byte stream that getTabState() writes, so the two must keep the same field order.
 * captureSnapshot draws the current view and toolbar into a thumbnail bitmap, and destroy() tears
 * the group down on the main looper.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.go.browser.R;
import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.homepage.HomeView;
import com.miui.org.chromium.chrome.browser.toolbar.ToolbarPhone;
import com.miui.org.chromium.chrome.browser.webview.MiViewHolder;
import com.miui.org.chromium.chrome.browser.webview.MiWebView;
import com.miui.org.chromium.chrome.browser.webview.MiWebViewGroup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;

public final class Tab implements ViewGroup.OnHierarchyChangeListener, View.OnSystemUiVisibilityChangeListener, HomeListener
{
    /**
     * Shared by all tabs. captureSnapshot returns without allocating while either dimension is
     * zero, and it reallocates the bitmap whenever the tab's snapshot no longer matches these
     * sizes.
     */
    public static int thumbnailWidth;
    public static int thumbnailHeight;

    /**
     * Each notify method walks this list in order and calls the matching TabListener callback for
     * every registered observer.
     */
    public final ObservableList<TabListener> observers = new ObservableList<TabListener>();

    public boolean isSuspended;
    /**
     * hide() drops this history's current entry and all of its entries each time the tab goes from
     * shown to hidden.
     */
    public NavigationHistory navigationHistory;

    /**
     * Recycled and replaced in captureSnapshot when its size no longer matches, and recycled in
     * destroy. getSnapshot reads it under the tab's monitor.
     */
    public Bitmap snapshot;
    /**
     * Built once in the constructor from the "thumbnail_" prefix and the tab id through
     * KeyFormatter.
     */
    public String thumbnailKey;
    public String tag;
    public WebContents contentView;

    /**
     * Null until createWebViewGroup runs. loadUrl for non-native URLs, loadNativePage, goBack,
     * goForward and getCurrentContentView dereference it without a check, so they need the group
     * to exist first.
     */
    public MiWebViewGroup webViewGroup;
    public MiWebViewClient webClient;
    public TabWebChromeClient chromeClient;
    public ReadModeData readModeData;
    /**
     * Consumed by loadPending, which loads it once and then clears it. While it is set,
     * attachContentView skips nothing further and only stamps lastShownTime.
     */
    public LoadUrlParams pendingLoadParams;

    /**
     * Restored from TabState and written back by getTabState. loadUrl clears it when the params
     * carry the 0x2000000 flag.
     */
    public String originalUrl;
    /** The page that Back returns to from the home page, set when the home page replaces it. */
    public String backUrl;
    /**
     * Cache of the tab's address. getUrl refreshes it from the group whenever a current view
     * exists, and the constructor seeds it from the saved state or with the home page URL.
     */
    public String currentUrl;
    /**
     * A null value makes getTitle call updateTitle before returning, which is the tab's lazy title
     * fetch.
     */
    public String currentTitle;

    /**
     * Stored as an int here but copied to and from TabState with a cast, so a fractional saved
     * value is truncated on restore.
     */
    public int progress;
    public SslError sslError;

    /**
     * Set by markLoading and cleared by notifyLoadingDone. getLoadProgress and stopTabLoading use
     * it to decide whether a load is under way.
     */
    public boolean loading;
    /**
     * While true, notifyLoadProgress sends nothing to any observer.
     */
    public boolean progressSuppressed;
    public boolean isNativePage;
    /**
     * Set by show() when no view is current. It makes loadPending call loadCurrentHolder even
     * without saved state, and loadPending and destroy clear it.
     */
    public boolean needsRender;
    /**
     * Stays false until attachContentView. Until then getTabState returns null, so the tab
     * contributes no saved state.
     */
    public boolean canSaveState;
    public boolean isActive;

    public final int tabId;
    public int parentId = -1;
    public final ChromeActivity activity;
    public TabHandler handler;

    /**
     * Non-null from construction with a TabState until restoreState consumes it. While set,
     * getTabState returns it unchanged instead of serializing the still-empty group.
     */
    public TabState.TabStateData savedState;
    public final TabModel.TabLaunchType launchParams;
    public boolean isInteractive = true;

    public boolean titleChanged = true;
    /**
     * Starts true so the first show() is not skipped. show() and hide() each return early when the
     * flag already has their target value.
     */
    public boolean isHidden = true;

    public int loadFlags;
    /**
     * Starts at 1 in the constructor. In captureSnapshot the values 2 and 3 suppress the
     * navigation-bar offset added to the scroll position.
     */
    public int toolbarMode;
    /**
     * Holds the page text that read mode needs. It is filled from page JavaScript and cleared by
     * goBack, goForward and loadNativePage, and by onNavigationCommitted when no script is
     * injected.
     */
    public final class ReadModeData
    {
        public String title;
        public String content;
        public String url;

        /**
         * Exposed to page JavaScript, so WebView calls it off the main thread. The fields are
         * assigned here and the observer loop is posted to the main thread, so listeners run on
         * the UI thread.
         */
        @JavascriptInterface
        public void onReadModeDataReady(final String t, final String c, final String u)
        {
            title = t;
            content = c;
            url = u;
            MainThreadPoster.post(new Runnable()
            {
                @Override
                public void run()
                {
                    for (TabListener o : observers)
                    {
                        o.onReadModeReady(Tab.this);
                    }
                }
            });
        }
    }

    /**
     * -1 means the tab has never been shown or attached. attachContentView fills it only while it
     * is still -1, and show() always overwrites it.
     */
    public long lastShownTime = -1L;
    /**
     * 2 for an https URL and 1 for anything else, including null or the home page URL. The
     * constructor and loadUrl recompute it.
     */
    public int securityLevel = 1;

    /**
     * An id of -1 asks the shared allocator for a fresh one. For example, with nextId at 7 the tab
     * gets id 7, the counter moves to 8 and reserve(8) is called. An explicit id of 12 keeps 12
     * and calls reserve(13).
     */
    public Tab(int id, int parentId, boolean businessSceneInGuestMode, ChromeActivity activity,
                final TabModel.TabLaunchType listener, TabState state)
    {
        this.toolbarMode = 1;
        Context context = AppContext.get();
        // The allocator singleton is created lazily under its lock, so tabs built at the same time
        // share one instance. The read on the next line happens after the lock is released.
        synchronized (TabIdAllocator.lock)
        {
            if (TabIdAllocator.instance == null)
            {
                TabIdAllocator.instance = new TabIdAllocator(context);
            }
        }
        TabIdAllocator instance = TabIdAllocator.instance;
        int tabId;
        if (id == -1)
        {
            tabId = instance.nextId.getAndIncrement();
        }
        else
        {
            tabId = id;
        }
        instance.reserve(tabId + 1);
        this.tabId = tabId;
        this.parentId = parentId;
        this.activity = activity;
        if (activity == null)
        {
            context = null;
        }
        else
        {
            context = activity.getApplicationContext();
            context = new ContextThemeWrapper(context, R.style.AppTheme);
        }
        this.launchParams = listener;
        if (context != null)
        {
            Resources resources = context.getResources();
            resources.getDimensionPixelSize(R.dimen.snapshot_thumbnail_width);
            if (businessSceneInGuestMode)
            {
                DrawableTintUtils.getColor(resources, R.color.light_normal_color);
            }
            else
            {
                DrawableTintUtils.getColor(resources, R.color.dark_normal_color);
            }
        }
        this.thumbnailKey = KeyFormatter.format("thumbnail_", tabId);
        // Restoring from state copies the metadata now, and the holders are rebuilt later in
        // restoreState. For example, a saved url of "" sets shouldUseHome, so currentUrl becomes
        // the home page URL, securityLevel is 1 and a warning is logged.
        if (state != null)
        {
            this.originalUrl = state.originalUrl;
            this.savedState = state.data;
            this.progress = (int)state.progress;
            this.isNativePage = state.isNativePage;
            this.lastShownTime = state.lastShownTime;
            TabState.TabStateData d = state.data;
            boolean shouldUseHome = (d.url == null || d.url.isEmpty());
            this.currentUrl = shouldUseHome ? "mi-native://newtab/?tabIdx=2" : state.data.url;
            if (URLUtil.isHttpsUrl(this.currentUrl))
            {
                this.securityLevel = 2;
            }
            else
            {
                this.securityLevel = 1;
            }
            if (shouldUseHome)
            {
                Logger.warn("Tab", "Restore tab found empty url, load home page to instead of it.");
            }
            this.currentTitle = state.data.title;
            // TabRestoreTask is queued here, before the handler, history and clients below are
            // created.
            TaskRunner.execute(new TabRestoreTask(this));
        }
        this.handler = new TabHandler(this);
        this.navigationHistory = new NavigationHistory(activity);
        final DefaultTabObserver obs = new DefaultTabObserver();
        addObserver(obs);
        this.chromeClient = new TabWebChromeClient(activity, this);
        activity.getTabModel();
        this.webClient = new MiWebViewClient(this, activity);
        this.readModeData = new ReadModeData();
        // Registering as a HomeListener is what delivers setNightMode to this tab. destroy()
        // removes the registration.
        EventBus.register(HomeListener.class, this);
    }

    public void onChildViewAdded(View parent, View child)
    {
    }

    public void onChildViewRemoved(View parent, View child)
    {
    }

    public final Bitmap getSnapshot()
    {
        synchronized (this)
        {
            return snapshot;
        }
    }

    public final void removeObserver(TabListener tabListener)
    {
        observers.remove(tabListener);
    }

    public final void addObserver(TabListener tabListener)
    {
        observers.add(tabListener);
    }

    /**
     * Observers receive the loading flag as it was before clearing, so they can tell a real end of
     * a load from a no-op.
     */
    public final void notifyLoadingDone()
    {
        boolean wasLoading = this.loading;
        this.loading = false;
        Iterator<TabListener> iterator = this.observers.iterator();
        while (iterator.hasNext())
        {
            TabListener observer = iterator.next();
            observer.onLoadingDone(this, wasLoading);
        }
    }

    public final boolean isFeatureEnabled()
    {
        return PrefsHolder.Holder.INSTANCE.isModeActive();
    }

    /**
     * Both title and content must be non-empty, and the url field is not checked. Even with text
     * present, a tab showing the native home page reports false.
     */
    public final boolean isReadModeAvailable() {
        ReadModeData d = readModeData;
        boolean hasText = !TextUtils.isEmpty(d.title) && !TextUtils.isEmpty(d.content);
        if (hasText)
        {
            return !isShowingNativePage();
        }
        return false;
    }

    public final boolean canGoBack()
    {
        // Back is possible when the current holder's view has history, or when an earlier holder
        // exists. For example, item 0 with no web history gives false, while item 2 gives true
        // whatever its history holds.
        return webViewGroup != null && !((webViewGroup.getCurrentItem() == 0) && !webViewGroup.canGoBack());
    }

    /**
     * destroy() reads isActive to decide whether to queue a TabDestroyTask. Observers receive the
     * new value on each call, even if it did not change.
     */
    public final void setActive(boolean active)
    {
        isActive = active;
        Iterator<TabListener> it = observers.iterator();
        while (it.hasNext())
        {
            it.next().onActiveChanged(this, active);
        }
    }

    public final boolean canGoForward()
    {
        // Mirrors canGoBack, with the last holder at index count - 1. For example, with 3 holders,
        // item 2 and no forward web history, the result is false.
        return webViewGroup != null && !((webViewGroup.getCurrentItem() >= webViewGroup.adapter.getCount() - 1) && !webViewGroup.canGoForward());
    }

    /**
     * Native means the current holder carries the customView flag, which is set for holders
     * wrapping the home view.
     */
    public final boolean isShowingNativePage()
    {
        return webViewGroup != null && webViewGroup.getCurrentMiViewHolder() != null
                && webViewGroup.getCurrentMiViewHolder().customView;
    }

    public final void show()
    {
        if (!isHidden) return;
        isHidden = false;
        // Marking needsRender makes loadPending render the current holder even when there is no
        // saved state or pending load. The two error logs only record an unexpected state and
        // change nothing.
        if (isWebViewEmpty())
        {
            needsRender = true;
            if (webViewGroup == null)
            {
                Logger.error("Tab", "MiWebViewGroup had not created when Tab.show.");
            }
            ViewGroup vg = webViewGroup;
            if (vg != null && vg.getChildCount() == 0 && savedState == null)
            {
                Logger.error("Tab", "mMiWebViewGroup has no any children when Tab.show, tab's url:" + currentUrl);
            }
        }
        loadPending();
        // getLoadProgress returns 100 when the tab is idle, so observers get a progress update
        // only for a load in progress.
        if (getLoadProgress() < 100)
        {
            notifyLoadProgress(getLoadProgress());
        }
        // The timestamp is taken after loadPending, so a restore or load started there precedes
        // the stamp. The current holder is then resumed before observers hear onShown.
        lastShownTime = System.currentTimeMillis();
        if (webViewGroup != null)
        {
            webViewGroup.resumeHolder(webViewGroup.getCurrentMiViewHolder());
        }
        Iterator<TabListener> it = observers.iterator();
        while (it.hasNext()) it.next().onShown(this);
    }

    /**
     * Observers hear onLoadStopped only for loading tabs. The WebView is stopped only when the
     * current holder holds a real, non-custom view.
     */
    public final void stopTabLoading()
    {
        // A WebView's stopLoading is called only if a holder is current, it holds a view and it is
        // not the custom home view, because only that view is a MiWebView that can be cast.
        if (isLoading())
        {
            Iterator<TabListener> it = observers.iterator();
            while (it.hasNext()) it.next().onLoadStopped(this);
        }
        if (webViewGroup != null &&
                webViewGroup.getCurrentMiViewHolder() != null &&
                !webViewGroup.getCurrentMiViewHolder().hasNoMiView() &&
                !webViewGroup.getCurrentMiViewHolder().customView)
        {
            ((MiWebView)webViewGroup.getCurrentMiView()).stopLoading();
        }
    }

    /**
     * Reads currentItem, the holder count, and then for each holder its url, title, customView
     * flag, hasState flag and, if that flag is set, a byte array. The byte array holds a
     * parcel-marshalled Bundle. This order must match what getTabState writes, or the casts fail.
     */
    public void restoreState()
    {
        createWebViewGroup();
        MiWebViewGroup group = webViewGroup;
        ByteBuffer buffer = savedState.buffer;
        final HomeView localHomeView = this.activity.homeView;

        // Copies everything from the buffer's current position to its limit, which advances the
        // shared buffer's position.
        byte[] byteArray = new byte[buffer.remaining()];
        buffer.get(byteArray);

        boolean hasPlaceholderHolder = false;

        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(byteArray);
            try {
                ObjectInputStream ois = new ObjectInputStream(bais);
                try {
                    int currentItem = (Integer)(ois.readObject());
                    int webviewCount = (Integer)(ois.readObject());

                    for (int i = 0; i < webviewCount; ++i)
                    {
                        String url = (String)(ois.readObject());
                        String title = (String)(ois.readObject());
                        MiViewHolder holder = new MiViewHolder(group.getContext(), null);

                        boolean isCustomView = (Boolean)(ois.readObject());
                        // Custom holders are given the activity's single HomeView, not a new view,
                        // so all restored home holders share one view instance.
                        if (isCustomView)
                        {
                            holder.setMiView(localHomeView);
                            holder.setIsCustomView(true);
                        }

                        boolean hasState = (Boolean)(ois.readObject());
                        if (hasState) {
                            byte[] oberject = (byte[])(ois.readObject());
                            Bundle b = null;
                            // A null or zero-length array leaves the Bundle null, and setState
                            // still runs with that null.
                            if (oberject != null && oberject.length != 0) {
                                Parcel p = Parcel.obtain();
                                p.unmarshall(oberject, 0, oberject.length);
                                p.setDataPosition(0);
                                b = p.readBundle();
                            }
                            holder.setState(b);
                        }
                        holder.setUrl(url);
                        holder.setTitle(title);
                        // Each holder is appended and announced before the next one is read, so a
                        // failure partway keeps the holders added so far.
                        group.adapter.holders.add(holder);
                        group.adapter.notifyDataSetChanged();
                    }

                    Logger.debug("MiWebViewGroup", "restoreFromByteBuffer webviewCount : " + webviewCount + " || currentItem : " + currentItem);
                    group.setCurrentItem(currentItem, false);
                    // Restore counts as having produced something only if a holder exists at the
                    // selected index once every entry has been read.
                    hasPlaceholderHolder = group.getCurrentMiViewHolder() != null;
                }
                finally
                {
                    ois.close();
                }
            }
            finally
            {
                bais.close();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        boolean shouldLoadUrl = (hasPlaceholderHolder == false);
        // savedState is cleared before loading, so later getTabState calls serialize the live
        // group and loadPending does not restore again.
        this.savedState = null;
        if (shouldLoadUrl)
        {
            // With no current holder, the tab loads its cached URL, or the home page URL when that
            // is empty, using load type 5.
            String url = TextUtils.isEmpty(this.currentUrl) ? "mi-native://newtab/?tabIdx=2" : this.currentUrl;
            loadUrl(new LoadUrlParams(url, 5));
        }
    }

    /**
     * Implements no callbacks of its own and is registered in the constructor, so it relies
     * entirely on the TabListener defaults.
     */
    private static class DefaultTabObserver implements TabListener
    {
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility)
    {
    }

    /**
     * Night mode was switched: the theme updates right away. Message 42 is queued at most once,
     * 100 ms later.
     */
    @Override
    public void setNightMode(boolean nightMode)
    {
        if (webViewGroup != null)
        {
            webViewGroup.updateTheme();
        }
        // The hasMessages check means repeated switches within the 100 ms window still leave only
        // one message 42 queued.
        if (!handler.hasMessages(42))
        {
            handler.sendEmptyMessageDelayed(42, 100L);
        }
    }

    /**
     * Enables getTabState and makes sure the group exists. The finally block stamps lastShownTime
     * on the first attach even when one of the early returns is taken.
     */
    public void attachContentView(WebContents p)
    {
        try
        {
            contentView = p;
            canSaveState = true;
            createWebViewGroup();
            if (savedState != null) return;
            if (pendingLoadParams != null) return;
        }
        finally
        {
            if (lastShownTime == -1L) lastShownTime = System.currentTimeMillis();
        }
    }

    public final MiView getCurrentContentView()
    {
        return webViewGroup.getCurrentMiView();
    }

    /**
     * Returns 100 unless the tab is loading and has a view group. Only then is the group's
     * progress used.
     */
    public final int getLoadProgress()
    {
        // For example, an idle tab reports 100 even while the group's own progress is lower, and a
        // loading tab with no group also reports 100.
        if (!isLoading() || webViewGroup == null) return 100;
        return webViewGroup.getProgress();
    }

    /**
     * Returns null before attachContentView. Until restoreState runs it returns the saved data
     * unchanged, and otherwise it serializes the group in the format restoreState reads. The tab
     * metadata is always copied at the end.
     */
    public final TabState getTabState()
    {
        if (!canSaveState) return null;
        TabState state = new TabState();
        TabState.TabStateData _state = null;
        if (savedState != null)
        {
            _state = savedState;
        }
        else
        {
            MiWebViewGroup group = webViewGroup;
            ByteBuffer buffer = null;
            try {
                ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                ObjectOutputStream objectoutputstream = new ObjectOutputStream(bytearrayoutputstream);
                try {
                    objectoutputstream.writeObject(Integer.valueOf(group.getCurrentItem()));
                    objectoutputstream.writeObject(Integer.valueOf(group.adapter.getCount()));
                    for (int i = 0; i < group.adapter.getCount(); ++i)
                    {
                        MiViewHolder holder = (MiViewHolder)group.adapter.getHolderAt(i);
                        MiView contentView = holder.getMiView();
                        String url;
                        // A holder with no live view uses its stored url and title, and a live
                        // view reports its own.
                        if (holder.hasNoMiView() || contentView == null)
                        {
                            url = holder.getUrl();
                        }
                        else
                        {
                            url = contentView.getUrl();
                        }
                        // Custom home holders are always saved with the home page URL, whatever
                        // their view reports, and restoreState re-attaches the shared HomeView to
                        // them.
                        if (holder.customView)
                        {
                            url = "mi-native://newtab/?tabIdx=2";
                        }
                        String title;
                        if (holder.hasNoMiView() || contentView == null)
                        {
                            title = holder.getTitle();
                        }
                        else
                        {
                            title = contentView.getTitle();
                        }

                        objectoutputstream.writeObject(url);
                        objectoutputstream.writeObject(title);
                        boolean isCustomView = holder.customView;
                        objectoutputstream.writeObject(Boolean.valueOf(isCustomView));
                        // An empty url is only logged and is still written, and it is restored as
                        // an empty url.
                        if (url == null || url.isEmpty()) {
                            Logger.warn("MiWebViewGroup", "Save an empty url to state.");
                        }
                        // For each holder the hasState flag and optional bytes are written as
                        // follows: FALSE for custom holders. For viewless holders, TRUE and the
                        // bytes when they keep a state Bundle, else FALSE. For live web views,
                        // TRUE and the bytes only when the back-forward list is non-empty, else
                        // FALSE.
                        if (!isCustomView) {
                            if (holder.hasNoMiView()) {
                                if (holder.getState() != null) {
                                    objectoutputstream.writeObject(Boolean.TRUE);
                                    byte[] b = null;
                                    Bundle c = holder.getState();
                                    boolean empty;
                                    try {
                                        // A RuntimeException from isEmpty is treated as an empty
                                        // Bundle, so a null array follows TRUE, and restoreState
                                        // turns that into a null Bundle.
                                        empty = c == null || c.isEmpty();
                                    } catch (RuntimeException e1) {
                                        e1.printStackTrace();
                                        empty = true;
                                    }
                                    if (!empty) {
                                        Parcel p = Parcel.obtain();
                                        c.writeToParcel(p, 0);
                                        b = p.marshall();
                                    }

                                    objectoutputstream.writeObject(b);

                                } else {
                                    objectoutputstream.writeObject(Boolean.FALSE);
                                }
                            } else {
                                Bundle outBundle = new Bundle();

                                WebView webView = (MiWebView)contentView;

                                int webHistorySize = 0;
                                try {
                                    // A NullPointerException leaves the size at 0, so the view is
                                    // saved with FALSE and no WebView state.
                                    webHistorySize = webView.copyBackForwardList().getSize();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                // saveState runs only for views with at least one history entry,
                                // which avoids storing an empty WebView state.
                                if (webHistorySize > 0) {
                                    webView.saveState(outBundle);
                                    objectoutputstream.writeObject(Boolean.TRUE);
                                    byte[] array = null;
                                    boolean empty;
                                    try {
                                        empty = outBundle.isEmpty();
                                    } catch (RuntimeException e) {
                                        e.printStackTrace();
                                        empty = true;
                                    }
                                    if (!empty) {
                                        Parcel p = Parcel.obtain();
                                        outBundle.writeToParcel(p, 0);
                                        array = p.marshall();
                                    }
                                    objectoutputstream.writeObject(array);
                                } else {
                                    objectoutputstream.writeObject(Boolean.FALSE);
                                }
                            }
                        } else {
                            objectoutputstream.writeObject(Boolean.FALSE);
                        }
                    }

                    byte[] byteArray = bytearrayoutputstream.toByteArray();
                    buffer = ByteBuffer.wrap(byteArray);
                } finally {
                    objectoutputstream.close();
                }
                bytearrayoutputstream.close();
             } catch (IOException e) {
                 // no state is saved when serialization fails
             }
            // buffer stays null when an IOException interrupted writing, leaving state.data null.
            // Otherwise the buffer is wrapped with type 2, and getTitle and getUrl may refresh the
            // tab's cached values as they fill it.
            if (buffer != null)
            {
                _state = new TabState.TabStateBuffer(buffer);
                _state.type = 2;
                _state.title = getTitle();
                _state.url = this.getUrl();
            }
        }
        // The metadata below is copied even when no data could be produced.
        state.data = _state;
        state.originalUrl = originalUrl;
        state.parentId = parentId;
        state.isNativePage = isNativePage;
        state.progress = progress;
        state.lastShownTime = lastShownTime;
        return state;
    }

    public final void requestWebFocus()
    {
        if (webViewGroup != null) webViewGroup.requestFocus();
    }

    /**
     * URLs flagged by SchemeChecker are replaced with about:blank before any routing. For
     * non-native URLs the group must already exist.
     */
    public final void loadUrl(LoadUrlParams params)
    {
        if (SchemeChecker.isUnsafe(params.url))
        {
            params.url = "about:blank";
        }
        // this flag drops the original url
        if ((params.flags & 0x2000000) == 33554432) originalUrl = null;
        // Home page URLs go to loadNativePage, and every other URL loads in a web view inside the
        // group.
        if (params.url != null && params.url.startsWith("mi-native://newtab/"))
        {
            loadNativePage(params.url);
        }
        else
        {
            String url = params.url;
            this.securityLevel = URLUtil.isHttpsUrl(url) ? 2 : 1;
            MiWebViewGroup group = webViewGroup;
            int urlType = UrlRegistry.getInstance().getFullscreenMode(url);
            // Loading the URL the group already shows reloads the current view. Any other URL
            // notifies observers, loads into a new web view, drops holders ahead of the current
            // one and then appends the new view with its fullscreen mode.
            if (url.equals(group.getUrl()))
            {
                group.reloadCurrent();
            }
            else
            {
                group.tab.notifyUrlChanged(url);
                MiWebView view = WebViewFactory.create(group, group.getContext(), group.webViewClient, group.webChromeClient);
                view.loadUrl(url, null);
                group.trimForwardHolders();
                group.addWebView(view, urlType);
                // A PendingWebViewTask is posted when the current holder is the custom home view
                // or sits at the pending position.
                if (group.getCurrentMiViewHolder() != null && group.getCurrentMiViewHolder().customView
                        || group.getCurrentItem() == group.pendingPosition)
                {
                    MainThreadPoster.post(new PendingWebViewTask(group));
                }
            }
        }

        // onLoadStarted fires on every path, including reloads, native-page loads and loads of a
        // rewritten about:blank.
        Iterator<TabListener> it = observers.iterator();
        while (it.hasNext()) it.next().onLoadStarted();
    }

    /**
     * Checks in order: the pending params, then a restore when no view is current and state is
     * saved, then a render when needsRender is set. A pending load returns early and leaves
     * needsRender set for the next call.
     */
    public final void loadPending()
    {
        if (activity == null)
        {
            Log.e("Tab", "Tab couldn't be loaded because Context was null.");
            return;
        }
        LoadUrlParams params = pendingLoadParams;
        if (params != null)
        {
            loadUrl(params);
            pendingLoadParams = null;
            return;
        }
        // After a restore, loadCurrentHolder runs even if needsRender is false. If neither a
        // restore nor a render is due, the method returns without touching anything.
        if (isWebViewEmpty() && savedState != null) {
            restoreState();
        } else if (!needsRender) {
            return;
        }
        if (webViewGroup != null)
        {
            webViewGroup.loadCurrentHolder();
        }
        needsRender = false;
    }

    public final boolean isWebViewEmpty()
    {
        return webViewGroup == null || webViewGroup.getCurrentMiView() == null;
    }

    public final void updateTitle()
    {
        if (webViewGroup == null) return;
        String title = webViewGroup.getTitle();
        // TextUtils.equals treats two nulls as equal, so observers hear onTitleUpdated only on a
        // real change, including a change to or from null.
        if (!TextUtils.equals(currentTitle, title))
        {
            titleChanged = true;
            currentTitle = title;
            Iterator<TabListener> it = observers.iterator();
            while (it.hasNext()) it.next().onTitleUpdated(this);
        }
    }

    public final void onPageUpdated(String url)
    {
        updateTitle();
        Iterator<TabListener> it = observers.iterator();
        while (it.hasNext()) it.next().onPageUpdated(this);
    }

    /**
     * The progress value is passed through unchanged, and show() supplies it from getLoadProgress.
     */
    public final void notifyLoadProgress(int p)
    {
        if (progressSuppressed) return;
        Iterator<TabListener> it = observers.iterator();
        while (it.hasNext()) it.next().onLoadProgressChanged(this, p);
    }

    public final void notifyLoadFinished()
    {
        Iterator<TabListener> it = observers.iterator();
        while (it.hasNext()) it.next().onLoadFinished(this);
    }

    public final void notifyUrlChanged(String url)
    {
        Iterator<TabListener> it = observers.iterator();
        while (it.hasNext()) it.next().onUrlChanged(this, url);
    }

    public final void markLoading()
    {
        loading = true;
        Iterator<TabListener> it = observers.iterator();
        while (it.hasNext()) it.next().onLoadingStarted(this);
    }

    /**
     * Falls back to updateTitle only when no title is cached. updateTitle does nothing without a
     * group, so the result can still be null.
     */
    public final String getTitle()
    {
        if (currentTitle == null) updateTitle();
        return currentTitle;
    }

    /**
     * Has the side effect of refreshing currentUrl whenever a current view exists. For example, a
     * group URL of "" stores and returns "about:blank", and with no view the cached URL is
     * returned, or "" when it is null.
     */
    public final String getUrl()
    {
        if (webViewGroup != null && webViewGroup.getCurrentMiView() != null)
        {
            String url = webViewGroup.getUrl();
            if (!TextUtils.isEmpty(url))
            {
                currentUrl = url;
            }
            else
            {
                currentUrl = "about:blank";
            }
        }
        return currentUrl == null ? "" : currentUrl;
    }

    /**
     * Clears read-mode data first, so the page being left cannot offer stale text. The group must
     * exist.
     */
    public void goBack()
    {
        ReadModeData d = readModeData;
        d.title = null;
        d.content = null;
        d.url = null;

        MiWebViewGroup group = webViewGroup;
        // Any pending web view is paused and the pending position reset before navigating, so it
        // does not keep running in the background.
        if (group.pendingPosition != -1)
        {
            ((MiWebView) group.getPendingWebView()).onPause();
            group.pendingPosition = -1;
        }
        // The current web view's own history comes first. Only when that is exhausted does the tab
        // step to the previous holder, pausing the old one and resuming the new one. At item 0
        // with no history nothing happens.
        if (group.canGoBack())
        {
            ((MiWebView) group.getCurrentMiView()).goBack();
        }
        else if (group.getCurrentItem() != 0)
        {
            MiWebViewGroup.pauseHolder(group.getCurrentMiViewHolder());
            group.setCurrentItem(group.getCurrentItem() - 1);
            group.resumeHolder(group.getCurrentMiViewHolder());
        }
    }

    public void goForward()
    {
        ReadModeData d = readModeData;
        d.title = null;
        d.content = null;
        d.url = null;

        MiWebViewGroup group = webViewGroup;
        if (group.pendingPosition != -1)
        {
            ((MiWebView) group.getPendingWebView()).onPause();
            group.pendingPosition = -1;
        }
        // Mirrors goBack: forward web history is used first, then the next holder if one exists
        // past the current index.
        if (group.canGoForward())
        {
            ((MiWebView) group.getCurrentMiView()).goForward();
        }
        else if (group.getCurrentItem() < group.adapter.getCount() - 1)
        {
            MiWebViewGroup.pauseHolder(group.getCurrentMiViewHolder());
            group.setCurrentItem(group.getCurrentItem() + 1);
            group.resumeHolder(group.getCurrentMiViewHolder());
        }
    }

    public final void hide()
    {
        if (isHidden) return;
        isHidden = true;
        NavigationHistory history = navigationHistory;
        history.currentEntry = null;
        history.entries.clear();
        // Clearing navigation history and removing queued message 1 happen only on an actual
        // shown-to-hidden transition, because of the isHidden guard.
        handler.removeMessages(1);
        if (webViewGroup != null)
        {
            MiWebViewGroup.pauseHolder(webViewGroup.getCurrentMiViewHolder());
        }
        Iterator<TabListener> it = observers.iterator();
        while (it.hasNext()) it.next().onHidden(this);
    }

    /**
     * Does nothing while the activity is stopped. Otherwise it reuses or reallocates the bitmap,
     * draws the current view scrolled and scaled into it, overlays the toolbar when the page is
     * not loading, and can hand a copy to a background task for storage.
     */
    public final void captureSnapshot(boolean updateAtDisk)
    {
        if (activity.isStopped) return;
        if (snapshot == null || snapshot.getWidth() != thumbnailWidth || snapshot.getHeight() != thumbnailHeight)
        {
            // This check runs only when a new bitmap is needed, so an existing bitmap of the right
            // size is reused even if sizes later drop to zero.
            if (thumbnailWidth == 0 || thumbnailHeight == 0) return;
            if (snapshot != null)
            {
                snapshot.recycle();
                snapshot = null;
            }
            try
            {
                // On OutOfMemoryError the old bitmap has already been recycled, so snapshot stays
                // null after the method returns.
                snapshot = Bitmap.createBitmap(thumbnailWidth, thumbnailHeight, Bitmap.Config.RGB_565);
                snapshot.eraseColor(activity.getResources().getColor(R.color.capture_bg));
            }
            catch (OutOfMemoryError e)
            {
                System.gc();
                return;
            }
        }
        if (webViewGroup == null || webViewGroup.getCurrentMiView() == null)
        {
            return;
        }
        // Web pages with no content height are not captured, while custom home views are always
        // drawn.
        if (!webViewGroup.getCurrentMiViewHolder().customView && ((MiWebView)webViewGroup.getCurrentMiView()).getContentHeight() <= 0)
        {
            return;
        }
        ToolbarPhone toolbar = (ToolbarPhone)activity.toolbarController.toolbarLayout;
        int navigationBarHeight = NavigationBarUtils.getHeight(activity);
        boolean isNotLoading = webViewGroup.getCurrentMiView().isNotLoading();
        int scrollX = 0;
        int scrollY = 0;
        if (!isShowingNativePage())
        {
            scrollX = ((MiWebView)webViewGroup.getCurrentMiView()).getScrollX();
            // This line runs only when the home page is not showing, so the mode tested is
            // toolbarMode. For example, a scrollY of 500, a toolbar of 150 with the page not
            // loading, mode 1 and a navigation bar of 100 give 500 - 150 + 100 = 450.
            scrollY = ((MiWebView)webViewGroup.getCurrentMiView()).getScrollY() - (int)(toolbar.getHeight() * (isNotLoading ? 1 : 0)) + (int)((isShowingNativePage() ? 1 : toolbarMode) != 2 && (isShowingNativePage() ? 1 : toolbarMode) != 3 ? navigationBarHeight: 0);
        }
        // For example, a 270 px thumbnail over a 1080 px wide group gives a scale of 0.25.
        float scale = (float)thumbnailWidth / (float)webViewGroup.getWidth();
        MiWebViewGroup viewGroup = webViewGroup;
        Bitmap bitmap = snapshot;
        MiView miView = viewGroup.getCurrentMiView();

        // The dark-mode background is painted before the view is drawn, so it shows through any
        // transparent areas of the page.
        Canvas canvas = new Canvas(bitmap);
        if (PrefsHolder.Holder.INSTANCE.isDarkMode()) {
            canvas.drawColor(viewGroup.getResources().getColor(R.color.media_item_bg));
        }
        int save = canvas.save();
        canvas.translate(-scrollX, -scrollY);
        // The canvas is translated by the negative scroll and then scaled about the scroll point,
        // so the visible region lands at the bitmap's origin at thumbnail scale.
        canvas.scale(scale, scale, scrollX, scrollY);
        ((View) miView).draw(canvas);
        canvas.restoreToCount(save);
        canvas.setBitmap(null);
        // The toolbar is drawn on a fresh canvas at the same scale, shifted up by the navigation
        // bar height, and only when the page is not loading.
        if (isNotLoading)
        {
            canvas = new Canvas(snapshot);
            float f5 = canvas.save();
            canvas.scale(scale, scale, 0.0F, 0.0F);
            canvas.translate(0.0F, -navigationBarHeight);
            toolbar.draw(canvas);
            canvas.restoreToCount((int)f5);
        }

        // Drops any queued message 42, which onNavigationCommitted and setNightMode post,
        // because a snapshot was just taken.
        handler.removeMessages(42);
        if (updateAtDisk && snapshot != null)
        {
            try {
                // The background task receives its own copy, so the live snapshot can be redrawn
                // or recycled without affecting the saved one.
                Bitmap b = snapshot.copy(Bitmap.Config.RGB_565, false);
                TaskRunner.execute(new ThumbnailCaptureTask(this, b));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
            }
        }
    }

    public final boolean isLoading()
    {
        return loading;
    }

    /**
     * When a group exists, it must be torn down on the main looper, and otherwise this throws.
     * Clients, the tab back-reference and the screen-mode manager are detached before the holders
     * are removed.
     */
    public final void destroy()
    {
        needsRender = false;
        MiWebViewGroup group = webViewGroup;
        if (group != null)
        {
            if (Looper.myLooper() != Looper.getMainLooper())
            {
                throw new RuntimeException("LeWebViewGroup destroy on Non-UiThread");
            }
            group.webViewClient = null;
            group.webChromeClient = null;
            group.tab = null;
            group.screenModeManager = null;
            group.pendingPosition = -1;
            // Holders are removed from last to first so the indices stay valid. Only MiWebView
            // instances go through WebViewFactory.destroy, and the shared HomeView is left intact.
            for (int i = group.adapter.getCount() - 1; i >= 0; i--)
            {
                MiViewHolder holder = (MiViewHolder) group.adapter.removeHolderAt(i);
                group.adapter.notifyDataSetChanged();
                MiView miView = holder.getMiView();
                if (miView != null && miView instanceof MiWebView)
                {
                    WebViewFactory.destroy((MiWebView) miView);
                }
            }
        }
        // The destroy task runs only for active tabs. The snapshot is then recycled and the
        // HomeListener registration taken by the constructor is removed.
        if (isActive)
        {
            TaskRunner.execute(new TabDestroyTask(this));
        }
        if (snapshot != null)
        {
            snapshot.recycle();
            snapshot = null;
        }
        EventBus.unregister(HomeListener.class, this);
    }

    /**
     * Refreshes the title and tells every observer the load stopped. It schedules message 42 at
     * most once, as setNightMode does, and then either injects the theme-color script or clears
     * read-mode data.
     */
    public final void onNavigationCommitted()
    {
        this.titleChanged = true;
        this.updateTitle();
        for (final TabListener it : this.observers)
        {
            it.onLoadStopped(this);
        }
        if (!this.handler.hasMessages(42))
        {
            this.handler.sendEmptyMessageDelayed(42, 100L);
        }
        // The script needs the enable_javascript preference, which defaults to true, and a
        // non-native page. The _mint_observe_theme_color flag in the script keeps it from
        // attaching a second observer on the same page.
        if ((PrefsHolder.Holder.INSTANCE.prefs.getBoolean("enable_javascript", true))
                && !this.isShowingNativePage())
        {
            MiView v = getCurrentContentView();
            if (v instanceof MiWebView)
            {
                MiWebView webView = (MiWebView)v;
                JsUtil.prepare(webView);
                // reports the page's theme-color meta tag and watches it for changes
                WebContents.evaluateJavascript(webView,
                    "!function(){" +
                    "try{" +
                    "var e=document.getElementsByName(\"theme-color\");" +
                    "if(e.length){" +
                    "if(e=e[0],window.mint.setThemeColor(e.content),!window._mint_observe_theme_color){" +
                    "window._mint_observe_theme_color=1;" +
                    "var t=window.MutationObserver||window.webkitMutationObserver;" +
                    "if(t)" +
                    "new t(function(e){" +
                    "for(var t=0;t<e.length;t++){" +
                    "var o=e[t];" +
                    "if(\"attributes\"===o.type&&\"content\"===o.attributeName){" +
                    "var n=o.target.getAttribute(\"content\");" +
                    "return void window.mint.setThemeColor(n)}" +
                    "}" +
                    "}).observe(e,{attributes:!0})" +
                    "}" +
                    "}else " +
                    "window.mint.setThemeColor(\"\")" +
                    "}catch(e){console.log(e)}" +
                    "}();"
                , null);
            }
        }
        else
        {
            ReadModeData d = readModeData;
            d.title = null;
            d.content = null;
            d.url = null;
        }
    }

    /**
     * Idempotent: the group is created once and wired to this tab, the toolbar manager and both
     * clients. The -1 sizes are MATCH_PARENT in both directions.
     */
    public void createWebViewGroup() {
        if (webViewGroup == null) {
            this.webViewGroup = new MiWebViewGroup(activity);
            this.webViewGroup.setTab(this);
            this.webViewGroup.setScreenModeManager(this.activity.toolbarManager);
            this.webViewGroup.setWebViewClient(this.webClient);
            this.webViewGroup.setWebChromeClient(this.chromeClient);
            this.webViewGroup.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        }
    }

    /**
     * When the home view is already current, it only reloads if the URL differs. Otherwise it
     * records the page being left as backUrl, drops forward holders, and appends and selects a new
     * custom holder wrapping the shared HomeView.
     */
    public final void loadNativePage(String url)
    {
        ReadModeData d = readModeData;
        d.title = null;
        d.content = null;
        d.url = null;
        MiWebViewGroup group = webViewGroup;
        final HomeView localHomeView = this.activity.homeView;

        ChromeActivity activity = this.activity;

        boolean shouldLoadUrl = false;
        if (group.getCurrentMiViewHolder() != null && group.getCurrentMiViewHolder().customView)
        {
            boolean urlEq = url.equals(group.getCurrentMiView().getUrl());
            shouldLoadUrl = !urlEq;
            if (shouldLoadUrl)
            {
                group.getCurrentMiView().onLoadUrl(url);
            }
        }
        else
        {
            // Taken before the group changes, so backUrl holds the page that was current when the
            // home page replaced it.
            backUrl = group.getUrl();
            localHomeView.setMiWebViewGroup(group);
            group.trimForwardHolders();
            MiViewHolder holder = new MiViewHolder(group.getContext(), localHomeView);
            holder.setIsCustomView(true);
            holder.setUrl(url);
            holder.setTitle(activity.homeView.getTitle());
            group.adapter.holders.add(holder);
            group.adapter.notifyDataSetChanged();
            group.setCurrentItem(group.adapter.indexOf(holder));
            // The load uses the URL the home view itself reports, not the url argument, which is
            // stored only on the holder.
            group.loadUrlInCurrent(group.getCurrentMiViewHolder().getMiView().getUrl());
        }
    }
}
