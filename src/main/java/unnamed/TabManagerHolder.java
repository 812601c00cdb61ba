/*
 * A lazily created process singleton. The slot list is pre-filled with nulls so a window can claim
 * a slot with set(index) instead of add, which keeps list index and window index the same. release
 * frees both the slot and the activity's map entry.
 */
package unnamed;

import android.app.Activity;

import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The browser windows of the process and their tabs: MAX_WINDOWS slots (tabModels, null when
 * free, the index being the window index saved with a window) and each window's tabs by activity
 * (tabModelMap). Used on the main thread only.
 */
public final class TabManagerHolder {
    public static final int MAX_WINDOWS = 3;
    private static TabManagerHolder instance;

    /**
     * Keep its size at MAX_WINDOWS: entries are replaced with set or cleared to null rather than
     * removed, so indexes stay stable.
     */
    public final ArrayList<WindowTabModel> tabModels = new ArrayList<>();
    public final HashMap<Activity, WindowTabModel> tabModelMap = new HashMap<>();
    public final SelectorFactory factory = new SelectorFactory();

    /** Makes the tabs of a window. */
    public static class SelectorFactory {
        public WindowTabModel buildSelector(ChromeTabbedActivity activity, int windowIndex) {
            return new WindowTabModelSelector(activity, windowIndex);
        }
    }

    private TabManagerHolder() {
        for (int i = 0; i < MAX_WINDOWS; i++) tabModels.add(null);
    }

    public static TabManagerHolder get() {
        // Not synchronized; it relies on use from the main thread only.
        if (instance == null) instance = new TabManagerHolder();
        return instance;
    }

    /** Frees the slot and the activity entry of model. */
    public void release(WindowTabModel model) {
        int slot = tabModels.indexOf(model);
        if (slot != -1) tabModels.set(slot, null);
        // values().remove removes one map entry whose value is model, so each model is expected to
        // be stored under a single activity.
        tabModelMap.values().remove(model);
    }
}
