/*
 * Builds the edit-mode bar in code as a horizontal row of three text views: two side buttons and a
 * title that takes the space left between them. Callers change texts through setTitle and
 * setButton. splitView is attached from outside and receives the bottom bar's height and
 * background through this view. Sizes are given in dp and converted to pixels at the current
 * screen density.
 */
package miui.support.internal.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bar shown over the action bar in edit mode: a title between two text buttons
 * (android.R.id.button1 on the left, android.R.id.button2 on the right). The mode's other actions
 * go to the split bar at the bottom of the screen.
 */
public class ActionBarContextView extends LinearLayout {
    /**
     * The three views are created once in the constructor and never replaced, so references to
     * them stay valid for the bar's lifetime.
     */
    public final TextView button1;
    public final TextView title;
    public final TextView button2;
    /** The bottom bar of the mode's actions. */
    public ActionBarContainer splitView;

    public ActionBarContextView(Context context) {
        this(context, null);
    }

    public ActionBarContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal order is button1, title, button2, in the order they are added below. Centring
        // lets the WRAP_CONTENT title sit midway in the bar's height.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // For example, at density 2.0 this gives 24 px on each side and no vertical padding, so
        // the children use the bar's full height.
        int padding = dp(12);
        setPadding(padding, 0, padding, 0);
        button1 = newText(context, android.R.id.button1, 15);
        title = newText(context, android.R.id.title, 18);
        title.setGravity(Gravity.CENTER);
        button2 = newText(context, android.R.id.button2, 15);
        addView(button1, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A width of 0 with weight 1 gives the title all the width the two wrap-content buttons
        // leave, so a long title is cut off instead of pushing a button out of the bar.
        addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(button2, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shared set-up for all three views: the id that setButton looks up, a size in sp so the
     * user's font scale applies, vertical centring and 8 dp of side padding.
     */
    private TextView newText(Context context, int id, int sp) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // A single line keeps long text from wrapping and changing the bar's height.
        view.setSingleLine(true);
        view.setPadding(dp(8), 0, dp(8), 0);
        return view;
    }

    /**
     * Rounds to the nearest pixel: dp(8) at density 2.75 is 22.0 and gives 22, and dp(12) at 1.5
     * gives 18.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /** Sets the text of button1 or button2; any other id is ignored. */
    public void setButton(int id, CharSequence text) {
        // findViewById searches this bar and all its children. A missing id or a view that is not
        // a TextView changes nothing.
        View button = findViewById(id);
        if (button instanceof TextView) {
            ((TextView) button).setText(text);
        }
    }

    /** Height of the bottom bar when the actions are not in this bar. */
    public void setNoSplitMenuHeight(int height) {
        // Assumes splitView already has layout params, as it does once it has been added to a
        // parent. Writing them back with setLayoutParams asks for a new layout, so the new height
        // takes effect.
        if (splitView != null) {
            ViewGroup.LayoutParams params = splitView.getLayoutParams();
            params.height = height;
            splitView.setLayoutParams(params);
        }
    }

    public void setSplitBackground(Drawable background) {
        if (splitView != null) {
            // The container itself applies the background only when its isSplit flag is set.
            splitView.setSplitBackground(background);
        }
    }
}
