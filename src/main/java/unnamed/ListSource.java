/*
 * Abstract paged list source that is also a lifecycle and disposable. Construction takes the app
 * context from Logger, calls init, then sets the page size to 48.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.List;
import io.reactivex.disposables.Disposable;

public abstract class ListSource<T> implements Lifecycle, Collection2<List<T>>, Disposable {
    public interface Callback<T> {
    }

    public int pageSize = 62;
    public Context context;

    public ListSource() {
        new HashSet<>();
        this.context = Logger.appContext;
        this.init();
        // init runs before this assignment, so init sees a page size of 62.
        this.pageSize = 48;
    }

    public abstract String getName();
}
