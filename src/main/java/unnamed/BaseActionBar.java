/*
 * Abstract base that only keeps the Context it was built with, for subclasses such as
 * DecorActionBar.
 */
package unnamed;

import android.content.Context;

/**
 * The app's own action bar of a BaseActivity3 screen.
 */
public abstract class BaseActionBar {
    public final Context context;

    public BaseActionBar(Context context) {
        this.context = context;
    }
}
