/*
 * Forwards its own launch intent to the tabbed browser activity and then finishes itself. onCreate
 * reads the launch details, validates the intent and then calls launchChromeTab. onActivityResult
 * does the same launch for request code 101 when the result is OK.
 */
package com.miui.org.chromium.chrome.browser.document;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.LaunchIntentHelper;

import unnamed.AppToast;
import unnamed.Logger;

public class ChromeLauncherActivity extends Activity {
    @SuppressLint("InlinedApi")
    public final void launchChromeTab() {
        boolean isContentUri;
        Intent intent = getIntent();
        // The incoming intent is reused and retargeted, so its data and extras carry over to the
        // tabbed activity.
        intent.setClassName(this.getApplicationContext().getPackageName(), ChromeTabbedActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(8192);
        Uri data = intent.getData();
        if (data != null && "content".equals(data.getScheme())) {
            // A content URI gets an extra flag, and this case is recorded so that a later
            // SecurityException can be handled.
            intent.addFlags(1);
            isContentUri = true;
        } else {
            isContentUri = false;
        }
        try {
            // No activity is started if the target component is missing or still names this
            // launcher.
            if (intent.getComponent() == null || intent.getComponent().getClassName().equals(ChromeLauncherActivity.class.getName())) {
                return;
            }
            try {
                this.startActivity(intent);
            } catch (SecurityException e) {
                // A SecurityException is turned into a toast only for content URIs. For any other
                // scheme it propagates, but the finally block still calls finish().
                if (!isContentUri) {
                    throw e;
                }
                AppToast.makeText(this, 2131821056, Toast.LENGTH_LONG).show();
            }
        } finally {
            finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                launchChromeTab();
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        int source = LaunchIntentHelper.getLaunchSource(intent, this.getPackageName());
        if (intent.getPackage() == null && source != 6) {
            intent.getFlags();
        }
        Intent intent2 = getIntent();
        Logger.getIntExtraSafe(intent2, "BRING_TAB_TO_FRONT", -1);
        intent2.getBooleanExtra("com.google.android.apps.chrome.EXTRA_OPEN_NEW_INCOGNITO_TAB", false);
        LaunchIntentHelper.checkIntent(intent2);
        launchChromeTab();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
