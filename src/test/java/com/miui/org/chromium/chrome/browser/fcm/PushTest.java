/*
 * Builds FCMService with Robolectric and passes RemoteMessages straight to onMessageReceived, then
 * reads what NotificationManager holds. A data message with a title posts one notification on the
 * push channel, with tag "NotificationHelper2" and an id equal to the title's hashCode. Its custom
 * content view carries the title, subtitle and button text, and its tap intent uses ACTION_VIEW
 * limited to this package. Because the id comes from the title, a second message with the same
 * title replaces the first. The last case opens the main window from an intent with the FCM URL
 * extra and checks the loaded URL and the analytics launch source.
 */
package com.miui.org.chromium.chrome.browser.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.MainWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Analytics;

/** Push messages: the notification a data message shows, and the page a push tap opens. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager records every posted notification and channel that the assertions
     * read.
     */
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    private void receive(RemoteMessage message) {
        // A fresh service is built for each message, and create() runs onCreate before the message
        // is delivered.
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(message);
    }

    @Test
    public void dataMessageShowsItsTitleSubtitleAndButtonInANotification() {
        receive(new RemoteMessage.Builder("sender@fcm.example").addData("title", "Big news")
                .addData("sub_title", "Read all about it").addData("button", "Open").build());
        assertEquals(1, shadowOf(manager).size());
        // The lookup uses "Big news".hashCode(), so it only finds the notification if the id is
        // derived from the title in the same way.
        Notification shown = shadowOf(manager).getNotification("NotificationHelper2", "Big news".hashCode());
        assertEquals("notification_channel_id_push", shown.getChannelId());
        assertEquals(app.getString(R.string.notification_channel_name),
                manager.getNotificationChannel("notification_channel_id_push").getName().toString());

        // Applying the RemoteViews inflates the layout into a real view, so the texts can be read
        // back.
        View content = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals("Big news", ((TextView) content.findViewById(R.id.title)).getText().toString());
        assertEquals("Read all about it", ((TextView) content.findViewById(R.id.sub_text)).getText().toString());
        assertEquals("Open", ((TextView) content.findViewById(R.id.btn_action)).getText().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(app.getPackageName(), tap.getPackage());

        // The same title again replaces it; a message without subtitle hides that line.
        receive(new RemoteMessage.Builder("sender@fcm.example").addData("title", "Big news").build());
        // The count stays at 1 because the same tag and title-derived id replace the earlier
        // notification.
        assertEquals(1, shadowOf(manager).size());
        content = shadowOf(manager).getNotification("NotificationHelper2", "Big news".hashCode())
                .contentView.apply(app, new FrameLayout(app));
        assertEquals(View.GONE, content.findViewById(R.id.sub_text).getVisibility());
    }

    @Test
    public void messageWithoutTitleShowsNothing() {
        receive(new RemoteMessage.Builder("sender@fcm.example").addData("sub_title", "No title").build());
        // A message with no title posts nothing, even though it has a subtitle.
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void pushTapOpensItsUrlInTheWindowAndIsCountedAsPush() {
        // Analytics events are recorded only after this call, so the launch event can be
        // inspected.
        Analytics.enable();
        MainWindow.skipFirstRun();
        Intent tap = new Intent(Intent.ACTION_MAIN).putExtra("extra_key_url_fcm", "news.example/story");
        ChromeTabbedActivity window = MainWindow.open(tap);
        assertEquals("http://news.example/story", window.getCurrentTab().getUrl());
        boolean counted = false;
        // Any recorded event whose launch_source is "fcm_push" passes; order and count are not
        // checked.
        for (Analytics.Event event : Analytics.getEvents()) {
            counted |= "fcm_push".equals(event.params.get("launch_source"));
        }
        assertTrue(counted);
    }
}
