/*
 * Starts a foreground service with a low-importance notification on its own channel, then starts
 * InnerService. InnerService goes into the foreground with the same channel and notification id
 * 10000. After 100 ms it leaves the foreground, cancels id 10000 and stops itself. Both services
 * use that one id, so the cancel targets the id the outer service also posted under.
 */
package com.miui.org.chromium.chrome.browser;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.miui.org.chromium.chrome.R;

public class CoreService extends Service {
    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; both services are only started.
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        // From Android 8 a foreground notification needs its channel to exist.
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(
                    "notification_channel_id_keep_alive", getString(R.string.channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "notification_channel_id_keep_alive");
        // A notification without a small icon is rejected by startForeground, so one is always
        // set.
        notificationBuilder.setSmallIcon(2131231485);
        startForeground(10000, notificationBuilder.build());
        // InnerService is started only after this service is already in the foreground.
        startService(new Intent(this, InnerService.class));
    }

    // Enters the foreground with the same notification id, then removes it and stops shortly after.
    public static class InnerService extends Service {
        @Override // android.app.Service
        public final IBinder onBind(Intent intent) {
            return null;
        }

        @Override // android.app.Service
        public final void onCreate() {
            super.onCreate();
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "notification_channel_id_keep_alive");
            notificationBuilder.setSmallIcon(2131231485);
            startForeground(10000, notificationBuilder.build());
            // new Handler() binds to the looper of the calling thread, which is the main thread
            // inside onCreate, so run executes there after 100 ms.
            new Handler().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    // stopForeground(true) removes this service's notification; the explicit
                    // cancel then clears id 10000 through the notification manager.
                    InnerService.this.stopForeground(true);
                    NotificationManager notificationManager = (NotificationManager) InnerService.this.getSystemService("notification");
                    if (notificationManager != null) {
                        notificationManager.cancel(10000);
                    }
                    InnerService.this.stopSelf();
                }
            }, 100L);
        }
    }
}
