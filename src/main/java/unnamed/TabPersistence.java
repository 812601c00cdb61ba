/*
 * Saves and restores a window's tabs in a fixed flow. prefetch reads the list file on
 * FILE_EXECUTOR into the static loadFuture. loadState parses it and queues entries with the shown
 * tab first, recording each list's selected id. loadNextTab restores one entry per main-thread
 * message through restoreTab, and onStateLoaded picks fallback selections and calls
 * restoreComplete. Saving captures tab states on the calling thread and sends every write and
 * delete to the single file thread, which runs them in submission order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Saves and restores the tabs of a window. The window's state directory holds one file per tab
 * (TabState) and the list "tab_state": the tabs in order with their ids and URLs, which tab of
 * each list was selected, whether incognito was shown, and the next free tab id. On restore the
 * tabs wait in tabsToRestore and are restored one by one on the main thread, the one shown first.
 * Files are written and deleted in order on one background thread.
 */
public final class TabPersistence {
    public static final String STATE_FILE = "tab_state";
    private static final String TAG = "TabPersistence";
    /**
     * loadState ignores a list of any other version and returns 0 with nothing queued.
     */
    private static final int VERSION = 1;
    /**
     * Static, so all windows share this one thread, and a delete from removeTab runs after any
     * earlier write of the same file.
     */
    private static final ExecutorService FILE_EXECUTOR = Executors.newSingleThreadExecutor();

    /** The read of a tab list started by prefetch (of prefetchedFile); restoreTabState waits on it. */
    public static Future<byte[]> loadFuture = done();
    /**
     * The file that loadFuture reads; loadState uses the future only when its own list file equals
     * this one.
     */
    private static File prefetchedFile;

    /** A saved tab waiting to be restored: index is its place among the tabs of its list. */
    public static final class Entry {
        public final int id;
        /**
         * Counted per list: saved entries normal, incognito, normal get indexes 0, 0 and 1.
         */
        public final int index;
        public final boolean incognito;
        public final String url;

        public Entry(int id, int index, boolean incognito, String url) {
            this.id = id;
            this.index = index;
            this.incognito = incognito;
            this.url = url;
        }
    }

    public final TabModelSelector observer;
    public final File stateDir;
    public final ArrayDeque<Entry> tabsToRestore = new ArrayDeque<>();
    /**
     * Set by cancelLoadingTabs and never reset, so restoreTab returns early for that list from
     * then on.
     */
    public boolean cancelNormalTabLoads;
    public boolean cancelIncognitoTabLoads;
    /** Saved index to tab id of the tabs restored so far, to put each restored tab in its place. */
    public SparseIntArray normalTabsRestored = new SparseIntArray();
    public SparseIntArray incognitoTabsRestored = new SparseIntArray();
    public boolean savedIncognitoSelected;
    /** Ids of the tabs that were selected in the normal and the incognito list, -1 if none. */
    private int normalActiveId = -1;
    private int incognitoActiveId = -1;
    /**
     * A set in insertion order, so a tab queued twice is saved once, in the order it was first
     * queued.
     */
    public final LinkedHashSet<Tab> saveQueue = new LinkedHashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public TabPersistence(TabModelSelector selector, File stateDir) {
        this.observer = selector;
        this.stateDir = stateDir;
        stateDir.mkdirs();
    }

    /** A finished read with no list, so waiting on loadFuture never blocks before a prefetch. */
    private static Future<byte[]> done() {
        FutureTask<byte[]> task = new FutureTask<>(new Callable<byte[]>() {
            @Override
            public byte[] call() {
                return null;
            }
        });
        task.run();
        return task;
    }

    public File getStateDirectory() {
        return stateDir;
    }

    public void deleteStateFile(String name) {
        File file = new File(stateDir, name);
        // Forgetting the prefetched file makes loadState check the disk instead of using bytes
        // read before the delete.
        if (file.equals(prefetchedFile)) prefetchedFile = null;
        file.delete();
    }

    /** Starts reading the tab list in the background. */
    public void prefetch() {
        final File file = new File(stateDir, STATE_FILE);
        FutureTask<byte[]> task = new FutureTask<>(new Callable<byte[]>() {
            @Override
            public byte[] call() throws IOException {
                // Null when no list was saved, which loadState treats like having no list.
                return file.exists() ? readFile(file) : null;
            }
        });
        // Both static fields are set before the task is submitted, so a loadState that follows
        // always waits on this read.
        prefetchedFile = file;
        loadFuture = task;
        FILE_EXECUTOR.execute(task);
    }

    /**
     * Reads the tab list and queues its tabs, the one shown first. Returns the next free tab id
     * that the list recorded (0 without a list): tab files from that id on belong to no saved tab.
     */
    public int loadState() throws Exception {
        File file = new File(stateDir, STATE_FILE);
        byte[] bytes = null;
        if (file.equals(prefetchedFile)) {
            // Blocks until the background read ends. A read failure arrives wrapped in an
            // ExecutionException, which is why this method throws Exception.
            bytes = loadFuture.get();
            prefetchedFile = null;
        } else if (file.exists()) {
            bytes = readFile(file);
        }
        if (bytes == null) return 0;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        if (in.readInt() != VERSION) return 0;
        int nextId = in.readInt();
        // The header is read in the order serializeTabList writes it.
        savedIncognitoSelected = in.readBoolean();
        int normalIndex = in.readInt();
        int incognitoIndex = in.readInt();
        int count = in.readInt();
        int normalCount = 0;
        int incognitoCount = 0;
        Entry shown = null;
        for (int i = 0; i < count; i++) {
            int id = in.readInt();
            boolean incognito = in.readBoolean();
            String url = TabState.readString(in);
            // The index counts only tabs of the same list, so it matches the list's saved selected
            // index.
            Entry entry = new Entry(id, incognito ? incognitoCount++ : normalCount++, incognito, url);
            if (entry.index == (incognito ? incognitoIndex : normalIndex)) {
                if (incognito) {
                    incognitoActiveId = id;
                } else {
                    normalActiveId = id;
                }
            }
            // Only the selected tab of the list that was shown is held back; the other list's
            // selected tab is queued in its place in order.
            if (incognito == savedIncognitoSelected
                    && entry.index == (incognito ? incognitoIndex : normalIndex)) {
                shown = entry;
            } else {
                tabsToRestore.add(entry);
            }
        }
        // For example, normal ids 5, 7, 9 with normalIndex 2 and normal shown give the queue 9, 5,
        // 7.
        if (shown != null) tabsToRestore.addFirst(shown);
        return nextId;
    }

    /** Restores entry into its list; setAsActive selects it. Cancelled or unreadable entries are skipped. */
    public void restoreTab(Entry entry, boolean setAsActive) {
        if (entry.incognito ? cancelIncognitoTabLoads : cancelNormalTabLoads) return;
        TabModelImpl model = (TabModelImpl) observer.getModel(entry.incognito);
        // A tab already in the list is not added twice.
        if (model.getTabById(entry.id) != null) return;
        TabState state = TabState.restoreState(new File(stateDir, TabState.getFileName(entry.id, entry.incognito)));
        Tab tab;
        // A full restore needs the page buffer. Otherwise the entry falls back to its URL, and
        // with neither it is dropped.
        if (state != null && state.data != null && state.data.buffer != null) {
            tab = new Tab(entry.id, state.parentId, entry.incognito, observer.activity,
                    TabModel.TabLaunchType.FROM_RESTORE, state);
        } else if (!TextUtils.isEmpty(entry.url)) {
            // Without its pages the tab loads its last URL again.
            tab = new Tab(entry.id, -1, entry.incognito, observer.activity, TabModel.TabLaunchType.FROM_RESTORE, null);
            tab.pendingLoadParams = new LoadUrlParams(entry.url, 0);
        } else {
            return;
        }
        tab.attachContentView(new WebContents());
        SparseIntArray restored = entry.incognito ? incognitoTabsRestored : normalTabsRestored;
        int position = 0;
        while (position < restored.size() && restored.keyAt(position) < entry.index) position++;
        restored.put(entry.index, entry.id);
        model.addTab(tab, position, TabModel.TabLaunchType.FROM_RESTORE);
        if (setAsActive) {
            model.selectTab(position, TabModel.TabSelectionType.FROM_USER);
        } else if (entry.id == (entry.incognito ? incognitoActiveId : normalActiveId)
                && observer.isIncognitoSelected() != entry.incognito) {
            // The list not shown keeps its selected tab without showing it.
            model.index = position;
        }
    }

    /** Restores the next waiting tab on the main thread, and so on; at the end calls onStateLoaded. */
    public void loadNextTab() {
        // After destroy the chain stops and onStateLoaded is never called.
        if (destroyed) return;
        if (tabsToRestore.isEmpty()) {
            onStateLoaded();
            return;
        }
        // One tab per posted message, so the main thread can do other work between restores; run
        // posts the next one instead of recursing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                Entry entry = tabsToRestore.pollFirst();
                if (entry != null) restoreTab(entry, false);
                loadNextTab();
            }
        });
    }

    /** Restore is over: lists without a selected tab get their first one and the window is told. */
    public void onStateLoaded() {
        // No saved tabs wait any longer.
        observer.ready.set(false);
        for (TabModelImpl model : new TabModelImpl[] {observer.normalModel, observer.incognitoModel}) {
            // A list with tabs but no selected one gets its first tab. Only the shown list selects
            // it through selectTab; the other only sets its index.
            if (model.getIndex() == -1 && model.getCount() > 0) {
                if (observer.isIncognitoSelected() == model.incognito) {
                    model.selectTab(0, TabModel.TabSelectionType.FROM_USER);
                } else {
                    model.index = 0;
                }
            }
        }
        // restoreComplete ignores repeat calls, so a second end of restore notifies no one.
        observer.restoreComplete();
    }

    /** Drops the waiting tabs. */
    public void cancelLoadingTabs() {
        // Both flags stay set, so saveIndex and later restores do nothing for either list.
        cancelNormalTabLoads = true;
        cancelIncognitoTabLoads = true;
        tabsToRestore.clear();
    }

    /**
     * Restores at once the waiting tab with tabId, or with url when url is not null, so that it
     * can be selected before the others are restored.
     */
    public void saveIndex(int tabId, String url) {
        for (Entry entry : new ArrayList<>(tabsToRestore)) {
            // When url is given it decides the match and tabId is ignored; the first waiting entry
            // that matches is restored.
            if (url != null ? url.equals(entry.url) : entry.id == tabId) {
                tabsToRestore.remove(entry);
                // Restored without selecting it; selecting it is left to the caller.
                restoreTab(entry, false);
                return;
            }
        }
    }

    /** Saves tab's state soon. */
    public void addTabToSaveQueue(Tab tab) {
        boolean first = saveQueue.isEmpty();
        saveQueue.add(tab);
        // Only the first tab into an empty queue posts a flush; tabs queued before it runs go out
        // in that same pass.
        if (!first) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Tab t : new ArrayList<>(saveQueue)) saveTab(t);
                saveQueue.clear();
            }
        });
    }

    /** Saves the queued tabs, the selected tab of each list, and the tab list. */
    public void saveState() {
        if (destroyed) return;
        LinkedHashSet<Tab> tabs = new LinkedHashSet<>(saveQueue);
        // Emptied now, so a flush already posted finds nothing and does not save these tabs a
        // second time.
        saveQueue.clear();
        for (TabModelImpl model : new TabModelImpl[] {observer.normalModel, observer.incognitoModel}) {
            // Each list's selected tab is saved even if it was never queued.
            Tab current = model.getTabAt(model.getIndex());
            if (current != null) tabs.add(current);
        }
        // All tab states are captured and their writes queued before the list is built.
        for (Tab tab : tabs) saveTab(tab);
        final byte[] list;
        try {
            list = serializeTabList();
        } catch (IOException e) {
            Log.w(TAG, "tab list not saved", e);
            // The tab writes are already queued, but the old list file stays.
            return;
        }
        final File file = new File(stateDir, STATE_FILE);
        // Queued after the tab writes, so on the single thread the list is written after them.
        FILE_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                writeFile(file, list);
            }
        });
    }

    /** The tab's state is taken now, on the main thread, and written in the background. */
    private void saveTab(Tab tab) {
        final TabState state = tab.getTabState();
        if (state == null || state.data == null) return;
        // The file name follows the list that holds the tab now. A tab in neither list, such as a
        // closed one, is not saved.
        boolean incognito = observer.incognitoModel.indexOf(tab) >= 0;
        if (!incognito && observer.normalModel.indexOf(tab) < 0) return;
        final File file = new File(stateDir, TabState.getFileName(tab.tabId, incognito));
        FILE_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    TabState.saveState(file, state);
                } catch (IOException e) {
                    Log.w(TAG, "tab state not saved: " + file.getName(), e);
                }
            }
        });
    }

    /** A closed tab: its saved state goes. */
    public void removeTab(Tab tab) {
        saveQueue.remove(tab);
        // Both names are deleted because the tab's list is not checked here.
        final File normal = new File(stateDir, TabState.getFileName(tab.tabId, false));
        final File incognito = new File(stateDir, TabState.getFileName(tab.tabId, true));
        FILE_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                normal.delete();
                incognito.delete();
            }
        });
    }

    /** The list written to STATE_FILE; tabs still waiting to be restored follow those restored. */
    private byte[] serializeTabList() throws IOException {
        int nextId = 0;
        synchronized (TabIdAllocator.LOCK) {
            // Read under the allocator's lock; without an allocator the value starts at 0.
            if (TabIdAllocator.instance != null) nextId = TabIdAllocator.instance.nextId.get();
        }
        ArrayList<Entry> entries = new ArrayList<>();
        for (TabModelImpl model : new TabModelImpl[] {observer.normalModel, observer.incognitoModel}) {
            // Restored tabs come first, then waiting entries of the same list. Entry.index is not
            // written, since loadState recounts it from this order.
            for (Tab tab : model.tabs) entries.add(new Entry(tab.tabId, 0, model.incognito, tab.getUrl()));
            for (Entry waiting : tabsToRestore) {
                if (waiting.incognito == model.incognito) entries.add(waiting);
            }
        }
        // The value is raised past every listed id: allocator 4 and tab id 9 give 10, so
        // loadState's caller sees no saved tab at or past it.
        for (Entry entry : entries) nextId = Math.max(nextId, entry.id + 1);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(VERSION);
        out.writeInt(nextId);
        out.writeBoolean(observer.isIncognitoSelected());
        out.writeInt(observer.normalModel.getIndex());
        out.writeInt(observer.incognitoModel.getIndex());
        out.writeInt(entries.size());
        for (Entry entry : entries) {
            out.writeInt(entry.id);
            out.writeBoolean(entry.incognito);
            TabState.writeString(out, entry.url);
        }
        out.close();
        return bytes.toByteArray();
    }

    public void destroy() {
        destroyed = true;
        tabsToRestore.clear();
        saveQueue.clear();
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Writes to a temporary file first, so a crash leaves the old file whole. */
    private static void writeFile(File file, byte[] data) {
        File tmp = new File(file.getPath() + ".tmp");
        try {
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            // When the rename fails, the old file stays and the new bytes remain in the .tmp file.
            if (!tmp.renameTo(file)) Log.w(TAG, "could not replace " + file.getName());
        } catch (IOException e) {
            Log.w(TAG, "could not write " + file.getName(), e);
        }
    }
}
