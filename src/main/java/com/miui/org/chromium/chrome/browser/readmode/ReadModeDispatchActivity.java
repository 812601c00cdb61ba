/*
 * Opens ReadModeActivity from a shortcut intent's extras and then finishes itself straight away.
 * onCreate routes the launch intent through onNewIntent, so a first launch and a later delivery
 * take the same path.
 */
package com.miui.org.chromium.chrome.browser.readmode;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import unnamed.BaseActivity;

public class ReadModeDispatchActivity extends BaseActivity
{
  @Override
  public final void onCreate(Bundle instation_state)
  {
    super.onCreate(instation_state);
    // Requests portrait (1) on every API level except 26. The window then drops its title (feature
    // 1) and goes fullscreen (flag 1024).
    if(Build.VERSION.SDK_INT != 26)
      setRequestedOrientation(1);
    requestWindowFeature(1);
    getWindow().setFlags(1024, 1024);
    onNewIntent(getIntent());
  }

    @Override
    public final void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Only a non-null KEY extra triggers the launch. NEXT_URL is passed through and is null
        // when absent, as it is in shortcuts built by ReadModeBottomBar.
        if (intent.getStringExtra("KEY") != null) {
            String title = intent.getStringExtra("TITLE");
            String bookName = intent.getStringExtra("BOOKNAME");
            String originUrl = intent.getStringExtra("ORIGIN_URL");
            String nextUrl = intent.getStringExtra("NEXT_URL");
            ReadModeActivity.launch(this, bookName, title, null, nextUrl, originUrl);
            finish();
        } else {
            finish();
        }
    }
}
