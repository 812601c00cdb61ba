/*
 * Robolectric tests of the work that runs outside the window, with a ServerRule stub serving
 * ad-block rules. They open a window and poll until deferred start-up has fetched the rules and
 * started CoreService; they read the JobScheduler's pending jobs; they drive CoreService and its
 * InnerService through service controllers; and they send the restart intent. startedService
 * consumes the app's queue of started services, so each call sees only services that no earlier
 * call in the same test has taken.
 */
package com.miui.org.chromium.chrome.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import miui.globalbrowser.common_business.job.ScheduleService;

import stubserver.ServerRule;
import unnamed.SettingsHelper;

/**
 * What the browser runs beside its window: deferred start-up work, scheduled jobs, the keep-alive
 * service, restart.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deferredStartupUpdatesAdBlockRulesAndStartsTheKeepAliveService() throws Exception {
        // Version 3 with a single rule; the stored version reaching 3 shows the download finished.
        rule.server().putAdblockRules(3, "||ads.example^\n");
        MainWindow.skipFirstRun();
        MainWindow.open(new Intent());

        SettingsHelper adblock = SettingsHelper.getInstance(app);
        // The fetch finishes off the main thread, so the version pref is polled with waitUntil.
        waitUntil(() -> adblock.prefs.getInt("adblock_rules_version", 0) == 3);
        assertTrue(adblock.isEnabled());
        // The rules file must hold the served text byte for byte.
        assertEquals("||ads.example^\n", new String(Files.readAllBytes(adblock.rulesFile.toPath()), StandardCharsets.UTF_8));
        assertNotNull(startedService(CoreService.class));
    }

    @Test
    public void applicationStartSchedulesBothBackgroundJobsPeriodically() {
        // No window is opened: the jobs come from the application start alone.
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        List<Integer> pending = new ArrayList<>();
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            assertEquals(ScheduleService.class.getName(), job.getService().getClassName());
            assertTrue(job.isPeriodic());
            pending.add(job.getId());
        }
        // The ids must be exactly 1000 then 1001, in the order the scheduler lists them, with no
        // other job pending.
        assertEquals(Arrays.asList(1000, 1001), pending);
    }

    @Test
    public void keepAliveServiceShowsItsNotificationBriefly() {
        ServiceController<CoreService> core = Robolectric.buildService(CoreService.class).create();
        ShadowService coreShadow = shadowOf(core.get());
        // CoreService goes foreground in create with notification id 10000, on a channel that must
        // already exist.
        assertEquals(10000, coreShadow.getLastForegroundNotificationId());
        Notification notification = coreShadow.getLastForegroundNotification();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));

        // InnerService's intent is taken from the app's queue of started services and used to
        // build it the way the system would.
        Intent innerIntent = startedService(CoreService.InnerService.class);
        ServiceController<CoreService.InnerService> inner =
                Robolectric.buildService(CoreService.InnerService.class, innerIntent).create();
        // 100 ms of looper time lets InnerService leave the foreground and stop itself, after
        // which notification 10000 is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shadowOf(inner.get()).isForegroundStopped());
        assertTrue(shadowOf(inner.get()).isStoppedBySelf());
        assertNull(shadowOf(manager).getNotification(10000));
    }

    @Test
    public void restartIntentRelaunchesTheWindowAndEndsTheProcess() {
        MainWindow.skipFirstRun();
        ActivityController<ChromeTabbedActivity> window =
                Robolectric.buildActivity(ChromeTabbedActivity.class, new Intent()).setup();
        MainWindow.settle(window.get());

        // The restart action finishes the window, starts a new one in a new task and kills the
        // process.
        window.newIntent(new Intent("--restart--"));
        assertTrue(window.get().isFinishing());
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(ChromeTabbedActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private Intent startedService(Class<?> service) {
        // Started services are dequeued as the loop reads them, so any skipped here are gone for
        // later calls.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null;
                started = shadowOf(app).getNextStartedService()) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(service.getName())) {
                return started;
            }
        }
        return null;
    }

    /** Runs the main looper as background work posts to it, until done (at most about 10 s). */
    private static void waitUntil(BooleanSupplier done) {
        // 100 rounds of a 100 ms poll plus an idle give about 10 s; the condition is checked
        // before each round and asserted once more after the loop.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
