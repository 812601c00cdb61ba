/*
 * Pull-to-refresh layout that decides whether its child can still scroll up. When the target is a
 * RelativeLayout wrapper, it checks a RecyclerView inside it instead of the wrapper.
 */
package miui.globalbrowser.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import miui.globalbrowser.ui.widget.EasyRefreshLayout;

public class YtbRefreshLayout extends EasyRefreshLayout {
    /**
     * Scans every child, so the last RecyclerView found wins. Without one, the target itself is
     * checked. A true result from canScrollVertically(-1) means the content is not at its top.
     */
    @Override
    public final boolean canChildScrollUp() {
        View targetView = this.target;
        View realTargetView = targetView;
        if(targetView instanceof RelativeLayout) {
            RelativeLayout layout = (RelativeLayout)targetView;

            for(int i = 0; i < layout.getChildCount(); ++i) {
                View tempChildView = layout.getChildAt(i);
                if(tempChildView instanceof RecyclerView) {
                    realTargetView = tempChildView;
                }
            }
        }

        return realTargetView.canScrollVertically(-1);
    }

    public YtbRefreshLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
