/*
 * Builds an action bar in code for an activity window: a container with a title bar and the
 * edit-mode context bar stacked over it, plus a split bar for edit actions. Every bar is 56 dp
 * tall, and the context and split bars get fixed ids and start hidden.
 */
package unnamed;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.go.browser.R;

import miui.support.internal.widget.ActionBarContainer;
import miui.support.internal.widget.ActionBarContextView;

/**
 * The action bar BaseActivity3 puts at the top of its window: container holds toolbar (a back
 * button and the title) and, in edit mode, the context bar over it; the split bar for the edit
 * mode's actions goes at the bottom of the window.
 */
public final class DecorActionBar extends EditModeActionBar {
    public final ActionBarContainer container;
    public final TitleBar toolbar;

    public DecorActionBar(final Activity activity) {
        // The views passed to the superclass are separate from the container created next, which
        // holds the toolbar.
        super(activity, new ActionBarContextView(activity), new ActionBarContainer(activity));
        // 56 dp in pixels, e.g. 168 px at density 3.0.
        int height = dp(activity, 56);
        container = new ActionBarContainer(activity);
        toolbar = new TitleBar(activity);
        container.addView(toolbar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        contextView.setId(R.id.miui_support__action_context_bar);
        contextView.setVisibility(View.GONE);
        // Added after the toolbar, the context bar sits on top of it in the FrameLayout once it is
        // made visible.
        container.addView(contextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // The split bar is only configured here and is not added to a parent, so its LinearLayout
        // params take effect wherever it is later added.
        splitView.isSplit = true;
        splitView.setId(R.id.miui_support__split_action_bar);
        splitView.setVisibility(View.GONE);
        splitView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back acts as the system back key for the activity.
                activity.onBackPressed();
            }
        });
    }

    /**
     * Rounds to the nearest pixel: 48 dp at density 2.75 is 132 px.
     */
    static int dp(Activity activity, int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    /** Back button and title of the bar; the title view has id miui_support__action_bar_title. */
    public static final class TitleBar extends LinearLayout {
        public final ImageView backButton;
        public final TextView title;

        public TitleBar(Activity activity) {
            super(activity);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            // A 48 dp square back button; the title takes all remaining width through weight 1 and
            // width 0.
            int size = dp(activity, 48);
            backButton = new ImageView(activity);
            backButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            backButton.setScaleType(ImageView.ScaleType.CENTER);
            addView(backButton, new LayoutParams(size, size));
            title = new TextView(activity);
            title.setId(R.id.miui_support__action_bar_title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setSingleLine(true);
            addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        public void setTitle(CharSequence text) {
            title.setText(text);
        }
    }
}
