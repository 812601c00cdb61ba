/*
 * Backs the omnibox suggestion list and filters typed text into rows. For an empty query the
 * filter reads recent history from the history provider and publishes a list made of a "history"
 * row and a "websites_and_bookmarks" row. For other text it makes the adapter the callback of the
 * shared SuggestionWrapper and starts local and remote lookups, whose rows come back through that
 * callback. Either way, lists reach setSuggestionList, whose UpdateTask reorders them in
 * populateFrom, sets the URL bar's inline completion from the top row and notifies the list.
 * getView picks a row view by type and can fade rows in through uiHandler messages.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.miui.org.chromium.chrome.browser.omnibox.AutocompleteMediator;
import com.miui.org.chromium.chrome.browser.omnibox.LocationBarLayout;
import com.miui.org.chromium.chrome.browser.omnibox.UrlBarProperties;
import com.miui.org.chromium.chrome.browser.qrcode.UrlOperationView;

import java.lang.ref.SoftReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.Analytics;
import unnamed.BrowserLog;
import unnamed.ClearHistoryTask;
import unnamed.DeleteHistoryTask;
import unnamed.EventBus;
import unnamed.HistoryContract;
import unnamed.IncognitoObserver;
import unnamed.ItemAnimatorListener;
import unnamed.LayoutRunnable;
import unnamed.ListenerRegistry;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.PrefsHolder;
import unnamed.QueryModes;
import unnamed.SearchHistoryContract;
import unnamed.StateObserver;
import unnamed.StringUtils;

public final class SuggestionAdapter extends BaseAdapter implements Filterable, SuggestionWrapper.Callback, BaseSuggestionView.ActionListener, UrlOperationView.UrlOperationListener, StateObserver, IncognitoObserver {
    // Thread that loaded this class; list updates posted from it are applied synchronously.
    public static Thread mainThread = Thread.currentThread();
    /**
     * While true, getView hides each row it binds and schedules a fade-in for it; animatedCount
     * counts those rows and offsets each row's start delay.
     */
    public boolean animateItems;
    public int animatedCount;
    public Context context;
    public String query;
    public final ResultListener owner;
    /**
     * emptyQuery is true after an empty-query filter pass and false after any other;
     * onSearchClicked reads it to decide whether to track the click.
     */
    public boolean emptyQuery, incognitoMode, nightMode, landscape;
    /**
     * Copied into the shared SuggestionWrapper on every non-empty filter pass; it is 2 after
     * construction.
     */
    public int queryMode;
    /**
     * A single reused task: setSuggestionList overwrites its pending list, so only the newest list
     * posted before it runs gets applied.
     */
    public UpdateTask updateTask;
    public SuggestionList suggestionList;
    public Handler uiHandler;
    /**
     * Entries shown inside the shared history row's view; populateFrom refreshes it and
     * clearHistory and removeSuggestion shrink it.
     */
    public ArrayList historyItems;
    /**
     * Must be set before a plain suggestion row asks for its visible height, because the listener
     * made in getView reads it directly.
     */
    public SuggestionView.WindowVisibleHeightListener windowHeightListener;

    public interface ResultListener {
    }

    @Override
    public final long getItemId(int position) {
        // Rows have no stable ids; every position reports -1.
        return -1;
    }

    /**
     * The rows the adapter shows. count is kept apart from items.size() and getCount reads count,
     * so both have to change together. historyItems carries the full history list that goes with a
     * single "history" row.
     */
    public final class SuggestionList {
        public List<SuggestItem> items;
        public int count;
        public ArrayList historyItems;

        public SuggestionList() {
            this.historyItems = new ArrayList<>();
            this.items = new ArrayList();
            this.count = 0;
        }

        public SuggestionList(ArrayList items) {
            this.historyItems = new ArrayList<>();
            // The given list becomes items itself, so later changes to it show up here.
            this.items = items;
            this.count = items.size();
        }

        /**
         * Rebuilds this list from a source list. Rows are sorted into display order: the
         * url-operation row (type 6), then the type 2 row, then the history row (type 9), then at
         * most ten other rows. The top row then sets the inline completion. Example: source [a,
         * history, urloperation, b] becomes [urloperation, history, a, b]. The source's own items
         * are reordered in place.
         */
        public final void populateFrom(SuggestionList suggestionList) {
            String tag = BrowserLog.TAG;
            // Clearing first means a null source leaves this list empty with count 0.
            this.items.clear();
            if (!(suggestionList == null || suggestionList.items == null)) {
                List<SuggestItem> targetItems = this.items;
                ArrayList sourceHistory = suggestionList.historyItems;
                ArrayList arrayList = new ArrayList();
                List<SuggestItem> sourceItems = suggestionList.items;
                SuggestItem urlOperationItem = null;
                SuggestItem typeTwoItem = null;
                SuggestItem historyItem = null;
                SuggestionRouter instance = SuggestionRouter.getInstance();
                // If several rows share type 2, 6 or 9, only the last of each is kept, because
                // each slot is overwritten.
                for (SuggestItem sourceItem : sourceItems) {
                    String type = sourceItem.type;
                    String docType = sourceItem.docType;
                    int suggestionType = SuggestionRouter.getSuggestionType(type, docType);
                    if (suggestionType == 2) {
                        typeTwoItem = sourceItem;
                    } else if (suggestionType == 6) {
                        urlOperationItem = sourceItem;
                    } else if (suggestionType != 9) {
                        arrayList.add(sourceItem);
                    } else {
                        // A history row copies the source's history entries into the adapter's
                        // list, which the history view displays.
                        SuggestionAdapter.this.historyItems.clear();
                        SuggestionAdapter.this.historyItems.addAll(sourceHistory);
                        historyItem = sourceItem;
                    }
                }
                // The source list serves as scratch space: it is cleared and refilled in display
                // order, then copied into this list.
                sourceItems.clear();
                // Other rows are capped at ten; with 14 plain rows, only the first 10 are kept.
                List subList = arrayList.size() > 10 ? arrayList.subList(0, 10) : arrayList;
                if (urlOperationItem != null) {
                    sourceItems.add(urlOperationItem);
                }
                if (typeTwoItem != null) {
                    sourceItems.add(typeTwoItem);
                }
                if (historyItem != null) {
                    sourceItems.add(historyItem);
                }
                sourceItems.addAll(subList);
                targetItems.addAll(sourceItems);
            }
            this.count = this.items.size();
            if (this.count != 0) {
                // The completion comes from the first row's subtitle, or from its title when the
                // subtitle is empty.
                String title = this.items.get(0).subtitle;
                if (TextUtils.isEmpty(title)) {
                    title = this.items.get(0).title;
                }
                try {
                    URI uri = new URI(title);
                    if (uri.getScheme() != null) {
                        title = uri.getHost();
                    }
                } catch (Exception e) {
                    title = "";
                }
                if (!TextUtils.isEmpty(title)) {
                    // Holds because the constructor only accepts a LocationBarOwner as owner.
                    LocationBarOwner locationBarOwner = (LocationBarOwner) SuggestionAdapter.this.owner;
                    LocationBarLayout locationBarLayout = (LocationBarLayout) locationBarOwner.controller.locationBar;
                    String textWithoutAutocomplete = locationBarLayout.urlCoordinator.urlBar.getTextWithoutAutocomplete();
                    String autocompleteText = "";
                    // The completion is the part of the host after the typed text: typed "exa" and
                    // host "example.com" give "mple.com". A host that doesn't start with the typed
                    // text gives an empty completion.
                    if (title.startsWith(textWithoutAutocomplete)) {
                        autocompleteText = title.substring(textWithoutAutocomplete.length());
                    }
                    // The completion is pushed only when the URL bar accepts autocompletion and
                    // the mediator is enabled.
                    if (locationBarLayout.urlCoordinator.urlBar.shouldAutocomplete()) {
                        AutocompleteMediator mediator = locationBarLayout.urlCoordinator.mediator;
                        if (mediator.enabled) {
                            mediator.model.set(UrlBarProperties.AUTOCOMPLETE_TEXT, new UrlBarProperties.AutocompleteText(textWithoutAutocomplete, autocompleteText));
                        }
                    }
                }
            }
        }
    }

    /**
     * As with any Android Filter, performFiltering runs on a worker thread and publishResults on
     * the thread that created the filter.
     */
    public final class SuggestionFilter extends Filter {
        @Override
        public final CharSequence convertResultToString(Object resultValue) {
            return super.convertResultToString(resultValue);
        }

        @Override
        public final FilterResults performFiltering(CharSequence sequence) {
            Objects.toString(sequence);
            String tag = BrowserLog.TAG;
            FilterResults filterResults = new FilterResults();
            // For an empty query, recent history rows are read straight from the history provider,
            // newest first, limited by STARTUP_HISTORY_LIMIT.
            if (TextUtils.isEmpty(sequence)) {
                SuggestionWrapper.currentQuery = "";
                SuggestionAdapter.this.query = "";
                ArrayList<SuggestItem> arrayList = new ArrayList<>();
                SuggestionList suggestionList = SuggestionAdapter.this.new SuggestionList();
                Context adapterContext = SuggestionAdapter.this.context;
                String unused = HistoryQuery.STARTUP_HISTORY_LIMIT;
                ArrayList historyList = new ArrayList();
                Cursor cursor = adapterContext.getContentResolver().query(HistoryContract.CONTENT_URI.buildUpon().appendQueryParameter("limit", HistoryQuery.STARTUP_HISTORY_LIMIT).build(), HistoryQuery.Columns.PROJECTION, null, null, "date DESC");
                if (cursor != null) {
                    try {
                        // Columns by index: 0 title, 1 subtitle, 2 icon, 3 type, 4 doc type, 5 ads
                        // info, 6 link, 7 payload.
                        while (cursor.moveToNext()) {
                            String title = cursor.getString(0);
                            String subtitle = cursor.getString(1);
                            String link = cursor.getString(6);
                            String type = cursor.getString(3);
                            // Website and search rows keep only title, subtitle and type, plus the
                            // link for websites; any other type gets every column.
                            if ("website".equals(type)) {
                                SuggestItem suggestItem = new SuggestItem(title, subtitle, link, type);
                                suggestItem.extra = "509964hd9-hdaj30-7e38-90il-fejdw5uf45e25";
                                historyList.add(suggestItem);
                            } else if ("search".equals(type)) {
                                SuggestItem suggestItem = new SuggestItem(title, subtitle, null, type);
                                suggestItem.extra = "509964hd9-hdaj30-7e38-90il-fejdw5uf45e25";
                                historyList.add(suggestItem);
                            } else {
                                String icon = cursor.getString(2);
                                String docType = cursor.getString(4);
                                String adsInfo = cursor.getString(5);
                                String payload = cursor.getString(7);
                                SuggestItem suggestItem = new SuggestItem(title, subtitle, icon, type, docType, link, payload);
                                suggestItem.extra = "509964hd9-hdaj30-7e38-90il-fejdw5uf45e25";
                                if (!TextUtils.isEmpty(adsInfo)) {
                                    suggestItem.setAdsInfo(adsInfo);
                                }
                                historyList.add(suggestItem);
                            }
                        }
                    } finally {
                        // The cursor is closed even when reading a row throws.
                        cursor.close();
                    }
                }
                // A single "history" placeholder row is added only when at least one history row
                // was read; the rows themselves travel in historyItems for populateFrom to copy.
                if (historyList.size() > 0) {
                    SuggestItem historyItem = new SuggestItem();
                    historyItem.type = "history";
                    arrayList.add(historyItem);
                    suggestionList.historyItems.clear();
                    suggestionList.historyItems.addAll(historyList);
                }
                // The websites-and-bookmarks row is always added, so an empty query yields one or
                // two rows.
                SuggestItem bookmarksItem = new SuggestItem();
                bookmarksItem.type = "websites_and_bookmarks";
                arrayList.add(bookmarksItem);
                suggestionList.items = arrayList;
                suggestionList.count = arrayList.size();
                filterResults.count = suggestionList.count;
                // Only this branch returns a SuggestionList, the one kind of result publishResults
                // applies.
                filterResults.values = suggestionList;
                SuggestionAdapter.this.emptyQuery = true;
                return filterResults;
            }
            // For typed text the rows arrive later through the SuggestionWrapper callback; this
            // pass returns no list, so publishResults leaves the current rows alone.
            SuggestionAdapter.this.query = sequence.toString();
            SuggestionAdapter suggestionAdapter = SuggestionAdapter.this;
            Context callbackContext = suggestionAdapter.context;
            SuggestionWrapper callbackWrapper = SuggestionWrapper.getInstance(callbackContext);
            SuggestionAdapter suggestionAdapter2 = SuggestionAdapter.this;
            // Makes this adapter the wrapper's callback, so delivered rows come back here.
            if (callbackWrapper.callback != suggestionAdapter2) {
                callbackWrapper.callback = suggestionAdapter2;
            }
            SuggestionAdapter suggestionAdapter3 = SuggestionAdapter.this;
            Context modeContext = suggestionAdapter3.context;
            int mode = suggestionAdapter3.queryMode;
            SuggestionWrapper modeWrapper = SuggestionWrapper.getInstance(modeContext);
            if (modeWrapper.queryMode != mode) {
                modeWrapper.queryMode = mode;
            }
            SuggestionWrapper wrapper = SuggestionWrapper.getInstance(SuggestionAdapter.this.context);
            SuggestionWrapper.currentQuery = sequence.toString();
            long currentTimeMillis = System.currentTimeMillis();
            // In this query mode, local history and bookmark matches come first from the strong
            // cache, then the soft cache. The provider is queried only when neither holds a
            // non-empty list.
            if (QueryModes.ordinalOf(wrapper.queryMode) == 1) {
                String cacheKey = "history_bookmark_" + ((Object) sequence);
                SuggestionWrapper.CachedResult cachedResult = null;
                if (wrapper.historyCache.containsKey(cacheKey)) {
                    cachedResult = wrapper.historyCache.get(cacheKey);
                } else if (wrapper.softCache.containsKey(cacheKey)) {
                    SoftReference<SuggestionWrapper.CachedResult> softReference = wrapper.softCache.get(cacheKey);
                    if (softReference.get() != null) {
                        cachedResult = softReference.get();
                    }
                }
                if (cachedResult == null || cachedResult.items == null || cachedResult.items.size() == 0) {
                    SearchHistoryDataProvider historyProvider = wrapper.historyProvider;
                    Context providerContext = SearchHistoryDataProvider.context;
                    String input = sequence.toString();
                    ArrayList<SearchHistoryDataProvider.HistoryEntry> entries = new ArrayList<>();
                    Uri uri = SearchHistoryContract.CONTENT_URI.buildUpon().appendQueryParameter("limit", SearchHistoryDataProvider.limit).build();
                    // Matches rows whose input starts with the typed text, newest first, up to
                    // SearchHistoryDataProvider.limit rows.
                    Cursor historyCursor = providerContext.getContentResolver().query(uri, SearchHistoryContract.PROJECTION, "input like ?", new String[]{StringUtils.concat(input, "%")}, "last_time DESC");
                    if (historyCursor != null) {
                        try {
                            while (historyCursor.moveToNext()) {
                                SearchHistoryDataProvider.SuggestionInfo info = new SearchHistoryDataProvider.SuggestionInfo();
                                String type = historyCursor.getString(4);
                                // For website rows, column 1 is the site and column 2 the title;
                                // for other rows, column 1 is the title.
                                if ("website".equalsIgnoreCase(type)) {
                                    info.site = historyCursor.getString(1);
                                    info.title = historyCursor.getString(2);
                                } else {
                                    info.title = historyCursor.getString(1);
                                }
                                SearchHistoryDataProvider.HistoryEntry entry = new SearchHistoryDataProvider.HistoryEntry(info);
                                entry.type = type;
                                entries.add(entry);
                            }
                        } finally {
                            historyCursor.close();
                        }
                    }
                    ArrayList localItems = new ArrayList();
                    for (SearchHistoryDataProvider.HistoryEntry entry : entries) {
                        SearchHistoryDataProvider.SuggestionInfo info = entry.info;
                        localItems.add(new SuggestItem(info.title, info.site, entry.type));
                    }
                    // Matches are handed back through the provider's listener, which has to be a
                    // SuggestionWrapper, and posted to its handler; with no listener they go
                    // nowhere.
                    SearchHistoryDataProvider.Listener listener = historyProvider.listener;
                    if (listener != null) {
                        SuggestionWrapper listenerWrapper = (SuggestionWrapper) listener;
                        Logger.d("com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionWrapper", "onFinishGetDataFromLocal");
                        listenerWrapper.handler.post(new HistoryBookmarkSuggestionTask(listenerWrapper, localItems, sequence));
                    }
                } else {
                    List<SuggestItem> cachedItems = cachedResult.items;
                    Logger.d("com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionWrapper", "onFinishGetDataFromLocal");
                    wrapper.handler.post(new HistoryBookmarkSuggestionTask(wrapper, cachedItems, sequence));
                }
            }
            // flag is 0 when online with suggestions on, 4 when offline and 8 when suggestions are
            // disabled; the disabled check runs last and wins.
            int flag = 0;
            Bundle bundle = new Bundle();
            bundle.putLong("searchId", currentTimeMillis);
            bundle.putCharSequence("sequence", sequence);
            Message message = Message.obtain();
            message.what = 1;
            message.obj = bundle;
            // Any earlier message 1 is removed first, so only one stays pending, for the newest
            // text, due 500 ms later.
            wrapper.handler.removeMessages(1);
            wrapper.handler.sendMessageDelayed(message, 500);
            SuggestionWrapper.CachedResult miuiCached = wrapper.getCached("miui_" + ((Object) sequence));
            SuggestionWrapper.CachedResult searchCached = wrapper.getCached("search_" + ((Object) sequence));
            // Offline or disabled states cancel the pending message and skip every remote fetch.
            if (!NetworkUtils.isNetworkConnected(wrapper.context)) {
                wrapper.handler.removeMessages(1);
                flag = 4;
            }
            if (Logger.DEBUG) {
                Logger.d("com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionWrapper", "start query flag is " + flag);
            }
            String settingsName = PrefsHolder.NAME;
            if (PrefsHolder.Holder.INSTANCE.isSuggestionDisabled()) {
                wrapper.handler.removeMessages(1);
                flag = 8;
            }
            if (flag == 0) {
                // A cached result under the first key cancels the pending message. Without one, a
                // fetch starts only for text of at most 20 characters, so a 21-character query
                // skips it.
                if (miuiCached != null) {
                    wrapper.miuiSuggestions = new ArrayList<>(miuiCached.items);
                    wrapper.handler.removeMessages(1);
                } else if (sequence.length() <= 20) {
                    MiuiSuggestionProvider.SuggestionFetchTask miuiTask = wrapper.miuiProvider.fetchTask;
                    // The fetch task object is reused: updating its fields, then removing and
                    // reposting it, leaves at most one pending run, carrying the newest text.
                    miuiTask.prefix = sequence;
                    miuiTask.requestTime = currentTimeMillis;
                    wrapper.miuiProvider.handler.removeCallbacks(miuiTask);
                    wrapper.miuiProvider.handler.post(miuiTask);
                }
                // A miss clears the search list so rows from the previous query are not delivered
                // with this one.
                if (searchCached != null) {
                    wrapper.searchSuggestions = new ArrayList<>(searchCached.items);
                } else {
                    List<SuggestItem> searchResults = wrapper.searchSuggestions;
                    if (searchResults != null) {
                        searchResults.clear();
                    }
                }
                List<SuggestItem> currentResults = wrapper.searchSuggestions;
                // Rows are delivered at once only when search rows are already available;
                // otherwise the search task is reposted and delivery happens later.
                if (currentResults == null || currentResults.isEmpty()) {
                    SearchSuggestionProvider.QueryTask searchTask = wrapper.searchProvider.queryTask;
                    searchTask.query = sequence;
                    searchTask.searchId = currentTimeMillis;
                    wrapper.searchProvider.handler.removeCallbacks(searchTask);
                    wrapper.searchProvider.handler.post(searchTask);
                } else {
                    wrapper.deliverResults(wrapper.miuiSuggestions, wrapper.searchSuggestions, wrapper.historyBookmarkSuggestions, sequence);
                }
            } else if (flag == 4 || flag == 8) {
                // Offline or disabled, whatever cached lists exist are delivered at once; a
                // missing cache is passed as null.
                wrapper.deliverResults(miuiCached != null ? miuiCached.items : null, searchCached != null ? searchCached.items : null, wrapper.historyBookmarkSuggestions, sequence);
            }
            // Reports the current row count and no list, so nothing is replaced when this result
            // is published.
            filterResults.count = SuggestionAdapter.this.getCount();
            filterResults.values = null;
            SuggestionAdapter.this.emptyQuery = false;
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence sequence, FilterResults results) {
            // Results without a SuggestionList, as from typed text, are ignored.
            Object obj = results.values;
            if (obj instanceof SuggestionList) {
                SuggestionAdapter.this.setSuggestionList((SuggestionList) obj);
            }
        }
    }

    public final class UpdateTask implements Runnable {
        public SuggestionList pending;

        @Override
        public final void run() {
            // The adapter is notified even when populateFrom throws, so the view redraws from
            // whatever state the list reached.
            try {
                SuggestionAdapter.this.suggestionList.populateFrom(this.pending);
            } catch (Exception e) {
                if (Logger.DEBUG) {
                    Logger.d("SuggestionAdapter", "e " + e);
                }
            } finally {
                SuggestionAdapter.this.notifyDataSetChanged();
            }
        }
    }

    public SuggestionAdapter(Context context2, LocationBarOwner locationBarOwner) {
        boolean isLandscape = false;
        this.incognitoMode = false;
        this.queryMode = 2;
        // Fades and slides in the rows scheduled by getView while animateItems is set.
        this.uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                super.handleMessage(msg);
                // getView sends these messages with what = 1111 + position and the row's view in
                // obj.
                if (msg.what >= 1111) {
                    SuggestionAdapter suggestionAdapter = SuggestionAdapter.this;
                    View view = (View) msg.obj;
                    // Stagger index is the position minus the rows that were not animated: with
                    // count 8 and animatedCount 3, row 6 gets index 1 and starts 50 ms after row
                    // 5.
                    int position = msg.arg1 - (suggestionAdapter.getCount() - suggestionAdapter.animatedCount);
                    // Fades from transparent to opaque while sliding up 270 pixels, over 200 ms.
                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("translationY", 270.0f, 0.0f));
                    animator.setDuration(200L);
                    animator.setStartDelay((long) (position * 50));
                    animator.addListener(new ItemAnimatorListener(suggestionAdapter));
                    animator.start();
                }
            }
        };
        this.animateItems = false;
        this.animatedCount = 0;
        this.historyItems = new ArrayList();
        this.context = context2;
        this.owner = locationBarOwner;
        context2.getResources().getInteger(2131361816);
        this.context.getResources().getInteger(2131361815);
        this.updateTask = new UpdateTask();
        this.suggestionList = new SuggestionList();
        // Orientation 2 is landscape; it is read once here and sets the wide layout of quick-link
        // views.
        if (this.context.getResources().getConfiguration().orientation == 2) {
            isLandscape = true;
        }
        this.landscape = isLandscape;
        this.queryMode = 2;
        // Registration lets incognito changes reach onIncognitoChanged.
        EventBus.register(IncognitoObserver.class, this);
        ListenerRegistry.register(StateObserver.class, this);
    }

    // Keeps only the entries that don't depend on the history list.
    public static void trimToAllowedTypes(SuggestionList suggestionList) {
        // Null or empty lists are left alone. If no row matches, items is cleared in place with
        // count 0; otherwise items is replaced by a new list.
        if (suggestionList != null && suggestionList.items != null && suggestionList.items.size() > 0) {
            ArrayList arrayList = new ArrayList();
            for (SuggestItem suggestItem : suggestionList.items) {
                if ("urloperation".equals(suggestItem.type) || "websites_and_bookmarks".equals(suggestItem.type) || "quicklink".equals(suggestItem.type)) {
                    arrayList.add(suggestItem);
                }
            }
            suggestionList.items.clear();
            suggestionList.count = 0;
            if (!arrayList.isEmpty()) {
                suggestionList.items = arrayList;
                suggestionList.count = arrayList.size();
            }
        }
    }

    @Override
    public final boolean isEmptyQuery() {
        return this.emptyQuery;
    }

    @Override
    public final Filter getFilter() {
        // Every filter shares the adapter's query state and the single SuggestionWrapper, so
        // filters from separate calls affect the same state.
        return new SuggestionFilter();
    }

    @Override
    public final SuggestItem getItem(int i) {
        List<SuggestItem> items = this.suggestionList.items;
        int size = 0;
        if (items != null) {
            size = items.size();
        }
        // Positions outside the list, or a null list, give null, which getView and getItemViewType
        // both handle.
        if (i < size && i >= 0) {
            return this.suggestionList.items.get(i);
        }
        return null;
    }

    @Override
    public final int getCount() {
        SuggestionList list = this.suggestionList;
        return list == null ? 0 : list.count;
    }

    @Override
    public final int getItemViewType(int i) {
        SuggestItem item = getItem(i);
        // A missing row has type 0; otherwise the router's type decides, and getView handles 2, 6,
        // 9, 10 and 11 specially.
        if (item == null) {
            return 0;
        }
        SuggestionRouter instance = SuggestionRouter.getInstance();
        String type = item.type;
        String docType = item.docType;
        return SuggestionRouter.getSuggestionType(type, docType);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        SuggestItem item = getItem(i);
        // A row with no item or no type gets a plain placeholder view, reusing any recycled view.
        if (item == null || TextUtils.isEmpty(item.type)) {
            String tag = BrowserLog.TAG;
            return view == null ? new SuggestionViewItem(this.context) : view;
        }
        item.index = i;
        // Any recycled BaseSuggestionView is reused; ListView recycles views by getItemViewType,
        // so the casts below match the row's type.
        if (view != null && (view instanceof BaseSuggestionView)) {
            view2 = view;
        } else {
            SuggestionRouter instance = SuggestionRouter.getInstance();
            String type = item.type;
            String docType = item.docType;
            Context context2 = this.context;
            if (TextUtils.isEmpty(type)) {
                view2 = null;
            } else if (type.equals("clearrecord")) {
                view2 = new SuggestionViewClearRecord(context2);
            } else if (type.equals("urloperation")) {
                view2 = new UrlOperationView(context2);
            } else if (type.equals("history")) {
                // History, quick-link and websites-and-bookmarks views are single instances kept
                // by SuggestionRouter and shared by every row of that type.
                if (instance.historyView == null) {
                    instance.historyView = new SuggestionViewHistory(context2);
                }
                view2 = instance.historyView;
            } else if (type.equals("quicklink")) {
                if (instance.quickLinkView == null) {
                    instance.quickLinkView = new SuggestionViewQuickLink(context2);
                }
                view2 = instance.quickLinkView;
            } else if (type.equals("websites_and_bookmarks")) {
                if (instance.websitesAndBookmarksView == null) {
                    instance.websitesAndBookmarksView = new SuggestionViewWebsitesAndBookmarks(context2);
                }
                view2 = instance.websitesAndBookmarksView;
            } else if (type.equals("nav") || "nav".equals(docType)) {
                view2 = new SuggestionViewWebsiteNav(context2);
            } else if (type.equals("app") && "spec".equals(docType)) {
                view2 = new SuggestionViewItemSpec(context2);
            } else if (type.equals("official") || "official".equals(docType)) {
                view2 = new SuggestionViewOfficalWebsite(context2);
            } else {
                view2 = new SuggestionViewItem(context2);
            }
            // The history view gets the adapter's history list only when it is obtained here, not
            // when it comes back recycled.
            if (getItemViewType(i) == 9) {
                ((SuggestionViewHistory) view2).setItems(this.historyItems);
            }
        }
        BaseSuggestionView baseSuggestionView = (BaseSuggestionView) view2;
        baseSuggestionView.setNightMode(this.nightMode);
        baseSuggestionView.setIncognitoMode(this.incognitoMode);
        baseSuggestionView.setActionListener(this);
        // Type 2 needs no extra binding; the default case binds the row's data and height listener
        // to a plain suggestion view.
        switch (getItemViewType(i)) {
            case 2:
                break;
            case 6:
                ((UrlOperationView) view2).setUrlOperationListener(this);
                break;
            case 9:
                ((SuggestionViewHistory) view2).historyView.setEditMode(false, true);
                break;
            case 10:
                ((SuggestionViewQuickLink) view2).setWideLayout(this.landscape);
                break;
            case 11:
                SuggestionViewWebsitesAndBookmarks suggestionViewWebsitesAndBookmarks = (SuggestionViewWebsitesAndBookmarks) view2;
                boolean wide = this.landscape;
                suggestionViewWebsitesAndBookmarks.quickLinkView.setWideLayout(wide);
                suggestionViewWebsitesAndBookmarks.post(new LayoutRunnable(suggestionViewWebsitesAndBookmarks));
                break;
            default:
                SuggestionView suggestionView = (SuggestionView) view2;
                suggestionView.bindSuggestion(item);
                suggestionView.setWindowVisibleHeightListener(new SuggestionView.WindowVisibleHeightListener() {
                    @Override
                    public final int getVisibleHeight() {
                        return SuggestionAdapter.this.windowHeightListener.getVisibleHeight();
                    }
                });
                break;
        }
        // Hides the row and schedules its fade-in 30 ms later; any pending message for the same
        // position is dropped first, so at most one is queued per row.
        if (this.animateItems) {
            this.animatedCount++;
            baseSuggestionView.setAlpha(0.0f);
            int what = i + 1111;
            if (this.uiHandler.hasMessages(what)) {
                this.uiHandler.removeMessages(what);
            }
            Message message = Message.obtain();
            message.what = what;
            message.arg1 = i;
            message.obj = view2;
            this.uiHandler.sendMessageDelayed(message, 30);
        }
        return view2;
    }

    @Override
    public final int getViewTypeCount() {
        // Must exceed every value getItemViewType returns, because ListView requires view types
        // from 0 to this count minus 1.
        return 12;
    }

    /**
     * Deletes all stored history in a background task, empties the history view's list and trims
     * the rows before redrawing.
     */
    public final void clearHistory() {
        SuggestionList list = this.suggestionList;
        if (list != null) {
            List<SuggestItem> items = list.items;
            if (items != null) {
                items.size();
            }
        }
        String tag = BrowserLog.TAG;
        Context context2 = this.context;
        String unused = HistoryQuery.STARTUP_HISTORY_LIMIT;
        ContentResolver contentResolver = context2.getContentResolver();
        new ClearHistoryTask(contentResolver).execute(new Void[0]);
        this.historyItems.clear();
        trimToAllowedTypes(this.suggestionList);
        notifyDataSetChanged();
    }

    public final void onSearchClicked(String query2, String location) {
        LocationBarOwner locationBarOwner = (LocationBarOwner) this.owner;
        // Loads the search with "browser-suggest" as its source; the click is tracked only for
        // non-empty queries.
        locationBarOwner.controller.loadSearch(query2, location, "browser-suggest");
        if (!this.emptyQuery) {
            Analytics.trackEvent("click_search_associate");
        }
    }

    /**
     * Deletes a row from the history store when it has an id, drops it from the history view's
     * list and, once that list is empty, trims the rows.
     */
    public final void removeSuggestion(Object obj) {
        String tag = BrowserLog.TAG;
        if (obj instanceof SuggestItem) {
            SuggestItem suggestItem = (SuggestItem) obj;
            Context context2 = this.context;
            String unused = HistoryQuery.STARTUP_HISTORY_LIMIT;
            if (suggestItem != null) {
                ContentResolver contentResolver = context2.getContentResolver();
                String id = suggestItem.id;
                if (!TextUtils.isEmpty(id)) {
                    new DeleteHistoryTask(contentResolver, id).execute(new Void[0]);
                }
            }
            this.historyItems.remove(suggestItem);
            if (this.historyItems.isEmpty()) {
                trimToAllowedTypes(this.suggestionList);
            }
            notifyDataSetChanged();
        }
    }

    public final void setSuggestionList(SuggestionList suggestionList2) {
        this.updateTask.pending = suggestionList2;
        UpdateTask updateTask2 = this.updateTask;
        // On the thread that loaded the class the update runs at once; from any other thread it is
        // posted to the main looper, replacing an update still waiting there.
        if (Thread.currentThread() == SuggestionAdapter.mainThread) {
            updateTask2.run();
            return;
        }
        this.uiHandler.removeCallbacks(updateTask2);
        this.uiHandler.post(updateTask2);
    }

    @Override
    public final void onIncognitoChanged(boolean incognito) {
        // Only stored; rows pick the new mode up the next time getView binds them.
        this.incognitoMode = incognito;
    }

    @Override
    public final void notifyDataSetChanged() {
        String tag = BrowserLog.TAG;
        super.notifyDataSetChanged();
    }
}
