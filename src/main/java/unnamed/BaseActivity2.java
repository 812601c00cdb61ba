/*
 * Base for the browser's activities. It holds start-up behind the user-guide and user-experience
 * screens, and turns an FCM push URL in the intent into a VIEW intent. It also defers lifecycle
 * work to a LifecycleHelper: until onReady marks the helper ready, starts, resumes, new intents
 * and activity results are kept as pending flags or lists instead of reaching the helper's target,
 * and onReady replays the pending start and resume. On API 21 a DecorHideHelper hides the window's
 * decor if the activity is already paused when its first pre-draw check runs.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.miui.org.chromium.chrome.browser.privacy.UserExperienceActivity;
import com.miui.org.chromium.chrome.browser.userguide.UserGuideActivity;

import java.util.ArrayList;

public abstract class BaseActivity2 extends BaseActivity implements ActivityCallbacks, Lifecycle {
    public Bundle savedState;
    public LifecycleHelper lifecycleHelper;
    public boolean destroyed;
    public int rotation = 0;
    /**
     * Built only on API level 21; on every other level it is null and all decor hiding below is
     * skipped.
     */
    public final DecorHideHelper decorHelper = Build.VERSION.SDK_INT == 21 ? new DecorHideHelper() : null;
    /**
     * Bound to the thread that creates the activity; onDestroy drops everything still queued on
     * it.
     */
    public final Handler handler = new Handler();

    @Override
    public final void onUserInteraction() {
        SystemClock.elapsedRealtime();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Rewrites the intent in place only when the "extra_key_url_fcm" extra normalizes to a
     * non-empty URL starting with "http". Afterwards the intent carries the URL as data, the VIEW
     * action, and this package as the browser application id.
     */
    public final void handleFcmUrl(Intent intent) {
        if (intent == null) {
            return;
        }
        if (!intent.hasExtra("extra_key_url_fcm")) {
            return;
        }
        final String url = StringUtils3.normalizeUrl(intent.getStringExtra("extra_key_url_fcm"), false);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http") && !url.startsWith("https")) {
            return;
        }
        intent.setData(Uri.parse(url));
        intent.putExtra("com.android.browser.application_id", getPackageName());
        intent.setAction("android.intent.action.VIEW");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // The guide flag defaults to true, so a first launch goes to UserGuideActivity; the
        // activity's own intent is retargeted and forwarded so its extras and data reach that
        // screen.
        boolean shouldFinish = AppPrefs.prefs.getBoolean("need_show_guide_page", true);
        if (shouldFinish) {
            intent.setClass(this, UserGuideActivity.class);
            startActivity(intent);
            shouldFinish = true;
        } else {
            // The experience screen is shown only when consent is off and the experience-program
            // choice has never been set; if either is true the activity starts normally.
            final boolean userExperience = AppPrefs.getBoolean(ConsentManager.PREF_ENABLED, false);
            if (!userExperience) {
                final boolean pref_experience_program_set = AppPrefs.getBoolean("pref_experience_program_set", false);
                if (!pref_experience_program_set) {
                    intent.setClass(this, UserExperienceActivity.class);
                    startActivity(intent);
                    shouldFinish = true;
                }
            }
        }
        // Finishing before setupContent means no subclass content or helper is created for a
        // redirected launch.
        if (shouldFinish) {
            finish();
            return;
        }
        savedState = savedInstanceState;
        handleFcmUrl(getIntent());
        // RetryRunner is a process-wide singleton created lazily by the first activity to get
        // here; its createStarted and createFinished flags bracket the create and are never reset
        // here.
        if (RetryRunner.instance == null) {
            RetryRunner.instance = new RetryRunner(this);
        }
        final RetryRunner runner = RetryRunner.instance;
        if (!runner.createStarted) {
            runner.createStarted = true;
        }
        // The subclass hook and setupContent both run before the LifecycleHelper exists, so they
        // must not rely on it.
        onCreate();
        setupContent();
        if (decorHelper != null) {
            getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(decorHelper.preDrawListener);
        }
        // If the helper is already initialized, the set-up steps run now through RetryRunner;
        // otherwise createPending records that they are still owed.
        lifecycleHelper = new LifecycleHelper(this);
        if (lifecycleHelper.initialized) {
            final BaseActivity2 activity = (BaseActivity2) lifecycleHelper.target;
            if (!activity.destroyed) {
                try {
                    if (RetryRunner.instance == null) {
                        RetryRunner.instance = new RetryRunner(activity);
                    }
                    RetryRunner.instance.execute(activity);
                } catch (Exception e) {
                    // A failing set-up step leaves the activity as far as it got
                }
            }
        } else {
            lifecycleHelper.createPending = true;
        }
        if (!runner.createFinished) {
            runner.createFinished = true;
        }
        // Arms a one-shot pre-draw listener on the content view; it is called last so the listener
        // fires for the first frame after the content is set.
        onDestroyView();
    }

    @Override
    public void onCreate() {
    }

    public View getContentView() {
        return findViewById(android.R.id.content);
    }

    @Override
    public void onDestroyView() {
        final View contentView = getContentView();
        final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                // The listener removes itself on its first call, so OnPreDrawRunnable is posted
                // once per registration. Returning true lets that frame draw.
                contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                handler.post(new OnPreDrawRunnable(BaseActivity2.this));
                return true;
            }
        };
        contentView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDestroy() {
        // Set before callbacks are removed. removeCallbacksAndMessages(null) drops every queued
        // runnable, including the deferred-service start posted by onReady.
        destroyed = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        handleFcmUrl(intent);
        // Before onReady the intent is queued on the helper instead of being handled; setIntent
        // afterwards makes getIntent return the newest intent either way.
        if (lifecycleHelper != null) {
            if (lifecycleHelper.ready) {
                lifecycleHelper.target.handleNewIntent(intent);
            } else {
                if (lifecycleHelper.pendingIntents == null) {
                    lifecycleHelper.pendingIntents = new ArrayList<>(1);
                }
                lifecycleHelper.pendingIntents.add(intent);
            }
        }
        setIntent(intent);
    }

    @Override
    public void handleNewIntent(Intent intent) {
    }

    public void onRotationChanged() {
    }

    @Override
    public void onReady() {
        final WindowManager windowManager = getWindowManager();
        if (windowManager != null) {
            final Display defaultDisplay = windowManager.getDefaultDisplay();
            // The assignment inside the comparison stores the new rotation after reading the old
            // one. With rotation 0 and the display at 1, 0 != 1 fires onRotationChanged and
            // rotation becomes 1. Because the field starts at 0, a display already at 0 fires
            // nothing.
            if (defaultDisplay != null && rotation != (rotation = defaultDisplay.getRotation())) {
                onRotationChanged();
            }
        }
        // Rotations that only show up as a layout change of the content view are caught here with
        // the same check.
        findViewById(android.R.id.content).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final WindowManager windowManager = getWindowManager();
                if (windowManager != null) {
                    final Display defaultDisplay = windowManager.getDefaultDisplay();
                    if (defaultDisplay != null && rotation != (rotation = defaultDisplay.getRotation())) {
                        onRotationChanged();
                    }
                }
            }
        });
        if (lifecycleHelper != null) {
            // Replay lifecycle events that arrived before the helper was ready
            lifecycleHelper.ready = true;
            // ready is set first so dispatchStart and resumeDeferred reach the target; start is
            // replayed before resume to keep the platform's order.
            if (lifecycleHelper.startPending) {
                lifecycleHelper.startPending = false;
                lifecycleHelper.dispatchStart();
            }
            if (lifecycleHelper.resumePending) {
                lifecycleHelper.resumePending = false;
                if (lifecycleHelper.ready) {
                    lifecycleHelper.target.resumeDeferred();
                } else {
                    lifecycleHelper.resumePending = true;
                }
            }
        }
        // Start-up work that the window does not need to show its tabs comes after them.
        handler.post(this::initDeferredServices);
    }

    @Override
    public void start() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Before onReady the start is remembered in startPending and replayed by onReady.
        if (lifecycleHelper != null) {
            if (lifecycleHelper.ready) {
                lifecycleHelper.dispatchStart();
            } else {
                lifecycleHelper.startPending = true;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (lifecycleHelper != null) {
            // A stop before onReady cancels a start that was still pending, so onReady will not
            // replay a start for an activity that is no longer started.
            lifecycleHelper.startPending = false;
            if (lifecycleHelper.ready) {
                lifecycleHelper.target.stopDeferred();
            }
        }
    }

    @Override
    public void stopDeferred() {
    }

    @Override
    public final void onResume() {
        // A failure in the platform resume is logged and the process is killed outright, so
        // nothing after it runs in that case.
        try {
            super.onResume();
        } catch (Exception e) {
            ErrorLogger.log(e);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (lifecycleHelper != null) {
            if (lifecycleHelper.ready) {
                lifecycleHelper.target.resumeDeferred();
            } else {
                lifecycleHelper.resumePending = true;
            }
        }
        // Resuming cancels a pending hide and makes the decor visible again in case a pre-draw
        // runnable already hid it.
        if (decorHelper != null) {
            decorHelper.hideOnDraw = false;
            getWindow().getDecorView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resumeDeferred() {
    }

    @Override
    public final void onPause() {
        if (lifecycleHelper != null) {
            // A pause before onReady cancels the pending resume, the same way onStop cancels a
            // start. The helper's pause runs before the platform pause.
            lifecycleHelper.resumePending = false;
            if (lifecycleHelper.ready) {
                lifecycleHelper.target.pauseDeferred();
            }
        }
        super.onPause();
        if (decorHelper != null) {
            // Set after the platform pause; the posted pre-draw runnable reads it and hides the
            // decor if the activity is paused by then.
            decorHelper.hideOnDraw = true;
        }
    }

    @Override
    public void pauseDeferred() {
    }

    public abstract void setupContent();

    @Override
    public void prepare() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results that arrive before onReady are kept with their request and result codes in
        // pendingResults.
        if (lifecycleHelper != null) {
            if (lifecycleHelper.ready) {
                lifecycleHelper.target.handleActivityResult(requestCode, resultCode, intent);
            } else {
                if (lifecycleHelper.pendingResults == null) {
                    lifecycleHelper.pendingResults = new ArrayList<>(1);
                }
                lifecycleHelper.pendingResults.add(new LifecycleHelper.PendingResult(requestCode, resultCode, intent));
            }
        }
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        return false;
    }

    /**
     * Hides the decor view when hideOnDraw is set at the first pre-draw pass. The check is posted
     * so it runs after that pass, and the same runnable removes the listener, so it acts at most
     * once per registration.
     */
    public final class DecorHideHelper {
        public boolean hideOnDraw = false;

        public final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                final Handler handler = BaseActivity2.this.handler;
                final Runnable runnable = new Runnable() {
                    @Override
                    public final void run() {
                        final boolean hide = hideOnDraw;
                        if (hide) {
                            getWindow().getDecorView().setVisibility(View.GONE);
                        }
                        getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(DecorHideHelper.this.preDrawListener);
                    }
                };
                handler.post(runnable);
                return true;
            }
        };
    }
}
