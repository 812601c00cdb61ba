/*
 * Receives Firebase Cloud Messaging callbacks, logs the sender, payload and token, and turns a
 * data payload that carries a title into a local notification. onMessageReceived passes any
 * non-empty data map to handleNow. handleNow reads the title, sub_title and button keys and asks
 * NotificationHelper to create the push channel, build the content and show it. The notification
 * part of a message is only logged.
 */
package com.miui.org.chromium.chrome.browser.fcm;

import android.app.NotificationChannel;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import unnamed.NotificationHelper;
import unnamed.StringBuilderFactory;

public class FCMService extends FirebaseMessagingService {
    private static final String TAG = "FCMService";

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onMessageReceived(RemoteMessage message) {
        Log.d(TAG, StringBuilderFactory.create("From: ").append(message.getFrom()).toString());
        // A message with only a notification part has an empty data map, so it skips handleNow and
        // this code shows nothing for it.
        if (message.getData().size() > 0) {
            Log.d(TAG, StringBuilderFactory.create("Message data payload: ").append(message.getData()).toString());
            Map<String, String> data = message.getData();
            handleNow(data);
        }
        if (message.getNotification() != null) {
            Log.d(TAG, StringBuilderFactory.create("Message Notification Body: ").append(message.getNotification().getBody()).toString());
        }
    }

    private void handleNow(Map<String, String> map) {
        Log.d(TAG, "Short lived task is done.");
        Map<String, String> dataMap = map;
        // A missing key yields null. The title must be non-empty below, while sub_title and button
        // may stay null and are passed on unchanged.
        String title = (String) dataMap.getOrDefault("title", null);
        String subTitle = (String) dataMap.getOrDefault("sub_title", null);
        String button = (String) dataMap.getOrDefault("button", null);
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title)) {
            // channel name and description string resources
            NotificationChannel channel = NotificationHelper.createChannel("notification_channel_id_push", getString(2131821221), getString(2131821220));
            // The title's hashCode is the notification id, so two pushes titled "Sale" both use
            // "Sale".hashCode() as their id.
            NotificationHelper.show(this, title.hashCode(), NotificationHelper.buildNotification(this, "notification_channel_id_push", title, NotificationHelper.buildContent(this, title, 0, null, title, subTitle, button)), channel);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onNewToken(String token) {
        // The token is only logged here; this code neither stores nor sends it.
        Log.d(TAG, "Refreshed token: " + token);
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onDeletedMessages() {
    }
}
