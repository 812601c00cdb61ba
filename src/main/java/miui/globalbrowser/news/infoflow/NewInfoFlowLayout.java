/*
 * Frame layout that reports its own vertical scroll as its scroll height.
 */
package miui.globalbrowser.news.infoflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the info flow, whose content can be scrolled up under the page header.
 */
public class NewInfoFlowLayout extends FrameLayout {
    public NewInfoFlowLayout(Context context) {
        super(context);
    }

    public NewInfoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How far the content is scrolled up; the flow's loading and empty views leave it out. */
    public int getScrollHeight() {
        // Zero when not scrolled, and it grows by one for each pixel the content has scrolled up.
        return getScrollY();
    }
}
