/*
 * Base for change sources. Callbacks are kept in an ObservableList, so a null or repeated
 * addObserver is ignored, and removing a callback during a notification pass is allowed.
 */
package unnamed;

/**
 * Source of change events keyed by T: each added callback hears which key changed.
 */
public abstract class ObservableBase<T> {
    public interface Callback<T> {
        void onChanged(ObservableBase<T> source, T key);
    }

    public final ObservableList<Callback<T>> listeners = new ObservableList<>();

    public final void addObserver(Callback<T> callback) {
        listeners.add(callback);
    }

    public final void removeObserver(Callback<T> callback) {
        listeners.remove(callback);
    }
}
