/*
 * Keeps a toolbar's top margin in step with action modes: when a non-floating action mode is
 * created it asks the toolbar to animate its top margin, and when such a mode is destroyed it
 * animates the margin back to 0 over 200 ms. Floating modes are recognised by calling ActionMode's
 * getType method and comparing the result with its TYPE_FLOATING constant. Both are looked up by
 * reflection once and cached in static fields shared by every instance. Floating modes leave the
 * toolbar untouched, and menu item clicks are never handled here.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.miui.org.chromium.chrome.browser.toolbar.AnimationEndHandler;
import com.miui.org.chromium.chrome.browser.toolbar.TopMarginAnimator;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActionModeCallback implements ActionMode.Callback {

    /**
     * Must be set before a non-floating mode is created or destroyed, because both callbacks
     * dereference it without a null check.
     */
    public TopMarginAnimator toolbar;
    /**
     * Set once the reflective lookup of getType and TYPE_FLOATING has been tried.
     */
    public static boolean reflectionInitialized;
    /**
     * @see ActionMode#getType, null if it or TYPE_FLOATING could not be found
     */
    public static Method getTypeMethod;

    /**
     * Value of ActionMode#TYPE_FLOATING read by reflection.
     */
    public static int floatingType;

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // A floating mode leaves the toolbar as it is, but returning true still lets the mode
        // start.
        if (isFloatingMode(actionMode)) {
            return true;
        }
        this.toolbar.animateTopMargin();
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        if (isFloatingMode(actionMode)) {
            return;
        }
        TopMarginAnimator topMarginAnimator = this.toolbar;
        // Cancelling any running animator first stops an earlier margin animation from competing
        // with this one over the same property.
        Animator runningAnimator = topMarginAnimator.topMarginAnimator;
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }
        // With a single value, ofInt animates from the property's current value down to 0 on the
        // host.
        topMarginAnimator.topMarginAnimator = ObjectAnimator.ofInt(topMarginAnimator.host, TopMarginAnimator.controlTopMarginProperty, new int[]{0}).setDuration(200L);
        topMarginAnimator.topMarginAnimator.addListener(new AnimationEndHandler(topMarginAnimator));
        topMarginAnimator.topMarginAnimator.start();
        topMarginAnimator.isAnimating = false;
    }

    public static boolean isFloatingMode(ActionMode actionMode) {
        Object object;
        // The flag is set before the lookup is tried, so the lookup runs at most once even when it
        // fails; after a failure getTypeMethod stays null and every later call returns false.
        if (!reflectionInitialized) {
            reflectionInitialized = true;
            try {
                Method getTypeMethod =  ActionMode.class.getMethod("getType");
                Field field = ActionMode.class.getField("TYPE_FLOATING");
                object = field.get(null);
                // The method is stored only when TYPE_FLOATING reads as an Integer, so a non-null
                // getTypeMethod always comes with a matching floatingType.
                if (object instanceof Integer) {
                    ActionModeCallback.getTypeMethod = getTypeMethod;
                    ActionModeCallback.floatingType = (Integer) object;
                }
            } catch (NoSuchMethodException | NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                // getType or TYPE_FLOATING is not available
            }
        }
        if (getTypeMethod == null) {
            return false;
        }
        try {
            // Any failure while invoking getType, or a non-Integer result, counts as not floating.
            object = getTypeMethod.invoke(actionMode);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            return false;
        }
        if (!(object instanceof Integer)) {
            return false;
        }
        return ((Integer) object) == floatingType;
    }
}
