package unnamed;

import android.content.Context;
import android.view.View;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;

public final class ViewContextHolder {
    public static ValueHolder<LinkedList<ViewContextHolder>> pool = new ValueHolder<>();
    public static Object lock = new Object();

    public View view;

    public Context context;

    /**
     * Only the context is set here; view stays null until someone assigns it.
     */
    public ViewContextHolder(Context context) {
        this.context = context;
        new CountDownLatch(1);
    }
}
