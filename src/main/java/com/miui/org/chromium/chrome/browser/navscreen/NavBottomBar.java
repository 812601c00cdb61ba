/*
 * A bottom bar that inflates three buttons and routes their clicks, matched by view identity, to
 * the NavActionListener, which it casts to NavScreenContainer, so any listener it is given must be
 * of that type. The back button scrolls to the current tab and the add-tab button starts the
 * new-tab animation. The orientation button replaces the nav screen background with one of four
 * drawables chosen by orientation and incognito state. It starts that drawable if it is animatable
 * and posts a task that restores the earlier background after a delay set in resources. Clicks
 * made while no listener is set are ignored.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.BackgroundRestoreTask;

public class NavBottomBar extends FrameLayout
        implements View.OnClickListener {
    public View backButton;
    public View addTabButton;
    public ImageView orientationButton;
    public NavActionListener navActionListener;
    
    public NavBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the buttons directly to the bar, so the
        // lookups below find them here.
        inflate(getContext(), 2131493135, this);
        addTabButton = findViewById(2131296944);
        backButton = findViewById(2131296942);
        orientationButton = (ImageView)findViewById(2131296945);
        backButton.setOnClickListener(this);
        addTabButton.setOnClickListener(this);
        orientationButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v == backButton) {
            NavActionListener navActionListener = this.navActionListener;
            if (navActionListener != null) {
                NavScreenContainer navScreenContainer = (NavScreenContainer)navActionListener;
                navScreenContainer.scrollToCurrentTab();
            }
        } else if (v == addTabButton) {
            NavActionListener navActionListener = this.navActionListener;
            if (navActionListener != null) {
                NavScreenContainer navScreenContainer = (NavScreenContainer)navActionListener;
                navScreenContainer.showNewTabAnimation();
            }
        } else if (v == orientationButton) {
            NavActionListener navActionListener = this.navActionListener;
            if (navActionListener != null) {
                NavScreenContainer navScreenContainer = (NavScreenContainer)navActionListener;
                Resources resources = navScreenContainer.getResources();
                boolean z = true;
                // An orientation value of 1 is Configuration.ORIENTATION_PORTRAIT. The flag z
                // stays true only outside incognito.
                boolean z2 = resources.getConfiguration().orientation == 1;
                if (navScreenContainer.incognito) {
                    z = false;
                }
                Drawable drawable;
                // Four cases: portrait or landscape, each split by incognito. For example,
                // portrait in incognito leaves z false and takes the first inner branch.
                if (z2) {
                    if (!z) {
                        drawable = navScreenContainer.getResources().getDrawable(
                                2131231365);
                    } else {
                        drawable = navScreenContainer.getResources().getDrawable(
                                2131231363);
                    }
                } else if (!z) {
                    drawable = navScreenContainer.getResources().getDrawable(
                            2131231366);
                } else {
                    drawable = navScreenContainer.getResources().getDrawable(
                            2131231364);
                }
                // The container's background is saved before it is replaced with the plain color,
                // so the restore task can put it back. The new drawable goes on navScreen, not on
                // the container.
                Drawable background = navScreenContainer.getBackground();
                navScreenContainer.setBackgroundColor(navScreenContainer.normalBackgroundColor);
                navScreenContainer.navScreen.setBackground(drawable);
                // When the drawable is not animatable, no restore task is posted and the container
                // keeps the plain color.
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                    // Restore the previous background once the animation has run.
                    navScreenContainer.postDelayed(new BackgroundRestoreTask(navScreenContainer, background), navScreenContainer.getResources().getInteger(2131361806));
                }
            }
        }
    }

    /**
     * Enables or disables all three buttons together.
     */
    public void setAllButtonsEnable(boolean z) {
        this.orientationButton.setEnabled(z);
        this.backButton.setEnabled(z);
        this.addTabButton.setEnabled(z);
    }

    public void setAddTabButtonEnable(boolean z) {
        this.addTabButton.setEnabled(z);
    }

    public void setNavActionListener(NavActionListener navActionListener) {
        this.navActionListener = navActionListener;
    }

    public interface NavActionListener {
    }
}
