/*
 * Runs when the user confirms clearing history. It starts a HistoryDeleteThread built from the
 * application context and the content resolver. It then sends the clear_history_webview action
 * through the local broadcast manager, so receivers in this process can drop the web views'
 * history.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Yes button of the clear-history dialog: deletes the whole history in the background
 * (BrowserHistoryFragment.HistoryDeleteThread) and asks for the web views' history to be cleared
 * too.
 */
public final class ClearHistoryClickListener implements DialogInterface.OnClickListener {
    public final BrowserHistoryFragment fragment;
    public final Activity activity;

    public ClearHistoryClickListener(BrowserHistoryFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The thread runs on its own, so the broadcast below goes out without waiting for the
        // delete to finish.
        new BrowserHistoryFragment.HistoryDeleteThread(activity.getApplicationContext(),
                activity.getContentResolver()).start();
        // A local broadcast stays inside this process and reaches only receivers registered with
        // LocalBroadcastManager for this action.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("browser.action.clear_history_webview"));
    }
}
