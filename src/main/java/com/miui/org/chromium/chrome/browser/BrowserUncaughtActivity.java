/*
 * Builds a one-screen notice in code, with no layout resource, that names the package the browser
 * depends on and offers an Install button. The package comes from the launching intent's
 * "targetPackageName" extra, with the system WebView package as the fallback. onCreate stores it
 * in targetPackageName, and onClick reads it back to build the store link. Install tries the store
 * app's market: link first, then the store's web address if no app takes the link, and then closes
 * the notice.
 */
package com.miui.org.chromium.chrome.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown by WebViewMissChecker when the browser crashed because the system web view (or Chrome,
 * which provides it) is missing or disabled: it tells the user so and opens the store page of the
 * package named by the "targetPackageName" extra.
 */
public class BrowserUncaughtActivity extends Activity implements View.OnClickListener {
    /**
     * Set once in onCreate and read by onClick, so it is never null by the time the button can be
     * tapped.
     */
    public String targetPackageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetPackageName = getIntent().getStringExtra("targetPackageName");
        if (targetPackageName == null) {
            targetPackageName = "com.google.android.webview";
        }
        // Converts 24 dp to pixels for every side; for example, a density of 2.75 gives (int)
        // 66.0, which is 66 px.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("The browser needs " + targetPackageName
                + " to show web pages. Install or enable it, then open the browser again.");
        layout.addView(message);
        Button install = new Button(this);
        install.setText("Install");
        install.setOnClickListener(this);
        layout.addView(install);
        setContentView(layout);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + targetPackageName));
        // Starts the store in a task of its own rather than in this notice's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + targetPackageName));
            startActivity(intent);
        }
        // Reached after either start returns, so the notice leaves the back stack once the store
        // has been launched.
        finish();
    }
}
