/*
 * Brackets the animation into portrait-pave mode on a NavScreen. At the start it blocks touches,
 * hides the screen's current view, sets animationState to 2, asks the container to show the pave
 * layout and puts each listed view on a hardware layer. The end lifts the block, shows the current
 * view again, sets animationState to 1, lets the container dismiss the incognito tip, drops the
 * layers and invalidates the screen. The current view is looked up again at the end, so if
 * getCurrentScreen then returns a different view, that view is the one shown.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.ArrayList;

import unnamed.Tab;

public final class PaveAnimatorListener extends AnimatorListenerAdapter {
    public final NavScreen screen;
    public final ArrayList views;

    public PaveAnimatorListener(NavScreen navScreen, Tab tab, ArrayList arrayList) {
        this.screen = navScreen;
        this.views = arrayList;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        NavScreen navScreen = screen;
        navScreen.touchBlocker.blocking = false;
        View currentScreen = navScreen.getCurrentScreen();
        if (currentScreen != null) {
            currentScreen.setVisibility(View.VISIBLE);
        }
        NavScreen navScreen1 = screen;
        navScreen1.animationState = 1;
        NavScreen.NavContainerListener callback = navScreen1.transitionListener;
        if (callback != null) {
            ((NavScreenContainer) callback).dismissIncognitoTipForever();
        }
        for (View view : (ArrayList<View>) views) {
            // LAYER_TYPE_NONE (0) frees the hardware layers set at the start; the invalidate below
            // then redraws without them.
            view.setLayerType(0, null);
        }
        screen.invalidate();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        NavScreen navScreen = screen;
        navScreen.touchBlocker.blocking = true;
        View currentScreen = navScreen.getCurrentScreen();
        if (currentScreen != null) {
            // Hidden for the run; a null current screen skips both the hide and the later show.
            currentScreen.setVisibility(View.INVISIBLE);
        }
        NavScreen navScreen1 = screen;
        navScreen1.animationState = 2;
        NavScreen.NavContainerListener callback = navScreen1.transitionListener;
        if (callback != null) {
            NavScreen.ScreenMode mode = NavScreen.ScreenMode.PORTRAIT_PAVE;
            ((NavScreenContainer) callback).showContainer(mode);
        }
        for (View view : (ArrayList<View>) views) {
            // LAYER_TYPE_HARDWARE (2) holds for the whole run and is reset in onAnimationEnd.
            view.setLayerType(2, null);
        }
    }
}
