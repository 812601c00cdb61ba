/*
 * Counts the app's started activities and reports foreground and background changes on the event
 * bus. A count going from zero to one reports foreground; a count falling back to zero reports
 * background. Only the start and stop callbacks change the count, so it depends on the platform
 * delivering them in matched pairs. When the library's custom-tab activity is destroyed,
 * reflection finds its first field of type BroadcastReceiver, and that receiver is removed from
 * the local broadcast manager.
 */
package com.miui.org.chromium.chrome.browser;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.CustomTabMainActivity;

import java.lang.reflect.Field;

import unnamed.ActivityForegroundListener;
import unnamed.EventBus;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities between onActivityStarted and onActivityStopped; public and read or
     * written without locking.
     */
    public int startedActivityCount = 0;

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        // Only this activity type gets the receiver cleanup; any other destroyed activity is
        // ignored.
        if (activity instanceof CustomTabMainActivity) {
            CustomTabMainActivity customTabMainActivity = (CustomTabMainActivity) activity;
            // Find the first BroadcastReceiver field of the activity and unregister it locally.
            Field field = null;
            try {
                Class<?> cls = customTabMainActivity.getClass();
                // getDeclaredFields covers only the runtime class's own fields, not inherited
                // ones. The loop stops at the first field whose declared type is exactly
                // BroadcastReceiver, so a field typed as a subclass does not match.
                Field[] declaredFields = cls.getDeclaredFields();
                for (Field field2 : declaredFields) {
                    if (field2.getType() == BroadcastReceiver.class) {
                        field = field2;
                        break;
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            if (field != null) {
                // Turns off Java access checks so a private field can be read.
                field.setAccessible(true);
                try {
                    BroadcastReceiver broadcastReceiver = (BroadcastReceiver) field.get(customTabMainActivity);
                    // A field that was never assigned leaves nothing to unregister.
                    if (broadcastReceiver != null) {
                        LocalBroadcastManager.getInstance(customTabMainActivity.getApplicationContext()).unregisterReceiver(broadcastReceiver);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        // Example: with no started activities, the first start reads 0, reports foreground with
        // that activity and stores 1; a second start reads 1 and only increments.
        int i = this.startedActivityCount;
        if (i == 0) {
            EventBus.get(ActivityForegroundListener.class).onForegroundChanged(activity, true);
        }
        this.startedActivityCount = i + 1;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        // The decrement comes before the check, so background is reported when the last started
        // activity stops, with that activity as argument.
        this.startedActivityCount--;
        if (this.startedActivityCount == 0) {
            EventBus.get(ActivityForegroundListener.class).onForegroundChanged(activity, false);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }
}
