/*
 * Base for a window's content controller: keeps a de-duplicated observer list and broadcasts
 * overview changes to those observers that implement OverviewObserver; subclasses say whether the
 * overview is showing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * What a browser window's content shows: the current tab's page or the tab overview. Of the
 * objects added to observers, those that implement OverviewObserver hear when the overview shows
 * and hides.
 */
public abstract class ContentController {

    public interface OverviewObserver {
        /**
         * Empty defaults let an observer override only the event it needs.
         */
        default void onOverviewShown() {
        }

        default void onOverviewHidden() {
        }
    }

    /** A list of observers that keeps each once. */
    public static final class Observers implements Iterable<Object> {
        private final ArrayList<Object> list = new ArrayList<>();

        public void addObserver(Object observer) {
            // Uses equality through contains, so adding the same observer twice keeps one entry.
            if (!list.contains(observer)) list.add(observer);
        }

        public void removeObserver(Object observer) {
            list.remove(observer);
        }

        @Override
        public Iterator<Object> iterator() {
            // Iterates a copy, so an observer may add or remove observers while being notified
            // without breaking the loop.
            return new ArrayList<>(list).iterator();
        }
    }

    public final Observers observers = new Observers();

    public abstract boolean isOverviewShowing();

    public void notifyOverview(boolean shown) {
        for (Object o : observers) {
            if (!(o instanceof OverviewObserver)) continue;
            if (shown) {
                ((OverviewObserver) o).onOverviewShown();
            } else {
                ((OverviewObserver) o).onOverviewHidden();
            }
        }
    }
}
