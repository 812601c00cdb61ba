/*
 * Stops any animation on a view and detaches the view from its parent when run. A null view or a
 * missing parent does nothing, and exceptions are printed, not thrown.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public final class RemoveViewRunnable implements Runnable {
    public final View view;

    public RemoveViewRunnable(TextView textView) {
        this.view = textView;
    }

    @Override
    public final void run() {
        if (this.view != null) {
            try {
                this.view.clearAnimation();
                ViewParent parent = this.view.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(this.view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
