/*
 * Decides whether a horizontal drag on a nav-screen tab becomes a swipe, and builds the animators
 * that move swiped tabs. The owner, cast to NavScreen, supplies the child tab views, the close-all
 * flag and the container listener. On down, it hit-tests the topmost visible tab and starts
 * velocity tracking. On move, once the finger passes the touch slop, it marks the gesture as
 * dragging, disables the bottom bar and blocks parent interception. On up or cancel, it drops the
 * pressed tab.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public final class SwipeGestureTracker {
    public static float dragFactor = 0.2f;
    public static LinearInterpolator linearInterpolator = new LinearInterpolator();
    public float density;
    public boolean hasPressed;
    public boolean isDragging;
    public float lastX;
    public AnimCloseTabsProvider owner;
    public NavTabView pressedTab;
    public float touchSlop;
    public VelocityTracker velocityTracker;

    public SwipeGestureTracker(AnimCloseTabsProvider animCloseTabsProvider, float f, float f2) {
        this.owner = animCloseTabsProvider;
        // One VelocityTracker is obtained per instance and reused across gestures by clearing it
        // on each down.
        this.velocityTracker = VelocityTracker.obtain();
        this.density = f;
        this.touchSlop = f2;
    }

    /**
     * Builds translation and alpha animators for the tabs being closed, or for the pressed tab
     * when no close-all animation is running.
     */
    public final ArrayList<Animator> createSwipeAnimators(float translationX, float alpha) {
        ArrayList<Animator> arrayList = new ArrayList<>();
        AnimCloseTabsProvider animCloseTabsProvider = this.owner;
        // During a close-all, the pressed tab is ignored and every view from getAnimCloseTabs gets
        // the same two animators. A null or empty list yields an empty result.
        if (((NavScreen) animCloseTabsProvider).isClosingTabs) {
            ArrayList<View> animCloseTabs = animCloseTabsProvider.getAnimCloseTabs();
            if (animCloseTabs != null && animCloseTabs.size() > 0) {
                // Each view adds a translation and an alpha animator, so three closing tabs give
                // six entries.
                for (int index = 0; index < animCloseTabs.size(); index++) {
                    View view = animCloseTabs.get(index);
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, translationX);
                    if (ofFloat != null) {
                        arrayList.add(ofFloat);
                    }
                    ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view, View.ALPHA, alpha);
                    if (ofFloat2 != null) {
                        arrayList.add(ofFloat2);
                    }
                }
            }
        } else {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.pressedTab, View.TRANSLATION_X, translationX);
            if (ofFloat != null) {
                arrayList.add(ofFloat);
            }
            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.pressedTab, View.ALPHA, alpha);
            if (ofFloat2 != null) {
                arrayList.add(ofFloat2);
            }
        }
        return arrayList;
    }

    public final float getSwipeSize(NavTabView navTabView) {
        // The swipe distance is the full display width in pixels, not the tab's own width.
        return navTabView.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // The raw action codes are the MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel.
        // Pointer actions carry index bits, so they match none of these.
        if (action == 0) {
            this.isDragging = false;
            NavScreen navScreen = (NavScreen) this.owner;
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            NavTabView hitTab = null;
            // Children are scanned from the last index down, so the tab drawn on top wins when hit
            // rectangles overlap; tabs that are not visible are skipped. Every child is cast to
            // NavTabView.
            for (int childCount = navScreen.getChildCount() - 1; childCount >= 0; childCount--) {
                NavTabView navTabView = (NavTabView) navScreen.getChildAt(childCount);
                if (navTabView.getVisibility() == View.VISIBLE) {
                    Rect rect = new Rect();
                    navTabView.getHitRect(rect);
                    if (rect.contains((int) x, (int) y)) {
                        hitTab = navTabView;
                        break;
                    }
                }
            }
            this.pressedTab = hitTab;
            // Clearing on every down keeps velocity from carrying over between gestures. The down
            // event is recorded only when a tab was hit.
            this.velocityTracker.clear();
            if (this.pressedTab != null) {
                this.hasPressed = true;
                this.velocityTracker.addMovement(motionEvent);
                this.lastX = motionEvent.getX();
            } else {
                this.hasPressed = false;
            }
        } else if (action == 1) {
            this.isDragging = false;
            this.pressedTab = null;
            // Up always returns false and ends any drag.
            return this.isDragging;
        }
        if (action != 2) {
            if (action == 3) {
                this.isDragging = false;
                this.pressedTab = null;
            }
        } else if (this.pressedTab != null) {
            this.velocityTracker.addMovement(motionEvent);
            float x2 = motionEvent.getX();
            // Only horizontal distance counts. lastX stays at the down position until the drag
            // starts, so with slop 16 and lastX 100, reaching 117 starts the drag but 116 does
            // not.
            if (Math.abs(x2 - this.lastX) > this.touchSlop) {
                NavScreen navScreen2 = (NavScreen) this.owner;
                // During a close-all, the bar and the parent are left alone, yet dragging still
                // becomes true.
                if (!navScreen2.isClosingTabs) {
                    NavScreen.NavContainerListener navContainerListener = navScreen2.transitionListener;
                    if (navContainerListener != null) {
                        ((NavScreenContainer) navContainerListener).bottomBar.setAllButtonsEnable(false);
                    }
                    ViewParent parent = navScreen2.getParent();
                    if (parent != null) {
                        // Stops ancestor views from intercepting the rest of this gesture.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                this.isDragging = true;
                // Subtracting the current translation makes x minus lastX equal the tab's present
                // offset. For example, a finger at 150 with translation 30 stores 120.
                this.lastX = x2 - this.pressedTab.getTranslationX();
            }
        }
        return this.isDragging;
    }

    /**
     * Supplies the views to animate during a close-all; createSwipeAnimators treats a null return
     * the same as an empty list.
     */
    public interface AnimCloseTabsProvider {
        ArrayList<View> getAnimCloseTabs();
    }
}
