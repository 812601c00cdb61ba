/*
 * Dispatches on an id given at construction, and casts the owner to the type that id implies.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.omnibox.NavigationBar;

/**
 * Background task of a view, chosen by id: 3 loads the omnibox's search engine icon
 * (NavigationBar). Other ids belong to other owners and are not known here.
 */
public final class LoadTask implements Runnable {
    public final int id;
    public final Object owner;

    public LoadTask(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (id) {
            case 3:
                ((NavigationBar) owner).loadSearchEngineIcon();
                break;
            default:
                // An unknown id throws when the task runs, naming the id and the owner, instead of
                // silently doing nothing.
                throw new IllegalStateException("No load task " + id + " for " + owner);
        }
    }
}
