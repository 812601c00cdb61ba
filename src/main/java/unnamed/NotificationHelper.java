/*
 * Static facade. setChannel tags a builder with the download channel, and every other method
 * forwards its arguments unchanged to NotificationHelper2, where the behaviour lives. buildContent
 * and createBuilder make the same call under two names, and both return RemoteViews for the
 * notification body. show hands the channel along with the notification for posting.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

/**
 * Notification helpers under the names the service, push and retention code use: the download
 * channel for the service's notifications, and the push/retention forms carried out by
 * NotificationHelper2.
 */
public final class NotificationHelper {
    /** The channel BrowserDownloadManager creates for download notifications. */
    public static final String DOWNLOAD_CHANNEL_ID = "com.mi.globalbrowser.mini.download";

    private NotificationHelper() {
    }

    public static void setChannel(Notification.Builder builder) {
        // Channel ids exist only from API 26. On older levels the builder is left unchanged. This
        // only sets the id; it creates no channel.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setChannelId(DOWNLOAD_CHANNEL_ID);
        }
    }

    public static NotificationChannel createChannel(String id, String name, String description) {
        return NotificationHelper2.createChannel(id, name, description);
    }

    public static void show(Context context, int id, Notification notification, NotificationChannel channel) {
        NotificationHelper2.postNotification(context, id, notification, channel);
    }

    public static Notification buildNotification(Context context, String channelId, String url, RemoteViews content) {
        return NotificationHelper2.buildNotification(context, channelId, url, content);
    }

    public static RemoteViews buildContent(Context context, String url, int iconRes, String link, String title,
            String message, String icon) {
        return NotificationHelper2.createRemoteViews(context, url, iconRes, link, title, message, icon);
    }

    public static RemoteViews createBuilder(Context context, String url, int iconRes, String link, String title,
            String message, String icon) {
        return NotificationHelper2.createRemoteViews(context, url, iconRes, link, title, message, icon);
    }
}
