/*
 * A LinearLayout that acts as a nested-scrolling child by handing each call to a
 * NestedScrollingChildHelper, so a cooperating parent can take part in its scrolls and flings.
 * Every call uses touch-type scrolling (type 0), and the helper keeps the current parent and the
 * enabled flag between calls.
 */
package miui.globalbrowser.news.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedLinearLayout extends LinearLayout implements NestedScrollingChild {
    /**
     * The helper starts with nested scrolling disabled, so the dispatch methods report false until
     * setNestedScrollingEnabled(true) is called.
     */
    public NestedScrollingChildHelper nestedScrollHelper = new NestedScrollingChildHelper(this);

    public NestedLinearLayout(Context context) {
        super(context, null);
    }

    @Override
    public final boolean dispatchNestedFling(float f, float f2, boolean z) {
        return this.nestedScrollHelper.dispatchNestedFling(f, f2, z);
    }

    @Override
    public final boolean dispatchNestedPreFling(float f, float f2) {
        return this.nestedScrollHelper.dispatchNestedPreFling(f, f2);
    }

    @Override
    public final boolean dispatchNestedPreScroll(int i, int i2, int[] iArr, int[] iArr2) {
        return this.nestedScrollHelper.dispatchNestedPreScroll(i, i2, iArr, iArr2);
    }

    @Override
    public final boolean dispatchNestedScroll(int i, int i2, int i3, int i4, int[] iArr) {
        return this.nestedScrollHelper.dispatchNestedScroll(i, i2, i3, i4, iArr);
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        return this.nestedScrollHelper.hasNestedScrollingParent(0);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return this.nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Telling the helper about the detach stops any nested scroll still in progress.
        this.nestedScrollHelper.onDetachedFromWindow();
    }

    @Override
    public final void onStopNestedScroll(View view) {
        this.nestedScrollHelper.onStopNestedScroll(view);
    }

    @Override
    public final boolean startNestedScroll(int i) {
        // Returns true only when an ancestor accepts the scroll on the given axes; that parent
        // then receives the dispatch calls until stopNestedScroll.
        return this.nestedScrollHelper.startNestedScroll(i, 0);
    }

    @Override
    public final void stopNestedScroll() {
        this.nestedScrollHelper.stopNestedScroll(0);
    }

    @Override
    public void setNestedScrollingEnabled(boolean z) {
        this.nestedScrollHelper.setNestedScrollingEnabled(z);
    }
}
