/*
 * Wraps an inflated edit-mode title bar (two buttons and a title) in a frame. applyTopInset sets
 * the frame's height to titleBarHeight plus the inset and pads the bar's top by the inset, so the
 * bar's content sits below the inset. Call setTitleBarHeight first, because titleBarHeight starts
 * at 0.
 */
package miui.globalbrowser.homepage.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import miui.globalbrowser.homepage.R;

public class EditModeBarView extends FrameLayout {
    public int titleBarHeight = 0;
    public View leftButton;
    public ViewGroup editModeBar;
    public TextView rightButton;
    public TextView titleView;

    public void setHasHeadCard(boolean z) {
    }

    public EditModeBarView(Activity activity) {
        super(activity);
        this.editModeBar = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.edit_mode_title_bar, null);
        this.leftButton = this.editModeBar.findViewById(android.R.id.button1);
        this.rightButton = (TextView) this.editModeBar.findViewById(android.R.id.button2);
        this.titleView = (TextView) this.editModeBar.findViewById(R.id.title);
        addView(this.editModeBar);
    }

    public final void applyTopInset(int i) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Needs layout params to be assigned already, for example by a parent. With titleBarHeight
        // 120 and an inset of 60, the height becomes 180 and the top padding 60.
        layoutParams.height = this.titleBarHeight + i;
        this.editModeBar.setPadding(0, i, 0, 0);
        requestLayout();
    }

    public void setTitleBarHeight(int i) {
        this.titleBarHeight = i;
    }

    public ViewGroup getEditModeBar() {
        return this.editModeBar;
    }
}
