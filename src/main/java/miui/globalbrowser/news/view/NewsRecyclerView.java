/*
 * A RecyclerView that tracks whether the current gesture has had its first move, while passing
 * every touch event on to RecyclerView unchanged.
 */
package miui.globalbrowser.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NewsRecyclerView extends RecyclerView {
    public boolean isAwaitingTouchDown = true;

    public NewsRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean canScrollVertically(int i) {
        return super.canScrollVertically(i);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Actions are compared unmasked: 1 is up, 2 is move, 3 is cancel, and 6 is pointer-up only
        // for the pointer at index 0, because other indices add bits to the value.
        switch (motionEvent.getAction()) {
            case 1:
                this.isAwaitingTouchDown = true;
                break;
            case 2:
                if (this.isAwaitingTouchDown) {
                    motionEvent.getX();
                    motionEvent.getY();
                    this.isAwaitingTouchDown = false;
                    break;
                }
                break;
            case 3:
            case 6:
                this.isAwaitingTouchDown = true;
                break;
        }
        return super.onTouchEvent(motionEvent);
    }
}
