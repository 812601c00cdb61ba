/*
 * add always replaces currentEntry, even with null, but only non-null intents are appended to
 * entries. After a null add, currentEntry is null while entries still holds earlier intents.
 */
package unnamed;

import android.content.Intent;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

import java.util.ArrayList;

/**
 * The intents that sent the pages of a tab while it is shown, the latest as currentEntry; the tab
 * drops them when it is hidden.
 */
public final class NavigationHistory {
    public final ChromeActivity activity;
    public final ArrayList<Intent> entries = new ArrayList<>();
    public Intent currentEntry;

    public NavigationHistory(ChromeActivity activity) {
        this.activity = activity;
    }

    public void add(Intent intent) {
        currentEntry = intent;
        if (intent != null) entries.add(intent);
    }
}
