/*
 * Builds and posts a notification with a custom layout that opens a link inside this app. The
 * output of createRemoteViews fits buildNotification's contentView, and createChannel's result
 * feeds postNotification. On API 26 and above, postNotification posts nothing unless that channel
 * is non-null. After posting, it uses reflection to try to set a message count on the notification
 * to zero, then records the send time in preferences.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

public final class NotificationHelper2 {
    /**
     * Tapping fires a VIEW intent for url limited to this app's package, so no other app handles
     * the link. The package name is also passed as the browser application id extra, and channelId
     * is copied into the extras. Uri.parse does not validate url.
     */
    public static Notification buildNotification(Context context, String channelId, String url, RemoteViews contentView) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        builder.setSmallIcon(2131231485);
        final long currentTimeMillis = System.currentTimeMillis();
        builder.setWhen(currentTimeMillis);
        builder.setContentText("ContentText");
        builder.setContentTitle("ContentTitle");

        builder.setAutoCancel(true);

        int color;
        color = ContextCompat.getColor(context, 2131100632);
        builder.setColor(color);

        builder.setPriority(1);
        builder.setContent(contentView);

        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));

        final String packageName = context.getPackageName();
        intent.setPackage(packageName);
        intent.putExtra("channel_id", channelId);

        intent.putExtra("com.android.browser.application_id", packageName);

        // Every call uses request code 0, so intents that are equal under Intent.filterEquals
        // (same action, data and package) map to the same PendingIntent; extras alone do not tell
        // them apart.
        final PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 201326592);

        builder.setContentIntent(activity);

        return builder.build();
    }

    /**
     * The title is always set, the message view is hidden when the message is empty, and the icon
     * text is set only when non-empty. The image is loaded from url, but loading starts only when
     * link is non-empty. The view is returned at once, and any bitmap is applied to the same
     * object later.
     */
    public static RemoteViews createRemoteViews(final Context context, final String url, int foregroundColor, String link, String title, String message, String icon) {
        final RemoteViews remoteViews;
        remoteViews = new RemoteViews(context.getPackageName(), 2131493156);

        remoteViews.setTextViewText(2131297244, title);
        if (TextUtils.isEmpty(message)) {
            remoteViews.setViewVisibility(2131297169, 8);
        } else {
            remoteViews.setTextViewText(2131297169, message);
        }
        if (!TextUtils.isEmpty(icon)) {
            remoteViews.setTextViewText(2131296442, icon);
        }

        if (!TextUtils.isEmpty(link)) {
            // Loads the image off the main thread, then puts it into the view.
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                public final Bitmap doInBackground(Void... voids) {
                    Bitmap bitmap;
                    // Any load failure yields a null bitmap, which onPostExecute skips, leaving
                    // the image view unchanged.
                    try {
                        bitmap = ImageLoader.loadBitmap(context, url);
                    } catch (Exception e) {
                        e.toString();
                        String tag = ImageLoader.TAG;
                        bitmap = null;
                    }
                    return bitmap;
                }

                @Override
                public final void onPostExecute(Bitmap bitmap) {
                    if (bitmap != null) {
                        remoteViews.setImageViewBitmap(2131296734, bitmap);
                    }
                }
            }.execute(new Void[0]);
        }
        // A non-zero foregroundColor is used as a drawable resource id for the same image view the
        // bitmap targets. When called on the main thread, it is set before onPostExecute runs, so
        // a loaded bitmap replaces it.
        if (foregroundColor != 0) {
            remoteViews.setImageViewResource(2131296734, foregroundColor);
        }
        return remoteViews;
    }

    /**
     * Despite the parameter names, foregroundColor becomes the channel id, backgroundColor the
     * channel name and title the description. Returns null below API 26.
     */
    public static NotificationChannel createChannel(String foregroundColor, String backgroundColor, String title) {

        if (Build.VERSION.SDK_INT >= 26) {
            final int importance = 4;
            final NotificationChannel channel = new NotificationChannel(foregroundColor, backgroundColor, importance);
            channel.setDescription(title);
            return channel;
        }
        return null;
    }

    public static void postNotification(Context context, int id, Notification notification, NotificationChannel notificationChannel) {
        final NotificationManager manager = (NotificationManager) context.getSystemService("notification");
        if (manager == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= 26) {
            if (notificationChannel == null) {
                return;
            }
            manager.createNotificationChannel(notificationChannel);
        }

        // Cancelling first under the same tag and id removes any earlier notification, so the new
        // one is posted again rather than updated in place.
        manager.cancel(NotificationHelper2.class.getSimpleName(), id);
        manager.notify(NotificationHelper2.class.getSimpleName(), id, notification);

        final String tag = MiuiSdkUtil.TAG;
        try {
            // Reads the extraNotification field and calls setMessageCount(0) on it. The Method is
            // looked up from the first object's class and cached in MiuiSdkUtil's static field.
            // Any exception, including a missing field or method, is caught and logged only when
            // Logger.debug is on.
            final Object getExtras = ErrorLogger.findField(Notification.class, "extraNotification").get(notification);
            if (MiuiSdkUtil.setMessageCountMethod == null) {
                MiuiSdkUtil.setMessageCountMethod = ErrorLogger.findMethod(getExtras.getClass(), "setMessageCount", Integer.TYPE);
            }
            ErrorLogger.invokeMethod(MiuiSdkUtil.setMessageCountMethod, getExtras, 0);
        } catch (Exception e) {
            if (Logger.debug) {
                Logger.log("MiuiSdkUtil", "setMessageCount ex = " + e);
            }
        }

        // Runs whether or not the reflection succeeded, but the early returns above skip it.
        final long currentTimeMillis = System.currentTimeMillis();
        final String name = "last_send_clipboard_link_notify_time";
        AppPrefs.putLong(currentTimeMillis, name);
    }
}
